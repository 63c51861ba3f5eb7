package com.selmenix.mobile.db.async;

/**
 * Single-callback listener that receives the finished operation object.
 */
public interface AsyncOperationListener {
    /** Called when an asynchronous operation has completed. */
    void onAsyncOperationCompleted(AsyncOperation operation);
}
