/*
 * Lets a merchant fill in shop details: portrait, name, a fixed type text and a description.
 * onCreate binds the views, sets the type from the merchant kind and asks the presenter for saved
 * data. That data comes back through showShopInfo, which fills the form and records the network
 * portrait URL with the presenter. Tapping the portrait opens a PhotoSelectDialog; a camera or
 * gallery choice starts an image-library activity, and onActivityResult loads the returned file
 * into the portrait and records it as the presenter's portrait key. Save validates portrait, name
 * and type, then hands name and description to the presenter, whose onSavePassed callback returns
 * RESULT_OK.
 */
package com.garvavan.merchant.module.certified.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.garvavan.loglib.Logger;
import com.garvavan.merchant.ConfirmDialog;
import com.garvavan.merchant.ConfirmDialogBuilder;
import com.garvavan.merchant.ImageLoader;
import com.garvavan.merchant.PortraitLoadListener;
import com.garvavan.merchant.R;
import com.garvavan.merchant.ShopInfoPresenter;
import com.garvavan.merchant.ShopInfoView;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.WoMerchantAppInfo;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.module.certified.component.widget.PhotoSelectDialog;
import com.garvavan.merchant.module.certified.model.bean.CertifiedShopInfoBean;
import com.garvavan.merchant.module.certified.model.bean.PicBean;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.List;

public class CertifiedShopInfoActivity extends AppBaseActivity<ShopInfoPresenter, ShopInfoView> implements PhotoSelectDialog.PhotoSelectListener, ShopInfoView {

    @BindView(R.id.shop_portrait_img)
    ImageView mShopPortraitImg;
    @BindView(R.id.shop_name_txt)
    EditText mShopNameTxt;
    @BindView(R.id.shop_type_txt)
    TextView mShopTypeTxt;
    @BindView(R.id.shop_description_count_txt)
    TextView mShopDescriptionCountTxt;
    @BindView(R.id.shop_description_txt)
    EditText mShopDescriptionTxt;
    @BindView(R.id.shop_info_save_txt)
    TextView mShopInfoSaveTxt;
    @BindView(R.id.content_scrollview)
    ScrollView mContentScrollview;

    /**
     * Becomes true when the presenter delivers shop data; from then on back asks for confirmation.
     */
    private boolean dataLoaded = false;
    private ConfirmDialog confirmDialog;
    /**
     * Created on the first portrait tap and reused afterwards.
     */
    private PhotoSelectDialog portraitPicker;

    private String getShopName() {
        return mShopNameTxt.getEditableText().toString().trim();
    }

    /**
     * Not trimmed, unlike the editable fields; its text is set in initView.
     */
    private String getShopType() {
        return mShopTypeTxt.getText().toString();
    }

    private String getShopDescription() {
        return mShopDescriptionTxt.getEditableText().toString().trim();
    }

    /**
     * Checks run in the order portrait, name, type, and the first failure picks the toast. The
     * portrait check is delegated to the presenter, which setNetHeadUrl and setPortraitKey keep
     * informed of the portrait.
     */
    private boolean validateInput() {
        int strRes;
        if (mPresenter.isHeadUrlEmpty())
            strRes = R.string.shop_info_shop_portrait_empty;
        else if (StringUtil.isNull(getShopName()))
            strRes = R.string.shop_info_shop_name_empty;
        else if (StringUtil.isNull(getShopType()))
            strRes = R.string.shop_info_shop_type_empty;
        else
            return true;

        showToast(getString(strRes));
        return false;
    }

    private void requestShopInfo() {
        mPresenter.getShopInfo();
    }

