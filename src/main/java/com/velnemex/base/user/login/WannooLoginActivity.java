/*
 * Signs a user in with phone and password, or with a fingerprint that replays credentials stored
 * by an earlier successful login. onCreate reads the "change_psw" extra, binds the views, prefills
 * the last phone and loads a background image from the server. When the device, the user setting
 * and stored credentials allow it, onCreate also starts fingerprint authentication behind a
 * non-cancelable dialog. Both the login button and a successful fingerprint end in postLogin,
 * which saves the session and either opens the main screen or returns LOGIN_SUCCESS. onResume
 * closes the screen at once if a session already exists, and tapping the background opens
 * WannooJFLoginActivity.
 */
package com.velnemex.base.user.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.R;
import com.velnemex.base.extra.ExtraLoginUser;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.info.InfoLogin;
import com.velnemex.base.info.InfoLoginBackground;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.ToolsKeyboard;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.bugly.ToolsBugly;
import com.velnemex.base.tools.fingerprint.FingerprintCore;
import com.velnemex.base.tools.fingerprint.ToolsFingerprint;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.WannooForgetActivity;
import com.velnemex.base.user.WannooRegisterActivity;
import com.velnemex.base.user.main.WannooMainActivity;
import com.velnemex.base.user.push.PushHelper;

/**
 * 登录
 */

public class WannooLoginActivity extends BaseActivity {

  private EditText mEditPhone;
  private EditText mEditPassword;
  private View btnLogin;

  /**
   * Created in onCreate and used by finish() to hide the soft keyboard.
   */
  private ToolsKeyboard keyboard;

  @Override
  protected void onResume() {
    super.onResume();
    ToolsUmeng.onResume(context);
    // Runs on each resume, so coming back from another screen after a login elsewhere closes this
    // one with LOGIN_SUCCESS.
    if (Tools.isLogin()) { //已登录
      L.e("您已登录");
      setResult(WannooLoginHelper.LOGIN_SUCCESS);
      finish();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    ToolsUmeng.onPause(context);
  }

    /**
     * Copied from the "change_psw" extra, 0 when absent; only 111 sends a successful login to the
     * main screen.
     */
    private int mChangPsw ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.wannoo_activity_login);
      mChangPsw = getIntent().getIntExtra("change_psw", 0);
    initView();
    // Built in onCreate, before onResume can call finish(), which uses it.
    keyboard = new ToolsKeyboard(this);
    initData();

