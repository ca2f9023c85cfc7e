/*
 * Caps the text a field can hold by a length measured with StringUtil.calculateLength instead of
 * by plain char count. filter works out how much of mMax is left once the replaced range is
 * removed. It then rejects the insert, accepts it whole, or lets calculateChar cut it to a prefix
 * that fits.
 */
package com.garvavan.merchant.utils;

import android.text.InputFilter;
import android.text.Spanned;

import com.garvavan.commonlib.utils.StringUtil;

public class LengthFilter implements InputFilter
{
    private final int mMax;

    public LengthFilter(int max)
    {
        mMax = max;
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        int sourceDstTextCount = StringUtil.calculateLength(source.toString());
        int destSubCount = StringUtil.calculateLength(dest.subSequence(dstart, dend).toString());
        // Length the field keeps once dest's replaced range dstart to dend is taken out.
        int destResultCount = StringUtil.calculateLength(dest.toString()) - destSubCount;
        int maxSetCount = mMax - destResultCount;

        // Per the InputFilter contract, returning "" drops the whole insert, while returning null
        // keeps it unchanged.
        if(maxSetCount <= 0)
        {
            return "";
        }

        if(maxSetCount >= sourceDstTextCount - start)
        {
            return null;
        }
        else
        {
            return calculateChar(source, maxSetCount);
        }
    }

    private CharSequence calculateChar(CharSequence source, int maxSetCount)
    {
        if(source.length() < 1)
        {
            return source;
        }

        int sourceResultCount;
        int step = 1;
        // Grows a prefix one char at a time and returns the longest prefix whose measured length
        // still fits. For example, with maxSetCount 3 and each char measuring 1, "abcde" first
        // exceeds at i=4, and "abc" is returned.
        for(int i = step; i <= source.length(); i ++)
        {
            sourceResultCount = StringUtil.calculateLength(source.subSequence(0, i).toString());
            if(maxSetCount < sourceResultCount)
            {
                if(i < step)
                {
                    return null;
                }
                else
                {
                    return source.subSequence(0, i - step);
                }
            }
        }

        return source;
    }

    public int getMax()
    {
        return mMax;
    }
}
