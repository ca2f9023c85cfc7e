/*
 * Shows a full-screen, swipeable image viewer with a page counter. Its pages come from a list of
 * image URLs or paths, or from image messages in a JMessage single conversation. onCreate binds
 * the views and then runs initIntent, initView and initData in that order: extras are read first,
 * then the pager and counter are set up, then image messages are loaded. The adapter reads
 * mImgUrls and mMessageList each time it creates a page, and at a given position a URL takes
 * precedence over a message.
 */
package com.garvavan.merchant.base.widget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.garvavan.commonlib.helper.imageloader.ILoader;
import com.garvavan.commonlib.helper.imageloader.WoImageLoader;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PreviewActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewPager)
    PhotoViewPager mViewPager;
    @BindView(R.id.page_num_txt)
    TextView mPicNumTxt;

    /**
     * Zero-based index of the page shown; it feeds the "n of total" counter.
     */
    private int mCurrentIndex;
    /**
     * Holds only image messages from the conversation, in id-list order, and is filled by
     * initData.
     */
    private List<Message> mMessageList = new ArrayList<>();

    private List<String> mImgUrls;
    private ArrayList<Integer> mMsgIdList;
    /**
     * Page count: the URL count, replaced by the message-id count when a target id is given, and 0
     * when neither is present.
     */
    private int mSize;

    /**
     * Intent extra keys that PreviewBuilder fills before starting this activity.
     */
    public static final String IMAGE_URL_LIST = "imagePaths";
    public static final String IMAGE_START_POSITION = "position";
    public static final String TARGET_ID = "targetId";
    public static final String TARGET_APP_KEY = "targetAppKey";
    public static final String PICTURE_MSG_ID_LIST = "picmsgIDs";

    /**
     * Conversation found by target id and app key; it stays null without a target id, so no
     * messages load.
     */
    private Conversation mConv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so images use the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        initIntent();
        initView();
        initData();
    }


    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int index, float v, int i1) {

    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onPageSelected(int index) {
        if (mPicNumTxt != null) {
            // Shows the 1-based page number with the total, so index 2 of 5 displays 3 and 5.
            mPicNumTxt.setText(getString(R.string.string_count, index + 1, mSize));
        }
        mCurrentIndex = index;
        mViewPager.setCurrentItem(mCurrentIndex, true);
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This exit animation slides the screen down, mirroring the slide-in that
        // PreviewBuilder.start uses to open it.
        overridePendingTransition(R.anim.slide_out_no_anim,R.anim.slide_out_to_bottom);
    }

    /**
     * Creates a zoomable PhotoView for each page when it is needed and removes it from the
     * container when the pager discards it.
     */
    class MyPageAdpter extends PagerAdapter {

        @Override
        public int getCount() {
            // Returns 0 when no data was passed, so the pager then shows no pages.
            return mSize;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the view itself, so identity comparison matches them.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            final PhotoView view = new PhotoView(container.getContext());
            view.enable();
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A URL or path for this position is loaded first; message content is used only when
            // there is none.
            if (mImgUrls != null && position < mImgUrls.size()) {
                WoImageLoader.getInstance().load(container.getContext(), view, mImgUrls.get(position),
                        new ILoader.Options(R.drawable.shape_black_holder_bg, R.drawable.shape_black_holder_bg, ImageView.ScaleType.CENTER));

            } else if (mMessageList != null && position < mMessageList.size()) {
                Message msg = mMessageList.get(position);
                try {
                    // A cast or load error inside this block is caught and logged, and the page
                    // stays empty.
                    final ImageContent imgContent = (ImageContent) msg.getContent();
                    String localPath = imgContent.getLocalPath();
                    if (!StringUtil.isNull(localPath)) {
                        WoImageLoader.getInstance().load(container.getContext(), view, localPath,
                                new ILoader.Options(R.drawable.shape_black_holder_bg, R.drawable.shape_black_holder_bg, ImageView.ScaleType.CENTER));

                    } else {
                        //如果为空的话可能图片没加载下来，需要去服务器下载原图
                        imgContent.downloadOriginImage(msg, new DownloadCompletionCallback() {
                            @Override
                            public void onComplete(int status, String desc, File file) {
                                // Only status 0 loads the file; any other status leaves the
                                // placeholder.
                                if (status == 0) {
                                    WoImageLoader.getInstance().load(container.getContext(), view, file,
                                            new ILoader.Options(R.drawable.shape_black_holder_bg, R.drawable.shape_black_holder_bg, ImageView.ScaleType.CENTER));
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    Logger.d("[jpush preview pic failed");
                }
            }
            // The view is added to the page whether or not an image source was found.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mImgUrls = intent.getStringArrayListExtra(IMAGE_URL_LIST);
            // The value is 0 when absent. PreviewBuilder.setData(String) puts 0.
            mCurrentIndex = intent.getIntExtra(IMAGE_START_POSITION, 0);
            // An absent or empty URL list leaves mSize at 0.
            if (mImgUrls != null && !mImgUrls.isEmpty()) {
                mSize = mImgUrls.size();
            }
            mMsgIdList = getIntent().getIntegerArrayListExtra(PICTURE_MSG_ID_LIST);
            String targetAppKey = intent.getStringExtra(TARGET_APP_KEY);
            String targetId = intent.getStringExtra(TARGET_ID);
            // With a target id, the conversation is looked up and the message-id count replaces
            // the URL count as the page total.
            if (!StringUtil.isNull(targetId)) {
                mConv = JMessageClient.getSingleConversation(targetId, targetAppKey);
                if (mMsgIdList != null) {
                    mSize = mMsgIdList.size();
                }
            }
        }
    }

    @SuppressLint("StringFormatMatches")
    private void initView() {
        MyPageAdpter pageAdpter = new MyPageAdpter();
        mViewPager.setAdapter(pageAdpter);
        // Opens on the page given in the extras, before the change listener is added.
        mViewPager.setCurrentItem(mCurrentIndex);
        mPicNumTxt.setText(getString(R.string.string_count, (mCurrentIndex + 1), mSize));
        mViewPager.addOnPageChangeListener(this);
    }

    private void initData() {
        if (mConv != null) {
            // Ids of non-image messages are dropped, so mMessageList can be shorter than mSize;
            // positions past its end get an empty page.
            for (int id : mMsgIdList) {
                Message msg = mConv.getMessage(id);
                if (msg.getContentType().equals(ContentType.image)) {
                    mMessageList.add(msg);
                }
            }
        }
    }
}
