/*
 * Lets the user ask for a refund on one ordered item. A caller starts the screen through getInto
 * with the item id, image and name as intent extras. initView reads them back to show the item,
 * and the submit button sends the typed reason to the refund endpoint. The request goes straight
 * through RetrofitClient with no presenter in between, and its outcome is shown as a toast.
 */
package com.tf.yunjiefresh.activity.orderdelivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.base.SimpBaseActivity;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;
import com.tf.yunjiefresh.utils.GlideUtils;

import java.util.HashMap;
import java.util.Map;

public class RefundGoodActivity extends SimpBaseActivity {

    /**
     * Order item id taken from the launching intent and sent back as order_goods_id in the refund
     * request.
     */
    private String goods_id;
    private String sku_img;
    private String sku_name;

    /**
     * These extra keys must match the ones read in initView; an extra that was never put comes
     * back as null from getStringExtra.
     */
    public static void getInto(Activity activity, String order_goods_id, String sku_img, String sku_name) {
        Intent intent=new Intent(activity,RefundGoodActivity.class);
        intent.putExtra("order_goods_id",order_goods_id);
        intent.putExtra("sku_name",sku_name);
        intent.putExtra("sku_img",sku_img);
        activity.startActivity(intent);
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_img)
    ImageView ivRightImg;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.edit_refount)
    EditText editRefount;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_order_img)
    ImageView ivOrderImg;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;

    @Override
    protected int setLayout() {
        return R.layout.activity_refund_good;
    }

    @Override
    protected void initView() {
        tvTitle.setText("申请退款");
        goods_id = getIntent().getStringExtra("order_goods_id");
        sku_img = getIntent().getStringExtra("sku_img");
        sku_name = getIntent().getStringExtra("sku_name");

        // With no image URL (null or empty), a bundled placeholder resource is shown; otherwise
        // the URL is loaded through GlideUtils.
        if (sku_img == null || "".equals(sku_img)) {
            GlideUtils.loadHeadGropImage(this, R.mipmap.icon_bitmap, ivOrderImg);
        } else {
            GlideUtils.loadHeadCircularImage(this, sku_img, ivOrderImg);
        }

        tvGoodName.setText(sku_name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                // Trimming means a reason made only of spaces counts as empty and is refused with
                // a toast before any request is sent.
                String content = editRefount.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入退款原因");
                    return;
                }
                orderRefund(content);

                break;
        }
    }

    private void orderRefund(String content) {
        Map<String, String> maps = new HashMap<>();
        maps.put("order_goods_id", goods_id);
        // Every request from this screen uses refund_type "1", and the same typed text fills both
        // the reason and the remark.
        maps.put("refund_type", "1");
        maps.put("refund_reason", content);
        maps.put("refund_remark", content);

        // Posts to the same endpoint as OrderdeliveryPresenter.requestRefund, but this screen
        // handles the reply itself rather than through a view callback.
        RetrofitClient.request(this, RetrofitClient.createApi()
                .postOrderRefund(maps), new IResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                // The screen closes only on success. A failure is shown and leaves the entered
                // reason in place for another try.
                ToastUtils.showShort(result.getMessage());
                finish();
            }

            @Override
            public void onFail(OkHttpException e) {
                // The error message is logged and also shown to the user.
                LogUtils.e(e.getEmsg());
                ToastUtils.showShort(e.getEmsg());
            }
        });


    }
}
