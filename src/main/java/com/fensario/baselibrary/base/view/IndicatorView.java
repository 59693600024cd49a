package com.fensario.baselibrary.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a row of pageCount dots and fills the one at selectedPosition with the selected paint.
 */
public class IndicatorView extends View {

    protected int dp2px(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; at density 2.0, 4.5dp gives (int)(9.0 + 0.5) = 9px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Both values are in dp; they are neither measured nor drawn again until the next layout or
     * invalidation.
     */
    public void setDotSize(int dotSize, int dotSpacing) {
        this.dotSpacing = dp2px(dotSpacing);
        this.dotSize = dp2px(dotSize);
    }

    private Paint selectedPaint;
    private Paint normalPaint;

    private int pageCount;
    private int selectedPosition;
    private int dotSpacing;
    private int dotSize;

    private float startX;

    public void setColors(int normalColor, int selectedColor) {
        selectedPaint = new Paint();
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(selectedColor);

        normalPaint = new Paint();
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setAntiAlias(true);
        normalPaint.setColor(normalColor);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setColors has been called.
        if (selectedPaint != null && normalPaint != null) {
            for (int i = 0; i < pageCount; i++) {
                // Each dot takes 2 * dotSize plus the spacing. With startX 10, dotSize 4 and
                // spacing 6, dot 1 is centred at 10 + 4 + 14 = 28.
                float cx = startX + dotSize + i * (dotSpacing + 2 * dotSize);
                if (i == selectedPosition) {
                    // The y centre is dotSize, so dots touch the top edge and ignore top padding.
                    canvas.drawCircle(cx, dotSize, dotSize, selectedPaint);
                } else {
                    canvas.drawCircle(cx, dotSize, dotSize, normalPaint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * Determines the width of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The width of the view, honoring constraints from measureSpec
     */

    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        //dotSpacing 和dotSize 长度都转为像素表示
        result = getPaddingLeft() + getPaddingRight() + pageCount * 2 * dotSize + Math.max(pageCount - 1, 0) * dotSpacing;
        int dotsWidth = result;
        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            // Respect AT_MOST value if that was what is called for by
            // measureSpec
            result = Math.min(result, specSize);
        }
        // The dots are centred in the width this pass reports.
        startX = (float) (result - dotsWidth) / 2 + getPaddingLeft();
        return result;
    }

    /**
     * Determines the height of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The height of the view, honoring constraints from measureSpec
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // 没有指定测量模式的时候为自适应大小
            result = getPaddingTop() + getPaddingBottom() + dotSize * 2;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        // The dots' width changes with the count, so the view is measured again.
        requestLayout();
        invalidate();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        invalidate();
    }
}
