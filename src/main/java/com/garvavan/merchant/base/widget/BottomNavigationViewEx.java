/*
 * Extends the support BottomNavigationView, mapping three on/off switches onto its public API
 * (text appearances, label visibility mode and horizontal item translation) and adding selection
 * by menu index. The subclass stores no state, and each method changes only the property it sets.
 */
package com.garvavan.merchant.base.widget;

import android.content.Context;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;
import android.view.Menu;

import com.garvavan.merchant.R;

/**
 * <p>底部导航栏：在 BottomNavigationView 上加上关闭动画、关闭平移模式和按下标选中的方法</p>
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 开关选中时标签放大的动画：关闭时选中与未选中标签用同一字号
     */
    public void enableAnimation(boolean enable) {
        // The inactive style is always the plain one; when enable is false the active style
        // matches it, so selecting an item no longer changes the label size.
        setItemTextAppearanceInactive(R.style.WidgetBottomNavigationText);
        setItemTextAppearanceActive(enable ? R.style.WidgetBottomNavigationTextActive
                : R.style.WidgetBottomNavigationText);
    }

    /**
     * 开关平移模式：关闭时每一项都一直显示标签
     */
    public void enableShiftingMode(boolean enable) {
        // LABEL_VISIBILITY_SELECTED shows only the selected item's label, while LABELED shows
        // every label.
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /**
     * 开关选中项的横向平移
     */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    /**
     * 按下标选中一项，超出范围时不做处理
     */
    public void setCurrentItem(int index) {
        Menu menu = getMenu();
        // With four menu items the valid indexes are 0 to 3; 4 or -1 returns without changing the
        // selection.
        if (index < 0 || index >= menu.size()) {
            return;
        }
        // BottomNavigationView selects by item id, so the index is first mapped to that item's id.
        setSelectedItemId(menu.getItem(index).getItemId());
    }
}
