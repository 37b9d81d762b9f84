/*
 * Shows the member's saved addresses in a paged list with pull-to-refresh and load-more, and opens
 * the edit screen for a new or tapped address. initView builds the adapter over the shared list
 * field. onResume and onRefresh reset mpage to 1 and ask AddressPresenter for that page, while
 * onLoadMore increments mpage first. The presenter answers through onReslutData, which clears the
 * list for page 1 and appends otherwise, or through onReslutFail, which rolls mpage back after a
 * failed load-more.
 */
package com.tf.yunjiefresh.activity.addresslist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.base.BaseActivity;
import com.tf.yunjiefresh.bean.AddressListBean;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;
import com.tf.yunjiefresh.view.recycle.LoadMoreFooterView;
import com.tf.yunjiefresh.view.recycle.OnLoadMoreListener;
import com.tf.yunjiefresh.view.recycle.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function        地址管理列表
 */

public class AddressListActivity extends BaseActivity<AddressConcacts.IView, AddressPresenter> implements AddressConcacts.IView ,OnLoadMoreListener, OnRefreshListener {
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_title_right)
  TextView tv_title_right;
  @BindView(R.id.recyclerView)
  IRecyclerView recyclerView;

  private LinearLayoutManager layoutManager;
  private LoadMoreFooterView loadMoreFooterView;
  private CommonAdapter commonAdapter;
  /**
   * The adapter holds this same instance, so the list is only cleared and appended in place and
   * never reassigned.
   */
  private List<AddressListBean.ListBean> list=new ArrayList<>();

  /**
   * The page the latest request asked for. It starts at 1, and onReslutData uses it to choose
   * between replacing and appending.
   */
  private int mpage=1;
  private int type=0;
  private int page_size=10;
  /**
   * Starts the list screen with the given type in the TYPE extra, which initView reads back with a
   * default of 0.
   */
  public static void getInto(Activity activity,int type){
    Intent intent=new Intent(activity,AddressListActivity.class);
    intent.putExtra("TYPE",type);
    activity.startActivity(intent);
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    BusUtils.unregister(this);
  }

  @Override
  protected void initView() {
    // Registered here and unregistered in onDestroy, so the activity stays subscribed to BusUtils
    // for its whole lifetime.
    BusUtils.register(this);
    tv_title_right.setVisibility(View.VISIBLE);
    type=getIntent().getIntExtra("TYPE",0);
    tv_title_right.setText("新增");
    tvTitle.setText("地址管理");
    layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    //设置加载更多
    loadMoreFooterView = (LoadMoreFooterView) recyclerView.getLoadMoreFooterView();
    commonAdapter = new CommonAdapter(AddressListActivity.this,
        R.layout.item_address_list_view, list) {
      @Override
      protected void convert(ViewHolder holder, final Object item, int position) {
        final TextView tv_address_name = holder.itemView.findViewById(R.id.tv_address_name);
        final TextView tv_mobile = holder.itemView.findViewById(R.id.tv_mobile);
        final TextView tv_address = holder.itemView.findViewById(R.id.tv_address);
        final TextView tv_is_default = holder.itemView.findViewById(R.id.tv_is_default);
        // the adapter position includes the refresh header and wrapper rows
        int POSITION=position-2;
        // An is_default of 1 shows the default badge, and any other value hides it. Setting both
        // states also resets a recycled row.
        if(list.get(POSITION).is_default==1){
          tv_is_default.setVisibility(View.VISIBLE);
        }else{
          tv_is_default.setVisibility(View.GONE);
        }
        tv_address_name.setText(list.get(POSITION).name);
        // Joins the region text and the street address with two spaces, e.g. full_address "A" and
        // address "B" show as "A  B".
        tv_address.setText(list.get(POSITION).full_address+"  "+list.get(POSITION).address);
        tv_mobile.setText(list.get(POSITION).mobile);
        // POSITION is captured when the row is bound, so a tap opens the edit screen with the id
        // of the address bound to that row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            AddressEditActivity.getInto(AddressListActivity.this,"edit",list.get(POSITION).id);
          }
        });

      }
    };
    //为recyclerView设置适配器
    recyclerView.setIAdapter(commonAdapter);
    recyclerView.setOnLoadMoreListener(this);
    recyclerView.setOnRefreshListener(AddressListActivity.this);
  }
  @Override
  protected void onResume() {
    super.onResume();
    // Runs every time the screen comes back, so the list is fetched again from page 1 after an
    // address is added or edited.
    mpage=1;
    getdata(mpage,page_size);
  }

  /**
   * Sends page and page_size to the presenter as integer values. For example, the second load-more
   * after page 1 sends page 3 and page_size 10.
   */
  private void getdata(int page,int pagesize) {
    Map<String,Integer> map=new HashMap<>();
      map.put("page", page);
      map.put("page_size", pagesize);
      getPresenter().requestData(this,map);
  }
  @Override
  public AddressPresenter createPresenter() {
    return new AddressPresenter();
  }
  @Override
  public void onReslutFail(String msg) {
    // Stops the refresh spinner on failure too; otherwise it would stay visible.
    recyclerView.setRefreshing(false);
    // A failed load-more gives its page back, so the next load-more asks for it again.
    if(mpage>1){
      mpage--;
      loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
    }
    ToastUtils.showShort(msg);
  }

  @Override
  public void onReslutData(AddressListBean bean) {
    recyclerView.setRefreshing(false);
    // Page 1 replaces the list, so a refresh or resume does not duplicate rows. Later pages are
    // appended.
    if(mpage==1){
      list.clear();
    }
    // A null or empty page sets the footer to THE_END. For example, 23 addresses at page_size 10
    // come back as 10, 10 and 3 rows, and only the fourth request, which is empty, sets THE_END.
    if(bean.list!=null&&bean.list.size()>0){
      loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
      list.addAll(bean.list);
    }else{
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
    }
    commonAdapter.notifyDataSetChanged();
  }


  @OnClick({R.id.iv_back, R.id.tv_title_right,R.id.tv_title})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        // Posts CHECK_ADDRESS to BusUtils subscribers only when at least one address is loaded,
        // then closes the screen in either case.
        if(list!=null&&list.size()>0){
          BusUtils.post("CHECK_ADDRESS","修改");
        }
        finish();
        break;
      case R.id.tv_title_right:
        AddressEditActivity.getInto(this,"new",0);
        break;
    }
  }

  @Override
  public void onLoadMore(View view) {
    // Requests only when the footer allows it and the adapter has items. The pre-increment
    // advances mpage before the request, which is why onReslutFail decrements it.
    if (loadMoreFooterView.canLoadMore() && commonAdapter.getItemCount() > 0) {
      loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
      getdata(++mpage,page_size);
    }
  }

  @Override
  public void onRefresh() {
    recyclerView.setRefreshing(true);
    // Resetting the footer also clears THE_END, so load-more can work again after a refresh.
    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
    mpage = 1;
    getdata(1,page_size);
  }

  @Override
  protected int setLayout() {
    return R.layout.activity_address_list;
  }

}
