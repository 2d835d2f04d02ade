/*
 * Renders a small text button that asks a server to send an SMS verification code to the phone
 * number supplied by a VerifyCodeButtonListener, then counts down before it can be used again. A
 * click validates the number and posts id and type to the send endpoint with the button disabled.
 * On success it starts MyRunnable, which reposts itself every second to update the label. The host
 * must be a BaseActivity and must set the listener first, because without one a click does
 * nothing; onDestroy stops the countdown and drops the listener.
 */
package com.velnemex.base.view;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.R;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.tools.ToolsPhone;
import com.velnemex.base.tools.ToolsToast;

import java.lang.ref.WeakReference;

/**
 * 描述：获取验证码
 */

public class VerifyCodeButton extends TextView implements PreferenceManager.OnActivityDestroyListener{
    private BaseActivity mContext;
    private VerifyCodeButtonListener listener;
    private MyRunnable myRunnable;
    private ImageView imgCode;
    private AlertDialog picDialog;
    private EditText edtPicCode;
    private String picCodeUrl;

    private boolean isSend;
    public boolean isSend() {
        return isSend;
    }
    public void setIsSend(boolean isSend) {
        this.isSend = isSend;
    }
    public VerifyCodeButton(Context context) {
        this(context, null);
    }
    public VerifyCodeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast means the button only works inside a BaseActivity; any other context throws
        // ClassCastException during inflation.
        mContext = (BaseActivity) context;
        init();
    }

    private void init() {
        // Created once here and reused for every countdown; init resets its counter instead of a
        // new runnable being made.
        myRunnable = new MyRunnable(this);

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);

        setText("获取验证码");
        setTextSize(12);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.login_blue));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                performRequestCode();
            }
        });
    }
    public void performRequestCode(){
        if (listener != null) {
            // An invalid number stops here with a toast, so requestPhoneCode is reached only for
            // numbers that ToolsPhone accepts.
            if (ToolsPhone.isPhone(listener.getPhone())) {
                requestPhoneCode();
            } else {
                ToolsToast.showToast("请输入正确的手机号");
            }
        }
    }
    public void setCodeButtonListener(VerifyCodeButtonListener listener) {
        this.listener = listener;
    }
    private void requestPhoneCode() {
        if (listener == null) {
            ToolsToast.showToast("出错啦！返回重新打开试试！");
            return;
        }
        String phone = listener.getPhone();
        if (TextUtils.isEmpty(phone)){
            ToolsToast.showToast("请输入手机号");
            return;
        }

        final ToolsHttpMap map = new ToolsHttpMap();
        map.put("id",phone);
        map.put("type",listener.getType());

        // Disabled while the send is pending, so a second tap sends no second code.
        setEnabled(false);
        ToolsHttp.post(mContext, "http://api.example/Api/sms/send_sms", map, new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String msg, String empty) {
                countCode();
            }

            @Override
            public void onError(int code, String msg, Throwable throwable) {
                super.onError(code, msg, throwable);
                // On failure the button becomes clickable again so the user can retry, and no
                // countdown starts.
                setEnabled(true);
            }
        }, false);
    }

    /**
     * Both states use the same background; only the text colour changes, blue when enabled and
     * grey when disabled, so the disabled state shows by colour alone.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            setBackgroundResource(R.drawable.verify_code_button);
            setTextColor(ContextCompat.getColor(getContext(), R.color.login_blue));
        } else {
            setBackgroundResource(R.drawable.verify_code_button);
            setTextColor(ContextCompat.getColor(getContext(), R.color.grey_66));
        }
    }
    private void countCode() {
        if (myRunnable == null) {
            return;
        }
        // Resets the counter to 60 and posts with no delay, so the first tick runs at once and
        // shows 59; later ticks follow every second.
        myRunnable.init();
        setEnabled(false);
        post(myRunnable);
    }
    /**
     * Returns the button to its idle state: it cancels any pending tick, resets the counter,
     * re-enables the button, restores the label and sets the tag to true.
     */
    private void initButton() {
        removeCallbacks(myRunnable);
        myRunnable.init();
        setEnabled(true);
        setText("获取验证码");
        setTag(true);
    }

    @Override
    public void onActivityDestroy() {
    }
    /**
     * The owner must call this itself, since onActivityDestroy is empty; removing callbacks
     * cancels a tick that is already queued on the view.
     */
    public void onDestroy() {
        removeCallbacks(myRunnable);
        // After this, countCode starts no countdown for a request that succeeds late.
        myRunnable = null;
        listener = null;
    }
    /**
     * Counts down through the button, which it holds weakly, and stops silently once that button
     * has been collected.
     */
    public class MyRunnable implements Runnable {
        private MyRunnable() {

        }
        int time = 60;
        private WeakReference<VerifyCodeButton> buttonRef;

        public MyRunnable(VerifyCodeButton button) {
            this.buttonRef = new WeakReference<>(button);
        }

        public void init() {
            time = 60;
        }

        @Override
        public void run() {
            VerifyCodeButton verifyCodeButton = buttonRef.get();
            if (verifyCodeButton == null) {
                return;
            }
            // The counter drops before it is shown, so from 60 the labels run 59, 58 ... 0; on
            // reaching 0, initButton at once replaces the text with the idle label.
            time--;
            verifyCodeButton.setText(String.format("%s秒后重试",time));
            if (time > 0) {
                // These unqualified calls go to the enclosing VerifyCodeButton instance, keeping
                // it disabled and isSend true while the countdown runs.
                setEnabled(false);
                setIsSend(true);
                verifyCodeButton.postDelayed(this, 1000);
            } else {
                setEnabled(true);
                setIsSend(false);
                verifyCodeButton.initButton();
            }
        }
    }
    public interface VerifyCodeButtonListener {
        /**
         *
         * @return 请求验证码的手机号码, 不能为空
         */
        String getPhone();
        String getType();
        void sendCodeComplete();
    }
}
