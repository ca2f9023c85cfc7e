/*
 * Collects and saves a personal merchant's basic certification data: a portrait, store name and
 * description, contact name, ID number and three ID photos. On creation it asks the presenter for
 * the existing info; showBasicInfo fills the form, and handleShowPic stores relative picture
 * paths, adding the domain only for display. Picking a photo sets mCurrentRequestCode and opens
 * the camera-or-gallery dialog, and onActivityResult routes the chosen file to a slot by request
 * code and marks it new. Saving validates the form, uploads only the new images, swaps their local
 * paths for the returned URIs in a fixed order, then asks the presenter to save and returns a
 * fill-in status on success.
 */
package com.garvavan.merchant.module.certified.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.garvavan.commonlib.component.widget.dialog.CommonDialog;
import com.garvavan.commonlib.helper.imageloader.ILoader;
import com.garvavan.commonlib.helper.imageloader.WoImageLoader;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.event.LoginWithoutMainEvent;
import com.garvavan.merchant.base.helper.PictureSelectorHelper;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.PreviewBuilder;
import com.garvavan.merchant.base.widget.roundimageview.RoundedImageView;
import com.garvavan.merchant.module.certified.component.widget.PhotoOrGalleryDialog;
import com.garvavan.merchant.module.certified.model.bean.PicBean;
import com.garvavan.merchant.module.certified.model.responsebean.CertifiedPerBasicBean;
import com.garvavan.merchant.module.certified.presenter.CertifiedPerBasicPresenter;
import com.garvavan.merchant.module.certified.view.ICertifiedPerBasicView;
import com.garvavan.merchant.module.main.model.bean.UploadResponseBean;
import com.garvavan.merchant.utils.HideUtil;
import com.garvavan.picture.PictureSelector;
import com.garvavan.picture.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the presenter's view and as the listener of the photo-or-gallery dialog, which calls
 * back onPhotoSelected or onGallerySelected.
 */
public class CertifiedPerBasicActivity extends AppBaseActivity<CertifiedPerBasicPresenter, ICertifiedPerBasicView> implements ICertifiedPerBasicView, PhotoOrGalleryDialog.OnPhotoOrGallerySelectListener {
    @BindView(R.id.content_scrollview)
    ScrollView mContentScrollview;
    @BindView(R.id.certified_basic_head_img)
    ImageView mHeadImg;
    @BindView(R.id.certified_basic_per_store_name_edit)
    EditText mStoreNameEdit;
    @BindView(R.id.certified_basic_per_name_edit)
    EditText mNameEdit;
    @BindView(R.id.certified_basic_per_id_no_edit)
    EditText mIdentityNoEdit;
    @BindView(R.id.certified_basic_store_detail_edit)
    EditText mStoreDetailEdit;
    @BindView(R.id.certified_basic_per_info_nev_id_card_img)
    RoundedImageView mNegativeIDCardImg;
    @BindView(R.id.certified_basic_per_info_pos_id_card_img)
    RoundedImageView mPositiveIDCardImg;
    @BindView(R.id.certified_basic_per_id_photo_img)
    RoundedImageView mHandledIDPhotoImg;
    @BindView(R.id.certified_basic_store_detail_num_txt)
    TextView mStoreDetailNumTxt;

