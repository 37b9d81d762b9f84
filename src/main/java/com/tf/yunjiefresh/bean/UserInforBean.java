/*
 * Member profile fields; Serializable, so instances can pass through Java serialization.
 */
package com.tf.yunjiefresh.bean;

import java.io.Serializable;

public class UserInforBean implements Serializable{
    public String member_id;//	店铺id
    public String username;//	昵称
    public String mobile;//	电话
    public String headimg;//	头像
}
