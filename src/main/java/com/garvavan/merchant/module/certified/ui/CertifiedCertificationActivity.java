/*
 * Lets a merchant view and edit enterprise certification: a credit code plus five photo groups.
 * onCreate binds the views, reads the entry channel and asks the presenter for saved info, which
 * comes back in showCertificationInfo to fill the form and mark it initialised. Each photo
 * layout's take-photo callback records the active group in mCurrentRequestCode and its free slots
 * in mRemainNum, then opens the camera-or-gallery dialog. The picker result returns through
 * onActivityResult and is routed by request code to that group's layout. Submit validates the
 * form, uploads every picture through the presenter, and on upload success rewrites the layouts'
 * URLs and sends the final submit, after which the activity returns a fill-in status and finishes.
 */
package com.garvavan.merchant.module.certified.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.garvavan.commonlib.component.widget.dialog.CommonDialog;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.event.LoginWithoutMainEvent;
import com.garvavan.merchant.base.helper.CompressBean;
import com.garvavan.merchant.base.helper.PictureSelectorHelper;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.module.certified.component.widget.CertifiedPhotoLayout;
import com.garvavan.merchant.module.certified.component.widget.PhotoOrGalleryDialog;
import com.garvavan.merchant.module.certified.model.bean.PicBean;
import com.garvavan.merchant.module.certified.model.responsebean.CertificationResponseBean;
import com.garvavan.merchant.module.certified.presenter.CertifiedCertificationPresenter;
import com.garvavan.merchant.module.certified.view.ICertifiedCertificationView;
import com.garvavan.merchant.module.main.model.bean.UploadResponseBean;
import com.garvavan.picture.PictureSelector;
import com.garvavan.picture.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证:企业信息认证
 */
