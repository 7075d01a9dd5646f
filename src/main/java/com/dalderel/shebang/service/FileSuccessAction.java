package com.dalderel.shebang.service;

import java.io.File;

/**
 * Forwards the compressed file to notifySuccess, which broadcasts it and stops the service.
 */
class FileSuccessAction implements rx.c.b_2<File> {

    final ImageProcessingService service;

    FileSuccessAction(ImageProcessingService service) {
        this.service = service;
    }

    @Override
    public void a(File file) {
        service.notifySuccess(file);
    }
}
