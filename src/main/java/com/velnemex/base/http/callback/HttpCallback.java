package com.velnemex.base.http.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsToast;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 请求回调，T 为 data 的类型（由子类的泛型父类读出）
 */
public abstract class HttpCallback<T> {

    private Context context;
    private boolean showDialog;
    private ProgressDialog dialog;

    public abstract void onSuccess(int code, String msg, T data);

    public void onError(int code, String msg, Throwable throwable) {
        ToolsToast.showToast(msg);
    }

    /**
     * 登录失效：退出登录
     */
    public void onErrorNeedLogin(int code, String msg) {
        Tools.Logout();
        ToolsToast.showToast(msg);
    }

    /**
     * 请求开始：需要时显示加载框
     */
    public void onDialogShow() {
        if (showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = ProgressDialog.show(context, null, "加载中...", true, true);
        }
    }

    public void start(Context context, boolean showDialog) {
        this.context = context;
        this.showDialog = showDialog;
        onDialogShow();
    }

    public void onDialogDismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            // 界面已关闭
        }
        dialog = null;
    }

    public Type getType() {
        Class<?> cl = getClass();
        Type type = cl.getGenericSuperclass();
        while (!(type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == HttpCallback.class)) {
            cl = cl.getSuperclass();
            type = cl.getGenericSuperclass();
        }
        return ((ParameterizedType) type).getActualTypeArguments()[0];
    }
}
