/*
 * Lets the user bind a credit card. On creation it fetches the user's profile and fills the
 * read-only name and ID number fields from it. If the profile is not approved, it shows an
 * approval dialog instead. The bank is picked in a separate activity whose result comes back
 * through onActivityResult and is kept in infoBank. setData checks each field in turn, posts them
 * all, and finishes with a success result. Field text and the chosen bank survive activity
 * recreation through the saved-instance bundle.
 */
package com.velnemex.mine.activity.credit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.info.InfoBank;
import com.velnemex.base.tools.ToolsText;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.dialog.approve.ApproveHelper;
import com.velnemex.base.tools.dialog.approve.DialogApprove;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.WannooBankActivity;
import com.velnemex.base.user.login.WannooLoginHelper;
import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineApprove;

public class MineCreditAddActivity extends BaseActivity {

    /**
     * Kept so the anonymous HTTP callback can hand the activity itself to the approval dialog
     * builder, where a plain this would refer to the callback.
     */
    private MineCreditAddActivity thisActivity = this;

    private EditText mEditName;
    private EditText mEditIdentity;
    private EditText mEditCard;
    private TextView mTextBank;
    private EditText mEditPhone;

    /**
     * Bank chosen in the picker or restored from saved state; it stays null until one is chosen,
     * and setData refuses to submit while it is null.
     */
    private InfoBank infoBank;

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
        setContentView(R.layout.wannoo_activity_mine_credit_add);

        // Views must be bound before initData runs, because its response callback writes into the
        // name and identity fields.
        initView();

