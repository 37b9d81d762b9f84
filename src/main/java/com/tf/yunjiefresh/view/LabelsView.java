/*
 * Wrapping row layout of TextView labels, each built from one data item by a LabelTextProvider.
 * mDatas holds the items in child order, so item i belongs to child i; setLabels keeps that
 * pairing, and getSelectLabels and the click listener read it. Selection is each child's selected
 * state, which also switches its text colour. onMeasure and onLayout apply the same rule: a label
 * stays on the current row unless the row already holds a label and this one would pass the right
 * edge.
 */
package com.tf.yunjiefresh.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tf.yunjiefresh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels laid out left to right in rows that wrap, each a TextView holding one data item. A tap
 * selects the label (with SINGLE, in place of any other) and is reported to the click listener.
 */
public class LabelsView extends ViewGroup {

    public enum SelectType {
        NONE, SINGLE
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    /**
     * Gap in px between labels on a row and between rows: 10dp, so 30px at density 3.
     */
    private final int mSpace;
    private SelectType mSelectType = SelectType.NONE;
    /**
     * Starts at 0, so with SINGLE a tap selects nothing until setMaxSelect gives a non-zero value.
     */
    private int mMaxSelect;
    private int mMinSelect;
    private final List<Object> mDatas = new ArrayList<>();
    private OnLabelClickListener mOnLabelClickListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpace = dp(10);
    }

    /**
     * The cast truncates: 5dp at density 1.5 is 7.5, giving 7px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows one label per item, its text given by provider. With append false the labels replace
     * the ones shown (and their selection); with true they are added after them.
     */
    public <T> void setLabels(List<T> labels, boolean append, LabelTextProvider<T> provider) {
        if (!append) {
            removeAllViews();
            mDatas.clear();
        }
        for (T data : labels) {
            // Index the item will have in mDatas, taken before the add; with append it continues
            // after the labels already shown, e.g. two shown gives 2 for the next.
            final int position = mDatas.size();
            final TextView label = new TextView(getContext());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setPadding(dp(12), dp(5), dp(12), dp(5));
            label.setBackgroundResource(R.drawable.bg_labels_view_label);
            // The first state set matches a selected label; the empty set matches every other
            // case.
            label.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{0xFF2E9E4F, 0xFF666666}));
            label.setText(provider.getLabelText(label, position, data));
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLabelClick(label, position);
                }
            });
            mDatas.add(data);
            addView(label);
        }
    }

    private void onLabelClick(TextView label, int position) {
        if (label.isSelected()) {
            if (getSelectLabels().size() > mMinSelect) {
                label.setSelected(false);
            }
        } else if (mSelectType == SelectType.SINGLE) {
            clearAllSelect();
            label.setSelected(mMaxSelect != 0);
        }
        // The listener hears every tap, whether or not the selection changed.
        if (mOnLabelClickListener != null) {
            mOnLabelClickListener.onLabelClick(label, mDatas.get(position), position);
        }
    }

    public void clearAllSelect() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    public void setSelectType(SelectType selectType) {
        mSelectType = selectType;
        clearAllSelect();
    }

    /**
     * 0 selects nothing on a tap.
     */
    public void setMaxSelect(int maxSelect) {
        mMaxSelect = maxSelect;
    }

    /**
     * A tap on a selected label leaves it selected when only this many are selected.
     */
    public void setMinSelect(int minSelect) {
        mMinSelect = minSelect;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mOnLabelClickListener = listener;
    }

    /**
     * The data items of the selected labels, in label order.
     */
    public <T> List<T> getSelectLabels() {
        // Unchecked cast: the caller's T must match the item type given to setLabels.
        List<T> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                list.add((T) mDatas.get(i));
            }
        }
        return list;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width available inside the padding; each child is measured AT_MOST this, so a label
        // wider than the row is limited to it.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Example with maxWidth 300, gap 30, widths 120, 120, 100: the second fits at
            // 120+30+120=270; the third would make 270+30+100=400>300, so the finished row's
            // height plus a gap is added and a new row starts.
            if (lineWidth > 0 && lineWidth + mSpace + child.getMeasuredWidth() > maxWidth) {
                height += lineHeight + mSpace;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mSpace : 0) + child.getMeasuredWidth();
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last row is added after the loop, because only rows that wrap are added inside it;
        // with no children the content height is 0.
        height += lineHeight;
        // resolveSize keeps each content size within the parent's limit and takes the given size
        // under EXACTLY.
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // x already includes the gap after the previous label, so this matches onMeasure's
            // sum; x above the left padding means the row is not empty, so an over-wide label
            // still starts a row rather than leaving one empty.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mSpace;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
