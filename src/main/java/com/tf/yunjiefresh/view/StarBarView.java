/*
 * Measures a bar wide enough for every star with starDistance between them, but on drawing spreads
 * the stars over the actual width and clips the fill drawable over each empty star. Every mark,
 * whether set from code or by touch, goes through setStarMark, so clamping, optional rounding,
 * redrawing and the listener call happen in one place. Touch is only taken while a listener is
 * set.
 */
package com.tf.yunjiefresh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tf.yunjiefresh.R;

/**
 * A row of stars showing a mark from 0 to the star count, the last star filled in part for a
 * fraction. The stars share the width equally. When an OnStarChangeListener is set, touching the
 * bar sets the mark from the touch position (never below one) and reports it.
 * Layout attributes: starCount, starSize, starDistance, starEmpty, starFill.
 */
public class StarBarView extends View {

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    private int mStarCount;
    private int mStarSize;
    private int mStarDistance;
    private Drawable mStarEmpty;
    private Drawable mStarFill;
    private float mStarMark;
    private boolean mIntegerMark;
    private OnStarChangeListener mOnStarChangeListener;

    public StarBarView(Context context) {
        this(context, null);
    }

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarBarView);
        mStarCount = a.getInt(R.styleable.StarBarView_starCount, 5);
        // Defaults when the layout gives none are 5 stars, 14dp stars and 3dp gaps, converted to
        // pixels with the screen density.
        mStarSize = a.getDimensionPixelSize(R.styleable.StarBarView_starSize, (int) (14 * density));
        mStarDistance = a.getDimensionPixelSize(R.styleable.StarBarView_starDistance, (int) (3 * density));
        mStarEmpty = a.getDrawable(R.styleable.StarBarView_starEmpty);
        mStarFill = a.getDrawable(R.styleable.StarBarView_starFill);
        // The attribute array is recycled before the fallback drawables load, which come from
        // resources rather than from it.
        a.recycle();
        if (mStarEmpty == null) {
            mStarEmpty = getResources().getDrawable(R.drawable.ic_star_bar_view_empty, null);
        }
        if (mStarFill == null) {
            mStarFill = getResources().getDrawable(R.drawable.ic_star_bar_view_fill, null);
        }
    }

    /**
     * With true, marks set afterwards are rounded up to whole stars.
     */
    public void setIntegerMark(boolean integerMark) {
        mIntegerMark = integerMark;
    }

    /**
     * Shows mark, kept within 0 and the star count, and reports it to the listener.
     */
    public void setStarMark(float mark) {
        mStarMark = Math.max(0, Math.min(mark, mStarCount));
        if (mIntegerMark) {
            // Rounding after the clamp stays in range because the star count is whole, so 2.1
            // becomes 3 and never exceeds the count.
            mStarMark = (float) Math.ceil(mStarMark);
        }
        invalidate();
        if (mOnStarChangeListener != null) {
            mOnStarChangeListener.onStarChange(mStarMark);
        }
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        mOnStarChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five 28px stars with 6px gaps need 5*28 + 4*6 = 164px, plus padding.
        int width = mStarCount * mStarSize + (mStarCount - 1) * mStarDistance + getPaddingLeft() + getPaddingRight();
        int height = mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Positions come from the real width divided into equal slots, so starDistance only
        // affects measuring and padding is not applied when drawing.
        float slot = getWidth() / (float) mStarCount;
        int top = (getHeight() - mStarSize) / 2;
        for (int i = 0; i < mStarCount; i++) {
            int left = (int) (i * slot);
            mStarEmpty.setBounds(left, top, left + mStarSize, top + mStarSize);
            mStarEmpty.draw(canvas);
            // For a mark of 3.4, star 3 gets 0.4 and is filled over its left 40%, while star 4
            // gets -0.6 and stays empty.
            float fill = Math.min(mStarMark - i, 1f);
            if (fill > 0) {
                canvas.save();
                // The clip is undone right after the fill is drawn, so it never cuts into the next
                // star.
                canvas.clipRect(left, top, left + mStarSize * fill, top + mStarSize);
                mStarFill.setBounds(left, top, left + mStarSize, top + mStarSize);
                mStarFill.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mOnStarChangeListener == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float x = Math.max(0, Math.min(event.getX(), getWidth()));
            // Width 200 with 5 stars gives 40px slots, so a touch at x=90 gives 2.25 and a touch
            // near the left edge gives 1.
            setStarMark(Math.max(x / (getWidth() / (float) mStarCount), 1f));
        }
        // Returning true keeps the gesture, so the MOVE events that follow also reach this view.
        return true;
    }
}
