/*
 * Draws one dot for each page of the followed ViewPager's adapter, with the current page in its
 * own colour. setViewPager hooks the view to the pager's page changes and to its adapter's data
 * changes. A page selection only redraws, while a data change also re-measures, because the dot
 * count sets the width. Before a pager is set the count is 0, so the view measures to its padding
 * alone and draws nothing.
 */
package com.tf.yunjiefresh.banner.Indicators;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of a ViewPager, the current page's dot highlighted.
 */
public class PagerIndicator extends View implements ViewPager.OnPageChangeListener {

    private ViewPager mPager;
    private int mCurrent;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Size and gap are both 6dp. At density 2 that is 12px each.
     */
    private final float mDotSize;
    private final float mGap;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mCurrent = mPager.getCurrentItem();
            requestLayout();
            invalidate();
        }
    };

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mDotSize = 6 * density;
        mGap = 6 * density;
    }

    /**
     * Follows pager's pages from now on, in place of any pager followed before.
     */
    public void setViewPager(ViewPager pager) {
        if (mPager != null) {
            mPager.removeOnPageChangeListener(this);
            // The previous pager's adapter must still be set, because the observer is removed from
            // it.
            mPager.getAdapter().unregisterDataSetObserver(mObserver);
        }
        mPager = pager;
        mPager.addOnPageChangeListener(this);
        // The pager must already have an adapter when it is passed in, since the observer is
        // registered on it here.
        mPager.getAdapter().registerDataSetObserver(mObserver);
        mCurrent = mPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return mPager == null ? 0 : mPager.getAdapter().getCount();
    }

    private float getDotsWidth() {
        int count = getCount();
        // The width is n dots plus n-1 gaps. For 3 dots at 12px each: 3*12 + 2*12 = 60px.
        return count == 0 ? 0 : count * mDotSize + (count - 1) * mGap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Math.ceil keeps a fractional dot width from being cut off. resolveSize then applies the
        // parent's EXACTLY or AT_MOST limit.
        int width = (int) Math.ceil(getDotsWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(mDotSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The row is centred on the view's actual width, which can be wider than measured.
        float left = (getWidth() - getDotsWidth()) / 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < getCount(); i++) {
            mPaint.setColor(i == mCurrent ? 0xFF2E9E4F : 0xFFDDDDDD);
            // Centre x = left + i*(size+gap) + size/2. With left 0, 12px dots and i = 2: 0 + 2*24
            // + 6 = 54.
            canvas.drawCircle(left + i * (mDotSize + mGap) + mDotSize / 2, cy, mDotSize / 2, mPaint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The page count is unchanged on a selection, so a redraw is enough without a new layout.
        mCurrent = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
