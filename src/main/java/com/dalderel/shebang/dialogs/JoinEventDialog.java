/*
 * Activity shown as a dialog where the user types an invitation code to join an event. OK sends
 * the code through JoinClickListener, and cancel finishes without setting a result.
 */
package com.dalderel.shebang.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dalderel.shebang.R;
import com.dalderel.shebang.utils.ScreenUtils;

public class JoinEventDialog extends Activity {

    public static void start(Activity activity){
        Intent intent = new Intent(activity,JoinEventDialog.class);
        // The caller receives this screen's result in onActivityResult under request code 12.
        activity.startActivityForResult(intent,12);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_join_event);
        // The bubble gets the full screen width, and its height is that width divided by the fixed
        // ratio.
        ScreenUtils.setBubbleSize(findViewById(R.id.bubble_image), ScreenUtils.getScreenWidth(this), (int) (ScreenUtils.getScreenWidth(this)/1.8602484472));
        EditText invitationField = (EditText) findViewById(R.id.invitation_code);

        findViewById(R.id.ok).setOnClickListener(new JoinClickListener(this, invitationField));
        findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
    }
}
