package com.tf.yunjiefresh.fragment.order;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.adapter.FragmentViewPagerAdapter;
import com.tf.yunjiefresh.base.BaseFragment;
import com.tf.yunjiefresh.fragment.orderstatus.OrderStatusFragment;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Hosts a TabLayout over a ViewPager of six OrderStatusFragment pages, each bound to one
 * order-status key, with tab titles and pages added in matching order. initView builds both lists,
 * hands them to FragmentViewPagerAdapter, links the tabs to the pager, and then keeps each tab's
 * custom text view styled as selected or unselected. The presenter comes from createPresenter, and
 * a failure from it is shown as a toast. AutoSize's CustomAdapt scales this screen against a 667dp
 * design height instead of width.
 */
public class OrderFragment extends BaseFragment<OrderConcacts.IView, OrderPresenter> implements OrderConcacts.IView,CustomAdapt {
    /**
     * Shared instance handed out by getInstance; the constructor also writes it, so the most
     * recently constructed OrderFragment is the cached one.
     */
    private static OrderFragment orderFragment;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private FragmentViewPagerAdapter mAdapter;
    private List<Fragment> mFragment = new ArrayList<>();

    /**
     * Returns the cached instance, or a new one when none exists yet or when isUpdata is true.
     */
    public static OrderFragment getInstance(boolean isUpdata) {
        if (orderFragment == null || isUpdata) {
            orderFragment = new OrderFragment();
        }
        return orderFragment;
    }

    public OrderFragment() {
        orderFragment=this;
    }

    List<String> type = new ArrayList<>();
    public TextView toMyTextView;

    @Override
    protected void initView(Bundle saveInstanceState) {
        // initView can run again when the view is re-created, so both lists are emptied first;
        // otherwise every run would append six more tabs and pages.
        mFragment.clear();
        type.clear();
        // Six tab titles, in the same order as the six status keys added below; the adapter pairs
        // them by index.
        type.add("全部");
        type.add("待支付");
        type.add("待配送");
        type.add("配送中");
        type.add("已完成");
        type.add("退款");

        // Each getInstance(true) call builds a new page, so the six entries are distinct
        // fragments, and intoStatus returns that same page after storing its key.
        mFragment.add(OrderStatusFragment.getInstance(true).intoStatus("all"));
        mFragment.add(OrderStatusFragment.getInstance(true).intoStatus("waitpay"));
        mFragment.add(OrderStatusFragment.getInstance(true).intoStatus("waitsend"));
        mFragment.add(OrderStatusFragment.getInstance(true).intoStatus("waitconfirm"));
        mFragment.add(OrderStatusFragment.getInstance(true).intoStatus("waitrate"));
        mFragment.add(OrderStatusFragment.getInstance(true).intoStatus("refund"));
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is moved to resumed;
        // neighbouring pages stay started.
        mAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), type, mFragment, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(mAdapter);
        tabs.setupWithViewPager(viewPager);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        // Tab 0 is already selected before the listener below is attached, so it gets its custom
        // view and selected style by hand; no selection event will do it.
        tabs.getTabAt(0).setCustomView(R.layout.item_tab_top);
        toMyTextView =  tabs.getTabAt(0).getCustomView().findViewById(android.R.id.text1);
        toMyTextView.setTextAppearance(R.style.TabLayoutTextSelected);

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs other than 0 get their custom view lazily the first time they change state.
                if (tab.getCustomView()==null){
                    tab.setCustomView(R.layout.item_tab_top);
                }
                TextView tvOne =  tab.getCustomView().findViewById(android.R.id.text1);
                tvOne.setTextAppearance(R.style.TabLayoutTextSelected);

            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView()==null){
                    tab.setCustomView(R.layout.item_tab_top);
                }
                TextView tvOne =  tab.getCustomView().findViewById(android.R.id.text1);
                tvOne.setTextAppearance(R.style.TabLayoutTextUnSelected);

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }


    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void onReslutData(String CashDepositBean, String CashCostBean) {

    }

    @Override
    public void onReslutFail(String msg) {
        ToastUtils.showShort(msg);
    }



    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
