package com.dalderel.shebang.service;

import com.dalderel.shebang.utils.Logger;

/**
 * Passes a compression error to Logger.logError with the flag set to true, then has the service
 * broadcast the failure and stop.
 */
class ErrorAction implements rx.functions.Action1<Throwable> {

    final ImageProcessingService service;

    ErrorAction(ImageProcessingService service) {
        this.service = service;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.logError(throwable, true);
        service.notifyFailure();
    }
}
