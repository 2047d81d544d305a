/*
 * Wraps the asynchronous calls of OkHttpUtil so that screens can send form, JSON or map POSTs,
 * GETs, image uploads and file downloads with a single call. Each request method builds an
 * HttpInfo, starts the call, and in the success callback converts the response body with
 * getRetDetail into the class the caller asked for. Success goes to onSuccess only when that
 * conversion returns a non-null object; otherwise the same HttpInfo goes to onFailure. A null
 * callback is allowed: the request is still sent and its result dropped. The POST and GET calls
 * share the Context given to the constructor, while upload and download calls are made without it.
 */
package com.veltalor.network;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.veltalor.HttpInfo;
import com.veltalor.OkHttpUtil;
import com.veltalor.bean.UploadFileInfo;
import com.veltalor.callback.Callback;
import com.veltalor.callback.ProgressCallback;
import com.veltalor.network.request.BaseRequest;
import com.veltalor.network.respons.UploadVideoResp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * 网络请求工具类
 */

public class HttpUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final String STORE;
    private final String FILES;
    /**
     * Passed to OkHttpUtil.getDefault by every POST and GET method, so it must be set before any
     * of them runs.
     */
    private Context context;

    public HttpUtils(Context context) {
        STORE = "image";
        FILES = "image";
        this.context = context;
    }

    /**
     * Form POST with exactly one key/value pair. Unlike the JSON and map variants, its onSuccess
     * has no try/catch, so an exception from getRetDetail or from the caller's onSuccess is not
     * turned into onFailure here.
     */
    public void HttpPost(String url, String key, String values, final Class clazz, final GsonCallBack callBack) {
        HttpInfo info = HttpInfo.Builder().setUrl(url).addParam(key, values).build();
        OkHttpUtil.getDefault(context).doPostAsync(info, new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                if (callBack != null) {
                    callBack.onFailure(info);
                }
            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                if (callBack != null) {
                    Object bean = info.getRetDetail(clazz);
                    // Because a null conversion is reported through onFailure with the same info
                    // as a transport error, the caller can only tell the two apart by inspecting
                    // that HttpInfo.
                    if (bean != null) {//为null可能由于转换异常，或者json为空
                        callBack.onSuccess(bean);
                    } else {
                        callBack.onFailure(info);
                    }
                }
            }

        });
    }

    /**
     * Sends the whole request object as a JSON body, serialized by Gson from its fields, instead
     * of form parameters.
     */
    public void HttpPost(String url, BaseRequest request, final Class clazz, final GsonCallBack callBack) {
        HttpInfo info = HttpInfo.Builder().setUrl(url).addParamJson(new Gson().toJson(request)).build();
        OkHttpUtil.getDefault(context).doPostAsync(info, new Callback() {
            @Override
            public void onFailure(HttpInfo info) {
                if (callBack != null) {
                    callBack.onFailure(info);
                }
            }

            @Override
            public void onSuccess(HttpInfo info) {
                // The try also wraps the caller's onSuccess, so if that callback throws after a
                // good conversion, onFailure runs as well and the caller receives both callbacks
                // for one response.
                try {
                    if (callBack != null) {
                        Object bean = info.getRetDetail(clazz);
                        if (bean != null) {//为null可能由于转换异常，或者json为空
                            callBack.onSuccess(bean);
                        } else {
                            callBack.onFailure(info);
                        }
                    }
                } catch (Exception e) {
                    if (callBack != null) {
                        callBack.onFailure(info);
                    }
                    Log.e("HttpPost-onSuccess", e.toString());
                }
            }

        });
    }

    /**
     * Same flow as the JSON variant, but the raw Map entries are sent as form parameters through
     * addParams.
     */
    public void HttpPostMap(String url, Map prems, final Class clazz, final GsonCallBack callBack) {
        HttpInfo info = HttpInfo.Builder().setUrl(url).addParams(prems).build();
        OkHttpUtil.getDefault(context).doPostAsync(info, new Callback() {
            @Override
            public void onFailure(HttpInfo info) {
                if (callBack != null) {
                    callBack.onFailure(info);
                }
            }

            @Override
            public void onSuccess(HttpInfo info) {
                try {
                    if (callBack != null) {
                        Object bean = info.getRetDetail(clazz);
                        if (bean != null) {//为null可能由于转换异常，或者json为空
                            callBack.onSuccess(bean);
                        } else {
                            callBack.onFailure(info);
                        }
                    }
                } catch (Exception e) {
                    if (callBack != null) {
                        callBack.onFailure(info);
                    }
                    // The log tag matches the JSON variant, so log lines alone do not show which
                    // of the two methods failed.
                    Log.e("HttpPost-onSuccess", e.toString());
                }
            }

        });
    }

    /**
     * 上传图片
     *
     * @param fPath
     */
    public void postFile(String fPath, final UpdataFileCallBack callBack) {
        // The path is added both as a text parameter and as the uploaded file, both under the
        // field name "image", and the request goes to Urls.UPLOAD_VIDEO.
        HttpInfo info = HttpInfo.Builder().setUrl(Urls.UPLOAD_VIDEO).addParam("image", fPath).addUploadFile("image", fPath).build();
        OkHttpUtil.getDefault().doUploadFileAsync(info, new ProgressCallback() {
            @Override
            public void onResponseMain(String url, HttpInfo info) {
                if (callBack != null) {
                    // The response type is fixed to UploadVideoResp, whatever the caller uploads.
                    UploadVideoResp bean = info.getRetDetail(UploadVideoResp.class);
                    if (bean != null) {//为null可能由于转换异常，或者json为空
                        callBack.onSuccess(bean);
                    } else {
                        callBack.onFailure(info);
                    }

                }
            }

            @Override
            public void onProgressMain(int cur, long total, long totalBytes, boolean done) {
                if (callBack != null) {
                    // Arguments are forwarded by position, so cur arrives as progress, total as
                    // current and totalBytes as total.
                    callBack.onProgress(cur, total, totalBytes, done);
                }
            }
        });
    }


    /**
     * 上传多张图片
     *
     * @param fPath
     */
    public void postFile(List<String> fPath, final UpdataFileCallBack callBack) {
        // One UploadFileInfo is made per path, all under the same field name. An empty list still
        // produces a request, just with no files attached.
        List<UploadFileInfo> files=new ArrayList<>();
        for (String path : fPath) {
            files.add(new UploadFileInfo(Urls.UPLOAD_VIDEO,path,"image",null));
        }
        HttpInfo info = HttpInfo.Builder().setUrl(Urls.UPLOAD_VIDEO).addParam("image", "").addUploadFiles(files).build();
        OkHttpUtil.getDefault().doUploadFileAsync(info, new ProgressCallback() {
            @Override
            public void onResponseMain(String url, HttpInfo info) {
                if (callBack != null) {
                    UploadVideoResp bean = info.getRetDetail(UploadVideoResp.class);
                    if (bean != null) {//为null可能由于转换异常，或者json为空
                        callBack.onSuccess(bean);
                    } else {
                        callBack.onFailure(info);
                    }

                }
            }

            @Override
            public void onProgressMain(int cur, long total, long totalBytes, boolean done) {
                if (callBack != null) {
                    callBack.onProgress(cur, total, totalBytes, done);
                }
            }
        });
    }

    /**
     * Receives the upload results: onProgress for transfer progress, then onSuccess with the
     * parsed UploadVideoResp or onFailure with the raw info when parsing gives null.
     */
    public interface UpdataFileCallBack {
        /**
         * 请求成功
         */
        void onSuccess(UploadVideoResp bean);

        /***
         * 进度
         */
        void onProgress(int progress, long current, long total, boolean done);

        /**
         * 请求失败
         */
        void onFailure(HttpInfo info);
    }

    /**
     * 下载文件
     */
    public void downLoad(String url, String path, ProgressCallback progressCallback) {
        // No URL is set on the builder; the source URL, the target path and the progress callback
        // all go into addDownloadFile, and results reach the caller only through that
        // ProgressCallback, with no response conversion.
        HttpInfo info = HttpInfo.Builder().addDownloadFile(url, path, progressCallback).build();
        // Builds a new OkHttpUtil on each call with a read timeout of 120, instead of the shared
        // default instance the other methods use.
        OkHttpUtil.Builder().setReadTimeout(120).build(this).doDownloadFileAsync(info);
    }

    /**
     * 基础通用GET请求
     *
     * @param baseUrl 请求路径
     * @param params  请求参数，路径格式化字符串
     */
    public void HttpGet(String baseUrl, String params, final Class clazz, final GsonCallBack callBack) {
        // The two parts are joined with no separator, so params must carry its own "?" or "/" and
        // any encoding; for example Urls.COMM_LIST + "?page=2" gives the list address followed by
        // "?page=2".
        String url = baseUrl + params;
        HttpInfo info = HttpInfo.Builder().setUrl(url).build();
        OkHttpUtil.getDefault(context).doGetAsync(info, new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                if (callBack != null) {
                    callBack.onFailure(info);
                }
            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                if (callBack != null) {
                    // As in the single-pair POST, nothing here catches an exception from the
                    // conversion or from the caller's onSuccess.
                    Object bean = info.getRetDetail(clazz);
                    if (bean != null) {//为null可能由于转换异常，或者json为空
                        callBack.onSuccess(bean);
                    } else {
                        callBack.onFailure(info);
                    }
                }
            }
        });
    }
}
