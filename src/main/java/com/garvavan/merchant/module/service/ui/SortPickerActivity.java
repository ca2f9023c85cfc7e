/*
 * Shows a two-pane category picker: a left list of top-level categories and a right list of their
 * contents, both filled from the same list that the presenter hands back through showSortInfoView.
 * Tapping a left row selects it and jumps the right list to the same index. Scrolling the right
 * list marks its first visible index on the left and scrolls that row toward the middle. The
 * shared mAutoScroll flag stops the scroll caused by a tap from feeding back into the left
 * selection. A pick on the right goes through the presenter to handleSortInfo, which opens
 * PublishServiceActivity, and any ServiceUpdateEvent on RxBus closes this page.
 */
package com.garvavan.merchant.module.service.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.Itemdecoration.VerticalDecoration;
import com.garvavan.merchant.module.main.model.bean.CategoryBean;
import com.garvavan.merchant.module.service.component.adapter.MainSortAdapter;
import com.garvavan.merchant.module.service.component.adapter.RightMainAdapter;
import com.garvavan.merchant.module.service.component.event.ServiceUpdateEvent;
import com.garvavan.merchant.module.service.model.responsebean.CategoryDetailBean;
import com.garvavan.merchant.module.service.model.responsebean.ServiceInfoBean;
import com.garvavan.merchant.module.service.presenter.SortPickerPresenter;
import com.garvavan.merchant.module.service.view.ISortView;

import java.util.ArrayList;