    initFingerprint();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Closes the dialog before releasing the fingerprint core so no dialog outlives the activity.
    cancelFingerprintDialog();
    destroyFingerprint();
  }

  private FingerprintCore mFingerprintCore;

  private void initFingerprint() {
    mFingerprintCore = new FingerprintCore(this);
    // The result listener is attached before startFingerprint so that callbacks from the started
    // authentication reach it.
    mFingerprintCore.setFingerprintManager(mResultListener);

    startFingerprint();
  }

  private void startFingerprint() {
    // Each guard returns silently: no hardware support, no enrolled fingerprints, fingerprint
    // login not enabled, or no stored credentials.
    if (!mFingerprintCore.isSupport()) {
      return;
    }

    if (!mFingerprintCore.isHasEnrolledFingerprints()) {
      return;
    }

    if (!ToolsFingerprint.haveOpenFingerprint()) {
      return;
    }

    if (!ToolsFingerprint.haveUserFingerprint()) {
      return;
    }

    // Avoids starting a second authentication, and the dialog is shown only alongside a newly
    // started one.
    if (!mFingerprintCore.isAuthenticating()) {
      mFingerprintCore.startAuthenticate();
      showFingerprintDialog();
    }
  }

  private AlertDialog fingerprintDialog;
  private TextView    fingerprintDialogHint;

  /**
   * Built as a bare AlertDialog whose window content is replaced after show(), since AlertDialog
   * installs its own layout when first shown. Back presses and outside taps cannot dismiss it;
   * only its button or the callbacks close it.
   */
  private void showFingerprintDialog() { //指纹验证框
    fingerprintDialog = new AlertDialog.Builder(context).create();
    fingerprintDialog.setCancelable(false);
    fingerprintDialog.setCanceledOnTouchOutside(false);
    fingerprintDialog.show();
    Window window = fingerprintDialog.getWindow();
    window.setWindowAnimations(R.style.AnimScale);
    window.setBackgroundDrawableResource(R.drawable.wannoo_tran_drawable);
    window.setContentView(R.layout.wannoo_dialog_fingerprint);
    window.setGravity(Gravity.CENTER);

    // Kept so matchingFingerprintError can update the remaining-attempts text.
    fingerprintDialogHint = (TextView) window.findViewById(R.id.wannoo_dialog_fingerprint_hint);
    View v = window.findViewById(R.id.wannoo_dialog_fingerprint_btn);
    v.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The button both closes the dialog and stops the sensor, leaving the password form
        // usable.
        fingerprintDialog.cancel();
        cancelFingerprint();
      }
    });
  }

  /**
   * 隐藏指纹验证框
   */

  private void cancelFingerprintDialog() {
    // The dialog exists only if authentication was started, hence the null check.
    if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
      fingerprintDialog.cancel();
    }
  }

  /**
   * 停止指纹验证
   */

  private void cancelFingerprint() {
    if (mFingerprintCore.isAuthenticating()) {
      mFingerprintCore.cancelAuthenticate();
    }
  }

  private void destroyFingerprint() { //释放资源
    // Nulls the core and the listener after release so later calls do not reach the released core.
    if (mFingerprintCore != null) {
      mFingerprintCore.onDestroy();
      mFingerprintCore = null;
    }
    mResultListener = null;
  }

  /**
   * Remaining attempts, starting at 3 and never reset within this activity.
   */
  private int fingerprintErrorTimes = 3;
  private FingerprintCore.IFingerprintResultListener mResultListener = new FingerprintCore.IFingerprintResultListener() {
    @Override
    public void onAuthenticateSuccess() { //验证成功
      ToolsToast.showToast("指纹验证成功");
      cancelFingerprintDialog();
      // The stored password already went through getPassword when it was saved, so it is posted as
      // is.
      String phone = ToolsFingerprint.getUserFingerprintPhone();
      String password = ToolsFingerprint.getUserFingerprintPsd();
      postLogin(phone, password);
    }

    @Override
    public void onStartAuthenticateResult(boolean isSuccess) {
    }

    @Override
    public void onAuthenticateFailed(int helpId) {
      matchingFingerprintError();
    }

    @Override
    public void onAuthenticateError(int errMsgId) {
      // An error ends fingerprint login outright with no retry; the password form stays available.
      cancelFingerprintDialog();
      cancelFingerprint();
    }
  };

  /**
   * 指纹不匹配
   */

  private void matchingFingerprintError() {
    // Example: from 3, failures leave 2, then 1, then 0; the third failure drops below 1, stops
    // authentication and shows a hint to use the password.
    fingerprintErrorTimes--;
    fingerprintDialogHint.setText("指纹不匹配，还可以尝试 " + fingerprintErrorTimes + " 次");
    if (fingerprintErrorTimes < 1) {
      cancelFingerprintDialog();
      cancelFingerprint();
      ToolsDialog.showHintDialogCancelableTrue(context,"指纹登录失败，请使用密码登录", null);
    }
  }

  private ImageView mImageBg;

  private void initData() {
    // Prefills the last saved phone so only the password needs typing.
    mEditPhone.setText(ToolsUser.getUserPhone());

    ToolsHttp.post(context, "http://oem.shop.example/Api/public/login_bgimg", new HttpCallback<InfoLoginBackground>() {
      @Override
      public void onSuccess(int code, String msg, InfoLoginBackground info) {
        // Guarded so a bad response cannot crash the screen; on error or failure the layout's own
        // background stays.
        try {
          ToolsImage.loader(context, info.getBg(), mImageBg, R.mipmap.wannoo_ic_launcher);
        } catch (Exception e) {
          Log.e("wannoo", "设置图标出错啦！", e);
        }
      }

      @Override
      public void onError(int code, String msg, Throwable ex) {
      }
    }, false);
  }

  private void initView() {
    // Hides the title text and puts the register action on the right of the title bar.
    findViewById(R.id.wannoo_title_text).setVisibility(View.INVISIBLE);

    //设置注册按钮
    setTitleRight("注册", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        btnRegister();
      }
    });

    mImageBg = (ImageView) findViewById(R.id.wannoo_login_bg);

    mEditPhone = (EditText) findViewById(R.id.wannoo_login_phone);

    //清除输入数据
    final View mPhoneClean = findViewById(R.id.wannoo_login_phone_clean);
    // Clears the phone field; the watcher below then hides this button.
    mPhoneClean.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mEditPhone.setText("");
      }
    });

    //设置是否显示清除输入数据按钮
    mEditPhone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Shown whenever the text is non-empty, regardless of focus.
        mPhoneClean.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
      }
    });
    mEditPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // On a focus change the button shows only if the field is focused and non-empty.
        mPhoneClean.setVisibility(hasFocus && mEditPhone.getText().length() > 0
            ? View.VISIBLE : View.INVISIBLE);
      }
    });

    //密码
    mEditPassword = (EditText) findViewById(R.id.wannoo_login_password);

    //登录按钮
    btnLogin = findViewById(R.id.wannoo_login_login);
    btnLogin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        btnLogin();
      }
    });

    //设置键盘监听事件
    mEditPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the DONE action triggers login, but returning true consumes every editor action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          btnLogin.performClick();
        }
        return true;
      }
    });

    findViewById(R.id.wannoo_login_forget).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        btnForget();
      }
    });
    // Opens the verification-code login screen on top of this one without finishing it.
    mImageBg.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(WannooLoginActivity.this, WannooJFLoginActivity.class));
        }
    });
  }

  /**
   * 登录
   */

  private void btnLogin() {

    // The phone is checked only for emptiness here, while the password must be at least 6
    // characters after trimming. So "12345" is rejected, and focus moves to the failing field.
    final String phone = mEditPhone.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      mEditPhone.setError("请正确填写电话号码");
      mEditPhone.requestFocus();
      return;
    }
    mEditPhone.setError(null);

    final String password = mEditPassword.getText().toString().trim();
    if (TextUtils.isEmpty(password) || password.length() < 6) {
      mEditPassword.setError("请正确填写密码");
      mEditPassword.requestFocus();
      return;
    }
    mEditPassword.setError(null);

    // The typed password is transformed before posting, matching the form that fingerprint login
    // replays.
    postLogin(phone, WannooLoginHelper.getPassword(password));
  }

  /**
   * Shared by manual and fingerprint login; psd must already be in the getPassword form.
   */
  private void postLogin(final String strPhone, final String psd) {
    ToolsHttpMap map = new ToolsHttpMap();
    map.put("phone", strPhone);
    map.put("password", psd);
    map.put("appkey", WannooLoginHelper.getLoginAppkey("android"));
    map.put("os", "android");
    L.e("postLogin");
    ToolsHttp.post(context, "https://oem.shop.example/Api/public/login", map, new HttpCallback<InfoLogin>() {
      @Override
      public void onSuccess(int code, String msg, InfoLogin info) {
        L.e("postLogin" + code + msg);
        ToolsUser.saveLoginInfo(info);
        L.e("DiyMine1Fragment" + ToolsUser.getUserPhoneId());
        ToolsUser.saveUserAuth(info);
        // Saves these credentials so startFingerprint can offer fingerprint login next time.
        ToolsFingerprint.saveUserFingerprint(strPhone, psd);
        ToolsBugly.setUserId(strPhone);
        PushHelper.login(context, info.getPush_code());
          if (mChangPsw == 111) {
              startActivity(new Intent(context, WannooMainActivity.class).putExtra("wannooData", 4));
          } else {
              setResult(WannooLoginHelper.LOGIN_SUCCESS);
          }
          // Finishes in both branches, which also hides the keyboard through finish().
          finish();
      }
    });
  }


  /**
   * 注册
   */

  private void btnRegister() {
    // Request code 123; onActivityResult ignores request codes, so register and forgotten-password
    // results are handled the same way.
    Intent intent = new Intent();
    intent.setClass(context, WannooRegisterActivity.class);
    startActivityForResult(intent, 123);
  }

  /**
   * 忘记密码
   */

  private void btnForget() {
    Intent intent = new Intent();
    intent.setClass(context, WannooForgetActivity.class);
    startActivityForResult(intent, 124);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent i) {
    super.onActivityResult(requestCode, resultCode, i);
    if (SkipResult.isSuccess(resultCode)) {
      // A successful result carries an ExtraLoginUser whose phone and password refill the fields.
      // An automatic login click follows, which reruns the btnLogin checks.
      ExtraLoginUser user = i.getParcelableExtra("ExtraLoginUser");
      mEditPhone.setText(user.getPhone());
      mEditPassword.setText(user.getPassword());
      btnLogin.performClick();
    }
  }

  @Override
  public void finish() {
    // Keyboard hiding follows super.finish() and so applies on every close path, including the
    // automatic one in onResume.
    super.finish();
    keyboard.hideKeyboard();
  }

}
