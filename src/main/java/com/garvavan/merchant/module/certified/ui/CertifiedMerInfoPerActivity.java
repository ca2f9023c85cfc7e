/*
 * Screen for entering, or in read-only mode viewing, a merchant's personal identity certification:
 * name, ID number, back and front ID card photos, and handheld ID photos. onCreate reads the entry
 * channel, sets up views and asks the presenter for saved info, which returns through
 * showMerchantInfo; channel 2 disables editing and turns photo taps into full-screen previews. A
 * photo tap records pendingPhotoType (1 back, 2 front, 3 handheld) and opens a chooser; gallery
 * results come back with that type as request code and camera results with type times ten, and are
 * stored as local paths flagged as new. Submitting validates the form, uploads new photos in the
 * order back, front, handheld, then onImagesUploaded consumes the returned URIs in that same order
 * and passes everything to the presenter.
 */
package com.garvavan.merchant.module.certified.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvavan.loglib.Logger;
import com.garvavan.merchant.ConfirmDialog;
import com.garvavan.merchant.ConfirmDialogBuilder;
import com.garvavan.merchant.CertifiedMerInfoPerPresenter;
import com.garvavan.merchant.CertifiedMerInfoPerView;
import com.garvavan.merchant.base.helper.FileHelper;
import com.garvavan.merchant.ImageLoader;
import com.garvavan.merchant.R;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.photoview.PhotoInfo;
import com.garvavan.merchant.base.widget.photoview.PhotoView;
import com.garvavan.merchant.module.certified.component.widget.CertifiedPhotoLayout;
import com.garvavan.merchant.module.certified.component.widget.PhotoSelectDialog;
import com.garvavan.merchant.module.certified.model.bean.CertifiedMerInfoPerBean;
import com.garvavan.merchant.module.certified.model.bean.PicBean;
import com.garvavan.merchant.module.main.model.bean.UploadResponseBean;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The generic pair names the presenter and view interface this activity uses through mPresenter;
 * the two listener interfaces are how the handheld photo layout and the photo select dialog call
 * back into it.
 */
