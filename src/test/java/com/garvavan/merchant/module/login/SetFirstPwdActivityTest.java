/*
 * Drives SetFirstPwdActivity under Robolectric for a merchant seeded as a first-time login. It
 * checks both the record the stub server ends up holding and the toast each invalid entry
 * produces. The submit helper fills both password fields, taps the confirm view and returns the
 * toast text, so one test can call it repeatedly on the same activity to walk through each rule.
 */
package com.garvavan.merchant.module.login;


import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.InputWithClearEditText;
import com.garvavan.merchant.module.login.ui.SetFirstPwdActivity;
import com.garvavan.merchant.module.main.ui.MainActivity;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;
import com.garvavan.merchant.testutil.Wait;
import com.garvavan.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** First password on first login, and its password rules. */
@RunWith(RobolectricTestRunner.class)
public class SetFirstPwdActivityTest {

    @Before
    public void setUp() {
        // The server is started before Session.login, so every test begins signed in as the seeded
        // first-login merchant.
        TestServer.ensureStarted();
        Session.login(TestServer.COMPANY_FIRST_LOGIN);
    }

    /**
     * Both fields are set before the tap, so the activity validates the pair together; the caller
     * compares the returned string, which is the toast text read after the click.
     */
    private static String submit(SetFirstPwdActivity a, String first, String second) {
        ((InputWithClearEditText) a.findViewById(R.id.set_pwd_first_edit)).setText(first);
        ((InputWithClearEditText) a.findViewById(R.id.set_pwd_second_edit)).setText(second);
        Screens.click(a.findViewById(R.id.set_pwd_ok_txt));
        return Screens.toastText();
    }

    @Test
    public void newPasswordIsSavedThenRoutesByFlag() {
        SetFirstPwdActivity a = Robolectric.buildActivity(SetFirstPwdActivity.class).setup().get();
        submit(a, "first88", "first88");
        // The save completes asynchronously, so the test waits until a started activity is queued;
        // peek leaves it in the queue for the get on the next line.
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(a.getString(R.string.forget_reset_success_tip_title), Screens.toastText());
        // The stub server's record for this phone must now hold TestServer.md5 of the typed
        // password, and its firstLogin flag must be cleared, which shows the request reached the
        // server.
        assertEquals(TestServer.md5("first88"), StubServer.state().merchantByPhone(TestServer.COMPANY_FIRST_LOGIN).get("password").getAsString());
        assertFalse(StubServer.state().merchantByPhone(TestServer.COMPANY_FIRST_LOGIN).get("firstLogin").getAsBoolean());
    }

    @Test
    public void passwordRulesShowToasts() {
        SetFirstPwdActivity a = Robolectric.buildActivity(SetFirstPwdActivity.class).setup().get();
        // One rule per line, in order: an empty first field, an empty second field, a mismatched
        // pair, and a matching pair with an underscore that the rule check rejects.
        assertEquals(a.getString(R.string.forget_reset_first_tip_title), submit(a, "", "abc1234"));
        assertEquals(a.getString(R.string.forget_reset_second_tip_title), submit(a, "abc1234", ""));
        assertEquals(a.getString(R.string.forget_reset_same_not_title), submit(a, "abc1234", "abc1235"));
        assertEquals(a.getString(R.string.forget_reset_rule_error_title), submit(a, "abc_1234", "abc_1234"));
        // None of the rejected submissions may start another screen.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
