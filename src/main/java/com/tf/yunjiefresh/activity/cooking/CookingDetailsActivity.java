/*
 * Reads a chu_id from the intent, asks the presenter for that item in initView, and fills the
 * picture, title and text when the answer arrives. getInto is the way in, because it stores the id
 * under the key initView reads. A failure only shows a toast and leaves the views as the layout
 * drew them.
 */
package com.tf.yunjiefresh.activity.cooking;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.base.BaseActivity;
import com.tf.yunjiefresh.bean.ChubaoBean;
import com.tf.yunjiefresh.utils.GlideUtils;

import java.util.HashMap;

/**
 * 下厨宝详情: one kitchen-treasure item, loaded by its chu_id.
 */
public class CookingDetailsActivity extends BaseActivity<CookingConcacts.IView, CookingPresenter> implements CookingConcacts.IView {

    private ImageView iv_cooking_pic;
    private TextView tv_cooking_title;
    private TextView tv_cooking_content;

    /**
     * Puts the id in the intent as an int; initView reads it back under the same "chu_id" key.
     */
    public static void getInto(Activity activity, int chu_id) {
        Intent intent = new Intent(activity, CookingDetailsActivity.class);
        intent.putExtra("chu_id", chu_id);
        activity.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_cooking_details;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("下厨宝");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_cooking_pic = findViewById(R.id.iv_cooking_pic);
        tv_cooking_title = findViewById(R.id.tv_cooking_title);
        tv_cooking_content = findViewById(R.id.tv_cooking_content);

        HashMap<String, String> map = new HashMap<>();
        // A missing extra reads as 0, so the request still goes out with chu_id "0". The id is
        // sent as text, so 12 becomes "12".
        map.put("chu_id", getIntent().getIntExtra("chu_id", 0) + "");
        getPresenter().requestData(this, map);
    }

    @Override
    public CookingPresenter createPresenter() {
        return new CookingPresenter();
    }

    @Override
    public void onReslutData(ChubaoBean.ListBean bean) {
        tv_cooking_title.setText(bean.title);
        tv_cooking_content.setText(bean.describe);
        // A null or empty image address falls back to the app's placeholder picture.
        if (!TextUtils.isEmpty(bean.images)) {
            GlideUtils.loadImage(this, bean.images, iv_cooking_pic);
        } else {
            GlideUtils.loadHeadGropImage(this, R.mipmap.icon_bitmap, iv_cooking_pic);
        }
    }

    @Override
    public void onReslutFail(String error) {
        ToastUtils.showShort(error);
    }
}
