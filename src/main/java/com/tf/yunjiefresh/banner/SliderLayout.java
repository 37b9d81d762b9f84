/*
 * A ViewPager fills the layout and is fed by an inner adapter over a list of BaseSliderView
 * slides. An optional PagerIndicator follows that pager. A main-thread Handler keeps reposting
 * mCycleTask to step through the pages. startAutoCycle and stopAutoCycle set mCycling, and
 * dispatchTouchEvent pauses or ends the cycle around each touch. A page-change listener hands the
 * leaving and arriving slide views to the optional BaseAnimationInterface and, once the pager
 * settles, reports that the new page has appeared.
 */
package com.tf.yunjiefresh.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tf.yunjiefresh.banner.Animations.BaseAnimationInterface;
import com.tf.yunjiefresh.banner.Indicators.PagerIndicator;
import com.tf.yunjiefresh.banner.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: the slides are pages of a ViewPager that moves on to the next page on a timer,
 * with a row of dots showing the current page. A touch pauses the timer.
 */
public class SliderLayout extends RelativeLayout {

    public enum PresetIndicators {
        Center_Bottom
    }

    private ViewPager mViewPager;
    private final List<BaseSliderView> mSliders = new ArrayList<>();
    private final SliderAdapter mAdapter = new SliderAdapter();
    private PagerIndicator mPresetIndicator;
    private PagerIndicator mIndicator;
    /**
     * When null, page changes run no effects.
     */
    private BaseAnimationInterface mAnimation;
    /**
     * The view of the page shown, for the page change hooks.
     */
    private View mCurrentView;

    /**
     * Bound to the main looper, so the cycle task runs on the UI thread and can call
     * setCurrentItem.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 4000 ms by default. The no-argument startAutoCycle uses it for both the first delay and the
     * interval.
     */
    private long mDuration = 4000;
    private boolean mAutoRecover = true;
    /**
     * Whether the cycle should be running. During a touch this stays true while the posted task is
     * removed, which lets ACTION_UP resume it.
     */
    private boolean mCycling;
    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            // With 3 slides and page 2 showing, (2+1) % 3 = 0, so the pager scrolls back to the
            // first page. With 0 or 1 slides nothing moves, but the task still reposts itself.
            if (mSliders.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mSliders.size(), true);
            }
            // The task reposts itself, so only removeCallbacks stops it.
            mHandler.postDelayed(this, mDuration);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(mAdapter);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                View next = mSliders.get(position).getView();
                if (mAnimation != null) {
                    // mCurrentView is null after removeAllSliders, so in that case only the
                    // arriving page is prepared.
                    if (mCurrentView != null) {
                        mAnimation.onPrepareCurrentItemLeaveScreen(mCurrentView);
                        mAnimation.onCurrentItemDisappear(mCurrentView);
                    }
                    mAnimation.onPrepareNextItemShowInScreen(next);
                }
                mCurrentView = next;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // IDLE means the pager has settled. This also fires after a drag that returns to
                // the same page, and then the current view is reported again.
                if (state == ViewPager.SCROLL_STATE_IDLE && mAnimation != null && mCurrentView != null) {
                    mAnimation.onNextItemAppear(mCurrentView);
                }
            }
        });
    }

    public void addSlider(BaseSliderView slider) {
        mSliders.add(slider);
        // onPageSelected does not fire for the page shown first, so the first slide is recorded as
        // current here.
        if (mSliders.size() == 1) {
            mCurrentView = slider.getView();
        }
        // This makes the pager ask getCount and getItemPosition again, and the indicator's
        // observer on this adapter recounts its dots.
        mAdapter.notifyDataSetChanged();
    }

    public void removeAllSliders() {
        mSliders.clear();
        mCurrentView = null;
        // Setting the adapter again takes the pager back to the first page for the next slides
        mViewPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the banner's own dots at the given place, in place of a custom indicator.
     */
    public void setPresetIndicator(PresetIndicators presetIndicator) {
        // Created and added to this layout once. Later calls reuse it.
        if (mPresetIndicator == null) {
            mPresetIndicator = new PagerIndicator(getContext());
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Center_Bottom
            params.addRule(CENTER_HORIZONTAL);
            params.addRule(ALIGN_PARENT_BOTTOM);
            // A bottom margin of 8dp, converted to pixels.
            params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
            addView(mPresetIndicator, params);
        }
        setIndicator(mPresetIndicator);
    }

    /**
     * Shows the pages on indicator, a PagerIndicator placed by the layout, in place of the preset
     * dots.
     */
    public void setCustomIndicator(PagerIndicator indicator) {
        setIndicator(indicator);
    }

    private void setIndicator(PagerIndicator indicator) {
        // A replaced indicator is only hidden.
        if (mIndicator != null && mIndicator != indicator) {
            mIndicator.setVisibility(GONE);
        }
        mIndicator = indicator;
        mIndicator.setVisibility(VISIBLE);
        // mAdapter is set in the constructor, so setViewPager's need for an adapter is met.
        mIndicator.setViewPager(mViewPager);
    }

    public void setCustomAnimation(BaseAnimationInterface animation) {
        mAnimation = animation;
    }

    /**
     * Moves to the next page after delay ms, then every duration ms, back to the first page after
     * the last. With autoRecover a touch only pauses the cycle; without it a touch ends it.
     */
    public void startAutoCycle(long delay, long duration, boolean autoRecover) {
        // For example, startAutoCycle(1000, 3000, true) moves after 1 s and then every 3 s.
        mDuration = duration;
        mAutoRecover = autoRecover;
        mCycling = true;
        // Removing first keeps repeated calls from leaving two posted tasks, which would double
        // the pace.
        mHandler.removeCallbacks(mCycleTask);
        mHandler.postDelayed(mCycleTask, delay);
    }

    public void startAutoCycle() {
        startAutoCycle(mDuration, mDuration, mAutoRecover);
    }

    public void stopAutoCycle() {
        mCycling = false;
        mHandler.removeCallbacks(mCycleTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHandler.removeCallbacks(mCycleTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mCycling) {
                    if (mAutoRecover) {
                        // The cycle resumes a full duration after the finger lifts, not after
                        // whatever time was left.
                        mHandler.postDelayed(mCycleTask, mDuration);
                    } else {
                        // Once ended this way, only another startAutoCycle call restarts the
                        // cycle.
                        mCycling = false;
                    }
                }
                break;
        }
        // The event is still passed on, so the pager can handle swipes.
        return super.dispatchTouchEvent(ev);
    }

    private class SliderAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mSliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the slider itself as the page key, so a page is matched to a
            // view through that slider's cached view.
            return view == ((BaseSliderView) object).getView();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseSliderView slider = mSliders.get(position);
            // getView returns the same cached view each time. destroyItem removes it from the
            // container, so it can be added again when the page is recreated.
            container.addView(slider.getView());
            return slider;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(((BaseSliderView) object).getView());
        }

        @Override
        public int getItemPosition(Object object) {
            // Slides still in the list keep their index. Removed ones give POSITION_NONE, so the
            // pager destroys their pages after notifyDataSetChanged.
            return mSliders.contains(object) ? mSliders.indexOf(object) : POSITION_NONE;
        }
    }
}
