/*
 * Drives the publish-service screen under Robolectric as a merchant would: each static helper taps
 * real views, then answers the screen that tap starts, either by handing a result intent back
 * through the shadow activity or by turning the wheels of the latest dialog. openFromPicker and
 * categoryIntent are the two ways into the form: the first walks the category picker, the second
 * builds the picker's extras directly. The other helpers act on an already built activity, and the
 * order of calls matters. A tap that starts a screen for a result must come before its answer is
 * received, and a picker dialog must be showing before pick is called.
 */
package com.garvavan.merchant.module.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.InputWithClearEditText;
import com.garvavan.merchant.module.main.model.bean.CategoryBean;
import com.garvavan.merchant.module.main.model.bean.ProvinceAreaBean;
import com.garvavan.merchant.module.service.model.responsebean.CategoryDetailBean;
import com.garvavan.merchant.module.service.ui.PublishServiceActivity;
import com.garvavan.merchant.module.service.ui.SortPickerActivity;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.picture.PictureSelector;
import com.garvavan.picture.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/** Fills the publish-service form the way a merchant does (pickers, photo and area results). */
final class PublishForm {
    /**
     * Private, so the class is only a holder of static helpers.
     */
    private PublishForm() {
    }

    /**
     * The services tab's publish button, then the category picker: first category, first second
     * level, first third level (日常清洁 111).
     */
    static PublishServiceActivity openFromPicker() {
        // ServiceTabs hosts the services tab. Its publish text starts the category picker, whose
        // intent is then taken from the shadow as the next started activity.
        ServiceTabs tabs = new ServiceTabs();
        Screens.click(tabs.activity.findViewById(R.id.service_publish_txt));
        Intent toSort = shadowOf(tabs.activity).getNextStartedActivity();
        // The picker is built from that same intent, so it gets whatever extras the tab put in it.
        SortPickerActivity sort = Robolectric.buildActivity(SortPickerActivity.class, toSort).setup().get();
        RecyclerView right = sort.findViewById(R.id.sort_right_list_view);
        // The right list fills after the screen is built, and the row lookups below need rows to
        // exist, so this waits until both top-level rows are there.
        Screens.waitFor(() -> right.getAdapter().getItemCount() == 2);
        // Each level is a list nested inside row 0 of the level above: first category, then its
        // first second-level row, then that row's first third-level row.
        RecyclerView second = Screens.row(right, 0).findViewById(R.id.sort_second_recycler_view);
        RecyclerView third = Screens.row(second, 0).findViewById(R.id.sort_third_recycler_view);
        Screens.click(Screens.row(third, 0));
        // peek waits without consuming the intent, so the get on the next line still returns the
        // intent the picker started.
        Screens.waitFor(() -> shadowOf(sort).peekNextStartedActivity() != null);
        Intent next = shadowOf(sort).getNextStartedActivity();
        return Robolectric.buildActivity(PublishServiceActivity.class, next).setup().get();
    }

    /** The extras the category picker passes for 家政保洁 / 日常保洁 / 日常清洁 (home service only). */
    static Intent categoryIntent() {
        // Builds ids 1, 11 and 111 for the three levels, plus a detail bean with commission 10 and
        // a single service type keyed "1", all under the extra keys the form is opened with.
        CategoryBean first = new CategoryBean();
        first.setId(1);
        first.setCategoryName("家政保洁");
        CategoryBean.SecondSortBean second = new CategoryBean.SecondSortBean();
        second.setId(11);
        second.setCategoryName("日常保洁");
        CategoryBean.SecondSortBean.ThirdSortBean third = new CategoryBean.SecondSortBean.ThirdSortBean();
        third.setId(111);
        third.setCategoryName("日常清洁");
        CategoryDetailBean detail = new CategoryDetailBean();
        detail.setOrderCommssion(10);
        CategoryDetailBean.ServiceType home = new CategoryDetailBean.ServiceType();
        home.setKey("1");
        home.setValue("上门服务");
        detail.setServiceTypeList(Collections.singletonList(home));
        return new Intent(RuntimeEnvironment.getApplication(), PublishServiceActivity.class)
                .putExtra("extra_first_category", first).putExtra("extra_second_category", second)
                .putExtra("extra_third_category", third).putExtra("extra_commssion", detail);
    }

