package com.veltalor.callback;

import com.veltalor.HttpInfo;

/**
 * Stand-in for the ProgressCallback of the repackaged OkHttp wrapper (MrZhousf's okhttplib, here under com.veltalor):
 * progress and answer of an upload or a download, delivered on the main thread.
 */
public abstract class ProgressCallback {

    public void onProgressMain(int percent, long bytesWritten, long contentLength, boolean done) {
    }

    public void onResponseMain(String filePath, HttpInfo info) {
    }
}
