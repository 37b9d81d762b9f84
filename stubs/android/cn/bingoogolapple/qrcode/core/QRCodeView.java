// Stand-in for BGA QRCode (cn.bingoogolapple.qrcode): the scanner view. No camera can be had, so
// the "preview" is a dark area with the scan frame, and a scan result is what a run hands to
// onScanResult(String): while spotting, it goes to Delegate.onScanQRCodeSuccess and spotting stops
// until startSpot() is called again, as after a real decode.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private boolean cameraOn;
    private boolean spotting;
    private boolean showRect;
    private final Paint rectPaint = new Paint();

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        rectPaint.setColor(Color.WHITE);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        spotting = false;
        showRect = false;
        cameraOn = false;
        invalidate();
    }

    /** Starts looking for a code; opens the camera first if needed. */
    public void startSpot() {
        cameraOn = true;
        spotting = true;
    }

    public void startSpotAndShowRect() {
        showRect = true;
        invalidate();
        startSpot();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** Hands the view a decoded code, as the camera would. Ignored unless spotting. */
    public void onScanResult(String result) {
        if (spotting && delegate != null) {
            spotting = false;
            delegate.onScanQRCodeSuccess(result);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(cameraOn ? 0xFF202020 : Color.BLACK);
        if (showRect) {
            float side = Math.min(getWidth(), getHeight()) * 0.6f;
            float left = (getWidth() - side) / 2;
            float top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, rectPaint);
        }
    }
}
