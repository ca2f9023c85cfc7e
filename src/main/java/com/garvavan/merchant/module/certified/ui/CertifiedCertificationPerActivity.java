/*
 * Lets the user view, add and remove photos of a personal skill certificate, then submit them. On
 * create it binds views, reads the entry channel, wires the photo layout's callbacks and asks the
 * presenter for saved info. That info comes back through showCertificationPerInfo, which fills the
 * layout. Adding a photo goes through PhotoOrGalleryDialog, which opens the picture selector with
 * request code 1 for the gallery or 10 for the camera; onActivityResult then hands the picked
 * media to the layout. Submitting first uploads images, then handleUploadImgSuccess sends the
 * layout's URL string, and handleSubmitSuccess returns a result and finishes.
 */
package com.garvavan.merchant.module.certified.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.garvavan.commonlib.component.widget.dialog.CommonDialog;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.event.LoginWithoutMainEvent;
import com.garvavan.merchant.base.helper.CompressBean;
import com.garvavan.merchant.base.helper.PictureSelectorHelper;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.module.certified.component.widget.CertifiedPhotoLayout;
import com.garvavan.merchant.module.certified.component.widget.PhotoOrGalleryDialog;
import com.garvavan.merchant.module.certified.model.bean.PicBean;
import com.garvavan.merchant.module.certified.model.responsebean.CertificationPerResponseBean;
import com.garvavan.merchant.module.certified.presenter.CertifiedCertificationPerPresenter;
import com.garvavan.merchant.module.certified.view.ICertifiedCertificationPerView;
import com.garvavan.merchant.module.main.model.bean.UploadResponseBean;
import com.garvavan.merchant.utils.HideUtil;
import com.garvavan.picture.PictureSelector;
import com.garvavan.picture.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证个人资质证书
 *
 */

