// Stands in for Android-PickerView 4.x com.bigkoo.pickerview.view.TimePickerView (not served):
// year / month / day / hour / minute / second wheels.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

/**
 * Time picker. The builder's type chooses the wheels shown; wheels not shown keep the start date's
 * values, so the date handed on is always complete. Years run from 1900 to 2100.
 */
public class TimePickerView extends BasePickerView {

    private final NumberPicker mYearWheel;
    private final NumberPicker mMonthWheel;
    private final NumberPicker mDayWheel;
    private final NumberPicker mHourWheel;
    private final NumberPicker mMinuteWheel;
    private final NumberPicker mSecondWheel;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        mYearWheel = newWheel();
        mMonthWheel = newWheel();
        mDayWheel = newWheel();
        mHourWheel = newWheel();
        mMinuteWheel = newWheel();
        mSecondWheel = newWheel();
        setRange(mYearWheel, pickerOptions.startYear, pickerOptions.endYear, "年");
        setRange(mMonthWheel, 1, 12, "月");
        setRange(mHourWheel, 0, 23, "时");
        setRange(mMinuteWheel, 0, 59, "分");
        setRange(mSecondWheel, 0, 59, "秒");
        NumberPicker.OnValueChangeListener dayUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays(mDayWheel.getValue());
            }
        };
        mYearWheel.setOnValueChangedListener(dayUpdater);
        mMonthWheel.setOnValueChangedListener(dayUpdater);

        NumberPicker[] wheels = {mYearWheel, mMonthWheel, mDayWheel, mHourWheel, mMinuteWheel, mSecondWheel};
        boolean[] type = pickerOptions.type;
        for (int i = 0; i < wheels.length; i++) {
            if (type == null || (i < type.length && type[i])) {
                mWheelContainer.addView(wheels[i]);
            }
        }
        setDate(pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance());
        initCustomLayout();
    }

    /**
     * Turns the wheels to this date (the year is kept within the range).
     */
    public void setDate(Calendar date) {
        int year = Math.max(mPickerOptions.startYear, Math.min(mPickerOptions.endYear, date.get(Calendar.YEAR)));
        mYearWheel.setValue(year);
        mMonthWheel.setValue(date.get(Calendar.MONTH) + 1);
        updateDays(date.get(Calendar.DAY_OF_MONTH));
        mHourWheel.setValue(date.get(Calendar.HOUR_OF_DAY));
        mMinuteWheel.setValue(date.get(Calendar.MINUTE));
        mSecondWheel.setValue(date.get(Calendar.SECOND));
    }

    /**
     * The date the wheels show.
     */
    public Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYearWheel.getValue(), mMonthWheel.getValue() - 1, mDayWheel.getValue(),
                mHourWheel.getValue(), mMinuteWheel.getValue(), mSecondWheel.getValue());
        return calendar.getTime();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getTime(), null);
        }
    }

    private void updateDays(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYearWheel.getValue(), mMonthWheel.getValue() - 1, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (mDayWheel.getMaxValue() != max || mDayWheel.getDisplayedValues() == null) {
            setRange(mDayWheel, 1, max, "日");
        }
        mDayWheel.setValue(Math.max(1, Math.min(day, max)));
    }

    private static void setRange(NumberPicker wheel, int min, int max, String label) {
        String[] texts = new String[max - min + 1];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = (min + i < 10 && !"年".equals(label) ? "0" : "") + (min + i) + label;
        }
        wheel.setDisplayedValues(null);
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
        wheel.setDisplayedValues(texts);
    }
}
