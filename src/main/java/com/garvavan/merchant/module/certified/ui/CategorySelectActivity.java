/*
 * Lets the user pick categories from a list and sends the picks back to the caller. onCreate reads
 * any earlier selection from the intent, sets up the recycler and its adapter, and hands that
 * selection to the presenter to build the list. Item clicks go to the presenter together with the
 * current selection, the clicked bean and its position. The view callbacks below let it fill the
 * list, toggle one row or warn about the maximum. The OK menu text returns the adapter's selected
 * list as the activity result.
 */
package com.garvavan.merchant.module.certified.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.module.certified.component.adapter.CategoryAdapter;
import com.garvavan.merchant.module.certified.presenter.CategoryPresenter;
import com.garvavan.merchant.module.certified.view.ICategoryView;
import com.garvavan.merchant.module.main.model.bean.CategoryBean;

import java.util.ArrayList;

public class CategorySelectActivity extends AppBaseActivity<CategoryPresenter, ICategoryView>
        implements ICategoryView, CommonRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.category_recycler_view)
    RecyclerView mRecyclerView;

    private CategoryAdapter mAdapter;

    /**
     * May be null when the caller passed no defaults, because getSerializableExtra returns null
     * for a missing key.
     */
    private ArrayList<CategoryBean> mDefaultSelectedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_category_select);
        ButterKnife.bind(this);
        this.initArgument();
        this.initView();
    }

    /**
     * item点击
     *
     * @param view 点击视图
     * @param pos  点击位置
     */
    @Override
    public void onItemClick(View view, int pos) {
        // The presenter gets the selection as it stands before this click, plus the clicked bean
        // and its index, and decides whether the click is allowed.
        mPresenter.handleItemClick(mAdapter.getSelectedList(), mAdapter.getContentList().get(pos), pos);
    }

    /**
     * 展示分类列表
     *
     * @param contentList 列表信息
     */
    @Override
    public void showCategoryList(ArrayList<CategoryBean> contentList) {
        mAdapter.addItems(contentList);
    }

    /**
     * 设置是否选中
     *
     * @param selected true：选中，false：未选中
     * @param pos      更新位置
     */
    @Override
    public void setCurrentSelected(boolean selected, int pos) {
        // Changes the bean held in the adapter's own list and redraws only that row.
        mAdapter.getContentList().get(pos).setSelected(selected);
        mAdapter.notifyItemChanged(pos);
    }

    /**
     * 显示最大值提示
     */
    @Override
    public void showSelectMaxTip() {
        this.showToast(R.string.category_max_tip_title);
    }

    @Override
    public void showNoEditable() {
    }

    @Override
    public void onMenuTxtClick() {
        Intent intent = new Intent();
        // The caller reads the selection from this key in onActivityResult after RESULT_OK.
        intent.putExtra("extra_selected_category", mAdapter.getSelectedList());
        setResult(RESULT_OK, intent);
        finishCurrentActivity();
    }

    /**
     * 初始化传递参数
     */
    private void initArgument() {
        // This is an unchecked cast, so the caller must put an ArrayList of CategoryBean under
        // this key.
        mDefaultSelectedList = (ArrayList<CategoryBean>) this.getIntent().getSerializableExtra("extra_default_selected_category");
    }

    private void initView() {
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        this.showTitle(R.string.category_title);
        setMenuTxt(R.string.common_str_ok);
        setMenuTxtVisible(true);
        mAdapter = new CategoryAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.setAdapter(mAdapter);
        // Runs last, after the adapter is attached, so a list delivered through showCategoryList
        // goes into an adapter that is already in place.
        mPresenter.handleInitCategory(mDefaultSelectedList);
    }

    @Override
    protected Class<CategoryPresenter> getPresenterClass() {
        return CategoryPresenter.class;
    }

    @Override
    protected Class<ICategoryView> getViewClass() {
        return ICategoryView.class;
    }
}
