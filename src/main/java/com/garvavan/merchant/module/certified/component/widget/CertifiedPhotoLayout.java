/*
 * Shows up to three certification photo slots, keeps the chosen photos in mImgUrlList and redraws
 * the slots from that list after every change. Photos come in as local files, marked new, or as
 * server paths, marked not new; server paths get mDomain prepended when shown or previewed. While
 * editable, the empty slot after the last photo asks the listener for a new photo and the delete
 * icons remove entries; the final state only shows photos or a no-photo message. After upload,
 * updateImgUrl swaps the new entries' local paths for the returned server paths, which
 * getUrlsString then reports.
 */
package com.garvavan.merchant.module.certified.component.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavan.commonlib.helper.imageloader.WoImageLoader;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.helper.CompressBean;
import com.garvavan.merchant.base.widget.PreviewBuilder;
import com.garvavan.merchant.base.widget.roundimageview.RoundedImageView;
import com.garvavan.merchant.module.main.model.bean.UploadResponseBean;
import com.garvavan.picture.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证照片显示布局
 */
public class CertifiedPhotoLayout extends LinearLayout implements View.OnClickListener {
    //照片展示布局
    private RelativeLayout mPhotoLayout;
    //无照片展示布局
    private TextView mNoTxt;
    //选择照片时回调方法
    private OnTakePhotoListener mTakePhotoListener;
    //第一张照片控件
    private RoundedImageView mPhoto1Img;
    //第二张照片控件
    private RoundedImageView mPhoto2Img;
    //第三张照片控件
    private RoundedImageView mPhoto3Img;
    //第一张照片布局
    private RelativeLayout mPhoto1Layout;
    //第二张照片布局
    private RelativeLayout mPhoto2Layout;
    //第三张照片布局
    private RelativeLayout mPhoto3Layout;
    //第一张照片删除图标
    private ImageView mPhoto1DeleteImg;
    //第二张照片删除图标
    private ImageView mPhoto2DeleteImg;
    //第三张照片删除图标
    private ImageView mPhoto3DeleteImg;
    //照片上层提示
    private String mTip;
    //照片下层提示
    private String mTip2;
    //照片是否不可编辑
    private boolean isFinal;
    //照片最大数量
    private int mMaxPhoto;
    //图片路径
    private List<CertifiedPhotoBean> mImgUrlList;
    private String mDomain;//图片路径前缀，只有服务器上的图片才加上这个前缀

    /**
     * No attributes are read here, so the tips stay null, isFinal stays false and mMaxPhoto takes
     * the default of 3.
     */
    public CertifiedPhotoLayout(Context context) {
        super(context);
        mMaxPhoto = 3;
        initView(context);
        mImgUrlList = new ArrayList<>();
    }

