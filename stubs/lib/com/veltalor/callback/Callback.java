package com.veltalor.callback;

import com.veltalor.HttpInfo;

import java.io.IOException;

/**
 * Stand-in for the Callback of the repackaged OkHttp wrapper (MrZhousf's okhttplib, here under com.veltalor):
 * the answer of an asynchronous GET or POST, delivered on the main thread.
 */
public interface Callback {

    void onSuccess(HttpInfo info) throws IOException;

    void onFailure(HttpInfo info) throws IOException;
}
