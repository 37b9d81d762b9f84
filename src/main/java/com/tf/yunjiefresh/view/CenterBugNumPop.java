/*
 * Centre dialog for adding a weighed product to the cart: the user types either a weight or an
 * amount, and each field recomputes the other from the product's unit price. onCreate binds the
 * views through ButterKnife, fills the name and price from goodsBean and wires the two watchers.
 * The confirm button validates both fields and stores them in fields that postdata then reads,
 * then sends the add-to-cart request and closes. Success and failure both post the server's
 * message under "UPDADA_CART_COUNT".
 */
package com.tf.yunjiefresh.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.bean.ShopDetailsBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

public abstract class CenterBugNumPop extends CenterPopupView {


    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_good_money)
    TextView tvGoodMoney;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.edit_weight)
    EditText editWeight;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_money)
    EditText editMoney;
    @BindView(R.id.tv_Remarks)
    TextView tvRemarks;
    @BindView(R.id.edit_Remarks)
    EditText editRemarks;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private String content;
    private boolean show;
    private String cancel;
    private String confirm;
    private Context context;
    /**
     * Unit price parsed once in onCreate; the weight watcher multiplies by it and the money
     * watcher divides by it.
     */
    private float good_price;
    /**
     * Re-entrancy guard: it is true while one watcher is writing into the other field, so the
     * second watcher's callback returns instead of writing back.
     */
    private boolean flag = false;
    private String sku_id;
    /**
     * price, num and mark are set by the confirm handler and read by postdata, so postdata only
     * has the current values after that handler has run.
     */
    private String price;
    private String num;
    private String mark = "";
    private ShopDetailsBean.CategoryBean.GoodsBean goodsBean;
    private int site_id;
    private int cart_type;
    private String startTime, endTime;


    /**
     * Only this constructor sets goodsBean, which onCreate reads, so it is the one that supports
     * showing the dialog. Its context also goes with the add-to-cart request.
     */
    public CenterBugNumPop(Context context, ShopDetailsBean.CategoryBean.GoodsBean goodsBean, int site_id,
                           int cart_type, String startTime, String endTime) {
        super(context);
        this.context = context;
        this.goodsBean = goodsBean;
        this.site_id = site_id;
        this.cart_type = cart_type;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public CenterBugNumPop(Context context, String content, String cancel, String confirm, boolean showCancel) {
        super(context);
        this.context = context;
        this.content = content;
        this.cancel = cancel;
        this.confirm = confirm;
        this.show = showCancel;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        BusUtils.register(this);

        // An empty type name shows just the price; otherwise the unit is appended, e.g. price
        // "12.8" with type_name "kg" shows "￥12.8/kg".
        if ("".equals(goodsBean.type_name)) {
            tvGoodMoney.setText("￥" + goodsBean.price);
        } else {
            tvGoodMoney.setText("￥" + goodsBean.price + "/" + goodsBean.type_name);
        }

        tvGoodName.setText(goodsBean.goods_name);
        sku_id = goodsBean.sku_id + "";
        // Throws NumberFormatException if the product price is not numeric, since the watchers
        // need it as a float.
        good_price = Float.parseFloat(goodsBean.price);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        editWeight.addTextChangedListener(new editWatcher());
        editMoney.addTextChangedListener(new moneyTextWatcher());
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                num = editWeight.getText().toString().trim();
                price = editMoney.getText().toString().trim();
                mark = editRemarks.getText().toString().trim();
                // Checks run in this order: weight empty, amount empty, weight unparsable, amount
                // unparsable, amount below 1, weight below 0.1. The first failure shows a toast
                // and keeps the dialog open.
                if (TextUtils.isEmpty(num)){
                    ToastUtils.showShort("请输入购买重量");
                    return;
                }
                if (TextUtils.isEmpty(mark)){
                    mark = "";
                }
                if (TextUtils.isEmpty(price)) {
                    ToastUtils.showShort("请输入购买金额");
                    return;
                }

                double weight;
                double money;
                // A lone "." is no number yet, so its field is asked for again.
                try {
                    weight = Double.parseDouble(num);
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("请输入购买重量");
                    return;
                }
                try {
                    money = Double.parseDouble(price);
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("请输入购买金额");
                    return;
                }

                // The parsed numbers are used only for these limits; the request sends the trimmed
                // text as typed.
                if (money < 1) {
                    ToastUtils.showShort("金额最低不能少于1");
                    return;
                }

                if (weight < 0.1) {
                    ToastUtils.showShort("重量最低不能少于0.1");
                    return;
                }

                // The request is started and the dialog dismissed at once, so its callbacks run
                // after the dialog is gone and touch only toasts and the bus.
                postdata();
                dismiss();
            }
        });


    }

    /**
     * Builds the add-to-cart form from the constructor's site, cart type and time range plus the
     * values captured on confirm, logs it, and sends it through RetrofitClient with the
     * constructor's context.
     */
    private void postdata() {

        Map<String, String> map = new HashMap<>();
        map.put("site_id",site_id+"");
        map.put("sku_id",sku_id);
        map.put("num",num);
        map.put("price",price);
        map.put("cart_type",""+cart_type);
        map.put("start_time",startTime+"");
        map.put("end_time",endTime+"");
        map.put("remark",mark);

        LogUtils.e(map.toString()+"参数");


        RetrofitClient.request(this.context, RetrofitClient.createApi().postAddcart(map), new IResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                ToastUtils.showShort(bean.getMessage());
                // Both outcomes post on the same tag, so a subscriber refreshing the cart count
                // hears about every completed request, not only successes.
                BusUtils.post("UPDADA_CART_COUNT",bean.getMessage());
            }

            @Override
            public void onFail(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
                BusUtils.post("UPDADA_CART_COUNT",e.getEmsg());
            }
        });

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismissing takes the popup off the window; the bus lets go of it then.
        BusUtils.unregister(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bug_number_view;
    }

    public abstract void returnType(String type);

    class editWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Blank text leaves the amount field untouched.
            if (s.toString().trim().length() != 0) {
                float weight;
                try {
                    weight = Float.parseFloat(s.toString().trim());
                } catch (NumberFormatException e) {
                    // A lone "." is not a weight yet.
                    return;
                }

                // Rounds to two decimals: weight 1.5 at price 12.8 gives 19.2, times 100 is 1920,
                // rounded 1920, divided by 100f is 19.2.
                float money = (Math.round(weight * good_price * 100)) / 100f;
                // Set when the money watcher caused this change, so a weight it wrote is not
                // turned back into an amount.
                if (flag) {
                    return;
                }
                // setText fires moneyTextWatcher synchronously, and the flag makes that call
                // return early. It is cleared afterwards so the next user edit is handled.
                flag = true;
                editMoney.setText(money + "");
                flag = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }


    class moneyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (s.toString().trim().length() != 0) {
                float money;
                try {
                    money = Float.parseFloat(s.toString().trim());
                } catch (NumberFormatException e) {
                    // A lone "." is not an amount yet.
                    return;
                }
                // The reverse conversion, also to two decimals: amount 10 at price 3 gives 3.333…,
                // times 100 is 333.33, rounded 333, so the weight field shows 3.33.
                float weight = (Math.round((money / good_price) * 100)) / 100f;
                if (flag) {
                    return;
                }
                flag = true;
                editWeight.setText(weight + "");

                flag = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