    private void showBackDialog() {
        // Built once and reused on later back presses.
        if (null == this.confirmDialog) {
            this.confirmDialog = ConfirmDialogBuilder.create(this)
                    .setMessage(R.string.certified_back_info)
                    .setPositiveText(R.string.common_str_ok)
                    .setNegativeText(R.string.common_str_cancel)
                    .setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onPositiveClick(Dialog dialog) {//positive click
                            dialog.dismiss();
                            exitPage();
                        }

                        @Override
                        public void onNegativeClick(Dialog dialog) {//negative click
                            super.onNegativeClick(dialog);
                            dialog.dismiss();
                        }
                    }).build();
        }
        this.confirmDialog.show();
    }

    private void exitPage() {
        // Goes straight to the base back handling; this.onBackPressed would reopen the dialog once
        // data has loaded.
        super.onBackPressed();
    }

    private void initView() {
        this.showTitle(R.string.shop_info_title);
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));

        // The type is fixed by merchant kind and never edited on this screen; this is the text
        // validateInput's type check sees.
        if (WoMerchantAppInfo.getInstance().getUserInfoBean().isPersonalMerchant()) {
            mShopTypeTxt.setText(R.string.shop_info_person_shop);
        } else {
            mShopTypeTxt.setText(R.string.shop_info_company_shop);
        }
    }

    @Override
    public void updateDescriptionCount(int count) {
        // The count fills the format argument of the resource string, so 12 yields that string
        // with 12 in place.
        mShopDescriptionCountTxt.setText(getString(R.string.shop_info_shop_description_count, count));
    }

    @Override
    public void onPortraitPicked(String path) {
        // The picked path goes to handleSaveShopInfo together with the current trimmed name and
        // description.
        this.mPresenter.handleSaveShopInfo(path, this.getShopName(), this.getShopDescription());
    }

    @Override
    public void showShopInfo(CertifiedShopInfoBean shopInfo) {
        dataLoaded = true;
        // The form becomes visible even when shopInfo is null, so the user can fill it in from
        // scratch.
        mShopInfoSaveTxt.setVisibility(View.VISIBLE);
        mContentScrollview.setVisibility(View.VISIBLE);

        if (null == shopInfo) {
            return;
        }

        String domain = shopInfo.getDomain();
        List<PicBean> pics = shopInfo.getPictures();
        // Every matching picture is handled. If several share the type, the last one sets both the
        // presenter URL and the image shown.
        for (PicBean pic : pics) {
            // picture type 21 is the shop portrait
            if (21 == pic.getPictureType()) {
                // The presenter keeps the relative URL while the loader gets it prefixed with
                // domain, so domain "img/" and URL "a.jpg" load "img/a.jpg". Passing saveKey false
                // leaves the portrait key untouched.
                mPresenter.setNetHeadUrl(pic.getPictureUrl());
                this.loadPortrait(domain + pic.getPictureUrl(), false);
            }
        }

        if (!StringUtil.isNull(shopInfo.getStoreName()))
            mShopNameTxt.setText(shopInfo.getStoreName());

        if (!StringUtil.isNull(shopInfo.getStoreDesc())) {
            mShopDescriptionTxt.setText(shopInfo.getStoreDesc());
            // Passes the loaded description to the presenter, as typing does through
            // onShopDescriptionChange.
            mPresenter.handleShopDesTextChange(shopInfo.getStoreDesc());
        }
    }

    @Override
    public void openCamera() {
        // Camera capture skips cropping and reports back under request code 1365, which
        // onActivityResult reads as a single path.
        ISCameraConfig config = new ISCameraConfig.Builder().needCrop(false).build();
        ISNav.getInstance().toCameraActivity(this, config, 1365);
    }

    @Override
    public void openImagePicker() {
        // Gallery picking allows exactly one image, crops it and hides the camera entry; its
        // result arrives as a list under request code 1092.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .rememberSelected(false)
                .btnTextColor(ContextCompat.getColor(this, R.color.color_common_text_dark))
                .statusBarColor(ContextCompat.getColor(this, R.color.color_status_bar))
                .backResId(R.drawable.login_nav_button_back)
                .title(getString(R.string.shop_info_pick_pic))
                .titleColor(ContextCompat.getColor(this, R.color.color_common_text_dark))
                .titleBgColor(ContextCompat.getColor(this, R.color.color_common_white))
                .needCrop(true)
                .needCamera(false)
                .maxNum(1)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, 1092);
    }

    @Override
    protected Class<ShopInfoPresenter> getPresenterClass() {
        return ShopInfoPresenter.class;
    }

    public void loadPortrait(String headUrl, boolean saveKey) {
        // Only local picks from onActivityResult pass true, recording the path as the presenter's
        // portrait key before loading; the network portrait passes false.
        if (saveKey) {
            this.mPresenter.setPortraitKey(headUrl);
        }

        // When the loader throws IllegalArgumentException, a key recorded above is reset to null
        // and the error is only logged.
        try {
            ImageLoader.with(this)
                    .load(headUrl)
                    .placeholder(R.drawable.shop_info_portrait)
                    .error(R.drawable.shop_info_portrait)
                    .centerCrop()
                    .asBitmap()
                    .listener(new PortraitLoadListener(this))
                    .into(mShopPortraitImg);
        } catch (IllegalArgumentException e) {
            if (saveKey) {
                this.mPresenter.setPortraitKey(null);
            }

            Logger.w(e.getMessage());
        }
    }

    @Override
    public void onSavePassed() {
        Intent data = new Intent();
        data.putExtra("extra_fill_in_status", 1);
        setResult(Activity.RESULT_OK, data);
        finishActivity();
    }

    @Override
    protected Class<ShopInfoView> getViewClass() {
        return ShopInfoView.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or empty results are ignored, which keeps the current portrait.
        if (Activity.RESULT_OK != resultCode || null == data) {
            return;
        }
        String filePath;
        if (1365 == requestCode) {
            filePath = data.getStringExtra("result");
        } else if (1092 == requestCode) {
            // The picker is limited to one image, so the first list entry is the choice.
            filePath = data.getStringArrayListExtra("result").get(0);
        } else {
            return;
        }

        this.loadPortrait(filePath, true);
    }

    @Override
    public void onBackPressed() {
        // Before data arrives, back leaves at once; afterwards the user must confirm leaving.
        if (dataLoaded) {
            this.showBackDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info);
        ButterKnife.bind(this);
        this.initView();
        this.requestShopInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed so neither outlives the activity's window.
        if (null != confirmDialog) {
            confirmDialog.dismiss();
        }
        if (null != portraitPicker) {
            portraitPicker.dismiss();
        }
    }

    @OnTextChanged(R.id.shop_description_txt)
    public void onShopDescriptionChange() {
        // Runs on each text change and sends the trimmed description to the presenter.
        this.mPresenter.handleShopDesTextChange(this.getShopDescription());
    }


    @OnClick(R.id.shop_info_save_txt)
    public void onShopInfoSaveClicked(View view) {
        // Only name and description go to the presenter here; the portrait was already reported to
        // it through loadPortrait or setNetHeadUrl.
        if (validateInput()) {
            mPresenter.handleShopInfoSave(this.getShopName(), this.getShopDescription());
        }
    }

    @OnClick(R.id.shop_portrait_img)
    public void onShopPortraitClicked(View view) {
        // Created once and registered with this activity as its PhotoSelectListener.
        if (null == this.portraitPicker) {
            this.portraitPicker = new PhotoSelectDialog(this);
            this.portraitPicker.setListener(this);
        }

        this.portraitPicker.show();
    }
}
