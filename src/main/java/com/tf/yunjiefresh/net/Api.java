/*
 * Declares the Retrofit service. Each method maps to one endpoint, and calling it only builds a
 * Call, which sends nothing until it is enqueued or executed. Form posts need @FormUrlEncoded so
 * their @Field and @FieldMap values go into the body; the avatar upload is multipart instead. The
 * return type picks the Gson target: BaseBean<T> for enveloped replies, a raw BaseBean where only
 * code and message matter, and bare beans for replies that carry their own status.
 */
package com.tf.yunjiefresh.net;

import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.bean.AddressBean;
import com.tf.yunjiefresh.bean.AddressListBean;
import com.tf.yunjiefresh.bean.AlpayBean;
import com.tf.yunjiefresh.bean.CartListBean;
import com.tf.yunjiefresh.bean.ChubaoBean;
import com.tf.yunjiefresh.bean.CouponBean;
import com.tf.yunjiefresh.bean.CouponListBean;
import com.tf.yunjiefresh.bean.HomeBean;
import com.tf.yunjiefresh.bean.HomecategoryBean;
import com.tf.yunjiefresh.bean.ImTokenBean;
import com.tf.yunjiefresh.bean.LocationListBean;
import com.tf.yunjiefresh.bean.LocationSearchBean;
import com.tf.yunjiefresh.bean.MarketBean;
import com.tf.yunjiefresh.bean.OrderDetailBean;
import com.tf.yunjiefresh.bean.OrderListBean;
import com.tf.yunjiefresh.bean.RegisterBean;
import com.tf.yunjiefresh.bean.SearchListBean;
import com.tf.yunjiefresh.bean.SettlementBean;
import com.tf.yunjiefresh.bean.ShopDetailsBean;
import com.tf.yunjiefresh.bean.UploadImageBean;
import com.tf.yunjiefresh.bean.UserAgrmentBean;
import com.tf.yunjiefresh.bean.UserInforBean;
import com.tf.yunjiefresh.bean.WxPayBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The server's calls. App calls are form posts answering {code, message, data}; the IM token
 * answers {code: 200, userId, token}; the map web-service calls (ws/...) answer with status 0.
 * Paths are relative to Config.getBaseUrl().
 */
public interface Api {

    // Accounts, SMS, IM

    @FormUrlEncoded
    @POST("api/login/login")
    Call<BaseBean<RegisterBean>> postLogin(@FieldMap Map<String, String> map);

    /**
     * SMS-code login answers with the same RegisterBean envelope as password login.
     */
    @FormUrlEncoded
    @POST("api/login/mobile")
    Call<BaseBean<RegisterBean>> postCodeLogin(@FieldMap Map<String, String> map);

