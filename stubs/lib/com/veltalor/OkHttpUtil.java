/*
 * GET and POST go through run, and each call ends in exactly one of the Callback's onSuccess or
 * onFailure on the main thread, chosen by whether the HTTP status counts as successful. Uploads
 * and downloads report progress through Progress, at most once per whole percent plus the last
 * chunk, and end in onResponseMain whether they succeed or fail, with the body or the error text
 * in retDetail.
 */
package com.veltalor;

import android.os.Handler;
import android.os.Looper;

import com.veltalor.bean.UploadFileInfo;
import com.veltalor.callback.Callback;
import com.veltalor.callback.ProgressCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Stand-in for the OkHttpUtil of the repackaged OkHttp wrapper (MrZhousf's okhttplib, here under com.veltalor):
 * runs an HttpInfo through okhttp3 on OkHttp's threads and calls back on the main thread.
 * The system property taiyang.backend (e.g. http://127.0.0.1:34567), when set, is where every request goes instead of
 * the host the code names (scheme, host and port replaced; path, with repeated slashes folded, and query kept).
 * Unset, URLs go out unchanged.
 */
public class OkHttpUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FILE = MediaType.parse("application/octet-stream");
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private OkHttpClient client;

    private OkHttpUtil(OkHttpClient client) {
        this.client = client;
    }

    public static OkHttpUtil getDefault() {
        return new OkHttpUtil(CLIENT);
    }

    /**
     * The tag served the wrapper's cancelling of a screen's calls; nothing here cancels.
     */
    public static OkHttpUtil getDefault(Object tag) {
        return getDefault();
    }

    public static Builder Builder() {
        return new Builder();
    }

    public void doGetAsync(HttpInfo info, Callback callback) {
        run(new Request.Builder().url(target(info.url)).build(), info, callback);
    }

    public void doPostAsync(HttpInfo info, Callback callback) {
        RequestBody body;
        if (info.paramJson != null) {
            body = RequestBody.create(JSON, info.paramJson);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : info.params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        }
        run(new Request.Builder().url(target(info.url)).post(body).build(), info, callback);
    }

    public void doUploadFileAsync(final HttpInfo info, final ProgressCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : info.params.entrySet()) {
            body.addFormDataPart(param.getKey(), param.getValue());
        }
        for (UploadFileInfo file : info.uploadFiles) {
            File f = new File(file.getFilePathWithName());
            body.addFormDataPart(file.getInterfaceParamName(), f.getName(), RequestBody.create(FILE, f));
        }
        final String path = info.uploadFiles.isEmpty() ? null : info.uploadFiles.get(0).getFilePathWithName();
        Request request = new Request.Builder().url(target(info.url))
                .post(new CountingBody(body.build(), new Progress(callback))).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                info.retDetail = e.toString();
                respond(callback, path, info);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                info.retDetail = response.body().string();
                respond(callback, path, info);
            }
        });
    }

    public void doDownloadFileAsync(final HttpInfo info) {
        final ProgressCallback callback = info.downloadCallback;
        client.newCall(new Request.Builder().url(target(info.downloadUrl)).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                info.retDetail = e.toString();
                respond(callback, info.downloadPath, info);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    Progress progress = new Progress(callback);
                    long length = response.body().contentLength();
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(info.downloadPath);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        progress.update(done, length);
                    }
                    out.close();
                } catch (IOException e) {
                    info.retDetail = e.toString();
                } finally {
                    response.close();
                }
                respond(callback, info.downloadPath, info);
            }
        });
    }

    /**
     * The url the request goes to: the code's own, or the same path and query on the address taiyang.backend names.
     */
    static HttpUrl target(String url) {
        HttpUrl u = HttpUrl.parse(url);
        String backend = System.getProperty("taiyang.backend");
        if (backend == null) {
            return u;
        }
        HttpUrl b = HttpUrl.parse(backend);
        // "//app/upload/upload" (Urls.UPLOAD_VIDEO): the JDK server behind the setting refuses a path starting "//"
        return u.newBuilder().scheme(b.scheme()).host(b.host()).port(b.port())
                .encodedPath(u.encodedPath().replaceAll("/+", "/")).build();
    }

    private void run(Request request, final HttpInfo info, final Callback callback) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                info.retDetail = e.toString();
                deliver(callback, info, false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                info.retDetail = response.body().string();
                deliver(callback, info, response.isSuccessful());
            }
        });
    }

    private static void deliver(final Callback callback, final HttpInfo info, final boolean success) {
        onMain(new Runnable() {
            @Override
            public void run() {
                try {
                    if (success) {
                        callback.onSuccess(info);
                    } else {
                        callback.onFailure(info);
                    }
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    private static void respond(final ProgressCallback callback, final String filePath, final HttpInfo info) {
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.onResponseMain(filePath, info);
            }
        });
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Passes the share done to the callback on the main thread, once per whole percent.
     */
    private static class Progress {
        private ProgressCallback callback;
        private int last = -1;

        Progress(ProgressCallback callback) {
            this.callback = callback;
        }

        void update(final long done, final long length) {
            final int percent = length > 0 ? (int) (done * 100 / length) : 0;
            if (percent == last && done != length) {
                return;
            }
            last = percent;
            onMain(new Runnable() {
                @Override
                public void run() {
                    callback.onProgressMain(percent, done, length, done == length);
                }
            });
        }
    }

    /**
     * A request body that tells its Progress how much of it has been written.
     */
    private static class CountingBody extends RequestBody {
        private RequestBody body;
        private Progress progress;

        CountingBody(RequestBody body, Progress progress) {
            this.body = body;
            this.progress = progress;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long length = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long done;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    done += byteCount;
                    progress.update(done, length);
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }

    public static class Builder {
        private int readTimeout = 10;

        public Builder setReadTimeout(int seconds) {
            readTimeout = seconds;
            return this;
        }

        /**
         * The tag served the wrapper's cancelling of calls; nothing here cancels.
         */
        public OkHttpUtil build(Object tag) {
            return new OkHttpUtil(CLIENT.newBuilder().readTimeout(readTimeout, TimeUnit.SECONDS).build());
        }
    }
}
