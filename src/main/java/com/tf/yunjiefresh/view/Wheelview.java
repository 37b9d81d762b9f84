/*
 * The items are laid out as text rows in one vertical LinearLayout, padded with mOffset blank rows
 * at each end so the first and last items can reach the middle. The view is exactly 2*mOffset+1
 * rows tall, and a scroll of n row heights puts item n between the lines. Lifting the finger
 * starts mScrollerTask, which waits for the scroll to stop, snaps to a row and reports it.
 * setOffset must come before setItems, since the blank rows are built from it, and setSeletion
 * only scrolls on the next layout.
 */
package com.tf.yunjiefresh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: offset rows above and below the selected row, which sits between two
 * lines. When scrolling stops the wheel settles on the nearest row and reports it.
 */
public class Wheelview extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout mViews;
    private final Paint mLinePaint = new Paint();
    private List<String> mItems = new ArrayList<>();
    private int mOffset = 1;
    /**
     * Taken from the first row created and used for every row; it is zero until setItems runs,
     * which leaves the view zero tall.
     */
    private int mItemHeight;
    /**
     * Index in mItems of the selected row.
     */
    private int mSelectedIndex;
    private boolean mScrollToSelection;
    private int mLastScrollY;
    private OnWheelViewListener mOnWheelViewListener;

    /**
     * Checks every 50 ms whether the scroll has stopped, then settles on the nearest row.
     */
    private final Runnable mScrollerTask = new Runnable() {
        @Override
        public void run() {
            // A fling keeps moving after the finger lifts, so the task reposts itself until two
            // readings 50 ms apart match.
            if (getScrollY() != mLastScrollY) {
                mLastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            // With 40px rows, a stop at scrollY 95 gives round(2.375) = 2 and the wheel slides to
            // 80; the cap keeps the index inside the list at the bottom end.
            int index = Math.min(Math.round(getScrollY() / (float) mItemHeight), mItems.size() - 1);
            smoothScrollTo(0, index * mItemHeight);
            mSelectedIndex = index;
            refreshItemViews(index);
            if (mOnWheelViewListener != null) {
                mOnWheelViewListener.onSelected(index, mItems.get(index));
            }
        }
    };

    public Wheelview(Context context) {
        this(context, null);
    }

    public Wheelview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setWillNotDraw(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mViews = new LinearLayout(context);
        mViews.setOrientation(LinearLayout.VERTICAL);
        addView(mViews);
        mLinePaint.setColor(0xFF2E9E4F);
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * Number of rows shown above and below the selected one.
     */
    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setItems(List<String> items) {
        mItems = items;
        mViews.removeAllViews();
        for (int i = 0; i < mOffset; i++) {
            mViews.addView(createItemView(""));
        }
        for (String item : items) {
            mViews.addView(createItemView(item));
        }
        for (int i = 0; i < mOffset; i++) {
            mViews.addView(createItemView(""));
        }
        // Keeps the highlight on the earlier selection when the list is replaced.
        refreshItemViews(mSelectedIndex);
        requestLayout();
    }

    private TextView createItemView(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        tv.setText(text);
        if (mItemHeight == 0) {
            // Measured unconstrained because the row is not attached yet and has no parent size.
            tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mItemHeight = tv.getMeasuredHeight();
        }
        return tv;
    }

    /**
     * Selects the item at position (an index in the items), without reporting it.
     */
    public void setSeletion(int position) {
        mSelectedIndex = position;
        refreshItemViews(position);
        mScrollToSelection = true;
        requestLayout();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mOnWheelViewListener = listener;
    }

    /**
     * The selected row is drawn dark, the others grey.
     */
    private void refreshItemViews(int index) {
        for (int i = 0; i < mViews.getChildCount(); i++) {
            ((TextView) mViews.getChildAt(i)).setTextColor(i == index + mOffset ? 0xFF333333 : 0xFFBBBBBB);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With mOffset 1 and 40px rows, the height is forced to 120px whatever the parent asks.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * (mOffset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mScrollToSelection) {
            mScrollToSelection = false;
            // Done here rather than in setSeletion because ScrollView clamps scrollTo to its
            // laid-out content, which before layout is empty and would send the scroll to 0.
            scrollTo(0, mSelectedIndex * mItemHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mItemHeight > 0) {
            // Only the highlight follows the scroll; mSelectedIndex changes only when the scroll
            // settles.
            refreshItemViews(Math.round(t / (float) mItemHeight));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            mLastScrollY = getScrollY();
            // Clearing first keeps a single poller running after repeated touches.
            removeCallbacks(mScrollerTask);
            postDelayed(mScrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas is in content coordinates, so adding getScrollY keeps both lines fixed on
        // screen around the middle row: with mOffset 1 and 40px rows, they sit 40 and 80px below
        // the view's top.
        int top = getScrollY() + mItemHeight * mOffset;
        canvas.drawLine(0, top, getWidth(), top, mLinePaint);
        canvas.drawLine(0, top + mItemHeight, getWidth(), top + mItemHeight, mLinePaint);
    }
}
