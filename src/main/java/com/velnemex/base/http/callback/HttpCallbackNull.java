package com.velnemex.base.http.callback;

/**
 * 不关心返回数据的请求回调
 */
public abstract class HttpCallbackNull extends HttpCallback<String> {
}
