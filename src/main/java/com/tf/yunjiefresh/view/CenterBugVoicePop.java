/*
 * Centre dialog that adds a typed amount to the cart without choosing a product. The user enters
 * an amount and an optional remark, and confirm validates the amount and sends a fixed cart entry
 * for the site. A blank remark is accepted only on the second try, tracked by page. The request
 * result is toasted and posted under "UPDADA_CART_COUNT", and bus registration in onCreate is
 * paired with unregistration on detach.
 */
package com.tf.yunjiefresh.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

public abstract class CenterBugVoicePop extends CenterPopupView {


    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.edit_money)
    EditText edit_money;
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
    private int site_id;
    /**
     * Two-step state for the remark prompt: it is 1 until a confirm with an empty remark has been
     * refused once, then 2 for the rest of the dialog's life.
     */
    private int page = 1;

    /**
     * Leaves context null and site_id 0, and both go into the request; only the two-argument
     * constructor sets them.
     */
    public CenterBugVoicePop(Context context) {
        super(context);
    }

    public CenterBugVoicePop(Context context, int site_id) {
        super(context);
        this.context = context;
        this.site_id = site_id;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        BusUtils.register(this);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the keyboard first, so it is closed even when validation stops below and
                // shows a toast.
                KeyboardUtils.hideSoftInput(v);

                String price = edit_money.getText().toString().trim();
                String mark = editRemarks.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    ToastUtils.showShort("请输入购买金额~");
                    return;
                }

                // The amount must parse as a number; a lone "." is asked for again.
                double money;
                try {
                    money = Double.parseDouble(price);
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("请输入购买金额~");
                    return;
                }
                if (money < 1) {
                    ToastUtils.showShort("金额最低不能少于1");
                    return;
                }
                // The first confirm with an empty remark asks whether to add one and keeps the
                // dialog open; a later confirm with it still empty sends "" as the remark. A
                // filled remark is sent on the first try.
                if (TextUtils.isEmpty(mark)) {
                    if (page == 1) {
                        page = 2;
                        ToastUtils.showShort("是否添加备注信息");
                        return;
                    } else {
                        postdata(price, "");
                    }
                } else {
                    postdata(price, mark);
                }
                // Reached only after postdata, so the dialog closes while the request is still
                // running.
                dismiss();

            }
        });

    }

    /**
     * Builds a fixed entry with sku "0", quantity "1", cart type "1" and empty start and end
     * times, plus the typed amount and remark. The amount goes as trimmed text, not as the parsed
     * number.
     */
    private void postdata(String price, String mak) {

        Map<String, String> map = new HashMap<>();
        map.put("site_id",site_id+"");
        map.put("sku_id","0");
        map.put("num","1");
        map.put("price",price);
        map.put("cart_type","1");
        map.put("start_time","");
        map.put("end_time","");
        map.put("remark",mak);

        LogUtils.e(map.toString()+"参数");


        RetrofitClient.request(this.context, RetrofitClient.createApi().postAddcart(map), new IResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                ToastUtils.showShort(bean.getMessage());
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
        return R.layout.popup_bug_voice_view;
    }

    public abstract void returnType(String s);


}