    /**
     * The reply's data is a RegisterBean, and the field this step fills is key.
     */
    @FormUrlEncoded
    @POST("api/sms/send")
    Call<BaseBean<RegisterBean>> postSendsms(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/login/register")
    Call<BaseBean<RegisterBean>> postRegister(@FieldMap Map<String, String> map);

    /**
     * Raw BaseBean: data is untyped, so Gson turns whatever it holds into generic maps or lists.
     * Only code and message are meant to be read.
     */
    @FormUrlEncoded
    @POST("api/login/findpassword")
    Call<BaseBean> postFindPassw(@FieldMap Map<String, String> map);

    /**
     * Not enveloped, so the caller compares code with 200 rather than 1.
     */
    @FormUrlEncoded
    @POST("api/im/token")
    Call<ImTokenBean> postIMToken(@FieldMap Map<String, String> map);

    @GET("api/config/agreement")
    Call<BaseBean<UserAgrmentBean>> getMyintroduce(@Query("type") int type);

    // Member

    @POST("api/member/info")
    Call<BaseBean<UserInforBean>> postMearchID();

    /**
     * Multipart upload of a single part. The caller builds the MultipartBody.Part with its field
     * name and file body.
     */
    @Multipart
    @POST("api/upload/headimg")
    Call<BaseBean<UploadImageBean>> postUploadHeadimg(@Part MultipartBody.Part file);

    /**
     * Avatar and nickname changes reply with a raw BaseBean, so success is judged by code alone.
     */
    @FormUrlEncoded
    @POST("api/member/modifyheadimg")
    Call<BaseBean> postMemberModifyHeadimg(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/member/modifynickname")
    Call<BaseBean> postMemberModifyNickname(@FieldMap Map<String, String> map);

    // Addresses

    @FormUrlEncoded
    @POST("api/address/page")
    Call<BaseBean<AddressListBean>> postMemberAddress(@FieldMap Map<String, Integer> map);

    /**
     * A single named field instead of a map.
     */
    @FormUrlEncoded
    @POST("api/address/info")
    Call<BaseBean<AddressBean>> postMemberAddressInfo(@Field("id") int id);

    @FormUrlEncoded
    @POST("api/address/add")
    Call<BaseBean> postMemberAddressADD(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/address/edit")
    Call<BaseBean> postMemberAddressEdit(@FieldMap Map<String, String> map);

    /**
     * Deletes by the int id from AddressListBean.ListBean.
     */
    @FormUrlEncoded
    @POST("api/address/delete")
    Call<BaseBean> deleteMemberAddress(@Field("id") int id);

    // Markets, home, shops, search, kitchen treasure

    @FormUrlEncoded
    @POST("api/market/lists")
    Call<BaseBean<List<MarketBean>>> postMarketList(@FieldMap Map<String, String> map);

    /**
     * Declared with the bare HomeBean type, so Gson maps the whole reply body onto it.
     */
    @FormUrlEncoded
    @POST("api/index/index")
    Call<HomeBean> postHomeIndex(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/shop/page")
    Call<HomecategoryBean> postHomeShopPagelist(@FieldMap Map<String, String> map);

    /**
     * Search results also come bare, with the shops nested one level down in list.shop.
     */
    @FormUrlEncoded
    @POST("api/search/shop")
    Call<SearchListBean> postHistorySearchList(@FieldMap Map<String, String> map);

    /**
     * Kitchen-treasure page; the detail call below returns a single ListBean as its data.
     */
    @FormUrlEncoded
    @POST("api/chubao/page")
    Call<BaseBean<ChubaoBean>> postChuBaoList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/chubao/detail")
    Call<BaseBean<ChubaoBean.ListBean>> postChuBaoDetail(@FieldMap Map<String, String> map);

    /**
     * Returns shop info, goods by category and reviews together in one data object.
     */
    @FormUrlEncoded
    @POST("api/shop/detail")
    Call<BaseBean<ShopDetailsBean>> postShopDetail(@FieldMap Map<String, String> map);

    // Cart

    @FormUrlEncoded
    @POST("api/cart/add")
    Call<BaseBean> postAddcart(@FieldMap Map<String, String> map);

    /**
     * Takes a single named field: the market whose cart lines are listed.
     */
    @FormUrlEncoded
    @POST("api/cart/lists")
    Call<BaseBean<List<CartListBean>>> postCartList(@Field("market_id") String market_id);

    @FormUrlEncoded
    @POST("api/cart/delete")
    Call<BaseBean> postCartdelete(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/cart/editprice")
    Call<BaseBean> postEditGoodmoney(@FieldMap Map<String, String> map);

    // Settlement, orders, payment

    @FormUrlEncoded
    @POST("api/ordercreate/payment")
    Call<BaseBean<SettlementBean>> postOrderPayment(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/ordercreate/calculate")
    Call<BaseBean> postOrderCalculate(@FieldMap Map<String, String> map);

    /**
     * Reuses RegisterBean as its data type; only out_trade_no applies to an order.
     */
    @FormUrlEncoded
    @POST("api/ordercreate/create")
    Call<BaseBean<RegisterBean>> postOrderCreate(@FieldMap Map<String, String> map);

    /**
     * The Alipay and WeChat pay calls differ in reply type: an order string versus a set of WeChat
     * request parameters.
     */
    @FormUrlEncoded
    @POST("api/pay/pay")
    Call<BaseBean<AlpayBean>> postPayPAY(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/pay/paywx")
    Call<BaseBean<WxPayBean>> postPayPayWx(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/order/lists")
    Call<BaseBean<OrderListBean>> postOrderList(@FieldMap Map<String, String> map);

    /**
     * The order's goods carry their ids as text, unlike the int order_id in the order list.
     */
    @FormUrlEncoded
    @POST("api/order/detail")
    Call<BaseBean<OrderDetailBean>> postOrderdetail(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/order/refund")
    Call<BaseBean> postOrderRefund(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/order/evaluate")
    Call<BaseBean> postOrderEvaluate(@FieldMap Map<String, String> map);

    // Coupons

    @FormUrlEncoded
    @POST("api/coupon/member")
    Call<BaseBean<CouponBean>> postCouponList(@FieldMap Map<String, String> map);

    /**
     * Market and shop coupon lists come bare as CouponListBean, which carries message and data
     * itself.
     */
    @FormUrlEncoded
    @POST("api/coupon/market")
    Call<CouponListBean> postAppCouponList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/coupon/shop")
    Call<CouponListBean> postShopCouponList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/coupon/receive")
    Call<BaseBean> postReceiveCoupon(@FieldMap Map<String, String> map);

    // Map web service (reverse geocoder and place search), on the same server

    @GET("ws/geocoder/v1/")
    Call<LocationListBean> getAppLocation(@Query("location") String location, @Query("get_poi") String get_poi,
                                          @Query("poi_options") String poi_options, @Query("key") String key,
                                          @Query("sig") String sig);

    /**
     * boundary and keyword are sent as query strings, which Retrofit URL-encodes. The reply is
     * judged by status, not code.
     */
    @GET("ws/place/v1/search")
    Call<LocationSearchBean> getAppLocationSearch(@Query("boundary") String boundary, @Query("keyword") String keyword,
                                                  @Query("key") String key);
}
