/*
 * Reads the keyword returned by the search screen from onActivityResult arguments. Any other
 * request code, an unsuccessful result or a null Intent gives null.
 */
package com.velnemex.base.user.search;

import android.content.Intent;

import com.velnemex.base.tools.skip.SkipData;
import com.velnemex.base.tools.skip.SkipRequest;
import com.velnemex.base.tools.skip.SkipResult;

public class WannooSearchHelper {

    // 搜索界面返回的关键字，不是搜索结果时为 null
    public static String getSearchStr(int requestCode, int resultCode, Intent data) {
        if (requestCode == SkipRequest.SEARCH && SkipResult.isSuccess(resultCode) && data != null) {
            return data.getStringExtra(SkipData.SEARCH);
        }
        return null;
    }
}
