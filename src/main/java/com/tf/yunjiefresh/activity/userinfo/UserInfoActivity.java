/*
 * Shows a user's name and avatar from a UserInforBean passed in the launch intent, and lets the
 * user change both. A picked photo is previewed locally and uploaded through UserPresenter. The
 * returned path is then submitted as the new avatar, and on success a toast is shown and an
 * "updata_data" bus event is posted. Name edits happen in ModifyNameActivity and come back on the
 * "UPDATA_NAME" bus tag, which arrives only while the activity is registered, between initView and
 * onDestroy.
 */
package com.tf.yunjiefresh.activity.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.activity.modify.ModifyNameActivity;
import com.tf.yunjiefresh.activity.mypromote.MyPromoteActivity;
import com.tf.yunjiefresh.base.BaseActivity;
import com.tf.yunjiefresh.bean.UploadImageBean;
import com.tf.yunjiefresh.bean.UserInforBean;
import com.tf.yunjiefresh.event.UpadataNameEvent;
import com.tf.yunjiefresh.interfaces.ImageResultCallback;
import com.tf.yunjiefresh.utils.DialogUtil;
import com.tf.yunjiefresh.utils.GlideUtils;
import com.tf.yunjiefresh.utils.ProcessImageUtil;

import java.io.File;
import java.util.HashMap;

public class UserInfoActivity extends BaseActivity<UserConcacts.IView, UserPresenter> implements UserConcacts.IView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_img)
    ImageView ivRightImg;
    @BindView(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @BindView(R.id.ll_avatar)
    LinearLayout llAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ll_user_name)
    LinearLayout llUserName;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    private UserInforBean userbean = new UserInforBean();
    private ProcessImageUtil mImageUtil;

    /**
     * initView reads the bean back with getSerializableExtra, so the "USER_BEAN" key here and
     * there must match.
     */
    public static void getInto(Activity activity, UserInforBean userbean) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        intent.putExtra("USER_BEAN", userbean);
        activity.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops delivering UPDATA_NAME events
        // to a destroyed activity.
        BusUtils.unregister(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("用户信息");
        BusUtils.register(this);

        // Replaces the default bean; it is null when the activity was started without the extra,
        // and the check below then leaves the name and avatar views untouched.
        userbean = (UserInforBean) getIntent().getSerializableExtra("USER_BEAN");

        mImageUtil = new ProcessImageUtil(this);
        //设置拍照或者选择图片回调      结果成功失败回调
        mImageUtil.setImageResultCallback(new ImageResultCallback() {

            @Override
            public void onSuccess(File file) {
                // Shows the chosen file at once, before the upload, then hands it to the
                // presenter; the server path arrives later in onReslutUploadImg.
                if (null != file) {

                    Glide.with(UserInfoActivity.this)
                            .load(file)
                            .into(ivUserAvatar);
                    getPresenter().requestData(UserInfoActivity.this,file);

                }
            }

            @Override
            public void beforeCamera() {

            }

            @Override
            public void onFailure() {


            }
        });
        if (userbean != null) {
            tvUserName.setText(userbean.username);
            // An empty or missing headimg falls back to the bundled placeholder instead of loading
            // a URL.
            if (userbean.headimg != null && !"".equals(userbean.headimg)) {
                GlideUtils.loadHeadCircularImage(this, userbean.headimg, ivUserAvatar);
            } else {

                GlideUtils.loadHeadGropImage(this, R.mipmap.icon_bitmap, ivUserAvatar);
            }
        }

    }








    @Override
    protected int setLayout() {

        return R.layout.activity_user_info;
    }

    @OnClick({R.id.iv_back, R.id.ll_avatar,  R.id.ll_user_name,R.id.ll_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_code:
                MyPromoteActivity.getInto(this, userbean);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_avatar:
                DialogUtil.showStringArrayDialog(mContext, new Integer[]{R.string.camera, R.string.alumb}, new DialogUtil.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String item, int pos) {
                        // The camera is used only when pos equals the camera string resource id;
                        // any other pos opens the album.
                        if (pos == R.string.camera) {
                            mImageUtil.getImageByCamera();
                        } else {
                            mImageUtil.getImageByAlumb();
                        }
                    }
                });
                break;

            case R.id.ll_user_name:
                // Passes the name currently shown, trimmed, so a rename already applied by updata
                // becomes the starting value.
                ModifyNameActivity.getInto(this, tvUserName.getText().toString().trim());
                break;
        }
    }

    @Override
    public UserPresenter createPresenter() {
        return new UserPresenter();
    }

    /**
     * Receives the new name from the rename screen, updates the label and re-broadcasts
     * "updata_data"; a null event is ignored.
     */
    @BusUtils.Bus(tag = "UPDATA_NAME")
    public void updata(UpadataNameEvent event) {
        if (event != null) {
            tvUserName.setText(event.getUserName());
            BusUtils.post("updata_data");
        }
    }


    @Override
    public void onReslutUploadImg(UploadImageBean bean) {
        // Second step of the avatar change: the uploaded image's pic_path is sent under the
        // "heading" key to the modify request, whose reply ends in onReslutData or onReslutFail.
        HashMap<String,String> data=new HashMap<>();
        data.put("heading",bean.pic_path);
        getPresenter().requestData(this,data);
    }

    @Override
    public void onReslutFail(String msg) {
ToastUtils.showShort(msg);
    }

    @Override
    public void onReslutData(String messagr) {
       ToastUtils.showShort(messagr);
       //发送通知刷新数据
       BusUtils.post("updata_data");
    }
}
