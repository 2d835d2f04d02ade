/*
 * Doorplate photo upload: reuses CustomerPhotoActivity with type "doorplate" and result code 8931.
 */
package com.callalio.customer.UI;

/**
 * 上传门头照
 */
public class CustomerDoorplateActivity extends CustomerPhotoActivity {

    public CustomerDoorplateActivity() {
        super("门头照", "doorplate", 8931);
    }
}