public class CertifiedMerInfoPerActivity
        extends AppBaseActivity<CertifiedMerInfoPerPresenter, CertifiedMerInfoPerView>
        implements CertifiedPhotoLayout.TakePhotoListener,
        PhotoSelectDialog.PhotoSelectListener,
        CertifiedMerInfoPerView {
    // view
    @BindView(R.id.certified_mer_info_per_content_scrollview)
    ScrollView mContentScrollview;
    @BindView(R.id.certified_mer_info_per_id_name_edit)
    EditText mNameEdit;
    @BindView(R.id.certified_mer_info_per_id_num_edit)
    EditText mIdCardNoEdit;
    /**
     * These two card layouts are disabled in read-only mode; the images inside them are the click
     * targets.
     */
    @BindView(R.id.certified_mer_info_per_pos_id_card_layout)
    LinearLayout mPositiveIDCardLayout;
    @BindView(R.id.certified_mer_info_per_nev_id_card_layout)
    LinearLayout mNegativeIDCardLayout;
    /**
     * PhotoView rather than plain ImageView so getInfo can capture the image's on-screen geometry
     * for the preview animation.
     */
    @BindView(R.id.certified_mer_info_per_nev_id_card_img)
    PhotoView mNegativeIDCardImg;
    @BindView(R.id.certified_mer_info_per_pos_id_card_img)
    PhotoView mPositiveIDCardImg;
    @BindView(R.id.certified_mer_info_per_id_photo_layout)
    CertifiedPhotoLayout mHandheldIDPhotoLayout;
    @BindView(R.id.certified_mer_info_per_save_txt)
    TextView mSubmitTxt;
    // 预览照片相关变量
    @BindView(R.id.preview_photo_layout)
    FrameLayout mPreviewLayout;
    // data
    private PhotoSelectDialog photoSelectDialog;
    /**
     * Geometry of the tapped image, used by animateFrom when the preview opens and again by
     * animateTo when it closes.
     */
    private PhotoInfo previewInfo;
    /**
     * A new view is created for each preview and removed from mPreviewLayout once the close
     * animation ends.
     */
    private PhotoView previewView;
    /**
     * Looked up in initPreviewView rather than bound, and shown alongside the preview layout.
     */
    private View mPhotoBgView;
    // 入驻添加渠道
    private int enterChannel;
    // 用于存放新照片地址，用于本地照片和remote照片相匹配
    private boolean hasNewNegativeImg;
    /**
     * When a flag is true the matching URL field holds a local file path awaiting upload;
     * otherwise it holds the server-relative path from loaded info or from an upload.
     */
    private boolean hasNewPositiveImg;
    private String negativeImgUrl;
    private String positiveImgUrl;
    // 记录选中的图片类型
    private int pendingPhotoType = -1;
    // 记录相册选择个数
    private int remainPhotoNum;
    // 图片域名
    private String imgDomain;
    // 标识是否已经初始化了信息
    private boolean infoLoaded;
    // 返回时提示用户信息是否填写完
    private ConfirmDialog backConfirmDialog;


    /**
     * 显示图片预览view
     *
     * @param imgView    需要预览的图片
     * @param previewUrl 预览路径
     */
    private void showPhotoPreview(PhotoView imgView, String previewUrl) {
        // Geometry is captured before the new preview view is built so the animation starts from
        // the thumbnail's position.
        previewInfo = imgView.getInfo();
        initPreviewView();
        // A load that throws IllegalArgumentException is only logged, so the preview still opens
        // with the placeholder.
        try {
            ImageLoader.with(this).load(previewUrl)
                    .placeholder(R.drawable.shape_common_error_bg)
                    .error(R.drawable.shape_common_error_bg)
                    .into(previewView);
        } catch (IllegalArgumentException e) {
            Logger.w(e.getMessage());
        }
        // Background and layout are made visible before animateFrom so the animation can be seen.
        mPhotoBgView.setVisibility(View.VISIBLE);
        mPreviewLayout.setVisibility(View.VISIBLE);
        previewView.animateFrom(previewInfo);
    }

    /**
     * 当前输入信息是否合法
     */
    private boolean isInputValid() {
        // -1 means no error; the checks run in order and the first failure picks the single toast,
        // so a blank name together with a bad ID number shows only the name message.
        int errMsgId = -1;
        if (StringUtil.isNull(mNameEdit.getText().toString().trim())) {
            errMsgId = R.string.certified_mer_info_per_name_empty;
        } else if (StringUtil.isNull(mIdCardNoEdit.getText().toString().trim())) {
            errMsgId = R.string.certified_mer_info_per_id_no_empty;
        } else if (StringUtil.isNull(negativeImgUrl) || StringUtil.isNull(positiveImgUrl)) {
            errMsgId = R.string.certified_mer_info_per_id_img_empty;
        } else if (mHandheldIDPhotoLayout.isEmpty()) {
            errMsgId = R.string.certified_mer_info_per_id_per_img_empty;
        } else if (!Pattern.compile("^[a-zA-Z0-9]{18}$").matcher(mIdCardNoEdit.getText().toString().trim()).matches()) {
            errMsgId = R.string.certified_mer_info_per_id_no_error;
        }

        if (-1 != errMsgId) {
            showToast(getString(errMsgId));
            return false;
        } else {
            return true;
        }
    }

    /**
     * 初始化预览View
     */
    private void initPreviewView() {
        // Built fresh for every preview, sized to fill the preview layout and scaled to fit inside
        // it.
        previewView = new PhotoView(this);
        previewView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        previewView.enable();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mPhotoBgView = findViewById(R.id.photo_bg_view);
        // If either container is missing the new view is not added and has no click listener.
        if (null == mPreviewLayout || null == mPhotoBgView) {
            return;
        }
        mPreviewLayout.addView(previewView, layoutParams);
        // Tapping the enlarged image closes the preview.
        previewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePreview();
            }
        });
    }

    /**
     * 删除预览View
     */
    private void removePreviewView() {
        // Skips removal when no preview has been created yet.
        if (null == previewView) {
            return;
        }
        mPreviewLayout.removeView(previewView);
    }

    /**
     * 读取进入方式
     */
    private void readEnterChannel() {
        Intent intent = getIntent();
        // When the extra is absent the channel defaults to 2, which the rest of the class treats
        // as read-only viewing.
        enterChannel = intent.getIntExtra("extra_enter_channel", 2);
    }

    /**
     * 请求商家信息
     */
    private void requestMerchantInfo() {
        mPresenter.getMerchantPerInfo();
    }

    /**
     * 显示图片选择
     */
    private void showPhotoSelectDialog() {
        // The dialog is created once and reused; with this activity as its listener, the user's
        // choice arrives in openCamera or openGallery.
        if (null == photoSelectDialog) {
            photoSelectDialog = new PhotoSelectDialog(this);
            photoSelectDialog.setPhotoSelectListener(this);
        }
        photoSelectDialog.show();
    }

    /**
     * 显示提示退出对话框
     */
    private void showBackConfirmDialog() {
        // Built once on first use; confirm dismisses and leaves through exitPage, cancel only
        // dismisses.
        if (null == backConfirmDialog) {
            ConfirmDialogBuilder builder = ConfirmDialogBuilder.create(this);
            backConfirmDialog = builder.setMessage(R.string.certified_back_info)
                    .setConfirmText(R.string.common_str_ok)
                    .setCancelText(R.string.common_str_cancel)
                    .setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            exitPage();
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            super.onCancel(dialog);
                            dialog.dismiss();
                        }
                    })
                    .build();
        }
        backConfirmDialog.show();
    }

    /**
     * 退出当前页面
     */
    private void exitPage() {
        // Calls the superclass directly, bypassing this class's onBackPressed, which would
        // otherwise show the confirmation again.
        super.onBackPressed();
    }

    /**
     * 初始化View
     */
    private void initView() {
        showTitle(R.string.certified_mer_info);
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));

        mHandheldIDPhotoLayout.setTakePhotoListener(this);
        // FOCUS_BEFORE_DESCENDANTS lets the scroll view take focus itself, so a touch on it can
        // pull focus away from the EditTexts.
        mContentScrollview.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mContentScrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 隐藏软键盘
                v.requestFocusFromTouch();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                // Returning false leaves the touch unconsumed, so scrolling and taps on child
                // views still work after the keyboard is hidden.
                return false;
            }
        });
    }

    /**
     * key：extra_fill_in_status(1:完成)
     */
    @Override
    public void finishWithResult() {
        // A fill-in status of 1 in the result tells the calling screen that this section is
        // complete.
        Intent intent = new Intent();
        intent.putExtra("extra_fill_in_status", 1);
        setResult(RESULT_OK, intent);
        finishActivity();
    }

    @Override
    protected Class<CertifiedMerInfoPerPresenter> getPresenterClass() {
        return CertifiedMerInfoPerPresenter.class;
    }

    @Override
    protected Class<CertifiedMerInfoPerView> getViewClass() {
        return CertifiedMerInfoPerView.class;
    }


    @Override
    public void showMerchantInfo(CertifiedMerInfoPerBean merchantInfoBean) {
        // Set, and the content shown, even when the bean is null, so a later back press in an
        // editable channel still asks for confirmation.
        infoLoaded = true;
        mContentScrollview.setVisibility(View.VISIBLE);
        mSubmitTxt.setVisibility(View.VISIBLE);
        if (null == merchantInfoBean) {
            return;
        }
        // 查看状态，控件不可点击或跳转
        if (2 == enterChannel) {
            mNameEdit.setEnabled(false);
            mNameEdit.setTextColor(getResources().getColor(R.color.color_999999));
            mIdCardNoEdit.setEnabled(false);
            mIdCardNoEdit.setTextColor(getResources().getColor(R.color.color_999999));
            mNegativeIDCardLayout.setEnabled(false);
            mPositiveIDCardLayout.setEnabled(false);
            mHandheldIDPhotoLayout.setPhotoFinal(true);
            // 查看状态没有保存按钮
            mSubmitTxt.setVisibility(View.GONE);
        }

        // 保存图片域名
        imgDomain = merchantInfoBean.getDomain();
        // 姓名
        mNameEdit.setText(StringUtil.isNull(merchantInfoBean.getContactsName()) ? "" : merchantInfoBean.getContactsName());
        // 身份证号
        mIdCardNoEdit.setText(StringUtil.isNull(merchantInfoBean.getIdentityNumber()) ? "" : merchantInfoBean.getIdentityNumber());
        // 身份证相关照片
        for (PicBean picBean : merchantInfoBean.getPictures()) {
            // Picture type 11 fills the back card, 12 the front card and 13 adds a handheld photo;
            // any other type is ignored.
            switch (picBean.getPictureType()) {
                case 11: {
                    negativeImgUrl = picBean.getPictureUrl();
                    try {
                        ImageLoader.with(this).load(imgDomain + negativeImgUrl)
                                .error(R.drawable.shape_common_error_bg)
                                .placeholder(R.drawable.shape_common_error_bg)
                                .centerCrop().dontAnimate().into(mNegativeIDCardImg);
                    } catch (IllegalArgumentException e) {
                        Logger.w(e.getMessage());
                    }
                    break;
                }
                case 12: {
                    positiveImgUrl = picBean.getPictureUrl();
                    try {
                        ImageLoader.with(this).load(imgDomain + positiveImgUrl)
                                .error(R.drawable.shape_common_error_bg)
                                .placeholder(R.drawable.shape_common_error_bg)
                                .centerCrop().dontAnimate().into(mPositiveIDCardImg);
                    } catch (IllegalArgumentException e) {
                        Logger.w(e.getMessage());
                    }
                    break;
                }
                case 13: {
                    // The handheld layout gets the domain and relative path separately, unlike the
                    // local-path addPhoto used after a camera capture.
                    mHandheldIDPhotoLayout.addPhoto(imgDomain, picBean.getPictureUrl());
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * 隐藏预览view
     */
    public void hidePreview() {
        // Returns when no preview exists or it is already hidden, so a second back press does not
        // restart the animation.
        if (null == previewView || previewView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (null != previewView) {
            // Animates back into the thumbnail's stored geometry, and only after that finishes
            // hides the layout and detaches the view.
            previewView.animateTo(previewInfo, new Runnable() {
                @Override
                public void run() {
                    mPreviewLayout.setVisibility(View.GONE);
                    removePreviewView();
                }
            });
        }
    }

    @Override
    public void onTakePhotoClick() {
        // Type 3 marks the handheld slot, and the layout's remaining capacity limits how many
        // gallery images can be chosen.
        pendingPhotoType = 3;
        remainPhotoNum = mHandheldIDPhotoLayout.getRemainPhotoNum();
        showPhotoSelectDialog();
    }


    /**
     * 打开照相机
     */
    @Override
    public void openCamera() {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false) // 裁剪
                .build();
        // Request code is the type times ten, so the back card's camera result arrives as 10, the
        // front as 20 and handheld as 30, distinct from gallery codes 1 to 3.
        ISNav.getInstance().toCameraActivity(this, config, pendingPhotoType * 10);
    }

    /**
     * 打开相册
     */
    @Override
    public void openGallery() {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)
                .rememberSelected(false)
                .btnTextColor(ContextCompat.getColor(this, R.color.color_common_text_dark))
                .statusBarColor(ContextCompat.getColor(this, R.color.color_status_bar))
                .backResId(R.drawable.login_nav_button_back)
                .title(getString(R.string.certified_gallery_select))
                .titleColor(ContextCompat.getColor(this, R.color.color_common_text_dark))
                .titleBgColor(ContextCompat.getColor(this, R.color.color_common_white))
                .needCrop(false)
                .needCamera(false)
                .maxNum(remainPhotoNum)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, pendingPhotoType);
    }

    @Override
    public void onImagesUploaded(ArrayList<UploadResponseBean> uploadResultList) {
        // Entries are matched by position using the same order handleSubmit built: with only a new
        // front image and two new handheld photos the list has three entries, the back step is
        // skipped, the front takes the first, and the remaining two go to the layout.
        if (null != uploadResultList) {
            // 将新照片地址放到需要更新的成员变量中
            if (hasNewNegativeImg && uploadResultList.size() > 0 && null != uploadResultList.get(0)) {
                negativeImgUrl = uploadResultList.get(0).getUri();
                // 移除已经处理过的地址
                uploadResultList.remove(0);
                hasNewNegativeImg = false;
            }
            if (hasNewPositiveImg && uploadResultList.size() > 0 && null != uploadResultList.get(0)) {
                positiveImgUrl = uploadResultList.get(0).getUri();
                // 移除已经处理过的地址
                uploadResultList.remove(0);
                hasNewPositiveImg = false;
            }
            // 手持身份证照
            mHandheldIDPhotoLayout.updateImgUrl(uploadResultList);
        }
        // Runs even when the result list is null, sending whatever URLs the fields and layout
        // currently hold.
        mPresenter.handleSubmit(mNameEdit.getText().toString().trim(),
                mIdCardNoEdit.getText().toString().trim(),
                negativeImgUrl, positiveImgUrl,
                mHandheldIDPhotoLayout.getUrlsString());

        // 尝试清除图片缓存
        FileHelper.delete(FileUtils.createRootPath(this));
    }

    @OnClick(R.id.certified_mer_info_per_save_txt)
    public void handleSubmit() {
        // Nothing is uploaded when validation fails; the user sees only the toast.
        if (!isInputValid()) {
            return;
        }
        // 上传新照片
        ArrayList<String> uploadList = new ArrayList<>();
        if (hasNewNegativeImg) {
            uploadList.add(negativeImgUrl);
        }
        if (hasNewPositiveImg) {
            uploadList.add(positiveImgUrl);
        }
        // The handheld layout supplies only the entries it reports for upload through
        // getUploadUrls.
        uploadList.addAll(mHandheldIDPhotoLayout.getUploadUrls());
        // 图片提交
        mPresenter.uploadImg(uploadList);
    }

    /**
     * 处理身份证背面照点击
     */
    @OnClick(R.id.certified_mer_info_per_nev_id_card_img)
    public void handleTakeNegativeIDCardPhoto() {
        // 非查看状态，选择照片
        if (2 != enterChannel) {
            pendingPhotoType = 1;
            remainPhotoNum = 1;
            showPhotoSelectDialog();
        } else {
            // 预览照片
            showPhotoPreview(mNegativeIDCardImg, imgDomain + negativeImgUrl);
        }
    }

    @OnClick(R.id.certified_mer_info_per_pos_id_card_img)
    public void handleTakePositiveIDCardPhoto() {
        // 非查看状态，选择照片
        if (2 != enterChannel) {
            pendingPhotoType = 2;
            remainPhotoNum = 1;
            showPhotoSelectDialog();
        } else {
            // 预览
            showPhotoPreview(mPositiveIDCardImg, imgDomain + positiveImgUrl);
        }
    }

    /**
     * 更新照片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or a result without data is ignored, leaving pendingPhotoType as it
        // was.
        if (resultCode != RESULT_OK || null == data) {
            return;
        }
        // Both forms of the result extra are read: gallery codes use the list and camera codes use
        // the single string.
        List<String> imgList = data.getStringArrayListExtra("result");
        String imgString = data.getStringExtra("result");
        switch (requestCode) {
            // 相册回调
            case 1:
                // Only the first path is used, since the gallery was limited to one image for this
                // slot.
                negativeImgUrl = imgList.get(0);
                hasNewNegativeImg = true;
                ImageLoader.with(this).load(imgList.get(0))
                        .placeholder(R.drawable.shop_identity_second)
                        .error(R.drawable.shop_identity_second)
                        .centerCrop().dontAnimate().into(mNegativeIDCardImg);
                break;
            case 2:
                positiveImgUrl = imgList.get(0);
                hasNewPositiveImg = true;
                ImageLoader.with(this).load(imgList.get(0))
                        .placeholder(R.drawable.shop_identity)
                        .error(R.drawable.shop_identity)
                        .centerCrop().dontAnimate().into(mPositiveIDCardImg);
                break;
            case 3:
                mHandheldIDPhotoLayout.addLocalPhotos(imgList);
                break;
            // camera回调
            case 10: {
                negativeImgUrl = imgString;
                hasNewNegativeImg = true;
                ImageLoader.with(this).load(imgString)
                        .placeholder(R.drawable.shop_identity_second)
                        .error(R.drawable.shop_identity_second)
                        .centerCrop().dontAnimate().into(mNegativeIDCardImg);
                break;
            }
            case 20:
                positiveImgUrl = imgString;
                hasNewPositiveImg = true;
                ImageLoader.with(this).load(imgString)
                        .placeholder(R.drawable.shop_identity)
                        .error(R.drawable.shop_identity)
                        .centerCrop().dontAnimate().into(mPositiveIDCardImg);
                break;
            case 30:
                mHandheldIDPhotoLayout.addPhoto(imgString);
                break;
            // Unknown codes go to the superclass and return early, so pendingPhotoType is not
            // reset for them.
            default:
                super.onActivityResult(requestCode, resultCode, data);
                return;
        }
        // 重置
        pendingPhotoType = -1;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // 隐藏预览layout
        if (mPreviewLayout.getVisibility() == View.VISIBLE) {
            mHandheldIDPhotoLayout.hidePreview();
            hidePreview();
            return;
        }
        // 信息未加载成功直接退出
        if (infoLoaded && 2 != enterChannel) {
            showBackConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certified_mer_info_per);
        // Binding must come before initView and any later presenter callback, since both use the
        // bound views.
        ButterKnife.bind(this);

        readEnterChannel();
        initView();
        requestMerchantInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the lazily built dialog keeps a visible dialog from outliving its activity's
        // window.
        if (null != backConfirmDialog) {
            backConfirmDialog.dismiss();
        }
    }
}
