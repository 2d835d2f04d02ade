/*
 * Business licence photo upload: reuses CustomerPhotoActivity with type "entity" and result code
 * 8932.
 */
package com.callalio.customer.UI;

/**
 * 上传营业执照
 */
public class CustomerEntityActivity extends CustomerPhotoActivity {

    public CustomerEntityActivity() {
        super("营业执照", "entity", 8932);
    }
}
