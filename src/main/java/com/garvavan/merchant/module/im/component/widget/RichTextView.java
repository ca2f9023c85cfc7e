/*
 * A text view that shows a money amount with its integer part, its decimal part and a trailing
 * unit string each in its own absolute pixel size. The constructors read the text color, both
 * sizes and an optional starting number from styled attributes. They then derive a smaller unit
 * size from the decimal size and, if a number was given, render it at once through setRichText.
 */
package com.garvavan.merchant.module.im.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import com.garvavan.merchant.R;
import com.garvavan.merchant.utils.MoneyUtil;

public class RichTextView extends AppCompatTextView {

    private float mIntegerSize;
    private float mDecimalSize;
    private int mOffset;

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        int defIntegerSize = context.getResources().getDimensionPixelSize(R.dimen.common_text_size_36px);
        int defDecimalSize = context.getResources().getDimensionPixelSize(R.dimen.common_text_size_26px);
        int defColor = ContextCompat.getColor(context, R.color.color_FF3432);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RichTextView);
        // On this early return the size fields stay 0 and no color is set, so later spans would
        // use size 0.
        if (typedArray == null) {
            return;
        }
        // 属性下标：0 文字颜色, 1 小数字号, 2 整数字号, 3 默认数值
        mIntegerSize = typedArray.getDimension(2, defIntegerSize);
        mDecimalSize = typedArray.getDimension(1, defDecimalSize);
        int textColor = typedArray.getColor(0, defColor);
        // -1 marks "no starting value", so an XML value of -1 is never rendered here.
        int defaultNumberValue = typedArray.getInt(3, -1);
        typedArray.recycle();
        // The offset is a tenth of the decimal size, rounded half up: 26px gives 2.6 + 0.5 = 3.1,
        // so 3, and the unit is drawn at 23px.
        mOffset = (int)(mDecimalSize / 10.0 + 0.5);
        setTextColor(textColor);
        if (defaultNumberValue != -1) {
            setRichText(defaultNumberValue);
        }
    }

    /**
     * 设置富文本数字是<br>
     * 用于设置货币金额等带有小数点的数字 <br>
     * 根据mIntegerSize / mDecimalSize 修改整数和小数的字体大小
     */
    public void setRichText(long value) {
        String formatString = MoneyUtil.formatMoneyNumber(value);
        SpannableStringBuilder spStr = new SpannableStringBuilder(formatString);
        String integerValue = formatString;
        // Only the first dot splits the text; with no dot the whole string takes the integer size.
        if (formatString.contains(".")) {
            //含有小数
            integerValue = formatString.substring(0, formatString.indexOf("."));
            // The decimal span starts at the dot, so ".50" of "12.50" is sized together and "12"
            // stays integer-sized.
            spStr.setSpan(new AbsoluteSizeSpan((int) mDecimalSize), integerValue.length(), formatString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //添加整数部分
        spStr.setSpan(new AbsoluteSizeSpan((int) mIntegerSize), 0, integerValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //添加单位
        spStr.append(getContext().getString(R.string.common_amount_unit));
        //修改单位字体大小
        spStr.setSpan(new AbsoluteSizeSpan((int) mDecimalSize - mOffset), formatString.length(), spStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With the default sizes, "12.50" plus the unit renders as 36px, 26px and 23px segments.
        setText(spStr);
    }
}
