/*
 * A registration form that checks the phone, the code and the password in that order, stops at the
 * first bad field, then posts all three to getUrl. Subclasses change the title, the URL and the
 * type through the protected hooks, and the title also labels the submit button and the success
 * toast. On success it returns SUCCESS with an ExtraLoginUser holding the phone and the password
 * as typed, then finishes. As the code button's listener, it supplies the phone and the type used
 * for sending codes.
 */
package com.velnemex.base.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.R;
import com.velnemex.base.extra.ExtraLoginUser;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.port.Port;
import com.velnemex.base.tools.ToolsPhone;
import com.velnemex.base.tools.ToolsText;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.user.login.WannooLoginHelper;
import com.velnemex.base.view.VerifyCodeButton;

/**
 * 注册：手机号、短信验证码、密码；成功后把账号交回登录界面
 */
public class WannooRegisterActivity extends BaseActivity implements VerifyCodeButton.VerifyCodeButtonListener {

    protected EditText mEditPhone;
    private EditText mEditCode;
    private EditText mEditPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_register);
        setTitleText(getTitleString());
        mEditPhone = findViewById(R.id.wannoo_register_phone);
        mEditCode = findViewById(R.id.wannoo_register_code);
        mEditPassword = findViewById(R.id.wannoo_register_password);
        VerifyCodeButton codeButton = findViewById(R.id.wannoo_register_code_btn);
        codeButton.setCodeButtonListener(this);
        TextView submit = findViewById(R.id.wannoo_register_submit);
        submit.setText(getTitleString());
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    protected String getTitleString() {
        return "注册";
    }

    protected String getUrl() {
        return Port.USER.REGISTER;
    }

    private void submit() {
        final String phone = ToolsText.getText(mEditPhone);
        // The phone must be eleven digits starting with 1, so a ten-digit entry or one with a +86
        // prefix is rejected.
        if (!ToolsPhone.isPhone(phone)) {
            mEditPhone.setError("请输入正确的手机号");
            return;
        }
        // getEditString has already shown the error and moved focus, so this line only stops the
        // submit.
        String code = ToolsText.getEditString(mEditCode, "请输入验证码");
        if (code.isEmpty()) {
            return;
        }
        final String password = ToolsText.getText(mEditPassword);
        // The length is taken after trimming, so leading or trailing spaces do not count toward
        // the six.
        if (password.length() < 6) {
            mEditPassword.setError("密码至少6位");
            return;
        }
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("phone", phone);
        map.put("code", code);
        // Only the password is transformed before sending; the phone and the code go as trimmed
        // text. The result Intent below carries the password as typed.
        map.put("password", WannooLoginHelper.getPassword(password));
        ToolsHttp.post(context, getUrl(), map, new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String msg, String empty) {
                ToolsToast.showToast(getTitleString() + "成功");
                // The extra key is the literal "ExtraLoginUser", so the screen that receives the
                // result must read it with that same string.
                setResult(SkipResult.SUCCESS, new Intent().putExtra("ExtraLoginUser", new ExtraLoginUser(phone, password)));
                finish();
            }
        });
    }

    /**
     * Gives the code button the current trimmed phone text without checking it.
     */
    @Override
    public String getPhone() {
        return ToolsText.getText(mEditPhone);
    }

    @Override
    public String getType() {
        // "register" is also what WannooJFRegisterActivity reports, since it overrides nothing.
        return "register";
    }

    /**
     * Left empty, so a finished code send changes nothing on this screen.
     */
    @Override
    public void sendCodeComplete() {
    }
}
