package com.garvavan.merchant.module.merchant;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.garvavan.merchant.module.merchant.ui.*;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TmpShotsTest {
    static void shot(Activity a, String name) throws Exception {
        Screens.settle();
        View v = a.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/merch-shot-" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }

    @Test
    public void shots() throws Exception {
        TestServer.ensureStarted();
        Session.login(TestServer.COMPANY_CERTIFIED);
        Activity h = Screens.host(new HomeFragment());
        Screens.waitFor(() -> true); Thread.sleep(500); Screens.settle();
        shot(h, "home");
        Activity s = Screens.host(new MerchantFragment());
        Thread.sleep(500); Screens.settle();
        shot(s, "store");
        Activity m = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        Thread.sleep(500); Screens.settle();
        shot(m, "member");
        android.widget.TextView nm = m.findViewById(com.garvavan.merchant.R.id.store_name_txt);
        int[] loc = new int[2]; nm.getLocationInWindow(loc);
        System.out.println("DBG name='" + nm.getText() + "' w=" + nm.getWidth() + " h=" + nm.getHeight() + " at " + loc[0] + "," + loc[1] + " vis=" + nm.isShown() + " color=" + Integer.toHexString(nm.getCurrentTextColor()));
        shot(Robolectric.buildActivity(SettingActivity.class).setup().get(), "setting");
        Activity d = Robolectric.buildActivity(MerchantDetailActivity.class).setup().get();
        Thread.sleep(500); Screens.settle();
        shot(d, "detail");
        Activity c = Robolectric.buildActivity(CommentListActivity.class).setup().get();
        Thread.sleep(500); Screens.settle();
        shot(c, "comments");
        Activity g = Robolectric.buildActivity(MsgCenterActivity.class, new android.content.Intent().putExtra("msgType","1")).setup().get();
        Thread.sleep(500); Screens.settle();
        shot(g, "msg");
        com.garvavan.merchant.module.merchant.model.responsebean.OrderBean o = new com.google.gson.Gson().fromJson("{\"id\":1,\"payMoney\":9900,\"goodsType\":1}", com.garvavan.merchant.module.merchant.model.responsebean.OrderBean.class);
        shot(Robolectric.buildActivity(CashierActivity.class, new android.content.Intent().putExtra("extra_order_info", o)).setup().get(), "cashier");
        shot(Robolectric.buildActivity(PaySuccessActivity.class).setup().get(), "paysuccess");
        shot(Robolectric.buildActivity(AboutActivity.class).setup().get(), "about");
    }
}