    public CertifiedPhotoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before inflating, so the tips and isFinal are already set when
        // initView applies them.
        initTypedArray(context, attrs);
        initView(context);
        mImgUrlList = new ArrayList<>();
    }

    public CertifiedPhotoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypedArray(context, attrs);
        initView(context);
        mImgUrlList = new ArrayList<>();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CertifiedPhotoLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initTypedArray(context, attrs);
        initView(context);
        mImgUrlList = new ArrayList<>();
    }

    /**
     * Reads the styled attributes by their index in the CertifiedPhotoLayout styleable: two tip
     * strings, the final flag (default false) and the photo maximum (default 3). A missing tip
     * attribute leaves that tip null.
     */
    private void initTypedArray(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CertifiedPhotoLayout);
        if (typedArray == null) {
            return;
        }
        mTip = typedArray.getString(3);
        mTip2 = typedArray.getString(2);
        isFinal = typedArray.getBoolean(1, false);
        mMaxPhoto = typedArray.getInt(0, 3);
        // The TypedArray comes from a shared pool and must be recycled once its values are read.
        typedArray.recycle();
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates with attachToRoot true, so the child views looked up below live inside this
        // layout.
        inflater.inflate(R.layout.layout_certified_photo, this, true);
        mPhotoLayout = findViewById(R.id.certified_photo_layout);
        mNoTxt = findViewById(R.id.certified_no_photo_txt);
        TextView tipTxt = findViewById(R.id.certified_photo_layout_tip_txt);
        TextView tip2Txt = findViewById(R.id.certified_photo_layout_tip2_txt);
        mPhoto1Img = findViewById(R.id.certified_photo_layout_1_img);
        mPhoto2Img = findViewById(R.id.certified_photo_layout_2_img);
        mPhoto3Img = findViewById(R.id.certified_photo_layout_3_img);
        mPhoto1DeleteImg = findViewById(R.id.certified_photo_layout_1_delete_img);
        mPhoto2DeleteImg = findViewById(R.id.certified_photo_layout_2_delete_img);
        mPhoto3DeleteImg = findViewById(R.id.certified_photo_layout_3_delete_img);
        mPhoto1Layout = findViewById(R.id.certified_photo_layout_1_layout);
        mPhoto2Layout = findViewById(R.id.certified_photo_layout_2_layout);
        mPhoto3Layout = findViewById(R.id.certified_photo_layout_3_layout);
        // The image slots and the delete icons all go to onClick, which tells them apart by view
        // id.
        mPhoto1Img.setOnClickListener(this);
        mPhoto2Img.setOnClickListener(this);
        mPhoto3Img.setOnClickListener(this);
        mPhoto1DeleteImg.setOnClickListener(this);
        mPhoto2DeleteImg.setOnClickListener(this);
        mPhoto3DeleteImg.setOnClickListener(this);
        tipTxt.setText(mTip);
        tip2Txt.setText(mTip2);
        setPhotoFinal(isFinal);
    }


    @Override
    public void onClick(View v) {
        // Image slot i (counting from 0) opens the preview at index i when a photo exists there.
        // Otherwise it is the empty placeholder slot and, unless the layout is final, asks the
        // listener for a new photo. For example, with two photos a tap on slot 3 reaches
        // onTakePhoto.
        switch (v.getId()) {
            case R.id.certified_photo_layout_1_img:
                if (mImgUrlList.size() >= 1) {
                    // The cast needs this view to sit in an Activity context. The preview gets the
                    // full display URLs from getUrlsList.
                    PreviewBuilder.from((Activity) getContext())
                            .setCurrentIndex(0)
                            .setData(getUrlsList())
                            .start();
                } else {
                    if (!isFinal && mTakePhotoListener != null) {
                        mTakePhotoListener.onTakePhoto();
                    }
                }
                break;
            case R.id.certified_photo_layout_2_img:
                if (mImgUrlList.size() >= 2) {
                    PreviewBuilder.from((Activity) getContext())
                            .setCurrentIndex(1)
                            .setData(getUrlsList())
                            .start();
                } else {
                    if (!isFinal && mTakePhotoListener != null) {
                        mTakePhotoListener.onTakePhoto();
                    }
                }
                break;
            case R.id.certified_photo_layout_3_img:
                if (mImgUrlList.size() >= 3) {
                    PreviewBuilder.from((Activity) getContext())
                            .setCurrentIndex(2)
                            .setData(getUrlsList())
                            .start();
                } else {
                    if (!isFinal && mTakePhotoListener != null) {
                        mTakePhotoListener.onTakePhoto();
                    }
                }
                break;
            // A delete icon removes the photo at its index, so later photos move forward one slot:
            // with photos A, B and C, deleting slot 1 leaves B and C in slots 1 and 2. The size
            // check ignores taps on icons past the last photo.
            case R.id.certified_photo_layout_1_delete_img:
                if (mImgUrlList.size() < 1) {
                    return;
                }
                mImgUrlList.remove(0);
                // The view is redrawn before the listener is told, so the listener sees a view
                // that already matches the shorter list.
                handleViewChanged();
                if (mTakePhotoListener != null) {
                    mTakePhotoListener.onDelete();
                }
                break;
            case R.id.certified_photo_layout_2_delete_img:
                if (mImgUrlList.size() < 2) {
                    return;
                }
                mImgUrlList.remove(1);
                handleViewChanged();
                if (mTakePhotoListener != null) {
                    mTakePhotoListener.onDelete();
                }
                break;
            case R.id.certified_photo_layout_3_delete_img:
                if (mImgUrlList.size() < 3) {
                    return;
                }
                mImgUrlList.remove(2);
                handleViewChanged();
                if (mTakePhotoListener != null) {
                    mTakePhotoListener.onDelete();
                }
                break;
        }
    }

    /**
     * Adds one local file as a new photo, which counts toward upload. When the list already holds
     * mMaxPhoto entries, the call is logged and the path dropped.
     */
    public void addPhoto(String url) {
        if (mImgUrlList.size() >= mMaxPhoto) {
            Logger.e("photo is full.");
            return;
        }
        CertifiedPhotoBean imgUrl = new CertifiedPhotoBean(true, url);
        mImgUrlList.add(imgUrl);
        handleViewChanged();
    }

    public void addPhoto(String domain, String url) {
        // The domain is stored before the capacity check, so it changes even when the photo is
        // rejected. It applies to every server photo in the list, not just this one.
        mDomain = domain;
        if (mImgUrlList.size() >= mMaxPhoto) {
            Logger.e("photo is full.");
            return;
        }
        CertifiedPhotoBean imgUrl = new CertifiedPhotoBean(false, url);
        mImgUrlList.add(imgUrl);
        handleViewChanged();
    }

    /**
     * Every change to the list ends here, and the branch taken depends on isFinal at the moment of
     * the call.
     */
    private void handleViewChanged() {
        int size = mImgUrlList.size();
        if (isFinal) {
            handleViewChangedWithFinal(size);
        } else {
            handleViewChangedNotFinal(size);
        }
    }

    //界面展示逻辑
    //完成状态，按照片张数显示
    private void handleViewChangedWithFinal(int size) {
        // Shows exactly as many slots as there are photos and hides every delete icon. Slots past
        // the count are INVISIBLE rather than GONE, so they still take up their space in the
        // layout. A size above three only logs and leaves the views as they were.
        switch (size) {
            // With no photos, the whole photo area gives way to the no-photo text.
            case 0:
                mPhotoLayout.setVisibility(GONE);
                mNoTxt.setVisibility(VISIBLE);
                break;
            case 1:
                mPhotoLayout.setVisibility(VISIBLE);
                mNoTxt.setVisibility(GONE);
                mPhoto1Layout.setVisibility(VISIBLE);
                mPhoto2Layout.setVisibility(INVISIBLE);
                mPhoto3Layout.setVisibility(INVISIBLE);
                mPhoto1DeleteImg.setVisibility(INVISIBLE);
                mPhoto2DeleteImg.setVisibility(INVISIBLE);
                mPhoto3DeleteImg.setVisibility(INVISIBLE);
                setPhotoImg(mPhoto1Img, mImgUrlList.get(0));
                break;
            case 2:
                mPhotoLayout.setVisibility(VISIBLE);
                mNoTxt.setVisibility(GONE);
                mPhoto1Layout.setVisibility(VISIBLE);
                mPhoto2Layout.setVisibility(VISIBLE);
                mPhoto3Layout.setVisibility(INVISIBLE);
                mPhoto1DeleteImg.setVisibility(INVISIBLE);
                mPhoto2DeleteImg.setVisibility(INVISIBLE);
                mPhoto3DeleteImg.setVisibility(INVISIBLE);
                setPhotoImg(mPhoto1Img, mImgUrlList.get(0));
                setPhotoImg(mPhoto2Img, mImgUrlList.get(1));
                break;
            case 3:
                mPhotoLayout.setVisibility(VISIBLE);
                mNoTxt.setVisibility(GONE);
                mPhoto1Layout.setVisibility(VISIBLE);
                mPhoto2Layout.setVisibility(VISIBLE);
                mPhoto3Layout.setVisibility(VISIBLE);
                mPhoto1DeleteImg.setVisibility(INVISIBLE);
                mPhoto2DeleteImg.setVisibility(INVISIBLE);
                mPhoto3DeleteImg.setVisibility(INVISIBLE);
                setPhotoImg(mPhoto1Img, mImgUrlList.get(0));
                setPhotoImg(mPhoto2Img, mImgUrlList.get(1));
                setPhotoImg(mPhoto3Img, mImgUrlList.get(2));
                break;
            default:
                Logger.e("photo is full.");
        }
    }

    //编辑状态，未满时多显示一个拍照位
    private void handleViewChangedNotFinal(int size) {
        // The editable state always shows the photo area, even when it is empty, so the first slot
        // can serve as the add-photo button.
        mPhotoLayout.setVisibility(VISIBLE);
        mNoTxt.setVisibility(GONE);
        switch (size) {
            // With no photos only slot 1 is shown, as a placeholder, whatever mMaxPhoto is. All
            // three images are reset to the placeholder drawable so a deleted photo does not stay
            // on screen.
            case 0:
                mPhoto1Layout.setVisibility(VISIBLE);
                mPhoto2Layout.setVisibility(INVISIBLE);
                mPhoto3Layout.setVisibility(INVISIBLE);
                mPhoto1DeleteImg.setVisibility(INVISIBLE);
                mPhoto2DeleteImg.setVisibility(INVISIBLE);
                mPhoto3DeleteImg.setVisibility(INVISIBLE);
                mPhoto1Img.setImageResource(R.drawable.authentication_photo);
                mPhoto2Img.setImageResource(R.drawable.authentication_photo);
                mPhoto3Img.setImageResource(R.drawable.authentication_photo);
                break;
            case 1:
                // At the maximum no placeholder follows; below it, the next slot shows the
                // placeholder. For example, mMaxPhoto 3 with one photo shows that photo with its
                // delete icon in slot 1, a placeholder in slot 2 and nothing in slot 3.
                if (mMaxPhoto == 1) {
                    mPhoto1Layout.setVisibility(VISIBLE);
                    mPhoto2Layout.setVisibility(INVISIBLE);
                    mPhoto3Layout.setVisibility(INVISIBLE);
                    mPhoto1DeleteImg.setVisibility(VISIBLE);
                    mPhoto2DeleteImg.setVisibility(INVISIBLE);
                    mPhoto3DeleteImg.setVisibility(INVISIBLE);
                    setPhotoImg(mPhoto1Img, mImgUrlList.get(0));
                } else {
                    mPhoto1Layout.setVisibility(VISIBLE);
                    mPhoto2Layout.setVisibility(VISIBLE);
                    mPhoto3Layout.setVisibility(INVISIBLE);
                    mPhoto1DeleteImg.setVisibility(VISIBLE);
                    mPhoto2DeleteImg.setVisibility(INVISIBLE);
                    mPhoto3DeleteImg.setVisibility(INVISIBLE);
                    setPhotoImg(mPhoto1Img, mImgUrlList.get(0));
                    mPhoto2Img.setImageResource(R.drawable.authentication_photo);
                    mPhoto3Img.setImageResource(R.drawable.authentication_photo);
                }
                break;
            case 2:
                // Same rule for two photos: mMaxPhoto 2 hides slot 3, and any larger maximum shows
                // slot 3 as the placeholder.
                if (mMaxPhoto == 2) {
                    mPhoto1Layout.setVisibility(VISIBLE);
                    mPhoto2Layout.setVisibility(VISIBLE);
                    mPhoto3Layout.setVisibility(INVISIBLE);
                    mPhoto1DeleteImg.setVisibility(VISIBLE);
                    mPhoto2DeleteImg.setVisibility(VISIBLE);
                    mPhoto3DeleteImg.setVisibility(INVISIBLE);
                    setPhotoImg(mPhoto1Img, mImgUrlList.get(0));
                    setPhotoImg(mPhoto2Img, mImgUrlList.get(1));
                } else {
                    mPhoto1Layout.setVisibility(VISIBLE);
                    mPhoto2Layout.setVisibility(VISIBLE);
                    mPhoto3Layout.setVisibility(VISIBLE);
                    mPhoto1DeleteImg.setVisibility(VISIBLE);
                    mPhoto2DeleteImg.setVisibility(VISIBLE);
                    mPhoto3DeleteImg.setVisibility(INVISIBLE);
                    setPhotoImg(mPhoto1Img, mImgUrlList.get(0));
                    setPhotoImg(mPhoto2Img, mImgUrlList.get(1));
                    mPhoto3Img.setImageResource(R.drawable.authentication_photo);
                }
                break;
            // Three photos fill every slot, so no placeholder is left and every delete icon shows.
            // Larger sizes fall to the default branch and only log.
            case 3:
                mPhoto1Layout.setVisibility(VISIBLE);
                mPhoto2Layout.setVisibility(VISIBLE);
                mPhoto3Layout.setVisibility(VISIBLE);
                mPhoto1DeleteImg.setVisibility(VISIBLE);
                mPhoto2DeleteImg.setVisibility(VISIBLE);
                mPhoto3DeleteImg.setVisibility(VISIBLE);
                setPhotoImg(mPhoto1Img, mImgUrlList.get(0));
                setPhotoImg(mPhoto2Img, mImgUrlList.get(1));
                setPhotoImg(mPhoto3Img, mImgUrlList.get(2));
                break;
            default:
                Logger.e("photo is full.");
                break;
        }
    }

    /**
     * Builds the load path: a new photo keeps its local path as it is, and a server photo gets
     * mDomain prepended, so mDomain "d/" and url "x.jpg" load "d/x.jpg".
     */
    private void setPhotoImg(ImageView imagView, CertifiedPhotoBean urlBean) {
        String url = urlBean.isNew() ? "" : mDomain;
        url += urlBean.getUrl();
        WoImageLoader.getInstance().load(getContext(), imagView, url);
    }

    //添加本地照片，裁剪过的使用裁剪路径
    public void addPhoto(List<LocalMedia> photoList) {
        // A null or empty list changes nothing and skips the redraw.
        if ((photoList != null) && (photoList.size() > 0)) {
            CertifiedPhotoBean imgUrl;
            for (LocalMedia certifiedPhotoBean : photoList) {
                // Cropped media use the crop output path and all others the original path; each
                // one is marked new.
                imgUrl = new CertifiedPhotoBean(true, certifiedPhotoBean.isCut() ? certifiedPhotoBean.getCutPath() : certifiedPhotoBean.getPath());
                mImgUrlList.add(imgUrl);
            }
            // Overflow is cut from the end, so the earliest photos are kept: with two photos, a
            // maximum of 3 and two more picked, the last one picked is dropped. subList returns a
            // view of the old list, and that view becomes the field.
            if (mImgUrlList.size() > mMaxPhoto) {
                mImgUrlList = mImgUrlList.subList(0, mMaxPhoto);
            }
            handleViewChanged();
        }
    }

    //添加本地照片，压缩过的使用压缩路径
    public void addPhotoCompress(List<LocalMedia> photoList) {
        if ((photoList != null) && (photoList.size() > 0)) {
            CertifiedPhotoBean imgUrl;
            for (LocalMedia certifiedPhotoBean : photoList) {
                // Works like the cropped variant but prefers the compressed output path.
                imgUrl = new CertifiedPhotoBean(true, certifiedPhotoBean.isCompressed() ? certifiedPhotoBean.getCompressPath() : certifiedPhotoBean.getPath());
                mImgUrlList.add(imgUrl);
            }
            if (mImgUrlList.size() > mMaxPhoto) {
                mImgUrlList = mImgUrlList.subList(0, mMaxPhoto);
            }
            handleViewChanged();
        }
    }

    //添加服务器上的照片对象列表
    public void addPhoto(String domain, List<CertifiedPhotoBean> photoList) {
        // The domain is only replaced when the incoming list has entries.
        if ((photoList != null) && (photoList.size() > 0)) {
            mDomain = domain;
            for (CertifiedPhotoBean photo : photoList) {
                // Marks the caller's beans as server photos in place; this list then holds those
                // same objects.
                photo.setNew(false);
            }
            mImgUrlList.addAll(photoList);
            if (mImgUrlList.size() > mMaxPhoto) {
                mImgUrlList = mImgUrlList.subList(0, mMaxPhoto);
            }
            handleViewChanged();
        }
    }

    //添加的图片对象列表
    public List<CertifiedPhotoBean> getImgUrlBeanList() {
        // Returns the internal list itself, so changes made through it are not drawn until the
        // next change made here.
        return mImgUrlList;
    }

    //获取待上传图片列表
    public ArrayList<String> getUploadUrls() {
        // Only new photos are collected, in list order, as raw local paths; server photos are left
        // out. updateImgUrl relies on this same order.
        ArrayList<String> picList = new ArrayList<>();
        for (CertifiedPhotoBean photo : mImgUrlList) {
            if (photo.isNew()) {
                picList.add(photo.getUrl());
            }
        }
        return picList;
    }

    //获取待上传图片的压缩参数列表
    public ArrayList<CompressBean> getUploadUrls(int compressFlag) {
        ArrayList<CompressBean> picList = new ArrayList<>();
        for (CertifiedPhotoBean photo : mImgUrlList) {
            // A bean is built for every photo, but only those for new photos are returned, each
            // with compressFlag as its size.
            CompressBean compressBean = new CompressBean();
            if (photo.isNew()) {
                compressBean.setFilePath(photo.getUrl());
                compressBean.setSize(compressFlag);
                picList.add(compressBean);
            }
        }
        return picList;
    }

    //用上传结果依次替换新照片的路径
    public void updateImgUrl(ArrayList<UploadResponseBean> picList) {
        // Takes entries from the front of picList, one for each new photo in list order, and
        // removes them from the caller's list. For example, photos [server A, new B, new C] with
        // one response r turn B into a server photo with r's uri, while C stays new. A null entry
        // or an empty picList stops the matching.
        if ((picList != null) && (picList.size() > 0)) {
            for (CertifiedPhotoBean photo : mImgUrlList) {
                if (!photo.isNew()) {
                    continue;
                }
                if ((picList.size() > 0)&&(picList.get(0)!=null)) {
                    // Once a photo is no longer new, its stored uri is shown with mDomain
                    // prepended and getUploadUrls leaves it out.
                    photo.setNew(false);
                    photo.setUrl(picList.get(0).getUri());
                    picList.remove(0);
                } else {
                    break;
                }
            }
        }
    }

    //获取剩余照片数目
    public int getRemainPhotoNum() {
        // Clamped at zero so a list over the maximum never gives a negative count; mMaxPhoto 3
        // with one photo gives 2.
        return (mMaxPhoto - mImgUrlList.size() >= 0) ? (mMaxPhoto - mImgUrlList.size()) : 0;
    }

    //获取照片列表字符串,已逗号隔开
    public String getUrlsString() {
        // Joins the stored urls without mDomain and cuts the trailing comma, so photos "a" and "b"
        // give "a,b". An empty list returns null, not an empty string.
        StringBuilder builder = new StringBuilder();
        for (CertifiedPhotoBean photo : mImgUrlList) {
            builder.append(photo.getUrl());
            builder.append(",");
        }
        if (builder.length() > 0) {
            return builder.toString().substring(0, builder.length() - 1);
        }
        return null;
    }

    //照片列表是否为空
    public boolean isEmpty() {
        return mImgUrlList.isEmpty();
    }

    //设置图片不可编辑
    public void setPhotoFinal(boolean isFinal) {
        // Sets the photo area's visibility first, then redraws in the new state once the list
        // exists. During construction the list is still null, so only the visibility change runs.
        this.isFinal = isFinal;
        //修改完成状态
        if (isFinal && ((mImgUrlList == null) || (mImgUrlList.size() <= 0))) {
            mPhotoLayout.setVisibility(GONE);
            mNoTxt.setVisibility(VISIBLE);
        } else {
            mPhotoLayout.setVisibility(VISIBLE);
            mNoTxt.setVisibility(GONE);
        }
        if (mImgUrlList != null) {
            handleViewChanged();
        }
    }

    public List<String> getUrlsList() {
        // Builds full display URLs for the preview the same way setPhotoImg does: server photos
        // get mDomain and new photos keep their local path.
        List<String> localUrls = new ArrayList<>();
        for (int i = 0; i < mImgUrlList.size(); i++) {
            StringBuilder builder = new StringBuilder();
            if (!mImgUrlList.get(i).isNew()) {
                builder.append(mDomain);
            }
            builder.append(mImgUrlList.get(i).getUrl());
            localUrls.add(builder.toString());
        }

        return localUrls;
    }

    public void setTakePhotoListener(OnTakePhotoListener takePhotoListener) {
        mTakePhotoListener = takePhotoListener;
    }

    /**
     * 只关心添加照片的监听(另一版本的认证页): 空位点击回调onTakePhotoClick
     */
    public void setTakePhotoListener(final TakePhotoListener takePhotoListener) {
        // Adapts the single-method listener: taps on an empty slot reach onTakePhotoClick and
        // deletions are ignored. Passing null clears the listener.
        setTakePhotoListener(null == takePhotoListener ? null : new OnTakePhotoListener() {
            @Override
            public void onTakePhoto() {
                takePhotoListener.onTakePhotoClick();
            }

            @Override
            public void onDelete() {
            }
        });
    }

    //添加本地照片路径列表(超出上限的丢弃)
    public void addLocalPhotos(List<String> pathList) {
        // Each path goes through addPhoto(String), so paths past the maximum are logged and
        // dropped, and the view redraws once for each path that is accepted.
        if (null == pathList) {
            return;
        }
        for (String path : pathList) {
            addPhoto(path);
        }
    }

    /**
     * 照片预览在PreviewActivity中打开，本控件内没有需要隐藏的预览
     */
    public void hidePreview() {
    }

    /**
     * onTakePhoto fires when an empty slot is tapped while the layout is editable; onDelete fires
     * after a photo has been removed and the view redrawn.
     */
    public interface OnTakePhotoListener {
        void onTakePhoto();

        void onDelete();
    }

    /**
     * 空位点击添加照片
     */
    public interface TakePhotoListener {
        void onTakePhotoClick();
    }
}
