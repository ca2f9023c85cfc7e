/*
 * Multi-choice district list: each tap flips one district's selected flag, and
 * getSelectMultiDistrict collects every selected district in list order. The flags on the
 * adapter's DistrictBean items are the only selection state. setDistrictData can preselect rows
 * from a list of names, and clearData resets every flag. mAdapter is created in onCreateView, so
 * the public methods need the view to exist first.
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

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.module.certified.component.adapter.MultiDistrictAdapter;
import com.garvavan.merchant.module.main.model.bean.ProvinceAreaBean;

import java.util.ArrayList;
import java.util.List;

public class MultiDistrictFragment extends Fragment implements CommonRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.address_recycler_view)
    RecyclerView mRecyclerView;

    private MultiDistrictAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View wrapView = inflater.inflate(R.layout.fragment_district_select, container, false);
        ButterKnife.bind(this, wrapView);
        initDistrictView();
        return wrapView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The flag is toggled without touching the other rows, so any number of districts can be
        // selected. Only the tapped row is redrawn because no other flag changes.
        mAdapter.getContentList().get(position).setSelected(!mAdapter.getContentList().get(position).isSelected());
        mAdapter.notifyItemChanged(position);
        List<ProvinceAreaBean.CityBean.DistrictBean> districtList = new ArrayList<>();
        for (ProvinceAreaBean.CityBean.DistrictBean districtItem : mAdapter.getContentList()) {
            if (districtItem.isSelected()) {
                districtList.add(districtItem);
            }
        }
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
     * 获取当前选择的所有区域
     *
     * @return 返回区域列表
     */
    public List<ProvinceAreaBean.CityBean.DistrictBean> getSelectMultiDistrict() {
        // A new list is built on each call, but it holds the adapter's own beans, so later taps
        // change their flags. For example, rows A (selected), B and C (selected) give [A, C].
        List<ProvinceAreaBean.CityBean.DistrictBean> districtList = new ArrayList<>();
        for (ProvinceAreaBean.CityBean.DistrictBean districtItem : mAdapter.getContentList()) {
            if (districtItem.isSelected()) {
                districtList.add(districtItem);
            }
        }
        return districtList;
    }

    /**
     * 设置当前城市地区数据
     *
     * @param districtList       区域列表数据
     * @param hasCurrentDistrict 是否包含当前地区
     * @param currentDistrict    当前选择的区域
     */
    public void setDistrictData(List<ProvinceAreaBean.CityBean.DistrictBean> districtList, boolean hasCurrentDistrict,
                                ArrayList<String> currentDistrict) {
        //当前地址在列表中
        if (hasCurrentDistrict) {
            for (ProvinceAreaBean.CityBean.DistrictBean districtItem : districtList) {
                // Each district is compared with every given name, so repeated names do no harm.
                // currentDistrict must be non-null whenever hasCurrentDistrict is true, because it
                // is iterated.
                for (String currentItem : currentDistrict) {
                    if (TextUtils.equals(districtItem.getName(), currentItem)) {
                        districtItem.setSelected(true);
                    }
                }
            }
        }
        // The preselected flags are already on the beans when they reach the adapter, so those
        // rows are drawn as selected.
        mAdapter.addItems(districtList);
    }

    /**
     * 初始化地区视图
     */
    private void initDistrictView() {
        mAdapter = new MultiDistrictAdapter(getActivity());
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
    }
}
