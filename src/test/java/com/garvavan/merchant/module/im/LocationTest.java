/*
 * Follows a location message end to end. From the chat's function panel, MapPickerActivity is
 * started for a result; its nearby list and keyword search choose a place, and sending finishes
 * it. The result is handed back to the chat by hand, which sends a location message. Tapping that
 * message opens MapActivity, where the test checks the marker text, a route polyline and the
 * navigation dialog's map-app intent. Each screen is built by Robolectric from the intent the
 * previous one started. setUp grants location permissions and registers a package, on top of the
 * IM sign-in.
 */
package com.garvavan.merchant.module.im;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.im.android.api.content.LocationContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Polyline;
import com.garvavan.merchant.R;
import com.garvavan.merchant.module.im.ui.ChatActivity;
import com.garvavan.merchant.module.im.ui.MapActivity;
import com.garvavan.merchant.module.im.ui.MapPickerActivity;
import com.garvavan.merchant.testutil.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Location: the picker's nearby and keyword places, the chosen place sent, its map with marker, route and map apps. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Before
    public void setUp() {
        ImKit.signIn();
        // Both location permissions are granted ahead of time, so the picker can locate without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Registers a package named "com.autonavi.minimap" with the shadow package manager; the
        // navigation dialog's map_gaode_txt option is later asserted visible and its intent
        // checked.
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
    }

    /**
     * Text of the tv_title view in row i of a picker list.
     */
    private static String title(RecyclerView list, int i) {
        return ((TextView) Screens.row(list, i).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void pickedPlaceIsSentAndShownOnTheMapWithRoute() throws Exception {
        ImKit.say(31, "孙女士", "地址发我一下");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ImKit.chatIntent(31)).setup().get();
        Screens.click(chat.findViewById(R.id.function_img));
        Screens.click(chat.findViewById(R.id.keyboard).findViewById(R.id.location_layout));
        // The picker must be started for a result with request code 1638; the same request intent
        // is passed to receiveResult below so the chat sees the matching request.
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(1638, request.requestCode);

        // Robolectric records started activities but does not run them, so the picker is built
        // from the captured intent.
        MapPickerActivity picker = Robolectric.buildActivity(MapPickerActivity.class, request.intent).setup().get();
        RecyclerView nearby = picker.findViewById(R.id.locate_recycler_view);
        Screens.waitFor(() -> nearby.getAdapter().getItemCount() > 2);
        // Row 1 of the nearby list is checked here; after a search result is picked, row 0 of the
        // same list becomes that place.
        assertEquals("天府广场", title(nearby, 1));

        Screens.click(picker.findViewById(R.id.btn_search));
        ((EditText) picker.findViewById(R.id.search_edit)).setText("春熙");
        RecyclerView found = picker.findViewById(R.id.search_recycler_view);
        Screens.waitFor(() -> found.getAdapter().getItemCount() > 0);
        assertEquals("春熙路", title(found, 0));
        Screens.click(Screens.row(found, 0));
        Screens.waitFor(() -> "春熙路".equals(title(nearby, 0)));
        Screens.click(picker.findViewById(R.id.bt_send));
        // Sending sets the picker's result intent and finishes it; that result is read by the next
        // step.
        Screens.waitFor(picker::isFinishing);

        // Delivers the picker's result to the chat as RESULT_OK for the original request.
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Screens.settle();
        ListView messages = chat.findViewById(R.id.chat_list);
        // The last adapter item is the newest message, the location just sent.
        Message sent = (Message) messages.getAdapter().getItem(messages.getAdapter().getCount() - 1);
        assertEquals(ContentType.location, sent.getContentType());
        assertEquals(MessageStatus.send_success, sent.getStatus());
        // The latitude must match 30.65583 within 1e-6.
        assertEquals(30.65583, ((LocationContent) sent.getContent()).getLatitude().doubleValue(), 1e-6);
        // ImKit.row adds the list's header count, so rows(messages) - 1 renders the same last
        // message.
        View row = ImKit.row(messages, ImKit.rows(messages) - 1);
        assertEquals("春熙路", ((TextView) row.findViewById(R.id.street_txt)).getText().toString());

        Screens.click(row.findViewById(R.id.location_layout));
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), open.getComponent().getClassName());
        MapActivity map = Robolectric.buildActivity(MapActivity.class, open).setup().get();
        Screens.waitFor(() -> map.findViewById(R.id.snippet) != null);
        assertEquals("春熙路", ((TextView) map.findViewById(R.id.snippet)).getText().toString());
        AMap aMap = ((MapView) map.findViewById(R.id.map)).getMap();
        // getOverlays is not public, so it is reached by reflection.
        Method overlays = AMap.class.getDeclaredMethod("getOverlays");
        overlays.setAccessible(true);
        boolean route = false;
        // The route counts as drawn if any overlay is a Polyline with at least two points.
        for (Object o : (List<?>) overlays.invoke(aMap)) route |= o instanceof Polyline && ((Polyline) o).getPoints().size() >= 2;
        assertTrue(route);

        Screens.click(map.findViewById(R.id.info_window_navigation_txt));
        View gaode = ShadowDialog.getLatestDialog().findViewById(R.id.map_gaode_txt);
        assertEquals(View.VISIBLE, gaode.getVisibility());
        Screens.click(gaode);
        Intent nav = shadowOf(map).getNextStartedActivity();
        // The intent's data must begin with the chosen place's coordinates as dlat and dlon; the
        // full string is the failure message.
        assertTrue(nav.getDataString(), nav.getDataString().startsWith("amapuri://route/plan/?dlat=30.65583&dlon=104.08041"));
    }
}
