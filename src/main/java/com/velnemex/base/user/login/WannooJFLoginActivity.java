/*
 * Lets a user sign in with a phone number and either a password or an SMS verification code. A
 * ViewFlipper swaps between the two forms, and its child at index 1 is the code form. Focus
 * listeners recolour the underline view beneath each field, and text watchers mark the login
 * button selected once phone and password both hold text. login() validates the fields for the
 * visible form and posts them; on success it stores the session, the fingerprint credentials and
 * the push binding, then either opens the main screen or returns LOGIN_SUCCESS. Register and
 * forgotten-password screens hand credentials back through onActivityResult, which refills the
 * fields and clicks login.
 */
package com.velnemex.base.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.R;
import com.velnemex.base.customview.EditTextWithDel;
import com.velnemex.base.extra.ExtraLoginUser;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.info.InfoLogin;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsFlipper;
import com.velnemex.base.tools.ToolsPhone;
import com.velnemex.base.tools.ToolsStatus;
import com.velnemex.base.tools.bugly.ToolsBugly;
import com.velnemex.base.tools.fingerprint.ToolsFingerprint;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.user.WannooForgetActivity;
import com.velnemex.base.user.WannooJFRegisterActivity;
import com.velnemex.base.user.main.WannooMainActivity;
import com.velnemex.base.user.push.PushHelper;
import com.velnemex.base.view.VerifyCodeButton;

/**
 * Also acts as the listener for the verify-code button, supplying the phone number that the code
 * is sent to.
 */