        initData();
    }

    //-------------------------------------------------------
    //-- 初始化数据
    //-------------------------------------------------------

    /**
     * 初始化数据
     */
    private void initData() {
        // Refreshes the user record and decides whether the form can be used at all: the approval
        // dialog takes priority, then the name and cert number are checked.
        ToolsHttp.post(context, "http://oem.api.example/Api/user/refresh_user", new HttpCallback<InfoMineApprove>() {
            @Override
            public void onSuccess(int code, String message, InfoMineApprove infoMineApprove) {
                if (!infoMineApprove.isAuth_status()) {
                    // When the user is not approved and the dialog reports it was shown, the
                    // method returns early so no data error is raised on top of that dialog.
                    if (new DialogApprove.Builder(thisActivity).show()) {
                        return; // 认证弹框，否则 设置数据失败 弹框
                    }
                }

                String name = infoMineApprove.getName();
                String identity = infoMineApprove.getCert_no();

                // An empty name or identity, for example from an unapproved user whose dialog
                // show() returned false, leads to the must-finish error path rather than an
                // editable form.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(identity)) {
                    showDataErrorMustFinish();
                } else {
                    setNameAndIdentity(name, identity);
                }
            }
        });
    }

    /**
     * 设置用户真实姓名与身份证号
     *
     * @param name     真实姓名
     * @param identity 身份证号
     */
    private void setNameAndIdentity(String name, String identity) {
        mEditName.setText(name);
        mEditIdentity.setText(identity);
    }

    //-------------------------------------------------------
    //-- 初始化控件
    //-------------------------------------------------------

    /**
     * 初始化控件
     */
    private void initView() {
        setTitleText("添加信用卡");

        // 真实姓名
        mEditName = (EditText) findViewById(R.id.wannoo_mine_credit_add_name);
        // 身份证号
        mEditIdentity = (EditText) findViewById(R.id.wannoo_mine_credit_add_identity);
        // 信用卡号
        mEditCard = (EditText) findViewById(R.id.wannoo_mine_credit_add_card);

        // 选择银行
        findViewById(R.id.wannoo_mine_credit_add_bank_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 190 is the request code, but onActivityResult does not check it; any success
                // result that carries data and is not a login or approval result is treated as a
                // bank selection.
                ToolsSkip.toActivityForResult(context, WannooBankActivity.class, 190);
            }
        });
        mTextBank = (TextView) findViewById(R.id.wannoo_mine_credit_add_bank);

        // 银行预留手机号
        mEditPhone = (EditText) findViewById(R.id.wannoo_mine_credit_add_phone);
        // Returning true consumes every editor action, not only DONE, so other IME actions on the
        // phone field do nothing beyond that.
        mEditPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    setData();
                }

                return true;
            }
        });

        // 确定
        findViewById(R.id.wannoo_mine_credit_add_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setData();
            }
        });

        // 真实姓名与身份证不可修改
        mEditName.setEnabled(false);
        mEditIdentity.setEnabled(false);
    }

    /**
     * 提交数据
     */
    private void setData() {
        // 真实姓名
        String name = ToolsText.getEditString(mEditName, "请填写真实姓名");
        // An empty result from getEditString, which is given the prompt for that field, ends
        // submission at that field, so the checks run in the order name, identity, card, bank,
        // phone.
        if (TextUtils.isEmpty(name)) {
            return;
        }

        // 身份证号
        String identity = ToolsText.getEditString(mEditIdentity, "请正确填写身份证");
        if (TextUtils.isEmpty(identity)) {
            return;
        }

        // 信用卡号
        String card = ToolsText.getEditString(mEditCard, "请正确填写银行卡号");
        if (TextUtils.isEmpty(card)) {
            return;
        }

        // 开户银行
        if (null == infoBank) {
            ToolsToast.showToast("请选择开户银行");
            return;
        }

        // 手机号
        String phone = ToolsText.getEditString(mEditPhone, "请正确填写电话号码");
        if (TextUtils.isEmpty(phone)) {
            return;
        }

        // Keys are the server's field names; bank_id comes from the picked bank object, not from
        // the bank name shown on screen.
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("acc_name", name);
        map.put("cert_no", identity);
        map.put("acc_no", card);
        map.put("bank_id", infoBank.getBank_id());
        map.put("bank_phone", phone);

        ToolsHttp.post(context, "http://oem.api.example/Api/credit/newcard", map, new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String message, String none) {
                ToolsToast.showToast("信用卡绑定成功！");

                // The caller receives SkipResult.SUCCESS as this activity's result before it
                // closes.
                setResult(SkipResult.SUCCESS);
                finish();
            }
        });
    }

    //-------------------------------------------------------
    //-- 接受返回数据
    //-------------------------------------------------------

    /**
     * 接收返回数据
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A login success re-fetches the profile. An approval success re-fetches it and also sets
        // this screen's result to success, so the caller sees approval happened even if no card is
        // added afterwards.
        if (WannooLoginHelper.isLoginSuccess(requestCode, resultCode)) { // 登录成功
            initData();
        } else if (ApproveHelper.isApproveSuccess(requestCode, resultCode)) { // 认证成功
            initData();
            setResult(SkipResult.SUCCESS);
        } else if (SkipResult.isSuccess(resultCode) && null != data) {
            // The picker returns the bank under the key wannooData; the cast expects an InfoBank
            // there.
            setBank((InfoBank) data.getParcelableExtra("wannooData"));
        }
    }

    //-------------------------------------------------------
    //-- 开户银行操作
    //-------------------------------------------------------

    /**
     * 设置数据
     *
     * @param infoBank 开户银行
     */
    private void setBank(InfoBank infoBank) {
        this.infoBank = infoBank;

        // Passing null clears both the field and the label, which is what a restore without a
        // saved bank does.
        mTextBank.setText(null != infoBank ? infoBank.getBank_name() : "");
    }

    //-------------------------------------------------------
    //-- 储存与恢复
    //-------------------------------------------------------

    /**
     * 数据储存
     *
     * @param outState 保存数据
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Every input and the chosen bank are saved under fixed keys that onRestoreInstanceState
        // reads back.
        outState.putString("strName", ToolsText.getText(mEditName));
        outState.putString("strIdentity", ToolsText.getText(mEditIdentity));
        outState.putString("strCard", ToolsText.getText(mEditCard));
        outState.putParcelable("infoBank", infoBank);
        outState.putString("strPhone", ToolsText.getText(mEditPhone));
    }

    /**
     * 恢复数据
     *
     * @param savedInstanceState 保存的数据
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (null != savedInstanceState) {
            getSavedText(savedInstanceState, "strName", mEditName);
            getSavedText(savedInstanceState, "strIdentity", mEditIdentity);
            getSavedText(savedInstanceState, "strCard", mEditCard);
            // setBank runs even when no bank was saved, leaving infoBank null and the bank label
            // empty.
            setBank((InfoBank) savedInstanceState.getParcelable("infoBank"));
            getSavedText(savedInstanceState, "strPhone", mEditPhone);
        }
    }

    /**
     * 获取保存的内容
     *
     * @param savedInstanceState Activity 保存的数据
     * @param key                键
     * @param editText           控件
     */
    private void getSavedText(Bundle savedInstanceState, String key, EditText editText) {
        String value = savedInstanceState.getString(key);
        // An empty saved value is skipped, so it leaves the field's current text untouched instead
        // of overwriting it.
        if (!TextUtils.isEmpty(value)) {
            editText.setText(value);
        }
    }
}
