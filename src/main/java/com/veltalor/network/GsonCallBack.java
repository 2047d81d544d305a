package com.veltalor.network;

import com.veltalor.HttpInfo;

/**
 * 请求回调，T 为 Gson 解析后的返回对象
 */
public interface GsonCallBack<T> {

    void onSuccess(T t);

    void onFailure(HttpInfo info);
}
