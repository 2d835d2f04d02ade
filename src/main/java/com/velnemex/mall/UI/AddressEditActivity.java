/*
 * Lets the user create a new shipping address or edit one passed in as "addressListBean", then
 * posts it to the server. Saving runs isNext, which checks name, phone, detail and region in order
 * and stops at the first gap. When the ID field is empty it asks for confirmation first.
 * isAddressAdd hides the keyboard and sends an add or an edit request depending on whether an
 * address was passed. The region comes from a picker activity through onActivityResult, and a
 * successful save returns SkipResult.SUCCESS to the caller.
 */
package com.velnemex.mall.UI;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.extra.ExtraRegion;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.WannooRegionActivity;
import com.velnemex.info.InfoMallAddress;
import com.velnemex.mall.R;

public class AddressEditActivity extends BaseActivity {

    private EditText editName;
    private EditText editPhone;
    private EditText editAddress;
    private EditText editIDCard;

    private View layoutDefault;

    private TextView textCity;
    private TextView textSave;
    private TextView textTitle;

    private RadioButton radioDefault;

    /**
     * These come from the passed address or from the picker, and all three must be non-empty to
     * save.
     */
    private String provinceId, cityId, areaId;

    /**
     * Null means a new address; it is set once from the intent and decides both the title and
     * which request is sent.
     */
    private InfoMallAddress.AddressListBean addressListBean;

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
        setContentView(R.layout.activity_address_edit);
        CreateView();
    }

    private void isNext() {
        // Text is trimmed only for these checks, so a field of spaces fails, but addressAdd and
        // addressEdit send the untrimmed text.
        if (TextUtils.isEmpty(editName.getText().toString().trim())) {
            ToolsToast.showLongToast("收货人姓名必须填写");
            editName.setError("收货人姓名必须填写");
            return;
        }
        if (TextUtils.isEmpty(editPhone.getText().toString().trim())) {
            ToolsToast.showLongToast("收货人手机号必须填写");
            editPhone.setError("收货人手机号必须填写");
            return;
        }
        if (TextUtils.isEmpty(editAddress.getText().toString().trim())) {
            ToolsToast.showLongToast("详细地址必须填写");
            editAddress.setError("详细地址必须填写");
            return;
        }
        // The region check fails when any of the three ids is empty.
        if (TextUtils.isEmpty(provinceId)
                || TextUtils.isEmpty(cityId)
                || TextUtils.isEmpty(areaId)) {
            ToolsToast.showLongToast("省市区填写不完整");
            return;
        }
        if (TextUtils.isEmpty(editIDCard.getText().toString().trim())) {
            // Only the confirm choice is wired to continue the save; the form stays open
            // otherwise.
            ToolsDialog.showDialog(this, "您并没有填写身份证信息，该地址不支持购买境外商品。确定继续？", null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isAddressAdd();
                }
            });
        } else {
            isAddressAdd();
        }
    }

    private void isAddressAdd() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token of editName works whichever field has focus, because all the fields share one
        // window.
        imm.hideSoftInputFromWindow(editName.getWindowToken(), 0); //强制隐藏键盘

        if (addressListBean == null) {
            addressAdd();
        } else {
            addressEdit();
        }

    }

    private void addressAdd() {

        ToolsHttpMap map = new ToolsHttpMap();
        map.put("username", editName.getText().toString());
        map.put("phone", editPhone.getText().toString());
        map.put("address", editAddress.getText().toString());
        map.put("idcard", editIDCard.getText().toString());
        map.put("province", provinceId);
        map.put("prefecture", areaId);
        map.put("city", cityId);
        // The default flag is sent as "1" when checked and "2" otherwise.
        map.put("dft", radioDefault.isChecked() ? "1" : "2");

        ToolsHttp.post(this, "https://oem.mall.example/Api/address/add", map, new HttpCallback<Object>() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                // Only code 0 shows the toast and closes; with any other code this callback does
                // nothing and the form stays open.
                if (code == 0) {
                    ToolsToast.showLongToast("地址保存成功");
                    // The success result tells the caller that the address was saved.
                    setResult(SkipResult.SUCCESS);
                    finish();
                }
            }
        });
    }

    private void addressEdit() {
        ToolsHttpMap map = new ToolsHttpMap();
        // The edit request matches the add request plus usad_id, the id of the address being
        // changed.
        map.put("usad_id", addressListBean.getAddress_id());
        map.put("username", editName.getText().toString());
        map.put("phone", editPhone.getText().toString());
        map.put("address", editAddress.getText().toString());
        map.put("idcard", editIDCard.getText().toString());
        map.put("province", provinceId);
        map.put("prefecture", areaId);
        map.put("city", cityId);
        map.put("dft", radioDefault.isChecked() ? "1" : "2");

        ToolsHttp.post(this, "https://oem.mall.example/Api/address/edit", map, new HttpCallback<Object>() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 0) {
                    ToolsToast.showLongToast("地址保存成功");
                    setResult(SkipResult.SUCCESS);
                    finish();
                }
            }
        });
    }

    private void CreateView() {
        // Read before the views are filled, because the title and the prefilled fields depend on
        // it.
        addressListBean = getIntent().getParcelableExtra("addressListBean");

        textTitle = findViewById(R.id.text_title);
        editName = findViewById(R.id.edit_username);
        editPhone = findViewById(R.id.edit_phone);
        editAddress = findViewById(R.id.edit_address);
        editIDCard = findViewById(R.id.edit_idcard);
        textCity = findViewById(R.id.text_city);
        textSave = findViewById(R.id.text_save);
        layoutDefault = findViewById(R.id.layout_set_default);
        radioDefault = findViewById(R.id.radio_set_default);

        layoutDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the row flips the radio button.
                radioDefault.setChecked(!radioDefault.isChecked());
            }
        });

        //地区联动
        textCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 9939 is the request code that onActivityResult checks for the region result.
                startActivityForResult(new Intent(AddressEditActivity.this, WannooRegionActivity.class), 9939);
            }
        });

        textSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isNext();
            }
        });

        textTitle.setText(addressListBean == null ? "新增地址" : "编辑地址");
        if (addressListBean != null) {
            editName.setText(addressListBean.getName());
            // The ID card field is prefilled from getZip.
            editIDCard.setText(addressListBean.getZip());
            editPhone.setText(addressListBean.getMobile());
            editAddress.setText(addressListBean.getAddress());
            textCity.setText(addressListBean.getProvince()
                    + addressListBean.getCity()
                    + addressListBean.getArea());
            // Prefilling the ids lets an unchanged region pass the region check in isNext.
            provinceId = addressListBean.getProvince_id();
            cityId = addressListBean.getCity_id();
            areaId = addressListBean.getArea_id();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The success result from the region picker means a region was chosen; any other result
        // leaves the current region unchanged.
        if (9939 == requestCode && SkipResult.SUCCESS == resultCode) {
            // Assumes data carries a "wannooData" region whenever the result is a success.
            ExtraRegion extraRegion = data.getParcelableExtra("wannooData");

            // The names are joined with no separator, the same way the prefilled region text is
            // built.
            textCity.setText(extraRegion.getProvinceName()
                    + extraRegion.getCityName()
                    + extraRegion.getAreaName());

            provinceId = extraRegion.getProvinceId();
            areaId = extraRegion.getAreaId();
            cityId = extraRegion.getCityId();
        }
    }
}
