/*
 * Interior photo upload: reuses CustomerPhotoActivity with type "interior" and result code 8930.
 */
package com.callalio.customer.UI;

/**
 * 上传内景照
 */
public class CustomerInteriorActivity extends CustomerPhotoActivity {

    public CustomerInteriorActivity() {
        super("内景照", "interior", 8930);
    }
}