    /**
     * 当前图片请求标识
     */
    private int mCurrentRequestCode = -1;
    /**
     * selector
     */
    private PictureSelectorHelper mPictureSelectorHelper;
    private PhotoOrGalleryDialog mPhotoOrGalleryDialog;
    /**
     * Each of the four path fields holds either a local file path for a newly picked image or a
     * server-relative path set in handleShowPic. handleUploadImgSuccess replaces local paths with
     * returned URIs.
     */
    private String mHeadImgPath;
    private String mNegativeIDCardPath;
    private String mPositiveIDCardPath;
    private String mHandledIDPhotoPath;
    /**
     * Each isXNew flag marks that the matching path is a local file that still needs uploading.
     * handleSubmit and handleUploadImgSuccess both walk the four flags in the same order: head,
     * negative card, positive card, handheld photo.
     */
    private boolean isHeadImgNew;
    private boolean isNegativeIDCardNew;
    private boolean isPositiveIDCardNew;
    private boolean isHandledIDPhotoNew;
    /**
     * Turns false once any picker result comes back OK and never turns true again, so from then on
     * isNotModify reports a change, even if the same image was picked.
     */
    private boolean isNoChangePic = true;
    /**
     * Set when showBasicInfo receives data. Until then, back leaves the page without the
     * confirmation dialog.
     */
    private boolean isInit;
    /**
     * 入驻渠道
     */
    private int mEnterChannel;
    /**
     * 可选择的图片张数
     */
    private int mRemainNum;
    /**
     * 图片域名
     */
    private String mDomain;
    /**
     * Built on first use and reused; onDestroy dismisses it.
     */
    private CommonDialog mBackDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certified_per_basic);
        // Binding must precede initView and initData because both use the bound views.
        ButterKnife.bind(this);
        HideUtil.init(this);
        initArgument();
        initView();
        initData();
        // Registration lets loginWithoutMain finish this screen when a LoginWithoutMainEvent is
        // posted; onDestroy unregisters it.
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mBackDialog) {
            mBackDialog.dismiss();
        }
        RxBus.get().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or a result without data changes nothing, including isNoChangePic.
        if (resultCode != RESULT_OK || null == data) {
            return;
        }
        // Set before the list check, so an OK result with an empty selection still counts as a
        // change.
        isNoChangePic = false;
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (null == selectList || selectList.isEmpty()) {
            return;
        }
        // Only the first item is used, since every picker here is opened for a single image.
        LocalMedia localMedia = selectList.get(0);
        // Camera requests are sent with the slot code multiplied by REQUEST_CODE_TAKE_PHOTO_MUTI
        // (see onPhotoSelected), and gallery requests with the bare code. Each slot therefore has
        // two cases that do the same work.
        switch (requestCode) {
            case REQUEST_CODE_ID_CARD_NEV:
                // A cropped image's cut path is preferred over the original path.
                mNegativeIDCardPath = localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();
                isNegativeIDCardNew = true;
                WoImageLoader.getInstance().load(this,
                    mNegativeIDCardImg,
                    mNegativeIDCardPath,
                    new ILoader.Options(R.drawable.authentication_id_just, R.drawable.authentication_id_just));
                // Resetting to -1 marks that no pick is pending.
                mCurrentRequestCode = -1;
                break;
            case REQUEST_CODE_ID_CARD_POS:
                mPositiveIDCardPath = localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();
                isPositiveIDCardNew = true;
                WoImageLoader.getInstance().load(this,
                    mPositiveIDCardImg,
                    mPositiveIDCardPath,
                    new ILoader.Options(R.drawable.authentication_id_back, R.drawable.authentication_id_back));
                mCurrentRequestCode = -1;
                break;
            case REQUEST_CODE_HANDHELD_ID_CARD:
                mHandledIDPhotoPath = localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();
                isHandledIDPhotoNew = true;
                WoImageLoader.getInstance().load(this,
                    mHandledIDPhotoImg,
                    mHandledIDPhotoPath,
                    new ILoader.Options(R.drawable.authentication_id_just, R.drawable.authentication_id_just));
                mCurrentRequestCode = -1;
                break;
            case REQUEST_CODE_HEAD:
                mHeadImgPath = localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();
                // The head image goes through setPortraitUrl, which loads it as a circle, instead
                // of a plain load.
                setPortraitUrl(mHeadImgPath);
                isHeadImgNew = true;
                mCurrentRequestCode = -1;
                break;
            case REQUEST_CODE_ID_CARD_NEV * REQUEST_CODE_TAKE_PHOTO_MUTI:
                mNegativeIDCardPath = localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();
                isNegativeIDCardNew = true;
                WoImageLoader.getInstance().load(this,
                    mNegativeIDCardImg,
                    mNegativeIDCardPath,
                    new ILoader.Options(R.drawable.authentication_id_just, R.drawable.authentication_id_just));
                mCurrentRequestCode = -1;
                break;
            case REQUEST_CODE_ID_CARD_POS * REQUEST_CODE_TAKE_PHOTO_MUTI:
                mPositiveIDCardPath = localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();
                isPositiveIDCardNew = true;
                WoImageLoader.getInstance().load(this,
                    mPositiveIDCardImg,
                    mPositiveIDCardPath,
                    new ILoader.Options(R.drawable.authentication_id_back, R.drawable.authentication_id_back));
                mCurrentRequestCode = -1;
                break;
            case REQUEST_CODE_HANDHELD_ID_CARD * REQUEST_CODE_TAKE_PHOTO_MUTI:
                mHandledIDPhotoPath = localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();
                isHandledIDPhotoNew = true;
                WoImageLoader.getInstance().load(this,
                    mHandledIDPhotoImg,
                    mHandledIDPhotoPath,
                    new ILoader.Options(R.drawable.authentication_id_just, R.drawable.authentication_id_just));
                mCurrentRequestCode = -1;
                break;
            case REQUEST_CODE_HEAD * REQUEST_CODE_TAKE_PHOTO_MUTI:
                mHeadImgPath = localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();
                setPortraitUrl(mHeadImgPath);
                isHeadImgNew = true;
                mCurrentRequestCode = -1;
                break;
        }
        // Every code, matched or not, is passed on to the base class after the switch.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation only after data has loaded and something differs from it.
        if (isInit && !isNotModify()) {
            showBackDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 初始化参数
     */
    private void initArgument() {
        Intent intent = getIntent();
        // The channel defaults to 2 when the extra is missing. Channel 2 makes the name, ID number
        // and ID pictures read-only in showBasicInfo, and makes the ID card taps open a preview
        // instead of a picker.
        mEnterChannel = intent.getIntExtra("extra_enter_channel", 2);
    }

    /**
     * 初始化view
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        showTitle(R.string.certified_basic);
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        mPictureSelectorHelper = new PictureSelectorHelper();
        // Lets the scroll view take focus before its descendants, so an edit field does not grab
        // focus on its own.
        mContentScrollview.setDescendantFocusability(ScrollView.FOCUS_BEFORE_DESCENDANTS);
        // Each touch on the scroll area hides the soft keyboard. Returning false leaves the event
        // to the scroll view, so scrolling still works.
        mContentScrollview.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null == imm) {
                    return false;
                }
                imm.hideSoftInputFromWindow(CertifiedPerBasicActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                return false;
            }
        });
    }

    private void initData() {
        // The result arrives later through showBasicInfo.
        mPresenter.requestPerBasicInfo();
    }

    /**
     * Maps each server picture to a slot by its type: 11 is the negative card, 12 the positive
     * card, 13 the handheld photo and 21 the portrait; other types are ignored. Paths are stored
     * without the domain so they can be saved as they are, while the domain is added only to load
     * the image. No new flag is set, so these pictures are not uploaded again.
     */
    private void handleShowPic(String domain, ArrayList<PicBean> pictures) {
        for (PicBean picBean : pictures) {
            switch (picBean.getPictureType()) {
                case 11:
                    mNegativeIDCardPath = picBean.getPictureUrl();
                    WoImageLoader.getInstance().load(this, mNegativeIDCardImg, domain + mNegativeIDCardPath);
                    break;
                case 12:
                    mPositiveIDCardPath = picBean.getPictureUrl();
                    WoImageLoader.getInstance().load(this, mPositiveIDCardImg, domain + mPositiveIDCardPath);
                    break;
                case 13:
                    mHandledIDPhotoPath = picBean.getPictureUrl();
                    WoImageLoader.getInstance().load(this, mHandledIDPhotoImg, domain + mHandledIDPhotoPath);
                    break;
                case 21:
                    mHeadImgPath = picBean.getPictureUrl();
                    setPortraitUrl(domain + mHeadImgPath);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Loads the image as a circle into the head view, passing the same portrait drawable for both
     * options.
     */
    public void setPortraitUrl(final String portraitUrl) {
        WoImageLoader.getInstance().loadCircle(this,
            mHeadImg,
            portraitUrl,
            new ILoader.Options(R.drawable.shop_info_portrait, R.drawable.shop_info_portrait));
    }

    /**
     * 展示返回弹框
     */
    private void showBackDialog() {
        // Created on the first confirmed back press and reused after that.
        if (null == mBackDialog) {
            mBackDialog = DialogUtils.commonDialog(this)
                .content(R.string.certified_back_info)
                .positiveText(R.string.common_str_ok)
                .negativeText(R.string.common_str_cancel)
                .callback(new CommonDialog.ButtonCallback() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        super.onPositive(dialog);
                        //结束当前页面
                        handleGoBack();
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        // Cancel only runs the base callback, and the user stays on the page.
                        super.onNegative(dialog);
                    }
                })
                .build();
        }
        mBackDialog.show();
    }

    /**
     * Calls the base onBackPressed directly, skipping this class's override so the dialog does not
     * appear again.
     */
    private void handleGoBack() {
        super.onBackPressed();
    }

    public boolean isNotModify() {
        // The presenter compares the four trimmed texts; picture changes are tracked separately by
        // isNoChangePic. Both must be unchanged for this to return true.
        return mPresenter.isNotContentChange(mStoreNameEdit.getText().toString().trim(),
            mStoreDetailEdit.getText().toString().trim(),
            mNameEdit.getEditableText().toString().trim(),
            mIdentityNoEdit.getEditableText().toString().trim())
            && this.isNoChangePic;
    }

    /**
     * 展示照片或者从相册取照片的dialog
     */
    private void showPhotoOrGalleryDialog() {
        // Created once, with this activity as its select listener.
        if (null == mPhotoOrGalleryDialog) {
            mPhotoOrGalleryDialog = new PhotoOrGalleryDialog(this);
            mPhotoOrGalleryDialog.setSelectListener(this);
        }
        mPhotoOrGalleryDialog.show();
    }

    /**
     * 检测提交的信息是否完整
     *
     * @return true／false
     */
    private boolean checkInfoComplete() {
        // Checks run in a fixed order and stop at the first failure, showing one dialog: portrait,
        // store name, contact name, ID number, both ID card images, handheld photo, then the ID
        // number format.
        String content;
        if (StringUtil.isNull(mHeadImgPath)) {
            content = getString(R.string.shop_info_shop_portrait_empty);
            showCommonDialog(content);
            return false;
        }
        if (StringUtil.isNull(mStoreNameEdit.getText().toString().trim())) {
            content = getString(R.string.shop_info_shop_name_empty);
            showCommonDialog(content);
            return false;
        }
        if (StringUtil.isNull(mNameEdit.getText().toString().trim())) {
            content = getString(R.string.certified_mer_info_per_name_empty);
            showCommonDialog(content);
            return false;
        }
        if (StringUtil.isNull(mIdentityNoEdit.getText().toString().trim())) {
            content = getString(R.string.certified_mer_info_per_id_no_empty);
            showCommonDialog(content);
            return false;
        }

        if (StringUtil.isNull(mNegativeIDCardPath) || StringUtil.isNull(mPositiveIDCardPath)) {
            content = getString(R.string.certified_mer_info_per_id_img_empty);
            showCommonDialog(content);
            return false;
        }
        if (StringUtil.isNull(mHandledIDPhotoPath)) {
            content = getString(R.string.certified_mer_info_per_id_per_img_empty);
            showCommonDialog(content);
            return false;
        }
        // Requires exactly 18 ASCII letters or digits after trimming. "ABCDEF123456789012" passes;
        // a 17-character value or one containing a hyphen fails.
        String patternStr = "^[a-zA-Z0-9]{18}$";
        Pattern identityPatter = Pattern.compile(patternStr);
        Matcher identityMatcher = identityPatter.matcher(mIdentityNoEdit.getText().toString().trim());
        if (!identityMatcher.matches()) {
            content = getString(R.string.certified_mer_info_per_id_no_error);
            showCommonDialog(content);
            return false;
        }
        return true;
    }

    @Override
    public void onPhotoSelected() {
        // The boolean is true only when the pending slot is the portrait. The request code is
        // multiplied by REQUEST_CODE_TAKE_PHOTO_MUTI so that onActivityResult can tell camera
        // results from gallery ones.
        mPictureSelectorHelper.takePhoto(this,
            mCurrentRequestCode == REQUEST_CODE_HEAD,
            1,
            1,
            mCurrentRequestCode * REQUEST_CODE_TAKE_PHOTO_MUTI);
    }

    @Override
    public void onGallerySelected() {
        // Passes the bare request code, and mRemainNum caps the selection; every caller sets it to
        // 1.
        mPictureSelectorHelper.selectGalleryMulti(this, mRemainNum, 0, REQUEST_CODE_HEAD == mCurrentRequestCode, 1, 1, mCurrentRequestCode);
    }

    /*************************************************************butterKnife*****************************************************************/
    @OnClick(R.id.certified_basic_head_img)
    public void onPortraitClicked() {
        // The code and the count must be set before the dialog opens, because its callbacks read
        // them.
        this.mCurrentRequestCode = REQUEST_CODE_HEAD;
        this.mRemainNum = 1;
        showPhotoOrGalleryDialog();
    }

    @OnClick(R.id.certified_basic_per_info_nev_id_card_AddImg)
    public void handleTakeNegativeIDCardPhoto() {
        // Outside channel 2 the card can be picked again. In channel 2 the stored relative path,
        // prefixed with mDomain, opens in a preview.
        if (2 != mEnterChannel) {
            mCurrentRequestCode = REQUEST_CODE_ID_CARD_NEV;
            mRemainNum = 1;
            showPhotoOrGalleryDialog();
        } else {
            PreviewBuilder.from(this).setData(mDomain + mNegativeIDCardPath).start();
        }
    }

    @OnClick(R.id.certified_basic_per_info_pos_id_card_AddImg)
    public void handleTakePositiveIDCardPhoto() {
        if (2 != mEnterChannel) {
            mCurrentRequestCode = REQUEST_CODE_ID_CARD_POS;
            mRemainNum = 1;
            showPhotoOrGalleryDialog();
        } else {
            PreviewBuilder.from(this).setData(mDomain + mPositiveIDCardPath).start();
        }
    }

    @OnClick(R.id.certified_basic_per_id_photo_AddImg)
    public void handleTakeHandledIDPhoto() {
        // The handheld photo can be picked in every channel, unlike the two card images.
        mCurrentRequestCode = REQUEST_CODE_HANDHELD_ID_CARD;
        mRemainNum = 1;
        showPhotoOrGalleryDialog();
    }

    @OnClick(R.id.certified_basic_save_txt)
    public void handleSubmit() {
        if (!checkInfoComplete()) {
            return;
        }
        // Only pictures flagged new are added, in the order that handleUploadImgSuccess consumes
        // the results. For example, with only the positive card and the handheld photo new, the
        // list is [positive, handheld], and the first returned URI goes to the positive card.
        ArrayList<String> imgPathList = new ArrayList<>();
        if (isHeadImgNew) {
            imgPathList.add(mHeadImgPath);
        }
        if (isNegativeIDCardNew) {
            imgPathList.add(mNegativeIDCardPath);
        }
        if (isPositiveIDCardNew) {
            imgPathList.add(mPositiveIDCardPath);
        }
        if (isHandledIDPhotoNew) {
            imgPathList.add(mHandledIDPhotoPath);
        }
        mPresenter.uploadImg(imgPathList);
    }

    @OnTextChanged(R.id.certified_basic_store_detail_edit)
    public void onShopDescriptionChange() {
        // The presenter replies through showShopDesTextNum with the count to display.
        mPresenter.handleShopDesTextChange(mStoreDetailEdit.getText().toString());
    }
    /*************************************************************ICertifiedPerBasicView*****************************************************************/

    @Override
    public void showBasicInfo(CertifiedPerBasicBean certifiedPerBasicBean) {
        // Null data leaves the scroll view as it was and isInit false, so back then skips the
        // confirmation.
        if (null == certifiedPerBasicBean) {
            return;
        }
        isInit = true;
        // Kept for building the preview URLs of server-relative card paths.
        mDomain = certifiedPerBasicBean.getDomain();
        mContentScrollview.setVisibility(View.VISIBLE);
        mStoreNameEdit.setText(certifiedPerBasicBean.getStoreName());
        mNameEdit.setText(certifiedPerBasicBean.getContactsName());
        mIdentityNoEdit.setText(certifiedPerBasicBean.getIdentityNumber());
        mStoreDetailEdit.setText(certifiedPerBasicBean.getStoreDesc());
        // Channel 2 disables the identity fields and the three ID image views.
        if (2 == mEnterChannel) {
            mNameEdit.setEnabled(false);
            mIdentityNoEdit.setEnabled(false);
            mNegativeIDCardImg.setEnabled(false);
            mPositiveIDCardImg.setEnabled(false);
            mHandledIDPhotoImg.setEnabled(false);
        }
        handleShowPic(certifiedPerBasicBean.getDomain(), certifiedPerBasicBean.getPictures());
    }

    @Override
    public void showShopDesTextNum(int shopDescriptionWatcherNum) {
        mStoreDetailNumTxt.setText(getString(R.string.certified_basic_store_detail_num, shopDescriptionWatcherNum));
    }

    @Override
    public void handleUploadImgSuccess(ArrayList<UploadResponseBean> uploadInfo) {
        // Results are taken from the front of the list in the same slot order handleSubmit used.
        // Each matched slot takes the returned URI and clears its new flag. A slot is skipped when
        // the list is empty or its front entry is null. A null list skips all of this and saves
        // with the current paths. The passed list is emptied as entries are used.
        if (null != uploadInfo) {
            if (isHeadImgNew && uploadInfo.size() > 0 && null != uploadInfo.get(0)) {
                mHeadImgPath = uploadInfo.get(0).getUri();
                uploadInfo.remove(0);
                isHeadImgNew = false;
            }
            if (isNegativeIDCardNew && uploadInfo.size() > 0 && null != uploadInfo.get(0)) {
                mNegativeIDCardPath = uploadInfo.get(0).getUri();
                uploadInfo.remove(0);
                isNegativeIDCardNew = false;
            }
            if (isPositiveIDCardNew && uploadInfo.size() > 0 && null != uploadInfo.get(0)) {
                mPositiveIDCardPath = uploadInfo.get(0).getUri();
                uploadInfo.remove(0);
                isPositiveIDCardNew = false;
            }
            if (isHandledIDPhotoNew && uploadInfo.size() > 0 && null != uploadInfo.get(0)) {
                mHandledIDPhotoPath = uploadInfo.get(0).getUri();
                uploadInfo.remove(0);
                isHandledIDPhotoNew = false;
            }
        }
        // Sends the paths now held, which are server URIs for uploaded images and relative paths
        // for loaded ones.
        mPresenter.handleSaveBasicInfo(mHeadImgPath,
            mStoreNameEdit.getText().toString().trim(),
            mStoreDetailEdit.getText().toString().trim(),
            mNameEdit.getText().toString().trim(),
            mIdentityNoEdit.getText().toString().trim(),
            mNegativeIDCardPath,
            mPositiveIDCardPath,
            mHandledIDPhotoPath);
        // Clears the picture selector's cached files after the save request has been issued.
        mPictureSelectorHelper.deleteCache(this);
    }

    @Override
    public void handleSaveSuccess() {
        Intent intent = new Intent();
        // Returns fill-in status 1 with RESULT_OK to the activity that started this one.
        intent.putExtra("extra_fill_in_status", 1);
        setResult(RESULT_OK, intent);
        finishCurrentActivity();
    }

    @Override
    public void handleToLogin() {
        // The login route depends on the entry channel: channel 2 uses startToLogin, and any other
        // uses startToLoginWithoutMain.
        if (2 == mEnterChannel) {
            startToLogin();
        } else {
            startToLoginWithoutMain();
        }
    }

    @Subscribe
    public void loginWithoutMain(LoginWithoutMainEvent event) {
        // Closes this screen when a LoginWithoutMainEvent arrives on the bus.
        finish();
    }

    /**
     * Tells the base class which presenter and view types this screen uses.
     */
    @Override
    protected Class<CertifiedPerBasicPresenter> getPresenterClass() {
        return CertifiedPerBasicPresenter.class;
    }

    @Override
    protected Class<ICertifiedPerBasicView> getViewClass() {
        return ICertifiedPerBasicView.class;
    }
}
