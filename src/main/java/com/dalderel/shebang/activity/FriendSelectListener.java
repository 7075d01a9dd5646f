package com.dalderel.shebang.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dalderel.shebang.R;

import java.io.Serializable;

/**
 * Handles a tap on a friend row. It returns the tapped user to the caller as the "user" extra with
 * RESULT_OK and finishes the picker. It then flips that row's check mark and selects or deselects
 * the same user in the adapter.
 */
class FriendSelectListener implements AdapterView.OnItemClickListener {
  final FriendsLoadTask task;

  FriendSelectListener(FriendsLoadTask task) {
    this.task = task;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
    ImageView checkMarkView = (ImageView) itemView.findViewById(R.id.check_mark_picker_item);
    Intent intent = new Intent();
    // The item must be Serializable for the cast; any other item type throws ClassCastException
    // before the result is set.
    intent.putExtra("user", (Serializable) task.picker.getShebangAdapter().getItem(position));
    task.picker.setResult(Activity.RESULT_OK, intent);
    task.picker.finish();
    // An invisible check mark marks an unselected row, so this tap selects it.
    if (checkMarkView.getVisibility() == View.INVISIBLE) {
      checkMarkView.setVisibility(View.VISIBLE);
      task.picker.getShebangAdapter().selectItem(task.picker.getShebangAdapter().getItem(position));
    } else {
      checkMarkView.setVisibility(View.INVISIBLE);
      task.picker.getShebangAdapter().deselectItem(task.picker.getShebangAdapter().getItem(position));
    }
  }
}
