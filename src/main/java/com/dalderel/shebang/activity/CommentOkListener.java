/*
 * Turns the text typed into the comment dialog into a request body and starts a PostCommentTask
 * for the activity's current event. It reaches the activity through the EventActionClickListener
 * that built the dialog.
 */
package com.dalderel.shebang.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Comment dialog ok button listener
 */
class CommentOkListener implements DialogInterface.OnClickListener {
    /**
     * Event action click listener
     */
    final EventActionClickListener actionListener;

    /**
     * Comment input View
     */
    final EditText commentInput;

    /**
     * Constructor
     *
     * @param actionListener    ok listener
     * @param commentInput      comment edit view
     */
    CommentOkListener(EventActionClickListener actionListener, EditText commentInput) {
        this.actionListener = actionListener;
        this.commentInput = commentInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // There is no length check, so an empty field still posts a comment with content "". For
        // the input Nice! the body becomes {"comment":{"content":"Nice!"}}.
        String comment = commentInput.getText().toString();
        JSONObject commentJson = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            commentJson.put("content", comment);
            body.put("comment", commentJson);
            PostCommentTask postCommentTask = new PostCommentTask(actionListener.activity, actionListener.activity.getContext(), actionListener.activity.event.getId(), body);
            postCommentTask.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