public class CertifiedCertificationPerActivity extends AppBaseActivity<CertifiedCertificationPerPresenter, ICertifiedCertificationPerView> implements
        ICertifiedCertificationPerView, PhotoOrGalleryDialog.OnPhotoOrGallerySelectListener {
    /**
     * showCertificationPerInfo sets this visible once the presenter returns non-null info.
     */
    @BindView(R.id.content_scrollview)
    ScrollView mContentScrollview;
    /**
     * Holds the certificate photos. If it is empty, submit is blocked, and its URLs are what get
     * uploaded and submitted.
     */
    @BindView(R.id.certified_certifications_per_skills_layout)
    CertifiedPhotoLayout mSkillsLayout;
    @BindView(R.id.certified_certifications_per_save_txt)
    TextView mSubmitTxt;

    /**
     * Created in initView. It opens the camera or gallery, and after upload it clears the picture
     * cache.
     */
    private PictureSelectorHelper mPictureSelectorHelper;
    /**
     * Created on the first showPhotoOrGalleryDialog call and reused, with this activity as its
     * select listener.
     */
    private PhotoOrGalleryDialog mPhotoOrGalleryDialog;
    // 当前图片请求码，相册为 1，拍照为其 10 倍
    private int mCurrentRequestCode = -1;
    // 剩余图片数
    private int mRemainNum;
    /**
     * Built on the first guarded back press and reused after that. onDestroy dismisses it so it
     * does not outlive the window.
     */
    private CommonDialog mBackDialog;
    // 无图片更新
    private boolean isNoChangePic = true;
    /**
     * Read from the intent in initArgument. handleToLogin uses it to choose the login route.
     */
    private int mEnterChannel;
    /**
     * Becomes true only after non-null info arrives. Until then back leaves without asking, even
     * if photos changed.
     */
    private boolean isInit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certified_certification_per);
        // Binding must come before initView, which uses mSkillsLayout.
        ButterKnife.bind(this);
        HideUtil.init(this);
        initArgument();
        initView();
        initData();
        // Registration lets loginWithoutMain receive events. onDestroy undoes it.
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
    protected Class<CertifiedCertificationPerPresenter> getPresenterClass() {
        return CertifiedCertificationPerPresenter.class;
    }

    @Override
    protected Class<ICertifiedCertificationPerView> getViewClass() {
        return ICertifiedCertificationPerView.class;
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation only when info has loaded and a photo was added or deleted.
        if(isInit && !isNoChangePic) {
            showBackDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one without data leaves isNoChangePic as it was. Any OK result with
        // data marks the photos as changed.
        if(RESULT_OK == resultCode && null != data) {
            isNoChangePic = false;
            // 图片选择
            List<LocalMedia> selectList  = PictureSelector.obtainMultipleResult(data);
            // Code 1 is the gallery code set in onTakePhoto. Code 10 is 1 × 10 from
            // onPhotoSelected. Both branches reset the code to -1 after adding.
            if(1 == requestCode) {
                // 相册选择
                mSkillsLayout.addPhotoCompress(selectList);
                mCurrentRequestCode = -1;
            }else if(10 == requestCode) {
                // 拍照
                mSkillsLayout.addPhotoCompress(selectList);
                mCurrentRequestCode = -1;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initArgument() {
        // If the extra is missing the value is 2, which handleToLogin maps to startToLogin.
        mEnterChannel = getIntent().getIntExtra("extra_enter_channel", 2);
    }

    private void initView() {
        showTitle(R.string.certified_certifications_title);
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));

        mPictureSelectorHelper = new PictureSelectorHelper();
        // onTakePhoto saves the request code and the remaining photo count before the dialog
        // opens. The gallery later uses that count as its selection limit.
        mSkillsLayout.setTakePhotoListener(new CertifiedPhotoLayout.OnTakePhotoListener() {
            @Override
            public void onTakePhoto() {
                mCurrentRequestCode = 1;
                mRemainNum = mSkillsLayout.getRemainPhotoNum();
                showPhotoOrGalleryDialog();
            }

            @Override
            public void onDelete() {
                // A deletion counts as a change, so back will ask before leaving.
                isNoChangePic = false;
            }
        });
    }

    private void initData() {
        // The result comes back through showCertificationPerInfo.
        mPresenter.getCertificationPerInfo();
    }

    private void showPhotoOrGalleryDialog() {
        if (null == mPhotoOrGalleryDialog) {
            mPhotoOrGalleryDialog = new PhotoOrGalleryDialog(this);
            mPhotoOrGalleryDialog.setSelectListener(this);
        }
        mPhotoOrGalleryDialog.show();
    }

    private void showBackDialog() {
        if (null == mBackDialog) {
            mBackDialog = DialogUtils.commonDialog(this).content(R.string.certified_back_info)
                    .positiveText(R.string.common_str_ok)
                    .negativeText(R.string.common_str_cancel)
                    .callback(new CommonDialog.ButtonCallback() {
                        @Override
                        public void onPositive(Dialog dialog) {
                            super.onPositive(dialog);
                            // Confirming leaves the screen; cancelling only closes the dialog.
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

    private void handleGoBack() {
        // This calls the superclass directly to skip this class's onBackPressed, which would show
        // the dialog again.
        super.onBackPressed();
    }

    private boolean checkInfoComplete() {
        // The only completeness rule is that at least one photo exists.
        if(mSkillsLayout.isEmpty()) {
            showCommonDialog(getString(R.string.certified_certifications_skill_empty));
            return false;
        }
        return true;
    }

    @OnClick(R.id.certified_certifications_per_save_txt)
    public void handleSubmit() {
        if(checkInfoComplete()) {
            // 获取需要上传的图片
            List<CompressBean> paths = mSkillsLayout.getUploadUrls(300);
            // The list is copied into an ArrayList because uploadImg takes that type.
            ArrayList<CompressBean> arrayList = new ArrayList<>(paths);
            mPresenter.uploadImg(arrayList);
        }
    }

    @Override
    public void onPhotoSelected() {
        // The camera request code is ten times the current one, so 1 becomes 10 and matches the
        // camera branch in onActivityResult.
        mPictureSelectorHelper.takePhotoCompress(this, false, 0, 0, mCurrentRequestCode * 10);
    }

    @Override
    public void onGallerySelected() {
        // The gallery pick is limited to mRemainNum, read when add was tapped, and uses the plain
        // code 1.
        mPictureSelectorHelper.selectGalleryMultiCompress(this, mRemainNum, 0, false, 0, 0, mCurrentRequestCode);
    }

    @Override
    public void showCertificationPerInfo(CertificationPerResponseBean bean) {
        // With null info, isInit stays false and the scroll view is not made visible.
        if(null == bean) {
            return;
        }
        isInit = true;
        mContentScrollview.setVisibility(View.VISIBLE);
        List<PicBean> pictures = bean.getPictures();
        for (PicBean pic : pictures) {
            // Only pictures of type 20 go into the layout, each added with the response's domain
            // and its own URL.
            if(20 == pic.getPictureType()) {
                mSkillsLayout.addPhoto(bean.getDomain(), pic.getPictureUrl());
            }
        }
    }

    @Override
    public void handleUploadImgSuccess(ArrayList<UploadResponseBean> beanList) {
        // A null or empty list skips the URL update, but the submit below still runs with the
        // layout's current URLs.
        if(null != beanList && beanList.size() > 0) {
            mSkillsLayout.updateImgUrl(beanList);
        }
        mPresenter.handleSubmit(mSkillsLayout.getUrlsString());
        // 删除图片缓存
        mPictureSelectorHelper.deleteCache(this);
    }

    @Override
    public void handleSubmitSuccess() {
        Intent intent = new Intent();
        // The caller receives status 1 along with RESULT_OK.
        intent.putExtra("extra_fill_in_status", 1);
        setResult(RESULT_OK, intent);
        finishCurrentActivity();
    }

    @Override
    public void handleToLogin() {
        // Channel 2, the default, uses startToLogin. Any other channel uses
        // startToLoginWithoutMain.
        if(2 == mEnterChannel) {
            startToLogin();
        } else {
            // 跳转至登录页
            startToLoginWithoutMain();
        }
    }

    @Subscribe
    public void loginWithoutMain(LoginWithoutMainEvent event) {
        // Any LoginWithoutMainEvent closes this screen.
        finish();
    }
}
