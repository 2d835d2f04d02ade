/*
 * Tests WannooJFLoginActivity through three paths: a password login, a code login on the code
 * page, and a password reset through WannooForgetActivity that ends back in login. Each successful
 * path finishes the login activity with result 5231 and stores the phone through ToolsUser. Codes
 * are never made up. The test requests one and then reads the latest code recorded in the server's
 * AccountApi state for that phone and type.
 */
package com.velnemex.base.user.login;

import android.content.Intent;
import android.widget.EditText;

import com.velnemex.base.R;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.user.WannooForgetActivity;
import com.velnemex.testing.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopstub.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JFLoginTest {

    private WannooJFLoginActivity login;

    @Before
    public void setUp() {
        Shop.fresh();
        // The activity is built after Shop.fresh() runs, so each test gets its own screen.
        login = Robolectric.buildActivity(WannooJFLoginActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void passwordLogin() {
        type(R.id.et_login_phone, Shop.PHONE);
        type(R.id.et_login_password, Shop.PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        Shop.await(login::isFinishing);
        assertEquals(5231, shadowOf(login).getResultCode());
        assertEquals(Shop.PHONE, ToolsUser.getLoginInfo().getPhone_number());
    }

    @Test
    public void smsCodeLoginOnTheCodePage() {
        // The code page reuses et_login_phone for the phone, so the same field id is typed after
        // switching.
        login.findViewById(R.id.tv_code_login).performClick();
        type(R.id.et_login_phone, Shop.PHONE_NEW);
        login.findViewById(R.id.tv_get_code).performClick();
        // This is checked right after the click, with no wait, so the button is disabled
        // synchronously by the click itself.
        assertEquals(false, login.findViewById(R.id.tv_get_code).isEnabled());
        AccountApi account = Shop.server().state(AccountApi.class);
        // Code login is looked up under an empty type, while registration below uses "register"
        // and the reset uses "forget".
        Shop.await(() -> account.lastCode(Shop.PHONE_NEW, "") != null);
        type(R.id.edit_code, account.lastCode(Shop.PHONE_NEW, ""));
        login.findViewById(R.id.tv_login).performClick();
        Shop.await(login::isFinishing);
        assertEquals(5231, shadowOf(login).getResultCode());
        assertEquals(Shop.PHONE_NEW, ToolsUser.getUserPhone());
    }

    @Test
    public void forgottenPasswordIsResetAndLogsIn() {
        String phone = "13912345670";
        AccountApi account = Shop.server().state(AccountApi.class);
        // The account is registered straight through the server endpoints, with the password in
        // the form WannooLoginHelper.getPassword produces, so the reset applies to an existing
        // account.
        Shop.post("sms/send_sms", "id=" + phone + "&type=register");
        Shop.post("public/register", "phone=" + phone + "&code=" + account.lastCode(phone, "register")
                + "&password=" + WannooLoginHelper.getPassword(Shop.PASSWORD));

        login.findViewById(R.id.tv_forget_psw).performClick();
        // The forget screen is built from the exact intent login started for result, so it gets
        // whatever extras login attached.
        Intent toForget = shadowOf(login).getNextStartedActivityForResult().intent;
        WannooForgetActivity forget = Robolectric.buildActivity(WannooForgetActivity.class, toForget).setup().get();
        ((EditText) forget.findViewById(R.id.wannoo_register_phone)).setText(phone);
        forget.findViewById(R.id.wannoo_register_code_btn).performClick();
        Shop.await(() -> account.lastCode(phone, "forget") != null);
        ((EditText) forget.findViewById(R.id.wannoo_register_code)).setText(account.lastCode(phone, "forget"));
        ((EditText) forget.findViewById(R.id.wannoo_register_password)).setText("new456");
        forget.findViewById(R.id.wannoo_register_submit).performClick();
        Shop.await(forget::isFinishing);

        // The forget screen's result is handed back to login by hand with the same intent, because
        // separately built activities do not exchange results here. Login then finishes on its own
        // with 5231.
        shadowOf(login).receiveResult(toForget, shadowOf(forget).getResultCode(), shadowOf(forget).getResultIntent());
        Shop.await(login::isFinishing);
        assertEquals(5231, shadowOf(login).getResultCode());
        assertEquals(phone, ToolsUser.getUserPhone());
    }
}
