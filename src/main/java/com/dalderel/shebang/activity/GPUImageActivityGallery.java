/*
 * Asks the system for an image, by camera capture or gallery pick, according to an ImageSource
 * given in the intent. It then hands the result back to its caller and finishes.
 */
package com.dalderel.shebang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.dalderel.shebang.utils.ImageSource;

public class GPUImageActivityGallery extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra is an index into ImageSource.values(). A missing extra gives 0, the first
        // constant, and an index outside the array throws ArrayIndexOutOfBoundsException.
        ImageSource source = ImageSource.values()[getIntent().getIntExtra("image_filter_request", 0)];
        switch (source) {
            case PICK_FROM_CAMERA:
                // Both requests use code 1, the only code onActivityResult handles itself.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
                break;
            case PICK_FROM_GALLERY: {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 1);
                break;
            }
            // Any other source falls back to a gallery pick.
            default: {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 1);
                break;
            }
        }
    }

    // Hands the picked or captured image back to the caller and closes.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // On any result other than OK no result is set, so the caller receives
                    // RESULT_CANCELED.
                    setResult(RESULT_OK, data);
                }
                finish();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
