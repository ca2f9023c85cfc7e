// Stands in for Android-PickerView 4.x com.bigkoo.pickerview.view.OptionsPickerView (not served):
// up to three linked wheels of options.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Options picker. The second wheel shows options2Items.get(first index) and the third
 * options3Items.get(first index).get(second index). Item text is getPickerViewText() when the item has
 * it, else toString().
 */
public class OptionsPickerView<T> extends BasePickerView {

    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;
    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    private final NumberPicker mWheel3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        mWheel1 = newWheel();
        mWheel2 = newWheel();
        mWheel3 = newWheel();
        mWheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateWheel2(0);
                updateWheel3(0);
            }
        });
        mWheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateWheel3(0);
            }
        });
        initCustomLayout();
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        mWheelContainer.removeAllViews();
        mWheelContainer.addView(mWheel1);
        if (options2Items != null) {
            mWheelContainer.addView(mWheel2);
        }
        if (options3Items != null) {
            mWheelContainer.addView(mWheel3);
        }
        // Every wheel starts at its first item.
        setWheelItems(mWheel1, texts(mOptions1Items), 0);
        updateWheel2(0);
        updateWheel3(0);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mWheel1.getValue(),
                    mOptions2Items != null ? mWheel2.getValue() : 0,
                    mOptions3Items != null ? mWheel3.getValue() : 0, null);
        }
    }

    private void updateWheel2(int value) {
        setWheelItems(mWheel2, texts(itemAt(mOptions2Items, mWheel1.getValue())), value);
    }

    private void updateWheel3(int value) {
        List<List<T>> third = itemAt(mOptions3Items, mWheel1.getValue());
        setWheelItems(mWheel3, texts(itemAt(third, mWheel2.getValue())), value);
    }

    private static <E> E itemAt(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = text(items.get(i));
        }
        return texts;
    }

    private static String text(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            Object value = method.invoke(item);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return item.toString();
        }
    }
}
