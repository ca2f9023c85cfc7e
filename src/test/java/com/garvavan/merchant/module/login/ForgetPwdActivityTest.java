/*
 * Tests the three-page forgotten-password flow of ForgetPwdActivity: the phone page, the code page
 * checked against the code the test server recorded, and the new-password page. After a reset, the
 * account then logs in with the new password. Two short tests jump straight to the password page
 * and read its error tip for mismatched and malformed passwords. Pages are found by fragment type,
 * and progress is read from the ViewPager's current item, 0 to 2.
 */
package com.garvavan.merchant.module.login;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.InputWithClearEditText;
import com.garvavan.merchant.module.login.ui.ForgetPwdActivity;
import com.garvavan.merchant.module.login.ui.LoginActivity;
import com.garvavan.merchant.module.login.ui.ResetPwdFragment;
import com.garvavan.merchant.module.login.ui.VerifyCodeFragment;
import com.garvavan.merchant.module.login.ui.VerifyPhoneFragment;
import com.garvavan.merchant.module.main.ui.MainActivity;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.TestServer;
import com.garvavan.merchant.testutil.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgotten password: phone, code checked by the server, new password twice; its password rules. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
    /**
     * The certified company account; the first test resets its password on the test server to
     * "newpass1".
     */
    private static final String PHONE = TestServer.COMPANY_CERTIFIED;

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    /**
     * Returns the view of the first fragment of the given type in the activity's fragment manager,
     * or throws AssertionError if there is none.
     */
    private static View page(ForgetPwdActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static int current(ForgetPwdActivity a) {
        return ((ViewPager) a.findViewById(R.id.forget_pwd_view_pager)).getCurrentItem();
    }

    /**
     * Skips the phone and code pages by calling onNextToPwdFragment directly. It settles the
     * looper so the password page is shown, fills both fields, taps next and returns the tip text.
     */
    private static String resetTip(ForgetPwdActivity a, String first, String second) {
        a.onNextToPwdFragment(PHONE);
        Screens.settle();
        View p = page(a, ResetPwdFragment.class);
        ((InputWithClearEditText) p.findViewById(R.id.forget_reset_first_edit)).setText(first);
        ((InputWithClearEditText) p.findViewById(R.id.forget_reset_second_edit)).setText(second);
        Screens.click(p.findViewById(R.id.forget_phone_next_txt));
        return ((TextView) p.findViewById(R.id.forget_code_error_txt)).getText().toString();
    }

    @Test
    public void resetWithServerCodeThenNewPasswordLogsIn() {
        ForgetPwdActivity a = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        View phonePage = page(a, VerifyPhoneFragment.class);
        ((InputWithClearEditText) phonePage.findViewById(R.id.forget_phone_edit)).setText(PHONE);
        Screens.click(phonePage.findViewById(R.id.forget_phone_next_txt));
        // The pager moves to the code page only after the server has accepted the phone.
        Wait.until(() -> current(a) == 1);

        View codePage = page(a, VerifyCodeFragment.class);
        // The code the test server recorded for this phone when it handled the request above.
        String code = TestServer.lastSmsCode(PHONE);
        ((EditText) codePage.findViewById(R.id.forget_code_edit)).setText("0000".equals(code) ? "1111" : "0000");
        TextView codeTip = codePage.findViewById(R.id.forget_code_error_txt);
        Wait.until(() -> "验证码错误或已失效".equals(codeTip.getText().toString()));
        ((EditText) codePage.findViewById(R.id.forget_code_edit)).setText(code);
        // Entering the correct code moves to the password page on its own.
        Wait.until(() -> current(a) == 2);

        View pwdPage = page(a, ResetPwdFragment.class);
        ((InputWithClearEditText) pwdPage.findViewById(R.id.forget_reset_first_edit)).setText("newpass1");
        ((InputWithClearEditText) pwdPage.findViewById(R.id.forget_reset_second_edit)).setText("newpass1");
        Screens.click(pwdPage.findViewById(R.id.forget_phone_next_txt));
        // A successful reset finishes the activity and shows the success toast.
        Wait.until(a::isFinishing);
        assertEquals(a.getString(R.string.forget_reset_success_title), Screens.toastText());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Company tab, since PHONE is a company account; the ll_more_clicked tap ticks the
        // agreement box, as the login helper in LoginActivityTest does.
        Screens.click(login.findViewById(R.id.login_company_layout));
        ((InputWithClearEditText) login.findViewById(R.id.login_phone_edit)).setText(PHONE);
        ((InputWithClearEditText) login.findViewById(R.id.login_pwd_input_edit)).setText("newpass1");
        Screens.click(login.findViewById(R.id.ll_more_clicked));
        Screens.click(login.findViewById(R.id.login_start_txt));
        Wait.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mismatchedPasswordsShowTip() {
        ForgetPwdActivity a = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        // The two passwords differ only in the last character.
        assertEquals(a.getString(R.string.forget_reset_same_not_title), resetTip(a, "abc1234", "abc1235"));
    }

    @Test
    public void malformedPasswordShowsRuleTip() {
        ForgetPwdActivity a = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        // "abc_1234" breaks the password rule, and the pager stays on the password page.
        assertEquals(a.getString(R.string.forget_reset_rule_error_title), resetTip(a, "abc_1234", "abc_1234"));
        assertTrue(current(a) == 2);
    }
}
