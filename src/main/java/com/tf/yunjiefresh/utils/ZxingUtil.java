/*
 * Handles a scanned QR result for an activity set through chained setters: web addresses open an
 * in-app page, other text is shown in a toast, and scanning then restarts on the attached scanner
 * view. It also joins stored user maps into a comma-separated id string.
 */
package com.tf.yunjiefresh.utils;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.blankj.utilcode.util.ToastUtils;
import com.tf.yunjiefresh.activity.UserAgrmentActivity;
import com.tf.yunjiefresh.base.SimpBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ZxingUtil {

    private SimpBaseActivity activity;
    private QRCodeView qrcode;
    private int type;
    private String group_id;
    private List<Map<String,String>> userids=new ArrayList<>();

    public ZxingUtil setActivity(SimpBaseActivity activity) {
        this.activity = activity;
        return this;
    }

    public ZxingUtil setQrcode(QRCodeView qrcode) {
        this.qrcode = qrcode;
        return this;
    }
  public ZxingUtil setType(int type) {
        this.type = type;
        return this;
    }

    public void processingResult(String result) {
        if (result.indexOf("http://")==0 || result.indexOf("https://")==0){
            UserAgrmentActivity.getInto(activity,3,result);
        }else {
            ToastUtils.showShort("扫描结果为："+result);
        }
        // Scanning restarts after both branches; any error from it is ignored.
        try {
            if (qrcode!=null)
                qrcode.startSpot();
        }catch (Exception e){

        }
    }
    private String getUser_ids(){
        // Keeps the first occurrence of each "user_id" in list order, e.g. a, b, a gives "a,b"; a
        // missing key is kept once and joined as the text null.
        List<String> idlist=new ArrayList<>();
        for (Map<String,String> userid:userids){
            boolean notExistence=true;
            for (String id:idlist){
                if (Objects.equals(id, userid.get("user_id"))){
                    notExistence=false;
                }
            }
            if (notExistence){
                idlist.add(userid.get("user_id"));
            }
        }
        String user_ids="";
        for (int i=0;i<idlist.size();i++){
            if (i==idlist.size()-1){
                user_ids+=idlist.get(i);
            }else {
                user_ids+=idlist.get(i)+",";
            }
        }
        return user_ids;
    }
}
