package com.garvavan.merchant;

import android.Manifest;
import android.app.Activity;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import com.garvavan.merchant.base.widget.InputWithClearEditText;
import com.garvavan.merchant.module.main.ui.WelcomeActivity;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.TestServer;
import com.garvavan.merchant.testutil.Wait;
import com.garvavan.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README start command: runs the app with Robolectric as its host against the stand-in server.
 * The Application comes from the manifest; the launcher activity starts and its looper runs; every
 * screen the app moves to is started the same way, and a PNG of each is written to target/screens/;
 * after each screen, every service the app started runs as the system would run it.
 * After the launch image and the three guide pages, the login screen signs in the seeded certified
 * merchant 13800000003 / abc123, and the main screen shows its five tabs. -Dstub.newVersion=CODE has
 * the server offer that version, so the start shows the update dialog.
 * Not a test of its own (the name keeps it out of `mvn test`): `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static final File OUT = new File(System.getProperty("screens.dir", "target/screens"));
    private int mShots;

    @Test
    public void start() throws Exception {
        TestServer.ensureStarted();
        if (System.getProperty("stub.newVersion") != null) {
            StubServer.publishVersion(Long.parseLong(System.getProperty("stub.newVersion")), false);
        }
        OUT.mkdirs();
        // The user says yes to the permissions the launcher asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_CONTACTS);

        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        runServices();
        shot(welcome, "welcome");
        Screens.waitFor(() -> welcome.findViewById(R.id.welcome_guide_layout).getVisibility() == View.VISIBLE);
        ViewPager guide = welcome.findViewById(R.id.welcome_guide_view_pager);
        for (int i = 0; i < guide.getAdapter().getCount(); i++) {
            guide.setCurrentItem(i, false);
            // The pages' pictures come through Glide, off the main thread.
            Screens.waitFor(() -> {
                for (int c = 0; c < guide.getChildCount(); c++) {
                    if (((android.widget.ImageView) guide.getChildAt(c)).getDrawable() == null) return false;
                }
                return true;
            });
            shot(welcome, "guide-" + (i + 1));
        }
        welcome.findViewById(R.id.welcome_guide_start_txt).performClick();
        Wait.idle();

        Activity login = follow();
        login.findViewById(R.id.login_company_layout).performClick();
        Wait.idle();
        ((InputWithClearEditText) login.findViewById(R.id.login_phone_edit)).setText(TestServer.COMPANY_CERTIFIED);
        ((InputWithClearEditText) login.findViewById(R.id.login_pwd_input_edit)).setText(TestServer.PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_login_check_choose)).setChecked(true);
        Screens.settle();
        shot(login, "login");
        login.findViewById(R.id.login_start_txt).performClick();
        Wait.idle();

        Activity main = follow();
        Screens.waitFor(() -> !"".contentEquals(((android.widget.TextView) main.findViewById(R.id.home_order_count_txt)).getText()));
        // The banner pictures come from the server through Glide.
        Screens.waitFor(() -> picturesLoaded(main.findViewById(R.id.home_banner_view)));
        BottomNavigationView tabs = main.findViewById(R.id.main_bottom_navigation_view);
        int[] ids = {R.id.tab_homepage, R.id.tab_order, R.id.tab_service, R.id.tab_income, R.id.tab_store};
        String[] names = {"home", "orders", "services", "income", "store"};
        for (int i = 0; i < ids.length; i++) {
            tabs.setSelectedItemId(ids[i]);
            Screens.settle();
            shot(main, "main-" + names[i]);
        }
        System.out.println("Screens written to " + OUT.getAbsolutePath());
    }

    /** Starts the screen the app asked for last (as the system would) and waits for its first data. */
    private Activity follow() throws Exception {
        Intent[] next = new Intent[1];
        Screens.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, next[0]).setup().get();
        Screens.settle();
        System.out.println("Screen: " + type.getSimpleName());
        runServices();
        return activity;
    }

    /** Runs each service the app started (with the app's own intent), as the system would. */
    private static void runServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService(type.asSubclass(IntentService.class), intent).create().handleIntent();
            } else {
                Robolectric.buildService(type.asSubclass(Service.class), intent).create().startCommand(0, 1);
            }
            Screens.settle();
            System.out.println("Service: " + type.getSimpleName());
        }
    }

    /** Whether every ImageView under view shows a picture. */
    private static boolean picturesLoaded(View view) {
        if (view instanceof android.widget.ImageView) {
            return ((android.widget.ImageView) view).getDrawable() != null;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!picturesLoaded(group.getChildAt(i))) return false;
            }
        }
        return true;
    }

    /** Draws the window into a PNG under target/screens. */
    private void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(OUT, String.format("%02d-%s.png", ++mShots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getPath());
    }
}
