package com.tf.yunjiefresh.view.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tf.yunjiefresh.R;

/**
 * The last row of an IRecyclerView: shows nothing, a loading spinner, or the end of the list.
 */
public class LoadMoreFooterView extends FrameLayout {

    public enum Status {
        GONE, LOADING, THE_END
    }

    private View mLoadingView;
    private View mTheEndView;
    private Status mStatus;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_load_more_footer, this, true);
        mLoadingView = findViewById(R.id.load_more_loading_view);
        mTheEndView = findViewById(R.id.load_more_the_end_view);
        setStatus(Status.GONE);
    }

    public void setStatus(Status status) {
        mStatus = status;
        mLoadingView.setVisibility(status == Status.LOADING ? VISIBLE : GONE);
        mTheEndView.setVisibility(status == Status.THE_END ? VISIBLE : GONE);
    }

    /**
     * True while the footer is idle: neither loading nor at the end of the list.
     */
    public boolean canLoadMore() {
        return mStatus == Status.GONE;
    }
}
