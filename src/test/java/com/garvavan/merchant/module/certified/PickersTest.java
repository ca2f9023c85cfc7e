/*
 * Covers the category and address pickers by checking what each puts in its result intent after
 * the toolbar menu is tapped. The category test logs in as a new company merchant and waits for
 * the server's list. The address tests call no login or server start. They walk a three-page pager
 * from province to city to district, reading each page's list through the fragment the pager
 * created. The default mode returns one province, city and district. The extra_is_multi flag
 * instead returns the city and a list of the ticked districts.
 */
package com.garvavan.merchant.module.certified;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.certified.ui.AddressSelectActivity;
import com.garvavan.merchant.module.certified.ui.CategorySelectActivity;
import com.garvavan.merchant.module.main.model.bean.CategoryBean;
import com.garvavan.merchant.module.main.model.bean.ProvinceAreaBean;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;
import com.garvavan.merchant.testutil.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Pickers: category and address choices go back to the form. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    @Test
    @SuppressWarnings("unchecked")
    public void categoryPickerReturnsTheTickedCategories() {
        TestServer.ensureStarted();
        Session.login(TestServer.COMPANY_NEW);
        CategorySelectActivity activity = Robolectric.buildActivity(CategorySelectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.category_recycler_view);
        // More than one row means the categories have arrived; rows are then found by their text
        // through clickRow, which lays the list out at a fixed size first.
        Wait.until(() -> list.getAdapter().getItemCount() > 1);
        CertifiedTestKit.clickRow(list, "家政保洁");
        CertifiedTestKit.clickRow(list, "维修服务");
        // The toolbar menu confirms the choice, and the finished activity's result code and intent
        // are then read from its shadow.
        activity.findViewById(R.id.common_toolbar_menu_txt).performClick();
        Wait.idle();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<CategoryBean> chosen = (ArrayList<CategoryBean>) shadow.getResultIntent().getSerializableExtra("extra_selected_category");
        // Two rows tapped give two entries, and the next assertions fix their order as the order
        // of the taps.
        assertEquals(2, chosen.size());
        assertEquals("家政保洁", chosen.get(0).getCategoryName());
        assertEquals("维修服务", chosen.get(1).getCategoryName());
    }

    @Test
    public void addressPickerReturnsProvinceCityAndDistrict() {
        // An intent without extra_is_multi gives the single-choice mode.
        AddressSelectActivity activity = Robolectric.buildActivity(AddressSelectActivity.class, new Intent()).setup().get();
        Wait.idle();
        // Each list call idles first so the page opened by the previous tap has its fragment and
        // rows before they are searched.
        CertifiedTestKit.clickRow(list(activity, 0), "浙江省");
        CertifiedTestKit.clickRow(list(activity, 1), "杭州市");
        CertifiedTestKit.clickRow(list(activity, 2), "西湖区");
        activity.findViewById(R.id.common_toolbar_menu_txt).performClick();
        Wait.idle();

        Intent result = shadowOf(activity).getResultIntent();
        // Province and district are checked by adcode, the city by its name.
        assertEquals("330000", ((ProvinceAreaBean) result.getSerializableExtra("extra_address_province")).getAdcode());
        assertEquals("杭州市", ((ProvinceAreaBean.CityBean) result.getSerializableExtra("extra_address_city")).getName());
        assertEquals("330106", ((ProvinceAreaBean.CityBean.DistrictBean) result.getSerializableExtra("extra_address_district")).getAdcode());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void multiAddressPickerReturnsTheTickedDistricts() {
        Intent intent = new Intent().putExtra("extra_is_multi", true);
        AddressSelectActivity activity = Robolectric.buildActivity(AddressSelectActivity.class, intent).setup().get();
        Wait.idle();
        CertifiedTestKit.clickRow(list(activity, 0), "浙江省");
        CertifiedTestKit.clickRow(list(activity, 1), "杭州市");
        CertifiedTestKit.clickRow(list(activity, 2), "西湖区");
        // In multi mode a second district tap adds to the choice instead of replacing it, so two
        // districts come back.
        CertifiedTestKit.clickRow(list(activity, 2), "上城区");
        activity.findViewById(R.id.common_toolbar_menu_txt).performClick();
        Wait.idle();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("杭州市", ((ProvinceAreaBean.CityBean) result.getSerializableExtra("extra_address_city")).getName());
        ArrayList<ProvinceAreaBean.CityBean.DistrictBean> districts =
                (ArrayList<ProvinceAreaBean.CityBean.DistrictBean>) result.getSerializableExtra("extra_address_district_list");
        assertEquals(2, districts.size());
    }

    /** The list of the pager's page (0 province, 1 city, 2 district). */
    private static RecyclerView list(AddressSelectActivity activity, int page) {
        Wait.idle();
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.address_view_pager + ":" + page);
        return fragment.getView().findViewById(R.id.address_recycler_view);
    }
}