public class SortPickerActivity extends AppBaseActivity<SortPickerPresenter, ISortView> implements ISortView, CommonRecyclerAdapter.OnItemClickListener,
        RightMainAdapter.OnSortSelectListener {
    /**
     * mMainLayoutManager belongs to the left list and lets moveToCenter map an adapter position to
     * an attached child; mRightLayoutManager supplies the right list's first visible position.
     */
    private LinearLayoutManager mMainLayoutManager, mRightLayoutManager;
    private MainSortAdapter mLeftAdapter;
    private RightMainAdapter mRightAdapter;
    @BindView(R.id.sort_left_recycler_view)
    RecyclerView mLeftRecyclerView;
    @BindView(R.id.sort_right_list_view)
    RecyclerView mRightRecyclerView;

    /**
     * Index of the last jump, written and read only by rightMoveToPosition.
     */
    private int mToPosition;
    /**
     * While true, right-list scroll callbacks drive the left selection. onItemClick clears it so
     * that exactly one following onScrolled is ignored, and onScrolled sets it back to true after
     * every call.
     */
    private boolean mAutoScroll = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets serviceUpdateSuccess receive bus events; onDestroy unregisters to
        // match, so the finished activity is not kept by the bus.
        RxBus.get().register(this);
        setContentView(R.layout.activity_sort);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it configures the two bound RecyclerViews and
        // they are null before that.
        initSortView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    public void onItemClick(View v, int position) {
        // Without this, the onScrolled caused by the jump would replace the tapped selection with
        // the right list's first visible index, which can differ near the end of the list where
        // the target row cannot reach the top.
        mAutoScroll = false;
        leftSmoothMoveToPosition(position);
    }

    @Subscribe
    public void serviceUpdateSuccess(ServiceUpdateEvent event) {
        finish();
    }

    @Override
    public void onSortSelect(final CategoryBean firstBean, final CategoryBean.SecondSortBean secondBean,
                             CategoryBean.SecondSortBean.ThirdSortBean thirdBean) {
        // The presenter takes the three chosen levels and answers through handleSortInfo.
        mPresenter.setCategoryInfo(firstBean, secondBean, thirdBean);
    }

    @Override
    public void showSortInfoView(final int position, ArrayList<CategoryBean> mainSortList) {
        // Both adapters get the same list, so left index n matches right section n;
        // rightMoveToPosition relies on that match.
        mLeftAdapter.addItems(mainSortList);
        mRightAdapter.setContentList(mainSortList);

        // The jump is deferred so the freshly filled lists can lay out first. moveToCenter scrolls
        // nothing while the target row has no attached child view.
        handleEventDelay(new Runnable() {
            @Override
            public void run() {
                leftSmoothMoveToPosition(position);
            }
        }, 50);
    }

    @Override
    public void handleSortInfo(final CategoryBean firstBean, final CategoryBean.SecondSortBean secondBean,
               final CategoryBean.SecondSortBean.ThirdSortBean thirdBean, CategoryDetailBean commssionBean,
                               ServiceInfoBean bean, boolean isExitMerchantInfo) {
        // The receiving activity reads these extras by these exact keys. The merchant info is
        // added only when the presenter reports that it exists.
        Intent intent = new Intent(this, PublishServiceActivity.class);
        intent.putExtra("extra_first_category", firstBean);
        intent.putExtra("extra_second_category", secondBean);
        intent.putExtra("extra_third_category", thirdBean);
        intent.putExtra("extra_commssion", commssionBean);

        //存在商家信息时一并传入
        if(isExitMerchantInfo){
            intent.putExtra("extra_merchant_info", bean);
        }

        startActivity(intent);
    }

    private void initSortView() {
        showTitle(R.string.sort_page_title);
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        // Stays 0 when the intent or its "categoryId" extra is missing or not numeric. For example
        // "12" gives 12, while null or "abc" throws NumberFormatException, which is caught and
        // logged.
        long sortId = 0;
        Intent intent = getIntent();
        if (null != intent) {
            String id = intent.getStringExtra("categoryId");
            try {
                sortId = Long.parseLong(id);
            } catch (Exception ex) {
                Logger.w("Parse sort id error");
            }
        }

        mLeftAdapter = new MainSortAdapter(this);
        mLeftAdapter.setOnItemClickListener(this);
        mMainLayoutManager = new LinearLayoutManager(this);
        mLeftRecyclerView.setLayoutManager(mMainLayoutManager);
        // Adds a one-pixel gap between the left rows.
        mLeftRecyclerView.addItemDecoration(new VerticalDecoration(0, getResources().getDimensionPixelSize(R.dimen.common_len_1px)));
        mLeftRecyclerView.setAdapter(mLeftAdapter);

        //分类右侧列表
        mRightAdapter = new  RightMainAdapter(this);
        mRightLayoutManager = new LinearLayoutManager(this);
        mRightRecyclerView.setLayoutManager(mRightLayoutManager);
        mRightAdapter.setSortSelectListener(this);
        mRightRecyclerView.setAdapter(mRightAdapter);
        // This listener is the only link from right-list scrolling back to the left selection.
        mRightRecyclerView.addOnScrollListener(new RightRecyclerViewListener());

        // Runs last, because the presenter's answer through showSortInfoView needs both adapters.
        mPresenter.initSortInfo(sortId);
    }

    /**
     * getChildAt counts only attached children, so the adapter position is shifted by the first
     * visible position. The scroll distance is the row's top minus half the list height, which
     * moves that top to mid-height. Example: first visible 3 and position 5 give child 2; a top of
     * 400 and a height of 600 scroll by 100. Rows off screen give a null child, and nothing
     * scrolls.
     */
    private void moveToCenter(int position) {
        int index = position - mMainLayoutManager.findFirstVisibleItemPosition();
        View childAt = mLeftRecyclerView.getChildAt(index);
        if (childAt != null) {
            int y = childAt.getTop() - mLeftRecyclerView.getHeight()/2;
            mLeftRecyclerView.smoothScrollBy(0, y);
        }
    }

    private class RightRecyclerViewListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }


        /**
         * Fires for tap-driven jumps as well as user drags; mAutoScroll tells the two apart.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (mAutoScroll) {
                int position = mRightLayoutManager.findFirstVisibleItemPosition();
                mLeftAdapter.setSelectPosition(position);
                moveToCenter(position);
            }
            mAutoScroll = true;
        }
    }

    /**
     * An offset of 0 puts section n at the top of the right list with no animation, then the left
     * row is pulled toward the middle.
     */
    private void rightMoveToPosition(int n) {
        mToPosition = n;
        mRightLayoutManager.scrollToPositionWithOffset(mToPosition, 0);
        moveToCenter(mToPosition);
    }

    /**
     * The left selection mark is set before the right list jumps.
     */
    private void leftSmoothMoveToPosition(int n) {
        mLeftAdapter.setSelectPosition(n);
        rightMoveToPosition(n);
    }

    /**
     * These two methods give the base class the presenter type and the view interface type for
     * this screen.
     */
    @Override
    protected Class<SortPickerPresenter> getPresenterClass() {
        return SortPickerPresenter.class;
    }

    @Override
    protected Class<ISortView> getViewClass() {
        return ISortView.class;
    }
}
