/*
 * Shows a live camera scanner and hands each decoded string to ZxingUtil, which initView gives
 * this activity and the scanner view. The camera runs only between onStart and onStop, so it is
 * released whenever the screen is hidden and opened again on return. onDestroy releases the
 * scanner view before the activity itself is torn down.
 */
package com.tf.yunjiefresh.activity;

import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.ToastUtils;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.base.SimpBaseActivity;
import com.tf.yunjiefresh.utils.ZxingUtil;

/**
 * 扫一扫: the camera scanner. Each result goes to ZxingUtil, which opens a web address or shows
 * the text, then scans again.
 */
public class ScanActivity extends SimpBaseActivity implements QRCodeView.Delegate {

    private ZXingView zxingview;
    /**
     * Built once in initView and bound to this activity and the scanner view; every successful
     * scan goes through it.
     */
    private ZxingUtil zxingUtil;

    @Override
    protected int setLayout() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("扫一扫");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        zxingview = findViewById(R.id.zxingview);
        // Without this registration, neither results nor camera errors would reach the two
        // callbacks below.
        zxingview.setDelegate(this);
        zxingUtil = new ZxingUtil().setActivity(this).setQrcode(zxingview);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera is opened first, then recognition starts and draws its scanning frame.
        zxingview.startCamera();
        zxingview.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        zxingview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        zxingUtil.processingResult(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera error only shows this toast; the screen stays open.
        ToastUtils.showShort("打开相机出错");
    }
}
