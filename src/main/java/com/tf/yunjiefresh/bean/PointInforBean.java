/*
 * Holds a user's points and redeemable amount; integral_proportion stays null after construction.
 */
package com.tf.yunjiefresh.bean;

public class PointInforBean {
    public String point;//	用户积分
    public int point_mongy;//	用户积分可兑换余额
    public String integral_proportion;//	 积分抵扣比例

    public PointInforBean(String point, int point_mongy) {
        this.point = point;
        this.point_mongy = point_mongy;
    }
}