    /**
     * The generic findViewById result is cast by assignment, so a wrong id or view type fails here
     * with a ClassCastException.
     */
    static InputWithClearEditText input(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Reads any TextView, EditText included, as a plain String so tests can compare it with
     * equals.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types into a field one character at a time (the money watchers check each keystroke). */
    static void type(Activity a, int id, String text) {
        EditText edit = a.findViewById(id);
        // Appending to the Editable one character at a time fires the text watchers once per
        // character, so a watcher that rejects a keystroke drops only that character. setText
        // would hand over the whole string in a single change.
        for (char c : text.toCharArray()) {
            edit.getText().append(c);
        }
    }

    /** Add-photo tile, "from gallery", and the gallery answering with count new PNG files. */
    static void addPhotos(Activity a, int count) throws Exception {
        RecyclerView pictures = a.findViewById(R.id.publish_picture_recycler_view);
        // The last adapter row is the one tapped, so with 3 rows the code taps row 2.
        int last = pictures.getAdapter().getItemCount() - 1;
        Screens.click(Screens.row(pictures, last).findViewById(R.id.picture_img));
        // The tile opens a dialog. Its gallery text starts the picture picker for a result, and
        // the next line takes that request from the shadow.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.go_gallery_txt));
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each file is a real 64×64 RGB PNG in the app cache dir, so code that opens the path
            // finds an actual image. createTempFile keeps the names distinct across calls.
            File file = File.createTempFile("service", ".png", RuntimeEnvironment.getApplication().getCacheDir());
            ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", file);
            media.add(new LocalMedia(file.getAbsolutePath(), 1));
        }
        // Answering with the request's own intent lets the activity match the result to its
        // request. settle then lets the resulting UI updates run before the caller checks
        // anything.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, media));
        Screens.settle();
    }

    /** Taps the area row and answers as the area picker does: 广东省 广州市 天河区. */
    static void chooseArea(Activity a) {
        // The tap must come first, because the area picker's request has to be taken from the
        // shadow before receiveResult can answer it.
        Screens.click(a.findViewById(R.id.publish_address_layout));
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        ProvinceAreaBean province = new ProvinceAreaBean();
        province.setName("广东省");
        province.setAdcode("440000");
        ProvinceAreaBean.CityBean city = new ProvinceAreaBean.CityBean();
        city.setName("广州市");
        city.setAdcode("440100");
        ProvinceAreaBean.CityBean.DistrictBean district = new ProvinceAreaBean.CityBean.DistrictBean();
        district.setName("天河区");
        district.setAdcode("440106");
        // The single district carries adcode 440106. The publish test later finds that code in
        // doorIntentionDistrict.
        ArrayList<ProvinceAreaBean.CityBean.DistrictBean> districts = new ArrayList<>(Collections.singletonList(district));
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("extra_address_province", province).putExtra("extra_address_city", city)
                .putExtra("extra_address_district_list", districts));
    }

    /** Turns the wheels of the picker on screen to these indices and confirms. */
    static void pick(int... values) {
        // Works on whichever dialog was shown last, so the tap that opens the picker must come
        // first.
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        ArrayList<NumberPicker> wheels = new ArrayList<>();
        // Wheels are gathered in view-tree order, and values[i] goes to the i-th wheel found. For
        // example, pick(8, 0) in the publish test yields "08:00".
        collectWheels(root, wheels);
        // Having fewer wheels than values fails at once, naming the count and the dialog. Wheels
        // beyond the given values keep their current setting.
        if (wheels.size() < values.length) throw new AssertionError("picker wheels: " + wheels.size() + " in " + picker);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        // The confirm button is found by its "submit" tag, not by an id.
        Screens.click(root.findViewWithTag("submit"));
        Screens.settle();
    }

    /** Taps a row (method or weekday) of a list. */
    static void tapRow(Activity a, int listId, int position) {
        // Works for any RecyclerView whose id the caller passes, as long as the row at that
        // position exists.
        Screens.click(Screens.row((RecyclerView) a.findViewById(listId), position));
    }

    /** Taps publish and returns the tip the screen shows (the tip dialog is closed again). */
    static String publishTip(Activity a) {
        Screens.click(a.findViewById(R.id.publish_service_txt));
        // dialogText may be null when no dialog shows. The dialog is confirmed only when a tip
        // exists, and null is returned as is.
        String tip = Screens.dialogText();
        if (tip != null) Screens.confirmDialog();
        return tip;
    }

    /**
     * Depth-first walk of a view tree, adding wheels to out in the order they are met.
     */
    private static void collectWheels(View v, ArrayList<NumberPicker> out) {
        // NumberPicker is itself a ViewGroup, so returning here keeps its inner children out of
        // the list. Only visible, attached wheels are counted, so hidden ones do not shift the
        // indices pick uses.
        if (v instanceof NumberPicker) {
            if (v.getVisibility() == View.VISIBLE && v.getParent() != null) out.add((NumberPicker) v);
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectWheels(g.getChildAt(i), out);
        }
    }
}