public class WannooJFLoginActivity extends BaseActivity implements View
        .OnClickListener, VerifyCodeButton.VerifyCodeButtonListener {

    private EditTextWithDel mEtLoginPassword, mEtLoginPhone;
    private EditText        mEditCode;
    private ImageView       mImgMimaKejian;
    private TextView        mTvCodeLogin, mTvPswLogin, mTvLogin, mTvLinePhone, mTvLinePsw, mTvLineCode;
    private ViewFlipper     mFlipper;
    /**
     * Starts true and is flipped by mimakejian on each tap of the eye icon, so it must stay in
     * step with the password field's input type.
     */
    private boolean isPasswordHidden = true;
    /**
     * Copied from the "change_psw" extra, 0 when absent; only the value 111 makes a successful
     * login open the main screen instead of returning a result.
     */
    private int mChangPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wannoo_jflogin);
        ToolsStatus.setStatusTranslucent(this);
        mChangPsw = getIntent().getIntExtra("change_psw", 0);
        // Views must be bound before setListener attaches listeners to them.
        initView();
        setListener();
    }

    private void setListener() {
        // The underline turns white while the field has focus and grey when it loses it; the same
        // pattern repeats for the password and code fields.
        mEtLoginPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mTvLinePhone.setBackgroundResource(R.color.wannoo_white);

                } else {
                    mTvLinePhone.setBackgroundResource(R.color.grey_d9);
                }
            }
        });
        mEtLoginPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mTvLinePsw.setBackgroundResource(R.color.wannoo_white);

                } else {
                    mTvLinePsw.setBackgroundResource(R.color.grey_d9);
                }
            }
        });
        mEditCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mTvLineCode.setBackgroundResource(R.color.wannoo_white);

                } else {
                    mTvLineCode.setBackgroundResource(R.color.grey_d9);
                }
            }
        });
        mEtLoginPhone.addTextChangedListener(new MyWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String pws = mEtLoginPassword.getText().toString().trim();
                String code = mEditCode.getText().toString().trim();
                // Example: phone "13800000000" with an empty password leaves the button
                // unselected; typing one password character selects it.
                if (s.length() > 0 && pws.length() > 0) {
                    mTvLogin.setSelected(true);
                } else {
                    mTvLogin.setSelected(false);
                }
            }
        });
        mEtLoginPassword.addTextChangedListener(new MyWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the phone watcher so that editing either field recomputes the state from
                // both.
                if (s.length() > 0 && mEtLoginPhone.getText().toString().trim().length() > 0) {
                    mTvLogin.setSelected(true);
                } else {
                    mTvLogin.setSelected(false);
                }

            }
        });
    }

    private void initView() {

        mEtLoginPassword = (EditTextWithDel) findViewById(R.id.et_login_password);
        mEtLoginPhone = (EditTextWithDel) findViewById(R.id.et_login_phone);
        mEditCode = (EditText) findViewById(R.id.edit_code);
        mImgMimaKejian = (ImageView) findViewById(R.id.img_mima_kejian);
        mTvCodeLogin = (TextView) findViewById(R.id.tv_code_login);
        mTvPswLogin = (TextView) findViewById(R.id.tv_psw_login);
        TextView tvForgetPsw = (TextView) findViewById(R.id.tv_forget_psw);
        TextView tvRegister = (TextView) findViewById(R.id.tv_register);
        mTvLogin = (TextView) findViewById(R.id.tv_login);
        mTvLinePhone = (TextView) findViewById(R.id.tv_line_phone);
        mTvLinePsw = (TextView) findViewById(R.id.tv_line_psw);
        mTvLineCode = (TextView) findViewById(R.id.tv_line_code);
        mFlipper = findViewById(R.id.wannoo_register_flipper);

        tvRegister.setOnClickListener(this);
        tvForgetPsw.setOnClickListener(this);
        mTvPswLogin.setOnClickListener(this);
        mTvCodeLogin.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        mImgMimaKejian.setOnClickListener(this);
        ((VerifyCodeButton) findViewById(R.id.tv_get_code)).setCodeButtonListener(this);
    }

    @Override
    public void onBackPressed() {
        // While the code form is showing, the first back press only returns to the password form;
        // the activity closes on a later press.
        if (isFlipperBack()) return;
        super.onBackPressed();
    }

    private boolean isFlipperBack() {
        // When the flipper steps back, the labels are reset so the code-login link shows again and
        // the password-login link hides.
        if (ToolsFlipper.back(context, mFlipper)) {
            mTvPswLogin.setVisibility(View.GONE);
            mTvCodeLogin.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id because one listener serves every clickable view bound in
        // initView.
        int id = v.getId();
        if (id == R.id.tv_register) { //注册
            register();
        } else if (id == R.id.tv_code_login) { //验证码登录
            codeLogin();
        } else if (id == R.id.tv_psw_login) { //密码登录
            pswLogin();
        } else if (id == R.id.tv_forget_psw) { //忘记密码
            forgetPsw();
        } else if (id == R.id.tv_login) { //登录
            login();
        } else if (id == R.id.img_mima_kejian) { //是否可见
            mimakejian();
        }
    }

    /**
     * 是否可见密码
     */
    private void mimakejian() {
        if (isPasswordHidden) {
            // TYPE_CLASS_TEXT is combined with the variation because a variation alone does not
            // select a text field; the icon's selected state tracks visibility.
            mEtLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mImgMimaKejian.setSelected(true);
            isPasswordHidden = false;
        } else {
            mEtLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mImgMimaKejian.setSelected(false);
            isPasswordHidden = true;
        }
    }

    /**
     * 登录
     */
    private void login() {
        final String strPhone = mEtLoginPhone.getText().toString().trim();
        final String password = mEtLoginPassword.getText().toString().trim();

        // Checks run in order and stop at the first failure: empty phone, malformed phone, then
        // the field that belongs to the visible form.
        if (TextUtils.isEmpty(strPhone)) {
            mEtLoginPhone.setError("请输入手机号");
            return;
        }
        if (!ToolsPhone.isPhone(strPhone)) {
            mEtLoginPhone.setError("请输入正确手机号");
            return;
        }
        // Clears any earlier phone error only once both phone checks pass.
        mEtLoginPhone.setError(null);

        // The mode is read from the flipper at call time, not from which link was tapped. Example:
        // on the code form with a valid phone and an empty code, the code field gets an error and
        // no request is sent.
        final boolean isCodeLogin = mFlipper.getDisplayedChild() == 1;
        final String code = mEditCode.getText().toString().trim();
        if (isCodeLogin && TextUtils.isEmpty(code)) {
            mEditCode.setError("请输入验证码");
            return;
        }
        if (!isCodeLogin && TextUtils.isEmpty(password)) {
            mEtLoginPassword.setError("请输入密码");
            return;
        }
        mEtLoginPassword.setError(null);
        // In code mode psd stays null; otherwise the typed password is passed through
        // WannooLoginHelper.getPassword before sending, and that same value is later saved for
        // fingerprint login.
        final String psd = isCodeLogin ? null : WannooLoginHelper.getPassword(password);

        ToolsHttpMap map = new ToolsHttpMap();
        map.put("phone", strPhone);
        // Both the password and code keys are always put, with the one the current mode does not
        // use set to null.
        map.put("password", psd);
        map.put("code", isCodeLogin ? code : null);
        map.put("appkey", WannooLoginHelper.getLoginAppkey("android"));
        map.put("os", "android");
        L.e("postLogin");
        ToolsHttp.post(context, "https://oem.shop.example/Api/public/login", map, new HttpCallback<InfoLogin>() {
            @Override
            public void onSuccess(int code, String msg, InfoLogin info) {
                L.e("postLogin" + code + msg);
                // Login info is saved first so the following log line can read the stored phone
                // id.
                ToolsUser.saveLoginInfo(info);
                L.e("DiyMine1Fragment" + ToolsUser.getUserPhoneId());
                ToolsUser.saveUserAuth(info);
                // Stores the phone together with psd, which is null after a code login.
                ToolsFingerprint.saveUserFingerprint(strPhone, psd);
                ToolsBugly.setUserId(strPhone);
                PushHelper.login(context, info.getPush_code());
                if (mChangPsw == 111) {
                    startActivity(new Intent(context, WannooMainActivity.class).putExtra("wannooData", 4));
                } else {
                    setResult(WannooLoginHelper.LOGIN_SUCCESS);
                }
                // Finishes in both branches, so the login screen is closed after every successful
                // response.
                finish();
            }
        });
    }

    /**
     * 密码登录
     */
    private void pswLogin() {
        // If the flipper stepped back, isFlipperBack already reset the labels; otherwise they are
        // set here directly.
        if (isFlipperBack()) return;
        mTvPswLogin.setVisibility(View.GONE);
        mTvCodeLogin.setVisibility(View.VISIBLE);
    }

    /**
     * 忘记密码
     */
    private void forgetPsw() {
        // Uses request code 124; onActivityResult does not check request codes, so this result and
        // the register result are handled alike.
        startActivityForResult(new Intent(this, WannooForgetActivity.class), 124);
    }

    /**
     * 验证码登录
     */
    private void codeLogin() {
        // Moves to the next flipper child, the code form that login() detects as index 1.
        ToolsFlipper.showNext(context, mFlipper);
        mTvPswLogin.setVisibility(View.VISIBLE);
        mTvCodeLogin.setVisibility(View.GONE);
    }

    /**
     * 注册
     */
    private void register() {
        startActivityForResult(new Intent(this,WannooJFRegisterActivity.class), 123);

    }


    @Override
    public String getType() {
        // Returns null as the verify-code button's type.
        return null;
    }

    @Override
    public void sendCodeComplete() {
    }

    @Override
    public String getPhone() {
        // Read when the verify-code button asks for it, so the field's current content is used.
        return mEtLoginPhone.getText().toString().trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // Only a result that SkipResult accepts as success is acted on; the returned
        // ExtraLoginUser fills both fields.
        if (SkipResult.isSuccess(resultCode)) {
            ExtraLoginUser user = i.getParcelableExtra("ExtraLoginUser");
            mEtLoginPhone.setText(user.getPhone());
            mEtLoginPassword.setText(user.getPassword());

            // Triggers login() through the click listener; because login() reads the flipper, the
            // refilled password is used only while the password form is showing.
            mTvLogin.performClick();
        }
    }
}
