/*
 * Walks through a full e-sign as the company-certified merchant. The store fragment is hosted
 * first so its header is live, and then contract 504's sign button in the contract list starts the
 * signing screen. That screen loads the contract page and shows a send-code button, which opens
 * the verify dialog. A wrong code must show the server's error, and the code the stub server last
 * sent must close the screen. Afterwards the list row must read signed, and the store header must
 * show a store name changed on the server mid-test.
 */
package com.garvavan.merchant.module.certified;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.WoWebView;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;
import com.garvavan.merchant.module.certified.component.widget.WebSignVerifyDialog;
import com.garvavan.merchant.module.certified.ui.ContractManageActivity;
import com.garvavan.merchant.module.certified.ui.WebSignActivity;
import com.garvavan.merchant.module.merchant.ui.MerchantFragment;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;
import com.garvavan.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** E-sign: page, code, a wrong code refused with the server's message, a right code signs. */
@RunWith(RobolectricTestRunner.class)
public class WebSignActivityTest {

    @Before
    public void setUp() {
        Screens.resetToasts();
        TestServer.ensureStarted();
        Session.login(TestServer.COMPANY_CERTIFIED);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Returns the showing verify dialog or null, so callers can poll until the dialog appears.
     */
    private static Dialog verifyDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof WebSignVerifyDialog && d.isShowing()) return d;
        }
        return null;
    }

    @Test
    public void signsWaitingContractWithSmsCode() {
        FragmentActivity store = Screens.host(new MerchantFragment());
        // Waits until the header has a name, so its later change can be told apart from the first
        // load.
        Screens.waitFor(() -> text(store.getWindow().getDecorView(), R.id.merchant_name_txt).length() > 0);
        ContractManageActivity list = Robolectric.buildActivity(ContractManageActivity.class).setup().get();
        RecyclerView rv = ((WoRefreshRecyclerView) list.findViewById(R.id.common_list_recycler_view)).getRecyclerView();
        Screens.waitFor(() -> rv.getAdapter().getItemCount() > 0);

        // row 1 is contract 504, waiting to be signed
        Screens.click(Screens.row(rv, 1).findViewById(R.id.contract_to_sign_txt));
        Intent signIntent = shadowOf(list).getNextStartedActivity();
        WebSignActivity sign = Robolectric.buildActivity(WebSignActivity.class, signIntent).setup().get();
        View sendCode = sign.findViewById(R.id.web_sign_send_code_img);
        // The send-code button turns visible once the page is ready, and the URL check ties the
        // screen to contract 504.
        Screens.waitFor(() -> sendCode.getVisibility() == View.VISIBLE);
        assertEquals(true, ((WoWebView) sign.findViewById(R.id.web_sign_webview)).getUrl().endsWith("/web/contract/504.html"));

        Screens.click(sendCode);
        Screens.waitFor(() -> verifyDialog() != null);
        Dialog verify = verifyDialog();
        // The real code is read from the stub server. The wrong code is 0000, or 1111 when the
        // real code is 0000, so it always differs.
        String code = TestServer.lastSmsCode(TestServer.COMPANY_CERTIFIED);
        EditText codeEdit = verify.findViewById(R.id.dialog_web_sign_code_edit);
        // No submit button is tapped: the dialog acts on the typed text alone and puts the
        // server's error in its phone text view.
        codeEdit.setText("0000".equals(code) ? "1111" : "0000");
        Screens.waitFor(() -> "验证码错误或已失效".equals(text(verify.getWindow().getDecorView(), R.id.dialog_web_sign_phone_txt)));

        // the store tab reloads its header on the sign event: a name changed on the server shows
        StubServer.state().merchantByPhone(TestServer.COMPANY_CERTIFIED).addProperty("storeName", "洁净家政旗舰店");
        codeEdit.setText("");
        codeEdit.setText(code);
        Screens.waitFor(sign::isFinishing);
        // Row 1 must switch to the signed status, so the list is refreshed after signing ends.
        Screens.waitFor(() -> list.getString(R.string.contract_manage_signed).equals(text(Screens.row(rv, 1), R.id.contract_status_txt)));
        Screens.waitFor(() -> "洁净家政旗舰店".equals(text(store.getWindow().getDecorView(), R.id.merchant_name_txt)));
    }
}
