/*
 * Checks for an app update. It posts to the upgrade endpoint and, when the returned version_code
 * is above the installed one, shows a dialog with the version name and notes whose button opens
 * the download URL. Otherwise the optional listener is told that there is no newer version.
 */
package com.velnemex.base.user.upgrade;

import android.content.Context;
import android.content.DialogInterface;

import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.port.Port;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.skip.ToolsSkip;

/**
 * 版本升级：有新版本时提示下载
 */
public class WannooUpgradeHelper {

    public interface OnUpgradeListener {
        // 没有新版本
        void onNoUpgrade();
    }

    /**
     * Response body type. Its fields have no setters and are read directly by the enclosing class.
     */
    public static class InfoUpgrade {
        private int version_code;
        private String version_name;
        private String url;
        private String content;
    }

    public static void getUpgradeInfo(final Context context, final OnUpgradeListener listener) {
        ToolsHttp.post(context, Port.USER.UPGRADE, new HttpCallback<InfoUpgrade>() {
            @Override
            public void onSuccess(int code, String msg, final InfoUpgrade info) {
                // A null body counts as "no upgrade", and so do equal codes, for example server 12
                // against installed 12.
                if (info != null && info.version_code > Tools.getVersionCode()) {
                    ToolsDialog.showDialogCancelableTrue(context, "发现新版本 " + info.version_name + "\n" + info.content, null,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Hands the download URL to an outside viewer.
                                    ToolsSkip.toActionView(context, info.url);
                                }
                            });
                } else if (listener != null) {
                    // Called only after a successful response without a newer version, never on a
                    // failed request.
                    listener.onNoUpgrade();
                }
            }
        }, false);
    }
}
