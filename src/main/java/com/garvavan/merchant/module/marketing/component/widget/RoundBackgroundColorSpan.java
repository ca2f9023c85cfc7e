/*
 * Draws a span of text in its own color on a rounded rectangle of another color. getSize reserves
 * room for the text plus padding, and draw paints the rectangle and then the text with the shared
 * Paint, restoring its color afterwards.
 */
package com.garvavan.merchant.module.marketing.component.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.style.ReplacementSpan;

public class RoundBackgroundColorSpan extends ReplacementSpan
{
    private int mBgColor;
    private int mTextColor;

    public RoundBackgroundColorSpan(int bgColor, int textColor)
    {
        super();
        mBgColor = bgColor;
        mTextColor = textColor;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm)
    {
        // Adds 60px: 20 of left padding and 20 of right padding inside the background, plus 20 of
        // gap after it. Text 100px wide reserves 160px.
        return ((int) paint.measureText(text, start, end) + 60);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint)
    {
        int color = paint.getColor();
        paint.setColor(mBgColor);
        float width = paint.measureText(text, start, end);

        // The top and bottom are inset by 1px; the width is the truncated text width plus 40, so
        // text 100.7px wide gives a rectangle 140px wide.
        RectF rect = new RectF(x, top + 1, x + ((int) width) + 40, bottom - 1);
        canvas.drawRoundRect(rect, 12, 12, paint);

        paint.setColor(mTextColor);
        canvas.drawText(text, start, end, x + 20, y - 5, paint);
        // Restores the caller's paint color so that text after the span is unaffected.
        paint.setColor(color);
    }
}
