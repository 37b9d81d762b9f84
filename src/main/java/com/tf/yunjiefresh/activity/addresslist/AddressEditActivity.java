/*
 * Lets the user create or edit a delivery address, and in edit mode delete it. In edit mode,
 * initView fetches the stored address by id and fills both the form and the fields later sent on
 * save. The area comes from a province, city and county picker that records names and ids. The
 * detailed address and coordinates arrive from the map screen as a bus event tagged locationCity.
 * Saving validates the form, builds one parameter map, posts it to the add or edit endpoint and
 * finishes the screen on success, and onDestroy releases the bus registration made in initView.
 */
package com.tf.yunjiefresh.activity.addresslist;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.activity.location.LocationActivity;
import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.base.SimpBaseActivity;
import com.tf.yunjiefresh.bean.AddressBean;
import com.tf.yunjiefresh.event.LocationEvent;
import com.tf.yunjiefresh.interfaces.CommonCallback;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;
import com.tf.yunjiefresh.utils.CityUtil;
import com.tf.yunjiefresh.utils.Config;
import com.tf.yunjiefresh.utils.DialogUtil;
import com.tf.yunjiefresh.view.CenterPop;

import java.util.ArrayList;
import java.util.HashMap;

public class AddressEditActivity extends SimpBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_img)
    ImageView ivRightImg;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.tv_mobile)
    EditText tvMobile;
    @BindView(R.id.ll_mobile)
    LinearLayout llMobile;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_about_user)
    LinearLayout llAboutUser;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address_edit)
    LinearLayout llAddressEdit;
    @BindView(R.id.tv_location_address)
    TextView tvLocationAddress;
    @BindView(R.id.tv_current_position)
    TextView tvCurrentPosition;
    @BindView(R.id.ll_Receiver)
    LinearLayout llReceiver;
    @BindView(R.id.tv_Native_mobile)
    TextView tvNativeMobile;
    @BindView(R.id.tv_delete_addres)
    TextView tvDeleteAddres;
    @BindView(R.id.iv_check)
    ImageView iv_check;
    @BindView(R.id.tv_p_city)
    TextView tvPCity;
    @BindView(R.id.tv_check)
    TextView tv_check;

    /**
     * These values are sent as strings on save. The ids and coordinates stay null until setData,
     * the area picker or the location event assigns them, and full_address is re-read from tvArea
     * at save time.
     */
    private String province_id, city_id, district_id, full_address, latitude, longitude;
    /**
     * These hold the names of the last picked area and preselect the picker when it opens again.
     * Empty values fall back to Config's province, city and district.
     */
    private String mProvinceVal;
    private String mCityVal;
    private String mZoneVal;
    private String name;
    private String mobile;
    private String address;
    /**
     * Starts at 1, so a new address is sent as default unless the check toggle is used; edit
     * loads the address's own flag.
     */
    private int is_default=1;
    /**
     * The value "edit" selects the fetch, the delete button and the edit endpoint. Any other
     * value, including a missing extra, behaves as add.
     */
    private String type;
    /**
     * The server id of the address being edited, which is 0 when the extra is absent.
     */
    private int address_id;

    /**
     * initView reads these extras back under the same keys.
     */
    public static void getInto(Activity activity,String type,int ADDRESS_ID) {
        Intent intent = new Intent(activity, AddressEditActivity.class);
        intent.putExtra("TYPE",type);
        intent.putExtra("ADDRESS_ID",ADDRESS_ID);
        activity.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }
    @Override
    protected void initView() {
        BusUtils.register(this);

        BarUtils.setStatusBarLightMode(this, true);
        type=getIntent().getStringExtra("TYPE");
        address_id=getIntent().getIntExtra("ADDRESS_ID",0);
        // Edit mode keeps the same title and only adds the fetch and the delete button.
        tvTitle.setText("地址新增");
        // Only switches the save button's background as tvAddress gains or loses text. Saving
        // still runs its own checks on the address field, not on this text.
        tvAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length()!=0){
                    tvNativeMobile.setBackgroundResource(R.drawable.bg_leader);
                }else {
                    tvNativeMobile.setBackgroundResource(R.drawable.bg_leader_un);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        // The fetch is asynchronous, and the form fills in when the response arrives.
        if ("edit".equals(type)){
            getData();
            tvDeleteAddres.setVisibility(View.VISIBLE);
        }

    }

    private void getData() {
        RetrofitClient.request(this, RetrofitClient.createApi().postMemberAddressInfo(address_id),new IResponseListener<BaseBean<AddressBean>>(){

            @Override
            public void onSuccess(BaseBean<AddressBean> data) {
                setData(data.getData());
            }

            @Override
            public void onFail(OkHttpException e) {
                // On failure the server message is shown and the form stays as it was.
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

    /**
     * Also fills the ids, coordinates and default flag that save reuses; mProvinceVal and the
     * other names stay unset, so the picker still opens at Config's area.
     */
    private void setData(AddressBean data) {
        editName.setText(data.name);
        tvArea.setText(data.full_address);
        tvAddress.setText(data.address);
        tvMobile.setText(data.mobile);
        address=data.address;
        latitude=data.latitude;
        longitude=data.longitude;
        province_id=data.province_id;
        city_id=data.city_id;
        district_id=data.district_id;
        is_default=data.is_default;
        // The icon reflects the loaded flag: 1 shows checked, and any other value shows unchecked.
        iv_check.setImageResource(is_default == 1 ? R.mipmap.icon_is_check : R.mipmap.icon_check_un);
    }


    @OnClick({R.id.iv_back, R.id.ll_about_user, R.id.ll_address_edit,R.id.tv_Native_mobile, R.id.tv_delete_addres, R.id.iv_check, R.id.tv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_about_user:
                //选择城市
                chooseCity();
                break;
            // Opens map selection. The chosen point comes back through getlacationlnglataddress
            // rather than as an activity result.
            case R.id.ll_address_edit:
                //地图选点
                LocationActivity.into(this,"recruiter");
                break;
            case R.id.tv_Native_mobile:
                //保存
                name=editName.getText().toString().trim();
                mobile=tvMobile.getText().toString().trim();
                full_address=tvArea.getText().toString().trim();
                // The checks run in order and stop at the first failure, so only one toast is
                // shown.
                if (TextUtils.isEmpty(name)){
                    ToastUtils.showShort("请输入收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(mobile)){
                    ToastUtils.showShort("请输入联系方式");
                    return;
                }
                // Only lengths below 11 are rejected, so "1380013800" (10 digits) fails while any
                // 11 or more characters pass.
                if (mobile.length()<11){
                    ToastUtils.showShort("手机号格式不对");
                    return;
                }
                if (TextUtils.isEmpty(full_address)){
                    ToastUtils.showShort("请选择所在区域");
                    return;
                }
                // This checks the address field rather than tvAddress's text, so only a loaded
                // address or a map pick satisfies it.
                if (TextUtils.isEmpty(address)){
                    ToastUtils.showShort("请选择详细地址");
                    return;
                }
                HashMap<String,String> map=new HashMap<>();

                    map.put("name",name);
                    map.put("mobile",mobile);
                    map.put("province_id",province_id);
                    map.put("city_id",city_id);
                    map.put("district_id",district_id);
                    // community_id is always sent as "0". Ids or coordinates that were never
                    // assigned go into the map as null values.
                    map.put("community_id","0");
                    map.put("address",address);
                    map.put("full_address",full_address);
                    map.put("latitude",latitude);
                    map.put("longitude",longitude);
                    // The flag is sent as "1" or "0". For example, a new address whose check was
                    // toggled once sends "0".
                    map.put("is_default",is_default+"");
                if ("edit".equals(type)){//修改
                    // Edit adds the address id so the server updates that record, while add sends
                    // the map without an id.
                    map.put("id",address_id+"");
                    postAddAddressEdit(map);
                }else {//新增
                    postAddAddress(map);
                }

                break;
            case R.id.tv_delete_addres:
                //删除地址
                new XPopup.Builder(this)
                        .asCustom(new CenterPop(this,"系统提示","删除该收货地址","取消","确认"){
                            // deleteAddress runs whenever CenterPop calls returnData, and the code
                            // argument is not inspected here.
                            @Override
                            public void returnData(String code) {
                                //通知服务器删除
                                deleteAddress();
                            }

                        })
                        .show();
                break;
            // Toggles between 0 and 1, so a loaded flag with any value other than 0 becomes 0 on
            // the first tap.
            case R.id.iv_check:
            case R.id.tv_check:
                //是否为默认地址
                if (is_default == 0){
                    is_default=1;
                    iv_check.setImageResource(R.mipmap.icon_is_check);

                }else {
                    is_default=0;
                    iv_check.setImageResource(R.mipmap.icon_check_un);

                }
                break;
        }
    }

    private void postAddAddressEdit(HashMap<String, String> map) {
        RetrofitClient.request(this, RetrofitClient.createApi().postMemberAddressEdit(map), new IResponseListener<BaseBean>() {

            @Override
            public void onSuccess(BaseBean data) {
                // On success the server message is shown and the screen closes. On failure the
                // screen stays open with the form intact for a retry.
                ToastUtils.showShort(data.getMessage());
                finish();
            }

            @Override
            public void onFail(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

    //定位结果回调
    @BusUtils.Bus(tag = "locationCity")
    public void getlacationlnglataddress(LocationEvent event) {
        // A null event is ignored. Otherwise the coordinates become strings through
        // String.valueOf, and the event's city value becomes both the saved address and the
        // displayed text, which also updates the save button's background.
        if (event != null) {
                longitude = String.valueOf(event.getLng());
                latitude = String.valueOf(event.getLat());
                address= event.getCity();
                tvAddress.setText(address);
        }
    }


    private void deleteAddress() {
        // Deletes by address_id, which comes from the edit extras, and closes the screen on
        // success.
        RetrofitClient.request(this, RetrofitClient.createApi().deleteMemberAddress(address_id), new IResponseListener<BaseBean>() {

            @Override
            public void onSuccess(BaseBean data) {
                ToastUtils.showShort(data.getMessage());
                finish();
            }

            @Override
            public void onFail(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

    private void postAddAddress(HashMap<String,String> map) {
        RetrofitClient.request(this, RetrofitClient.createApi().postMemberAddressADD(map), new IResponseListener<BaseBean>() {

            @Override
            public void onSuccess(BaseBean data) {
                ToastUtils.showShort(data.getMessage());
                finish();
            }

            @Override
            public void onFail(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

    private void chooseCity() {
        // The province list is reused if it is already loaded, and otherwise read from assets
        // behind a loading popup.
        ArrayList<Province> list = CityUtil.getInstance().getCityList();
        if (list == null || list.size() == 0) {
            LoadingPopupView loadingPopup = new XPopup.Builder(mContext)
                    .asLoading("正在加载中");
            loadingPopup.show();
            CityUtil.getInstance().getCityListFromAssets(new CommonCallback<ArrayList<Province>>() {
                @Override
                public void callback(ArrayList<Province> list) {
                    // The popup is dismissed in either case, and a null list means no picker is
                    // shown.
                    loadingPopup.delayDismiss(0);
                    if (list != null) {
                        showChooseCityDialog(list);
                    }
                }
            });
        } else {
            showChooseCityDialog(list);
        }
    }
    private void showChooseCityDialog(ArrayList<Province> list) {
        // Preselection prefers the area picked on this screen and then Config's stored values, so
        // after one pick, reopening starts at that pick.
        String selectProvince = mProvinceVal;
        String selectCity = mCityVal;
        String selectCounty = mZoneVal;
        if (TextUtils.isEmpty(selectProvince)) {
            selectProvince = Config.getInstance().getProvince();
        }
        if (TextUtils.isEmpty(selectCity)) {
            selectCity = Config.getInstance().getCity();
        }
        if (TextUtils.isEmpty(selectCounty)) {
            selectCounty = Config.getInstance().getDistrict();
        }
        DialogUtil.showCityChooseDialog(this, list, selectProvince, selectCity, selectCounty, new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                String province_name = province.getAreaName();
                String city_name = city.getAreaName();
                String county_name = county.getAreaName();

                // The save request sends these ids, while the names only drive the display and the
                // next preselection.
                province_id = province.getAreaId();
                city_id = city.getAreaId();
                district_id = county.getAreaId();


                mProvinceVal = province_name;
                mCityVal = city_name;
                mZoneVal = county_name;
                // This text, with the three names joined by single spaces, becomes the
                // full_address sent on save.
                tvArea.setText(mProvinceVal+" "+mCityVal+" "+mZoneVal);
            }
        });
    }
}