public class CertifiedCertificationActivity extends AppBaseActivity<CertifiedCertificationPresenter, ICertifiedCertificationView>
        implements ICertifiedCertificationView, PhotoOrGalleryDialog.OnPhotoOrGallerySelectListener {

    /**
     * Made visible only in showCertificationInfo once non-null data arrives; touching it hides the
     * soft keyboard (see initView).
     */
    @BindView(R.id.certified_certifications_content_scrollview)
    ScrollView mContentScrollview;

    // 社会统一信用代码(执照注册号或三证合一)
    @BindView(R.id.certified_certifications_credit_code_layout)
    EditText mCreditCodeEdit;

    // 商家执照（营业执照或三证合一）
    @BindView(R.id.certified_certifications_store_business_license_layout)
    CertifiedPhotoLayout mStoreBusinessLicenseLayout;

    // 特殊资质证件（消防证、虹吸证、健康证、卫生许可证、美食经营许可证等）
    @BindView(R.id.certified_certifications_special_qualification_certificate_layout)
    CertifiedPhotoLayout mSpecialQualificationLayout;

    // 营业执照悬挂照
    @BindView(R.id.certified_certifications_business_license_hang_photo_layout)
    CertifiedPhotoLayout mBusinessLicenseHangPhotoLayout;

    // 门店门脸照
    @BindView(R.id.certified_certifications_shop_door_photo_layout)
    CertifiedPhotoLayout mShopDoorPhotoLayout;

    // 门店内景图
    @BindView(R.id.certified_certifications_shop_interior_photo_layout)
    CertifiedPhotoLayout mShopInteriorPhotoLayout;

    // 保存
    @BindView(R.id.certified_certifications_save_txt)
    TextView mSubmitTxt;

    // 提示框
    private CommonDialog mBackDialog;
    // 照片或从相册选择弹框
    private PhotoOrGalleryDialog mPhotoOrGalleryDialog;
    // 图片选择辅助类
    private PictureSelectorHelper mPictureSelectorHelper;
    // 当前请求码
    private int mCurrentRequestCode = -1;
    // 可选图片剩余数
    private int mRemainNum;
    // 页面是否已经初始化成功
    private boolean isInit;
    // 进入渠道
    private int mEnterChannel;
    // 是否没更改照片
    private boolean isNoChangePic = true;

    /**
     * ButterKnife.bind must run before initView, because initView attaches listeners to the bound
     * views. initData starts the async fetch. RxBus registration is paired with unregister in
     * onDestroy so that loginWithoutMain can reach this activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certified_certification);
        ButterKnife.bind(this);
        initArgument();
        initView();
        initData();
        RxBus.get().register(this);
    }

    /**
     * Dismissing the back dialog here keeps it from outliving the activity's window. Unregistering
     * stops RxBus from delivering LoginWithoutMainEvent to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mBackDialog) {
            mBackDialog.dismiss();
        }
        RxBus.get().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // The confirmation appears only after data has loaded and something changed. Before the
        // fetch succeeds, back exits directly, so an empty form never prompts.
        if (isInit && !isNotModify()) {
            showBackDialog();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result with data marks the pictures as changed, even if the request code matches
        // no case and falls to default. Cancelled results or null data go only to super.
        if (resultCode == RESULT_OK && data != null) {
            isNoChangePic = false;
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            // 拍照的请求码为相册请求码乘以10
            switch (requestCode) {
                // onPhotoSelected multiplies the group code by REQUEST_CODE_TAKE_PHOTO_MUTI and
                // onGallerySelected passes it plain. Each group therefore has two case labels that
                // reach the same layout.
                case REQUEST_CODE_STORE_BUSINESS_LICENSE * REQUEST_CODE_TAKE_PHOTO_MUTI:
                case REQUEST_CODE_STORE_BUSINESS_LICENSE:
                    // 商家执照（营业执照或三证合一）
                    mStoreBusinessLicenseLayout.addPhotoCompress(localMedia);
                    // Clears the active group once its pictures are delivered; the next
                    // onTakePhoto sets it again before the dialog opens.
                    mCurrentRequestCode = -1;
                    break;

                case REQUEST_CODE_SPECIAL_QUALIFICATION * REQUEST_CODE_TAKE_PHOTO_MUTI:
                case REQUEST_CODE_SPECIAL_QUALIFICATION:
                    // 特殊资质证件
                    mSpecialQualificationLayout.addPhotoCompress(localMedia);
                    mCurrentRequestCode = -1;
                    break;

                case REQUEST_CODE_BUSINESS_LICENSE_HANG_PHOTO * REQUEST_CODE_TAKE_PHOTO_MUTI:
                case REQUEST_CODE_BUSINESS_LICENSE_HANG_PHOTO:
                    // 营业执照悬挂照
                    mBusinessLicenseHangPhotoLayout.addPhotoCompress(localMedia);
                    mCurrentRequestCode = -1;
                    break;

                case REQUEST_CODE_SHOP_DOOR_PHOTO * REQUEST_CODE_TAKE_PHOTO_MUTI:
                case REQUEST_CODE_SHOP_DOOR_PHOTO:
                    // 门店门脸照
                    mShopDoorPhotoLayout.addPhotoCompress(localMedia);
                    mCurrentRequestCode = -1;
                    break;

                case REQUEST_CODE_SHOP_INTERIOR_PHOTO * REQUEST_CODE_TAKE_PHOTO_MUTI:
                case REQUEST_CODE_SHOP_INTERIOR_PHOTO:
                    // 门店内景图
                    mShopInteriorPhotoLayout.addPhotoCompress(localMedia);
                    mCurrentRequestCode = -1;
                    break;

                default:
                    break;
            }
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    private void initArgument() {
        // Defaults to 2 when the extra is absent. handleToLogin treats 2 as the normal login path
        // and any other value as login without the main page.
        mEnterChannel = this.getIntent().getIntExtra("extra_enter_channel", 2);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        showTitle(R.string.certified_certifications_title);
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        // One helper serves both picker callbacks and the cache cleanup in handleUploadImgSuccess.
        mPictureSelectorHelper = new PictureSelectorHelper();

        // 商家执照（营业执照或三证合一）
        mStoreBusinessLicenseLayout.setTakePhotoListener(new CertifiedPhotoLayout.OnTakePhotoListener() {
            @Override
            public void onTakePhoto() {
                // Both fields must be set before the dialog shows, because onPhotoSelected and
                // onGallerySelected read them to build the request. The same pattern repeats for
                // the other four groups.
                mCurrentRequestCode = REQUEST_CODE_STORE_BUSINESS_LICENSE;
                mRemainNum = mStoreBusinessLicenseLayout.getRemainPhotoNum();
                showPhotoOrGalleryDialog();
            }

            @Override
            public void onDelete() {
                // A deletion counts as a change, so back will ask for confirmation. The flag never
                // returns to true while the activity lives.
                isNoChangePic = false;
            }
        });

        // 特殊资质证件
        mSpecialQualificationLayout.setTakePhotoListener(new CertifiedPhotoLayout.OnTakePhotoListener() {
            @Override
            public void onTakePhoto() {
                mCurrentRequestCode = REQUEST_CODE_SPECIAL_QUALIFICATION;
                mRemainNum = mSpecialQualificationLayout.getRemainPhotoNum();
                showPhotoOrGalleryDialog();
            }

            @Override
            public void onDelete() {
                isNoChangePic = false;
            }
        });

        // 营业执照悬挂照
        mBusinessLicenseHangPhotoLayout.setTakePhotoListener(new CertifiedPhotoLayout.OnTakePhotoListener() {
            @Override
            public void onTakePhoto() {
                mCurrentRequestCode = REQUEST_CODE_BUSINESS_LICENSE_HANG_PHOTO;
                mRemainNum = mBusinessLicenseHangPhotoLayout.getRemainPhotoNum();
                showPhotoOrGalleryDialog();
            }

            @Override
            public void onDelete() {
                isNoChangePic = false;
            }
        });

        // 门店门脸照
        mShopDoorPhotoLayout.setTakePhotoListener(new CertifiedPhotoLayout.OnTakePhotoListener() {
            @Override
            public void onTakePhoto() {
                mCurrentRequestCode = REQUEST_CODE_SHOP_DOOR_PHOTO;
                mRemainNum = mShopDoorPhotoLayout.getRemainPhotoNum();
                showPhotoOrGalleryDialog();
            }

            @Override
            public void onDelete() {
                isNoChangePic = false;
            }
        });

        // 门店内景图
        mShopInteriorPhotoLayout.setTakePhotoListener(new CertifiedPhotoLayout.OnTakePhotoListener() {
            @Override
            public void onTakePhoto() {
                mCurrentRequestCode = REQUEST_CODE_SHOP_INTERIOR_PHOTO;
                mRemainNum = mShopInteriorPhotoLayout.getRemainPhotoNum();
                showPhotoOrGalleryDialog();
            }

            @Override
            public void onDelete() {
                isNoChangePic = false;
            }
        });

        // When focus is requested, the scroll view itself takes it ahead of its children.
        mContentScrollview.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mContentScrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching anywhere in the scroll area hides the keyboard. Returning false leaves
                // the event unconsumed, so the ScrollView still scrolls and its children still get
                // the touch.
                InputMethodManager inputManager = (InputMethodManager) CertifiedCertificationActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                if (inputManager != null)
                    inputManager.hideSoftInputFromWindow(CertifiedCertificationActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                return false;
            }
        });

    }

    private void initData() {
        // The answer arrives later through showCertificationInfo; until then isInit stays false.
        mPresenter.getCertificationInfo();
    }

    private void showPhotoOrGalleryDialog() {
        // The dialog is built once and reused. The activity is its select listener, so the user's
        // choice lands in onPhotoSelected or onGallerySelected.
        if (null == mPhotoOrGalleryDialog) {
            mPhotoOrGalleryDialog = new PhotoOrGalleryDialog(CertifiedCertificationActivity.this);
            mPhotoOrGalleryDialog.setSelectListener(CertifiedCertificationActivity.this);
        }
        mPhotoOrGalleryDialog.show();
    }

    private boolean isNotModify() {
       // The form counts as unmodified only if the presenter reports the trimmed credit code
       // unchanged and no picture was added or deleted. Leading or trailing spaces alone therefore
       // do not count as a change.
       return mPresenter.isNotContentChange(mCreditCodeEdit.getEditableText().toString().trim()) && isNoChangePic;
    }

    /**
     * 显示返回对话框
     */
    private void showBackDialog() {
        // Built lazily and reused on later back presses. Positive leaves the page; negative only
        // closes the dialog through the base callback.
        if (null == mBackDialog) {
            mBackDialog = DialogUtils.commonDialog(CertifiedCertificationActivity.this)
                    .content(R.string.certified_back_info)
                    .positiveText(R.string.common_str_ok)
                    .negativeText(R.string.common_str_cancel)
                    .callback(new CommonDialog.ButtonCallback() {
                        @Override
                        public void onPositive(Dialog dialog) {
                            super.onPositive(dialog);
                            handleGoBack();
                        }

                        @Override
                        public void onNegative(Dialog dialog) {
                            super.onNegative(dialog);
                        }
                    }).build();
        }
        mBackDialog.show();
    }

    /**
     * 处理返回
     */
    private void handleGoBack() {
        // Calls the superclass directly to skip this class's onBackPressed override, which would
        // otherwise show the same dialog again.
        super.onBackPressed();
    }

    /**
     * 检查信息是否完整
     */
    private boolean checkInfoComplete() {
        // Checks stop at the first failure and show one message. The special-qualification group
        // is never checked, so it may stay empty. The format check on the credit code comes last:
        // with all required photos present, a code of "AB-12" passes the empty check and then
        // fails isLetterDigit with the credit-code error.
        if (StringUtil.isNull(mCreditCodeEdit.getText().toString().trim())) {
            showCommonDialog(getString(R.string.certified_certifications_credit_code_empty));
            return false;
        }

        // 商家执照（营业执照或三证合一）
        else if (mStoreBusinessLicenseLayout.isEmpty()) {
            showCommonDialog(getString(R.string.certified_certifications_business_license_empty));
            return false;
        }

        // 营业执照悬挂照
        else if (mBusinessLicenseHangPhotoLayout.isEmpty()) {
            showCommonDialog(getString(R.string.certified_certifications_business_license_hang_photo_empty));
            return false;
        }

        // 门店门脸照
        else if (mShopDoorPhotoLayout.isEmpty()) {
            showCommonDialog(getString(R.string.certified_certifications_shop_door_photo_empty));
            return false;
        }

        // 门店内景图
        else if (mShopInteriorPhotoLayout.isEmpty()) {
            showCommonDialog(getString(R.string.certified_certifications_shop_interior_photo_empty));
            return false;
        }

        // 社会统一信用代码只能为字母加数字
        else if (!StringUtil.isLetterDigit(mCreditCodeEdit.getText().toString().trim())) {
            showCommonDialog(getString(R.string.certified_certifications_credit_code_error));
            return false;
        }

        return true;
    }

    @OnClick(R.id.certified_certifications_save_txt)
    public void handleSubmit() {
        // Pictures from all five groups go into one list in a fixed order. The first two groups
        // pass 300 to getUploadUrls and the other three pass 0. The presenter uploads the whole
        // list and reports back in handleUploadImgSuccess.
        if (checkInfoComplete()) {
            ArrayList<CompressBean> uploadUrls = new ArrayList<>();
            // 商家执照（营业执照或三证合一）
            uploadUrls.addAll(mStoreBusinessLicenseLayout.getUploadUrls(300));

            // 特殊资质证件（消防证、虹吸证、健康证、卫生许可证、美食经营许可证等）
            uploadUrls.addAll(mSpecialQualificationLayout.getUploadUrls(300));

            // 营业执照悬挂照
            uploadUrls.addAll(mBusinessLicenseHangPhotoLayout.getUploadUrls(0));

            // 门店门脸照
            uploadUrls.addAll(mShopDoorPhotoLayout.getUploadUrls(0));

            // 门店内景图
            uploadUrls.addAll(mShopInteriorPhotoLayout.getUploadUrls(0));

            mPresenter.uploadImg(uploadUrls, getString(R.string.certified_upload_pic_title));
        }
    }

    /**
     * 图片选择-拍照回调
     */
    @Override
    public void onPhotoSelected() {
        // A camera shot always yields one picture, so mRemainNum is not passed here, unlike the
        // gallery call.
        mPictureSelectorHelper.takePhotoCompress(this, false, 0, 0,
                mCurrentRequestCode * REQUEST_CODE_TAKE_PHOTO_MUTI);
    }

    /**
     * 图片选择-相册回调
     */
    @Override
    public void onGallerySelected() {
        // The gallery pick is capped at the group's remaining slots, read in onTakePhoto. For
        // example, a layout with 2 free slots lets the user pick at most 2 images.
        mPictureSelectorHelper.selectGalleryMultiCompress(this, mRemainNum, 0, false,
                0, 0, mCurrentRequestCode);
    }

    @Override
    public void showCertificationInfo(CertificationResponseBean certificationResponseBean) {
        // On null, isInit stays false and the content stays unshown, so back exits without a
        // prompt.
        if (certificationResponseBean == null)
            return;
        isInit = true;
        mContentScrollview.setVisibility(View.VISIBLE);
        String domainUrl = certificationResponseBean.getDomain();
        mCreditCodeEdit.setText(certificationResponseBean.getCreditCode());
        // Each saved picture is routed to its layout by type code, and its URL is combined with
        // the response's domain. Unknown types fall into default and are dropped.
        for (PicBean picBean : certificationResponseBean.getPictures()) {
            switch (picBean.getPictureType()) {
                // 商家执照（营业执照或三证合一）
                case 2:
                    mStoreBusinessLicenseLayout.addPhoto(domainUrl, picBean.getPictureUrl());
                    break;

                // 特殊资质证件
                case 3:
                    mSpecialQualificationLayout.addPhoto(domainUrl, picBean.getPictureUrl());
                    break;

                // 门店门脸照
                case 4:
                    mShopDoorPhotoLayout.addPhoto(domainUrl, picBean.getPictureUrl());
                    break;

                // 门店内景图
                case 5:
                    mShopInteriorPhotoLayout.addPhoto(domainUrl, picBean.getPictureUrl());
                    break;

                //营业执照悬挂照
                case 6:
                    mBusinessLicenseHangPhotoLayout.addPhoto(domainUrl, picBean.getPictureUrl());
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 处理上传成功
     */
    @Override
    public void handleUploadImgSuccess(ArrayList<UploadResponseBean> responses) {
        // Every layout receives the full response list; matching responses to its own pictures is
        // left to CertifiedPhotoLayout. On a null or empty list the layouts keep their current
        // URLs.
        if (responses != null && responses.size() > 0) {
            // 商家执照（营业执照或三证合一）
            mStoreBusinessLicenseLayout.updateImgUrl(responses);
            // 特殊资质证件
            mSpecialQualificationLayout.updateImgUrl(responses);
            // 营业执照悬挂照
            mBusinessLicenseHangPhotoLayout.updateImgUrl(responses);
            // 门店门脸照
            mShopDoorPhotoLayout.updateImgUrl(responses);
            // 门店内景图
            mShopInteriorPhotoLayout.updateImgUrl(responses);
        }
        // The final submit runs even when no responses came back, using whatever URLs the layouts
        // already hold.
        mPresenter.handleSubmit(mCreditCodeEdit.getText().toString().trim(),
                mStoreBusinessLicenseLayout.getUrlsString(), mSpecialQualificationLayout.getUrlsString(),
                mBusinessLicenseHangPhotoLayout.getUrlsString(), mShopDoorPhotoLayout.getUrlsString(),
                mShopInteriorPhotoLayout.getUrlsString());
        // The picker cache is removed as soon as the submit request is sent, not after it
        // succeeds.
        mPictureSelectorHelper.deleteCache(this);
    }

    @Override
    public void handleSubmitSuccess() {
        // The caller receives RESULT_OK with extra_fill_in_status set to 1.
        Intent intent = new Intent();
        intent.putExtra("extra_fill_in_status", 1);
        setResult(RESULT_OK, intent);
        finishCurrentActivity();
    }

    @Override
    public void handleToLogin() {
        // Channel 2 is also the default from initArgument when no channel was passed.
        if (2 == mEnterChannel) {
            // 去登陆
            startToLogin();
        } else
            // 去登陆-无主页
            startToLoginWithoutMain();
    }

    /**
     * Delivered through RxBus; this works only while the registration from onCreate is active.
     */
    @Subscribe
    public void loginWithoutMain(LoginWithoutMainEvent event) {
        finish();
    }

    /**
     * The base activity uses these two classes to create the presenter and attach this view.
     */
    @Override
    protected Class<CertifiedCertificationPresenter> getPresenterClass() {
        return CertifiedCertificationPresenter.class;
    }

    @Override
    protected Class<ICertifiedCertificationView> getViewClass() {
        return ICertifiedCertificationView.class;
    }
}
