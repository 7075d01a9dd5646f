/*
 * Receives the compressed file from the compression observable and hands it to the service's
 * notifySuccess, which broadcasts it and stops the service.
 */
package com.dalderel.shebang.service;

import java.io.File;

class FileSuccessAction implements rx.functions.Action1<File> {

    final ImageProcessingService service;

    FileSuccessAction(ImageProcessingService service) {
        this.service = service;
    }

    @Override
    public void call(File file) {
        service.notifySuccess(file);
    }
}
