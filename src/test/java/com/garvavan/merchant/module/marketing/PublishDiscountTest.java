/*
 * Runs the full member discount publish flow against the test server, then edits a saved discount
 * from its detail screen. The publish screen and the service picker are separate activities. The
 * test builds the picker from the intent the publish screen started for result, and
 * confirmServices hands the picker's result back by hand. Time fields are set by collecting every
 * NumberPicker in the latest dialog and setting them in order. DiscountValidationTest shares the
 * static helpers and keeps the same call order: open the picker, choose, confirm.
 */
package com.garvavan.merchant.module.marketing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.InputWithClearEditText;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;
import com.garvavan.merchant.module.marketing.component.adapter.DiscountAdapter;
import com.garvavan.merchant.module.marketing.component.widget.DiscountConflictDialog;
import com.garvavan.merchant.module.marketing.ui.DiscountDetailActivity;
import com.garvavan.merchant.module.marketing.ui.MemberDiscountListActivity;
import com.garvavan.merchant.module.marketing.ui.PublishMemberDiscountActivity;
import com.garvavan.merchant.module.marketing.ui.SelectServiceActivity;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish (services picked with select all and a category header, conflict dialog) and edit from the detail. */
@RunWith(RobolectricTestRunner.class)
public class PublishDiscountTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        Session.login(TestServer.COMPANY_CERTIFIED);
    }

    @Test
    public void publishWithConflictThenEditFromTheDetail() {
        PublishMemberDiscountActivity p = Robolectric.buildActivity(PublishMemberDiscountActivity.class).setup().get();
        // A start one day ahead and an end two days ahead, both at the next full hour, satisfy the
        // time rules.
        fillForm(p, "冬季会员折扣", "8.5", 1, 2);

        // Every service: three are in a discount running at that time.
        p.findViewById(R.id.discount_service_add_bottom_txt).performClick();
        SelectServiceActivity all = selectService(p);
        all.findViewById(R.id.service_all_choice_img).performClick();
        // Select all counts every service, 9 in the server data.
        assertEquals("确定（9）", text(all, R.id.service_confirm_txt));
        confirmServices(p, all);
        p.findViewById(R.id.discount_confirm_txt).performClick();
        // The publish answer is a conflict, so the wait is for that dialog type to be showing, not
        // for any dialog.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DiscountConflictDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog conflict = ShadowDialog.getLatestDialog();
        LinearLayout rows = conflict.findViewById(R.id.conflict_content_layout);
        List<String> names = new ArrayList<>();
        // Both lists are sorted before comparing, so the order in which the dialog lists the
        // conflicts does not matter.
        for (int i = 0; i < rows.getChildCount(); i++) names.add(((TextView) rows.getChildAt(i)).getText().toString());
        Collections.sort(names);
        List<String> expected = Arrays.asList("全屋深度保洁", "挂式空调清洗", "日常保洁 2小时");
        Collections.sort(expected);
        assertEquals(expected, names);
        // Dismissing the dialog leaves the publish form open with its fields kept.
        conflict.findViewById(R.id.conflict_know_txt).performClick();

        // Drop the cleaning category by its sticky header: the repair services remain.
        p.findViewById(R.id.discount_service_add_top_txt).performClick();
        SelectServiceActivity some = selectService(p);
        // The header tap drops its whole category from the full selection: 9 selected become 4, so
        // the category held 5.
        header(some, "家政保洁").performClick();
        assertEquals("确定（4）", text(some, R.id.service_confirm_txt));
        confirmServices(p, some);
        // With no conflicting service left, publishing succeeds and the screen finishes.
        p.findViewById(R.id.discount_confirm_txt).performClick();
        Screens.waitFor(p::isFinishing);

        MemberDiscountListActivity list = Robolectric.buildActivity(MemberDiscountListActivity.class).setup().get();
        RecyclerView rv = ((WoRefreshRecyclerView) list.findViewById(R.id.common_list_recycler_view)).getRecyclerView();
        Screens.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // The new discount is expected first in the list, read from the adapter's data rather than
        // from the row view.
        assertEquals("冬季会员折扣", ((DiscountAdapter) rv.getAdapter()).getContentList().get(0).getName());

        // Edit from the detail screen: the detail shows the saved title.
        Intent show = new Intent().putExtra("service_id", "4002");
        DiscountDetailActivity d = Robolectric.buildActivity(DiscountDetailActivity.class, show).setup().get();
        Screens.waitFor(() -> "空调清洗季".equals(text(d, R.id.service_title)));
        d.findViewById(R.id.service_modify_txt).performClick();
        Intent edit = shadowOf(d).getNextStartedActivity();
        // Edit passes the same id on under a different extra key.
        assertEquals("4002", edit.getStringExtra("extra_discount_id"));

        PublishMemberDiscountActivity e = Robolectric.buildActivity(PublishMemberDiscountActivity.class, edit).setup().get();
        InputWithClearEditText title = e.findViewById(R.id.discount_title_edit);
        // The form is filled from the server after setup, so the test waits for the title before
        // overwriting it.
        Screens.waitFor(() -> "空调清洗季".equals(title.getText()));
        title.setText("空调清洗季（延长）");
        e.findViewById(R.id.discount_confirm_txt).performClick();
        Screens.waitFor(e::isFinishing);
        // The detail screen, still open, refreshes after the save, so its title changes without
        // being rebuilt.
        Screens.waitFor(() -> "空调清洗季（延长）".equals(text(d, R.id.service_title)));
    }

    /** Title, discount, and start / end days from now (at the next full hour), through the date and hour pickers. */
    static void fillForm(PublishMemberDiscountActivity p, String title, String discount, int startDays, int endDays) {
        ((InputWithClearEditText) p.findViewById(R.id.discount_title_edit)).setText(title);
        ((InputWithClearEditText) p.findViewById(R.id.discount_number_edit)).setText(discount);
        pickTime(p, R.id.discount_start_time_txt, startDays);
        pickTime(p, R.id.discount_end_time_txt, endDays);
    }

    /** Taps a time field, turns the date wheels (then the hour wheels) to now + days, confirms both. */
    static void pickTime(Activity a, int field, int days) {
        // The target is now plus days, then one hour later; the hour wheel gets that hour and the
        // minute wheel 0. At 14:20 with days 1 this picks tomorrow at 15:00. Near midnight the
        // added hour rolls the date on, and the date wheels use the rolled date.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        c.add(Calendar.HOUR_OF_DAY, 1);
        Screens.settle();
        a.findViewById(field).performClick();
        // Calendar months run from 0 to 11, while the month wheel takes 1 to 12, hence the +1.
        pick(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        pick(c.get(Calendar.HOUR_OF_DAY), 0);
    }

    private static void pick(int... values) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(root, wheels);
        // Values go to the wheels in the order collect found them, so this needs the dialog's
        // wheels in depth-first view order; any extra wheels keep their values.
        for (int i = 0; i < values.length; i++) wheels.get(i).setValue(values[i]);
        // OK closes this dialog; after settle, the next pick reads whichever dialog opened next.
        root.findViewById(R.id.picker_ok_txt).performClick();
        Screens.settle();
    }

    private static void collect(View v, List<NumberPicker> out) {
        // Depth-first walk; a NumberPicker's own children are not searched.
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Opens the service picker the publish screen asked for and waits for its list. */
    static SelectServiceActivity selectService(PublishMemberDiscountActivity p) {
        // peek leaves the request queued so confirmServices can take it later with
        // getNextStartedActivityForResult.
        Intent intent = shadowOf(p).peekNextStartedActivityForResult().intent;
        SelectServiceActivity s = Robolectric.buildActivity(SelectServiceActivity.class, intent).setup().get();
        // The sticky list turns visible once the services have loaded.
        Screens.waitFor(() -> s.findViewById(R.id.sticky_list_header_view).getVisibility() == View.VISIBLE);
        return s;
    }

    /** Taps confirm in the service picker and hands its result back to the publish screen. */
    static void confirmServices(PublishMemberDiscountActivity p, SelectServiceActivity s) {
        Screens.settle(); // ButterKnife's click debounce is lifted by a post
        s.findViewById(R.id.service_confirm_txt).performClick();
        // The picker finishes on confirm, before its result is handed over.
        assertTrue(s.isFinishing());
        Intent request = shadowOf(p).getNextStartedActivityForResult().intent;
        // The two activities are built separately, so the picker's result is delivered by hand,
        // matched to the publish screen's original request.
        shadowOf(p).receiveResult(request, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        Screens.settle();
    }

    /** The sticky header of a category, after laying the list out. */
    private static View header(SelectServiceActivity s, String category) {
        StickyListHeadersListView sticky = s.findViewById(R.id.sticky_list_header_view);
        // Headers exist only as laid-out children, so only rows that fit into this 1080 by 5000
        // layout can be found below.
        sticky.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        sticky.layout(0, 0, 1080, 5000);
        ListView list = sticky.getWrappedList();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // The sticky list wraps its rows in WrapperView, and a row that starts a section
            // carries its header.
            if (child instanceof WrapperView && ((WrapperView) child).hasHeader()) {
                View header = ((WrapperView) child).getHeader();
                if (category.equals(text(header, R.id.service_title_txt))) return header;
            }
        }
        // Fails when the category's header is not among the laid-out rows.
        throw new AssertionError("no header " + category);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
