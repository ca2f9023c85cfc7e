/*
 * Wires the map picker screen's views to its activity. The constructor looks up each view by id
 * and stores the ones the activity keeps as fields. It attaches click listeners or a text watcher
 * that call straight into the activity's handlers. Every view that gets a listener is also kept in
 * a private field, so unbind can detach exactly those listeners. Binding must happen on the UI
 * thread after the layout exists, and unbind undoes it once, after which the binding cannot be
 * reused.
 */
package com.garvavan.merchant.module.im.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.garvavan.merchant.R;

public class MapPickerActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the binding as cleared.
     */
    private MapPickerActivity target;

    /**
     * Holds the send button so unbind can remove its click listener.
     */
    private View view2131755501;
    /**
     * Holds the location button so unbind can remove its click listener.
     */
    private View view2131755541;
    /**
     * Holds the search edit text that carries the watcher stored below.
     */
    private View view2131755571;
    /**
     * The watcher added to the search edit; the same instance is needed later to remove it.
     */
    private TextWatcher view2131755572TextWatcher;
    /**
     * Holds the back button so unbind can remove its click listener.
     */
    private View view2131755572;
    /**
     * Holds the search icon so unbind can remove its click listener.
     */
    private View view2131755572View;
    /**
     * Holds the cancel button so unbind can remove its click listener.
     */
    private View view2131755560;

    @UiThread
    public MapPickerActivity_ViewBinding(MapPickerActivity target) {
        // Uses the window's decor view as the lookup root, so each id is searched in the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapPickerActivity_ViewBinding(final MapPickerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this field and method description if the id is absent, so a
        // layout without bt_send cannot be bound.
        view = Utils.findRequiredView(source, R.id.bt_send, "field 'mBtnSend' and method 'onSendClick'");
        target.mBtnSend = Utils.castView(view, R.id.bt_send, "field 'mBtnSend'", TextView.class);
        view2131755501 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards to the
        // activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendClick();
            }
        });
        // Views without listeners are looked up and cast in one step and are not kept here, since
        // unbind only needs to null the activity field.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.locate_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mIvCenterLocation = Utils.findRequiredViewAsType(source, R.id.iv_center_location, "field 'mIvCenterLocation'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'onLocationClick'");
        target.mIvLocation = Utils.castView(view, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
        view2131755541 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocationClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.search_edit, "field 'mSearchEdit' and method 'onEditChanged'");
        target.mSearchEdit = Utils.castView(view, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
        view2131755571 = view;
        // Only onTextChanged is forwarded, and the handler gets no arguments, so it must read the
        // current text from mSearchEdit itself.
        view2131755572TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onEditChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131755572TextWatcher);
        target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'mSearchRecyclerView'", RecyclerView.class);
        target.mLocationSelectLayout = Utils.findRequiredViewAsType(source, R.id.location_select_layout, "field 'mLocationSelectLayout'", RelativeLayout.class);
        target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
        // Back, search and cancel are bound for clicks only; the activity has no fields for these
        // views.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        view2131755572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onSearchClick'");
        view2131755572View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.search_cancel, "method 'onCancelClick'");
        view2131755560 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MapPickerActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnSend = null;
        target.mMapView = null;
        target.mRecyclerView = null;
        target.mIvCenterLocation = null;
        target.mIvLocation = null;
        target.mSearchEdit = null;
        target.mSearchRecyclerView = null;
        target.mLocationSelectLayout = null;
        target.mSearchLayout = null;

        // Listeners are detached from the kept views, so the anonymous classes no longer reach the
        // activity through them.
        view2131755501.setOnClickListener(null);
        view2131755501 = null;
        view2131755541.setOnClickListener(null);
        view2131755541 = null;
        ((TextView) view2131755571).removeTextChangedListener(view2131755572TextWatcher);
        // The watcher reference is dropped only after removal, because removeTextChangedListener
        // needs the same instance that was added.
        view2131755572TextWatcher = null;
        view2131755571 = null;
        view2131755572.setOnClickListener(null);
        view2131755572 = null;
        view2131755572View.setOnClickListener(null);
        view2131755572View = null;
        view2131755560.setOnClickListener(null);
        view2131755560 = null;
    }
}
