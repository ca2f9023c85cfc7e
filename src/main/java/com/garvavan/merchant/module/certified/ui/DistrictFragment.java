/*
 * Single-choice district list for one city. The host fills it with setDistrictData, a tap leaves
 * only the tapped row selected, and the host reads the choice with getSelectDistrict or resets it
 * with clearData. The selection lives only in each DistrictBean's selected flag, so every method
 * walks the adapter's content list. mAdapter is created in onCreateView, so the public methods
 * must be called only after the view exists.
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
import com.garvavan.merchant.module.certified.component.adapter.DistrictSelectAdapter;
import com.garvavan.merchant.module.main.model.bean.ProvinceAreaBean;

import java.util.List;

public class DistrictFragment extends Fragment implements CommonRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.address_recycler_view)
    RecyclerView mRecyclerView;
    private DistrictSelectAdapter mAdapter;

    @Override
    public void onItemClick(View view, int position) {
        // All rows, including the tapped one, are cleared first and the tapped one is set
        // afterwards, so exactly one stays selected. The full redraw updates the row that lost its
        // flag as well as the new one.
        ProvinceAreaBean.CityBean.DistrictBean districtBean = mAdapter.getContentList().get(position);
        //选择当前区域，其余区域为非选中状态
        for (ProvinceAreaBean.CityBean.DistrictBean districtItem : mAdapter.getContentList()) {
            districtItem.setSelected(false);
        }
        districtBean.setSelected(true);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 清除地区数据
     */
    public void clearData() {
        for (ProvinceAreaBean.CityBean.DistrictBean districtItem : mAdapter.getContentList()) {
            districtItem.setSelected(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取当前选择的区域
     *
     * @return 返回区域数据
     */
    public ProvinceAreaBean.CityBean.DistrictBean getSelectDistrict() {
        // Returns the first selected district in list order, or null when the list is empty or
        // nothing is selected.
        for (ProvinceAreaBean.CityBean.DistrictBean districtItem : mAdapter.getContentList()) {
            if (districtItem.isSelected()) {
                return districtItem;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View wrapView = inflater.inflate(R.layout.fragment_district_select, container, false);
        ButterKnife.bind(this, wrapView);
        initDistrictView();
        return wrapView;
    }

    /**
     * 设置当前城市地区数据
     *
     * @param districtList       区域列表
     * @param hasCurrentDistrict 是否包含当前地区
     * @param currentDistrict    当前区域
     */
    public void setDistrictData(List<ProvinceAreaBean.CityBean.DistrictBean> districtList, boolean hasCurrentDistrict,
                                String currentDistrict) {
        //当前地址在列表中
        if (hasCurrentDistrict) {
            // Preselection runs only when the caller says the current district is in this list. A
            // name that StringUtil.isNull rejects matches nothing, and every row with an equal
            // name is marked.
            for (ProvinceAreaBean.CityBean.DistrictBean districtItem : districtList) {
                if (!StringUtil.isNull(currentDistrict) && TextUtils.equals(districtItem.getName(), currentDistrict)) {
                    districtItem.setSelected(true);
                }
            }
        }
        // The flags are set on the caller's beans before they reach the adapter, so a preselected
        // row is drawn as selected.
        mAdapter.addItems(districtList);
    }

    /**
     * 初始化地区视图
     */
    private void initDistrictView() {
        mAdapter = new DistrictSelectAdapter(getActivity());
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new VerticalDecoration(0, getResources().getDimensionPixelSize(R.dimen.common_len_1px)));
        mRecyclerView.setAdapter(mAdapter);
    }
}
