/*
 * Tells an onActivityResult handler whether a result came from the APPROVE request and reported
 * success. Both values must match, for example request APPROVE together with result 523.
 */
package com.velnemex.base.tools.dialog.approve;

import com.velnemex.base.tools.skip.SkipRequest;
import com.velnemex.base.tools.skip.SkipResult;

public class ApproveHelper {

    // 认证界面（SkipRequest.APPROVE）返回成功
    public static boolean isApproveSuccess(int requestCode, int resultCode) {
        return requestCode == SkipRequest.APPROVE && SkipResult.isSuccess(resultCode);
    }
}
