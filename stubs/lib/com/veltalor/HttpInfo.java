package com.veltalor;

import com.google.gson.Gson;
import com.veltalor.bean.UploadFileInfo;
import com.veltalor.callback.ProgressCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the HttpInfo of the repackaged OkHttp wrapper (MrZhousf's okhttplib, here under com.veltalor):
 * what to send (built with HttpInfo.Builder()) and, once OkHttpUtil has run it, the body that came back.
 */
public class HttpInfo {
    String url;
    Map<String, String> params = new LinkedHashMap<>();
    String paramJson;
    List<UploadFileInfo> uploadFiles = new ArrayList<>();
    String downloadUrl;
    String downloadPath;
    ProgressCallback downloadCallback;
    String retDetail;

    public static Builder Builder() {
        return new Builder();
    }

    /**
     * The answer's body parsed with Gson; null when there is none or it does not parse.
     */
    public <T> T getRetDetail(Class<T> clazz) {
        try {
            return new Gson().fromJson(retDetail, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static class Builder {
        private HttpInfo info = new HttpInfo();

        public Builder setUrl(String url) {
            info.url = url;
            return this;
        }

        public Builder addParam(String key, String value) {
            info.params.put(key, value);
            return this;
        }

        public Builder addParams(Map<String, String> params) {
            info.params.putAll(params);
            return this;
        }

        public Builder addParamJson(String json) {
            info.paramJson = json;
            return this;
        }

        public Builder addUploadFile(String interfaceParamName, String filePathWithName) {
            info.uploadFiles.add(new UploadFileInfo(info.url, filePathWithName, interfaceParamName, null));
            return this;
        }

        public Builder addUploadFiles(List<UploadFileInfo> files) {
            info.uploadFiles.addAll(files);
            return this;
        }

        public Builder addDownloadFile(String url, String saveFilePath, ProgressCallback callback) {
            info.downloadUrl = url;
            info.downloadPath = saveFilePath;
            info.downloadCallback = callback;
            return this;
        }

        public HttpInfo build() {
            return info;
        }
    }
}
