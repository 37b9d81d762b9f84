/*
 * Holds an agreement's title and its content as HTML markup.
 */
package com.tf.yunjiefresh.bean;

public class UserAgrmentBean {

    /**
     * title : 入住协议
     * content : <p>专心爱心能登贵宾厅VB发表于VB声m编辑</p><p><br></p><p><br></p>
     */

    public String title;
    public String content;

}
