/*
 * Collects store registration details and posts them to the server. Name and phone come from text
 * fields. Category and map location each come from a child activity started for result, and the
 * upload steps do the same. onActivityResult accepts a result only when both the request code and
 * that step's result code match. It then stores returned strings in fields and turns the matching
 * label to black text. Pressing buy9580_take sends name, phone, address label text, category and
 * coordinates, and finishes on success.
 */
package com.callalio.customer.UI;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callalio.customer.R;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.skip.SkipRequest;
import com.velnemex.base.tools.statusbar.StatusbarColorUtils;
import com.velnemex.base.tools.umeng.ToolsUmeng;

public class CustomerRegisterActivity extends BaseActivity {

    private EditText buy9580StoreName;
    private EditText buy9580StoreTel;
    private TextView buy9580StoreAddress;
    private TextView buy9580StoreCate;
    private TextView buy9580Entity;
    private TextView buy9580Interior;
    private TextView buy9580Doorplate;
    /**
     * Set only by a category result; stays null until one arrives and is then sent as is.
     */
    private String store_cate;
    /**
     * Coordinate strings copied from the map result, in the order latitude then longitude in
     * onActivityResult.
     */
    private String mLongitude;
    private String mLatitude;

    /**
     * One listener serves every clickable view here and picks its action by view id.
     */
    private View.OnClickListener Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the map branch uses this intent; the others build their own.
            Intent intent = new Intent();
            if (v.getId() == R.id.to_activity3) {
                startActivityForResult(new Intent(context, CustomerEntityActivity.class), SkipRequest.CUSTOMER_ENTITY);
            } else if (v.getId() == R.id.to_activity4) {
                startActivityForResult(new Intent(context, CustomerDoorplateActivity.class), SkipRequest.CUSTOMER_DOORPLATE);
            } else if (v.getId() == R.id.to_activity5) {
                startActivityForResult(new Intent(context, CustomerInteriorActivity.class), SkipRequest.CUSTOMER_INTERIOR);
            } else if (v.getId() == R.id.layout_store_cate) {
                // 9934 is paired with result code 8936 in onActivityResult.
                startActivityForResult(new Intent(context, CustomerCategoryActivity.class), 9934);
            } else if (v.getId() == R.id.layout_store_lng_lat) {
                // The map screen is addressed by class name within this app's own application id.
                intent.setClassName(Tools.getApplicationId(), "com.callalio.baidumap.Buy9580MapActivity");
                // SkipRequest.CUSTOMER_MAP expects result 8929 with coordinates and address strings.
                startActivityForResult(intent, SkipRequest.CUSTOMER_MAP);
            } else if (v.getId() == R.id.buy9580_take) {
                initCustomerRegister();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        ToolsUmeng.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToolsUmeng.onPause(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_register);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#0d2034"));
            StatusbarColorUtils.setBarDark(this, false);
        }
        initView();
    }

    private void initCustomerRegister() {
        ToolsHttpMap map = new ToolsHttpMap();
        // The address is read from the label, which the map result fills with addrStr.
        map.put("store_address", buy9580StoreAddress.getText().toString());  // 地址
        map.put("store_name", buy9580StoreName.getText().toString());   // 店铺名称
        map.put("store_tel", buy9580StoreTel.getText().toString());  //  店铺电话
        map.put("store_cate", store_cate);  //  店铺分类
        // Longitude and latitude go out as the raw strings the map screen returned.
        map.put("store_lng", mLongitude);
        map.put("store_lat", mLatitude);
        ToolsHttp.post(context, "https://oem.shop-api.example/Api/customer/register", map, new HttpCallback<Object>() {
            @Override
            public void onSuccess(int status, String info, Object url) {
                // Only success is handled here; the activity closes after the toast.
                ToolsToast.showLongToast("资料提交成功，等待审核。。。");
                finish();
            }
        });
    }

    private void initView() {
        buy9580StoreName = (EditText) findViewById(R.id.buy9580_store_name);
        buy9580StoreTel = (EditText) findViewById(R.id.buy9580_store_tel);
        buy9580StoreAddress = (TextView) findViewById(R.id.buy9580_store_address);
        buy9580StoreCate = (TextView) findViewById(R.id.buy9580_store_cate);
        buy9580Entity = (TextView) findViewById(R.id.buy9580_entity);
        buy9580Interior = (TextView) findViewById(R.id.buy9580_interior);
        buy9580Doorplate = (TextView) findViewById(R.id.buy9580_doorplate);
        // Every view below shares the Click listener, so a new button needs both a registration
        // here and a branch there.
        findViewById(R.id.layout_store_lng_lat).setOnClickListener(Click);
        findViewById(R.id.layout_store_cate).setOnClickListener(Click);
        findViewById(R.id.to_activity3).setOnClickListener(Click);
        findViewById(R.id.to_activity4).setOnClickListener(Click);
        findViewById(R.id.to_activity5).setOnClickListener(Click);
        findViewById(R.id.buy9580_take).setOnClickListener(Click);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that returns any other code, such as on back, leaves the fields and labels
        // unchanged.
        if (requestCode == 9934 && resultCode == 8936) {
            buy9580StoreCate.setTextColor(getResources().getColor(R.color.wannoo_black_text));
            buy9580StoreCate.setText(data.getStringExtra("category"));
            store_cate = data.getStringExtra("store_cate");
        } else if (requestCode == SkipRequest.CUSTOMER_MAP && resultCode == 8929) {
            // Coordinates are kept as strings and only used when the form is posted.
            mLatitude = data.getStringExtra("mCurrentLat");
            mLongitude = data.getStringExtra("mCurrentLon");
            buy9580StoreAddress.setText(data.getStringExtra("addrStr"));
            buy9580StoreAddress.setTextColor(getResources().getColor(R.color.wannoo_black_text));
        } else if (requestCode == SkipRequest.CUSTOMER_ENTITY && resultCode == 8932) {
            // Upload results only change a label here; no file data is kept in this activity.
            buy9580Entity.setTextColor(getResources().getColor(R.color.wannoo_black_text));
            buy9580Entity.setText("营业执照上传成功");
        } else if (requestCode == SkipRequest.CUSTOMER_DOORPLATE && resultCode == 8931) {
            buy9580Doorplate.setTextColor(getResources().getColor(R.color.wannoo_black_text));
            buy9580Doorplate.setText("门头照上传成功");
        } else if (requestCode == SkipRequest.CUSTOMER_INTERIOR && resultCode == 8930) {
            buy9580Interior.setTextColor(getResources().getColor(R.color.wannoo_black_text));
            buy9580Interior.setText("内景照上传成功");
        }
    }
}
