/*
 * Wires a CertifiedPerBasicActivity to its layout. The constructor looks up each required view by
 * id and stores it in the activity's fields. It also attaches click listeners and a text watcher
 * that forward to the activity's handler methods. The views carrying listeners are kept here as
 * well, so that unbind can detach them. unbind is meant to be called once, after binding, and
 * clears both the activity's fields and this object's own references.
 */
package com.garvavan.merchant.module.certified.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.roundimageview.RoundedImageView;

public class CertifiedPerBasicActivity_ViewBinding implements Unbinder {
    private CertifiedPerBasicActivity target;

    /**
     * Views that received a listener are held here, apart from the activity's fields, so unbind
     * can still reach them after it has nulled those fields; the submit view has no activity field
     * at all and is reachable only through view2131296406.
     */
    private View view2131296388;
    private View view2131296408;
    /**
     * The watcher instance is kept because removeTextChangedListener needs the same object that
     * was added.
     */
    private TextWatcher view2131296408TextWatcher;
    private View view2131296403;
    private View view2131296402;
    private View view2131296401;
    private View view2131296406;

    @UiThread
    public CertifiedPerBasicActivity_ViewBinding(CertifiedPerBasicActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's whole
        // window can be found; the content view must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CertifiedPerBasicActivity_ViewBinding(final CertifiedPerBasicActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from source or the view has the wrong
        // type, and the quoted text names the field or method in that error message.
        target.mContentScrollview = Utils.findRequiredViewAsType(source, R.id.content_scrollview, "field 'mContentScrollview'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.certified_basic_head_img, "field 'mHeadImg' and method 'onPortraitClicked'");
        target.mHeadImg = Utils.castView(view, R.id.certified_basic_head_img, "field 'mHeadImg'", ImageView.class);
        view2131296388 = view;
        // The debouncing listener drops further clicks until its reset has been posted to the main
        // thread, so a quick double tap on the portrait calls onPortraitClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPortraitClicked();
            }
        });
        target.mStoreNameEdit = Utils.findRequiredViewAsType(source, R.id.certified_basic_per_store_name_edit, "field 'mStoreNameEdit'", EditText.class);
        target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.certified_basic_per_name_edit, "field 'mNameEdit'", EditText.class);
        target.mIdentityNoEdit = Utils.findRequiredViewAsType(source, R.id.certified_basic_per_id_no_edit, "field 'mIdentityNoEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.certified_basic_store_detail_edit, "field 'mStoreDetailEdit' and method 'onShopDescriptionChange'");
        target.mStoreDetailEdit = Utils.castView(view, R.id.certified_basic_store_detail_edit, "field 'mStoreDetailEdit'", EditText.class);
        view2131296408 = view;
        // Only onTextChanged forwards to the activity, so onShopDescriptionChange runs on every
        // change to the description text, including text set from code; the other two callbacks do
        // nothing.
        view2131296408TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                target.onShopDescriptionChange();
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(view2131296408TextWatcher);
        target.mStoreDetailNumTxt = Utils.findRequiredViewAsType(source, R.id.certified_basic_store_detail_num_txt, "field 'mStoreDetailNumTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.certified_basic_per_info_nev_id_card_img, "field 'mNegativeIDCardImg' and method 'handleTakeNegativeIDCardPhoto'");
        target.mNegativeIDCardImg = Utils.castView(view, R.id.certified_basic_per_info_nev_id_card_img, "field 'mNegativeIDCardImg'", RoundedImageView.class);
        view2131296402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.handleTakeNegativeIDCardPhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.certified_basic_per_info_pos_id_card_img, "field 'mPositiveIDCardImg' and method 'handleTakePositiveIDCardPhoto'");
        target.mPositiveIDCardImg = Utils.castView(view, R.id.certified_basic_per_info_pos_id_card_img, "field 'mPositiveIDCardImg'", RoundedImageView.class);
        view2131296403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.handleTakePositiveIDCardPhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.certified_basic_per_id_photo_img, "field 'mHandledIDPhotoImg' and method 'handleTakeHandledIDPhoto'");
        target.mHandledIDPhotoImg = Utils.castView(view, R.id.certified_basic_per_id_photo_img, "field 'mHandledIDPhotoImg'", RoundedImageView.class);
        view2131296401 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.handleTakeHandledIDPhoto();
            }
        });
        // The save view is bound only for its click; the activity gets no field for it.
        view = Utils.findRequiredView(source, R.id.certified_basic_save_txt, "method 'handleSubmit'");
        view2131296406 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.handleSubmit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CertifiedPerBasicActivity target = this.target;
        // A second unbind fails here instead of working on references that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else means any later call trips the check above, even if
        // a step below throws.
        this.target = null;

        target.mContentScrollview = null;
        target.mHeadImg = null;
        target.mStoreNameEdit = null;
        target.mNameEdit = null;
        target.mIdentityNoEdit = null;
        target.mStoreDetailEdit = null;
        target.mStoreDetailNumTxt = null;
        target.mNegativeIDCardImg = null;
        target.mPositiveIDCardImg = null;
        target.mHandledIDPhotoImg = null;

        // Listeners are detached so the views stop holding the anonymous classes that capture the
        // activity.
        view2131296388.setOnClickListener(null);
        view2131296388 = null;
        ((TextView) view2131296408).removeTextChangedListener(view2131296408TextWatcher);
        view2131296408TextWatcher = null;
        view2131296408 = null;
        view2131296402.setOnClickListener(null);
        view2131296402 = null;
        view2131296403.setOnClickListener(null);
        view2131296403 = null;
        view2131296401.setOnClickListener(null);
        view2131296401 = null;
        view2131296406.setOnClickListener(null);
        view2131296406 = null;
    }
}
