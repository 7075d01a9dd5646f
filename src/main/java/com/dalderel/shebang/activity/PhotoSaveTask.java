/*
 * Writes a photo bitmap as a JPEG into a Shebang folder under DCIM on external storage, off the
 * main thread, then shows a toast with the outcome. doInBackground creates the folder if needed
 * and names the file after FileNameUtils.getBaseName of imageName plus ".jpg". onPostExecute
 * passes the resulting Boolean to showResult.
 */
package com.dalderel.shebang.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.dalderel.shebang.utils.FileNameUtils;
import com.dalderel.shebang.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class PhotoSaveTask extends AsyncTask<Void, Void, Boolean> {

    final PhotoAlbumViewPagerActivity activity;
    String imageName;
    Bitmap bitmap;

    public PhotoSaveTask(PhotoAlbumViewPagerActivity activity, Bitmap bitmap, String imageName) {
        this.activity = activity;
        this.imageName = imageName;
        this.bitmap = bitmap;
    }

    protected void showResult(Boolean result) {
        if (result) {
            Toast.makeText(activity.getApplicationContext(),
                    "Image saved successfully!", Toast.LENGTH_LONG).show();

        } else {
            Toast.makeText(activity.getApplicationContext(),
                    "Image could not be saved!", Toast.LENGTH_LONG).show();
        }
        super.onPostExecute(result);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Boolean result = true;

        File dir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Shebang");

        Logger.debug("SAVE", "" + dir.getPath());

        // exists is checked first because mkdirs returns false for a folder that is already there;
        // if both fail, nothing is written and the result is false.
        if (dir.exists() || dir.mkdirs()) {
            // FileOutputStream truncates an existing file, so saving the same image name again
            // overwrites the earlier copy.
            File file = new File(dir.getPath(), FileNameUtils.getBaseName(imageName) + ".jpg");
            try {
                OutputStream fOut = new FileOutputStream(file);
                try {
                    // Quality 100 is the highest JPEG quality setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                } finally {
                    fOut.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                result = false;
            } catch (IOException e) {
                e.printStackTrace();
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showResult(result);
    }
}
