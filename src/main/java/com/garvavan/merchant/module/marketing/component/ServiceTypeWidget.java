/*
 * Shows a list of service detail types as stacked rows inside a LinearLayout, and rebuilds every
 * child row each time setDataList is called.
 */
package com.garvavan.merchant.module.marketing.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.service.model.responsebean.ServiceBean;

import java.util.List;

public class ServiceTypeWidget extends LinearLayout {
    public ServiceTypeWidget(Context context) {
        super(context);
    }

    public ServiceTypeWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ServiceTypeWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }




    public void setDataList(List<ServiceBean.ServiceDetailTypeListBean> deliveryList) {
        // Clearing the children first stops repeated calls from adding duplicate rows. An empty
        // list leaves the widget with no children.
        removeAllViews();
        for (int index = 0; index < deliveryList.size(); index++) {
            // Inflating with a null parent drops the root's layout attributes, so addView gives
            // each row default LinearLayout params.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_service_type, null);
            TextView itemTxt = itemView.findViewById(R.id.service_method_item_txt);
            View line = itemView.findViewById(R.id.line_view);
            // Only the last row hides its divider, and INVISIBLE keeps the space it took. For
            // example, with three items only index 2 hides its line.
            if (index == deliveryList.size() - 1) {
                line.setVisibility(View.INVISIBLE);
            }
            itemTxt.setText(deliveryList.get(index).getValue());
            addView(itemView);
        }
    }
}
