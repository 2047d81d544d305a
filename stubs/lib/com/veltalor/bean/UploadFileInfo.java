package com.veltalor.bean;

import com.veltalor.callback.ProgressCallback;

/**
 * Stand-in for the UploadFileInfo of the repackaged OkHttp wrapper (MrZhousf's okhttplib, here under com.veltalor):
 * one file of a multipart upload. The upload goes to the HttpInfo's url and reports to the call's ProgressCallback,
 * so url and progressCallback are not kept.
 */
public class UploadFileInfo {
    private String filePathWithName;
    private String interfaceParamName;

    public UploadFileInfo(String url, String filePathWithName, String interfaceParamName, ProgressCallback progressCallback) {
        this.filePathWithName = filePathWithName;
        this.interfaceParamName = interfaceParamName;
    }

    public String getFilePathWithName() {
        return filePathWithName;
    }

    public String getInterfaceParamName() {
        return interfaceParamName;
    }
}
