/*
 * Receives byte counts from the MultipartBuilder created in SignUpTask.buildBody, and checks them
 * against the task's cancelled state.
 */
package com.dalderel.shebang.activity;

import com.dalderel.shebang.utils.ProgressListener;

class UploadProgressListener3 implements ProgressListener {
  final SignUpTask task;

  UploadProgressListener3(SignUpTask task) {
    this.task = task;
  }

  @Override public void onProgress(long totalBytesWritten) {
    if (!task.isCancelled()) {

    }
  }
}
