/*
 * Activity that shows a message passed in its intent and closes when dismiss is called.
 */
package com.dalderel.shebang.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalderel.shebang.R;

public class SuperDialog extends Activity {

    public static void show(Context context,String message){
        Intent intent  = new Intent(context,SuperDialog.class);
        intent.putExtra("message",message);
        // Needed because show accepts any Context, and starting an activity from a non-Activity
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       setContentView(R.layout.dialog_success_message_view);

        // Reads the extra stored under "message" by show; a missing extra gives null.
        String message = getIntent().getStringExtra("message");

        ((TextView)findViewById(R.id.message)).setText(message);

    }

    /**
     * Finishes the activity; the View argument is not used.
     */
    public void dismiss(View view){
        finish();
    }
}
