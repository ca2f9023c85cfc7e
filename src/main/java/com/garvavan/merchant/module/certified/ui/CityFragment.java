/*
 * Fragment that shows a list of cities and reports a tapped one to a registered listener.
 * onCreateView inflates the list and creates the adapter, so setCityData and clearData may only be
 * called after the view exists. Selection is kept as a flag on each city bean. A click clears
 * every flag, sets the tapped city's flag, refreshes the list and then notifies the listener.
 */
package com.garvavan.merchant.module.certified.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.widget.Itemdecoration.VerticalDecoration;
import com.garvavan.merchant.module.certified.component.adapter.CitySelectAdapter;
import com.garvavan.merchant.module.main.model.bean.ProvinceAreaBean;

import java.util.List;

public class CityFragment extends Fragment implements CommonRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.address_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Optional; while it is null, clicks change no selection and report nothing.
     */
    private OnCitySelectListener mCitySelectListener;
    private CitySelectAdapter mAdapter;

    /**
     * 自定义城市选择接口
     */
    public interface OnCitySelectListener {
        /**
         * 处理选择对应城市
         *
         * @param city 城市信息
         */
        void onCitySelected(ProvinceAreaBean.CityBean city);
    }

    public CityFragment() {
    }

    /**
     * Item选择的事件
     *
     * @param itemView 被点击的视图
     * @param position Item位置
     */
    @Override
    public void onItemClick(View itemView, int position) {
        if (mCitySelectListener != null) {
            // 处理点击事件
            ProvinceAreaBean.CityBean city = mAdapter.getContentList().get(position);
            // Flags are reset before the new one is set, so only the tapped city stays marked; for
            // example, tapping position 2 after position 0 unmarks item 0 and marks item 2.
            for (ProvinceAreaBean.CityBean item : mAdapter.getContentList()) {
                item.setSelected(false);
            }
            city.setSelected(true);
            mAdapter.notifyDataSetChanged();
            mCitySelectListener.onCitySelected(city);
        }
    }

    /**
     * 清除所有选中状态
     */
    public void clearData() {
        // Uses the adapter created in onCreateView, so it must not run before the view is created.
        for (ProvinceAreaBean.CityBean city : mAdapter.getContentList()) {
            city.setSelected(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置城市选择监听器
     *
     * @param listener 城市选择监听器
     */
    public void setCitySelectListener(OnCitySelectListener listener) {
        this.mCitySelectListener = listener;
    }

    /**
     * 创建fragment视图
     *
     * @return 创建的视图
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_district_select, container, false);
        ButterKnife.bind(this, view);
        // 获取View内容后初始化界面
        initCityView();
        return view;
    }

    /**
     * 设置城市选择项
     *
     * @param data             城市数据
     * @param isFirstLevelData 是否一级数据
     * @param name             已选择的区域名字
     */
    public void setCityData(List<ProvinceAreaBean.CityBean> data, boolean isFirstLevelData, String name) {
        // Only first-level data has its flags reset and matched against name; other data keeps
        // whatever flags it already carries. With a name of "X", every city named exactly "X" is
        // marked, and a name that StringUtil.isNull rejects marks none.
        if (isFirstLevelData) {
            for (ProvinceAreaBean.CityBean cityBean : data) {
                cityBean.setSelected(false);
                if (!StringUtil.isNull(name) && TextUtils.equals(cityBean.getName(), name)) {
                    cityBean.setSelected(true);
                }
            }
        }
        mAdapter.addItems(data);
    }

    /**
     * 初始化城市视图
     */
    private void initCityView() {
        mAdapter = new CitySelectAdapter(getActivity());
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new VerticalDecoration(0,
                getResources().getDimensionPixelSize(R.dimen.common_len_1px)));
        mRecyclerView.setAdapter(mAdapter);
    }
}
