/*
 * Tests WannooLoginActivity through five paths: a correct password, a wrong password, input
 * refused before sending, fingerprint login after an earlier password login, and signing in with
 * an account just made on WannooRegisterActivity. The submit helper types phone and password and
 * clicks login, and each network step is followed by Shop.await on finishing or on a toast.
 * Success shows up as result code 5231 together with the login, auth and fingerprint-phone state
 * kept by Tools, ToolsUser and ToolsFingerprint.
 */
package com.velnemex.base.user.login;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.EditText;

import com.velnemex.base.R;
import com.velnemex.base.extra.ExtraLoginUser;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.fingerprint.ToolsFingerprint;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.user.WannooRegisterActivity;
import com.velnemex.testing.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import shopstub.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private WannooLoginActivity login;

    @Before
    public void setUp() {
        Shop.fresh();
        login = Robolectric.buildActivity(WannooLoginActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Both fields are overwritten on every call, so a second submit in the same test replaces what
     * the first one typed.
     */
    private void submit(String phone, String password) {
        type(R.id.wannoo_login_phone, phone);
        type(R.id.wannoo_login_password, password);
        login.findViewById(R.id.wannoo_login_login).performClick();
    }

    @Test
    public void passwordLoginStoresTheUserAndReturns5231() {
        submit(Shop.PHONE, Shop.PASSWORD);
        Shop.await(login::isFinishing);
        assertEquals(5231, shadowOf(login).getResultCode());
        assertTrue(Tools.isLogin());
        assertEquals(Shop.PHONE, ToolsUser.getLoginInfo().getPhone_number());
        assertTrue(ToolsUser.getUserAuth().isAuthStatus());
        // A password login also records the phone for fingerprint login, and the fingerprint test
        // below relies on this.
        assertEquals(Shop.PHONE, ToolsFingerprint.getUserFingerprintPhone());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() {
        submit(Shop.PHONE, "654321");
        // The wait is on the exact text of the server's error message, so an unrelated toast
        // cannot end it early.
        Shop.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Tools.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyPhoneOrShortPasswordIsRefusedBeforeAnyRequest() {
        submit("", Shop.PASSWORD);
        assertNotNull(((EditText) login.findViewById(R.id.wannoo_login_phone)).getError());
        // A five-character password is refused locally and sets an error on the field, so
        // passwords need at least six characters.
        submit(Shop.PHONE, "12345");
        assertNotNull(((EditText) login.findViewById(R.id.wannoo_login_password)).getError());
        assertNull(ShadowDialog.getLatestDialog()); // no loading dialog: nothing was sent
    }

    @Test
    public void fingerprintLogsInWithTheLastPasswordLogin() {
        submit(Shop.PHONE, Shop.PASSWORD);
        Shop.await(login::isFinishing);
        // Logging out lets a new login screen appear, while the test relies on the fingerprint
        // phone from the password login still being kept.
        Tools.Logout();

        FingerprintManager manager = RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class);
        ShadowFingerprintManager fingerprint = Shadow.extract(manager);
        // Hardware and one enrolled fingerprint must be set before the activity is built, because
        // the fingerprint dialog is checked straight after setup.
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        WannooLoginActivity again = Robolectric.buildActivity(WannooLoginActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // This simulates a successful scan. The activity then logs in with the remembered account
        // and finishes with 5231.
        fingerprint.authenticationSucceeds();
        Shop.await(again::isFinishing);
        assertEquals(5231, shadowOf(again).getResultCode());
        assertTrue(Tools.isLogin());
    }

    @Test
    public void registeredAccountComesBackAndLogsIn() {
        // The title's right text opens registration for result, and the next two lines capture and
        // check that intent.
        login.findViewById(R.id.wannoo_title_right_text).performClick();
        Intent toRegister = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(WannooRegisterActivity.class.getName(), toRegister.getComponent().getClassName());

        WannooRegisterActivity register = Robolectric.buildActivity(WannooRegisterActivity.class, toRegister).setup().get();
        String phone = "13712345678";
        ((EditText) register.findViewById(R.id.wannoo_register_phone)).setText(phone);
        register.findViewById(R.id.wannoo_register_code_btn).performClick();
        AccountApi account = Shop.server().state(AccountApi.class);
        // The register screen's code button asks for a "register" code, which the test then reads
        // from the server state.
        Shop.await(() -> account.lastCode(phone, "register") != null);
        ((EditText) register.findViewById(R.id.wannoo_register_code)).setText(account.lastCode(phone, "register"));
        ((EditText) register.findViewById(R.id.wannoo_register_password)).setText("abc123");
        register.findViewById(R.id.wannoo_register_submit).performClick();
        Shop.await(register::isFinishing);
        Intent back = shadowOf(register).getResultIntent();
        ExtraLoginUser user = back.getParcelableExtra("ExtraLoginUser");
        assertEquals(phone, user.getPhone());

        // The register result, with its ExtraLoginUser extra, is delivered to login by hand using
        // the same intent. Login uses it to sign in and finish.
        shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), back);
        Shop.await(login::isFinishing);
        assertEquals(5231, shadowOf(login).getResultCode());
        assertEquals(phone, ToolsUser.getUserPhone());
    }
}
