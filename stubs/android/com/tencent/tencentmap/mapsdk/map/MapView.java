// Stand-in for the Tencent raster map SDK (com.tencent.tencentmap.mapsdk.map): the map view. No
// map tiles can be had, so it draws a plain grid that moves with the camera; dragging it moves the
// camera. It reports the map loaded once it is attached to a window, and keeps the camera across
// onSaveInstanceState/onCreate.
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tencent.mapsdk.raster.model.LatLng;

public class MapView extends FrameLayout {

    private static final String KEY_LAT = "tencent_map_latitude";
    private static final String KEY_LNG = "tencent_map_longitude";
    private static final String KEY_ZOOM = "tencent_map_zoom";

    private final TencentMap map = new TencentMap(this);
    private final Paint gridPaint = new Paint();
    private float lastX, lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        gridPaint.setColor(0xFFD6D0C4);
        gridPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public TencentMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ZOOM)) {
            map.restore(new LatLng(savedInstanceState.getDouble(KEY_LAT), savedInstanceState.getDouble(KEY_LNG)),
                    savedInstanceState.getInt(KEY_ZOOM));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble(KEY_LAT, map.getCenter().getLatitude());
        outState.putDouble(KEY_LNG, map.getCenter().getLongitude());
        outState.putInt(KEY_ZOOM, map.getZoom());
    }

    // Nothing runs in the background, so the other lifecycle calls have nothing to do.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
        stopAnimation();
    }

    /** Drops camera reports not yet delivered. */
    public void stopAnimation() {
        map.handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        map.handler.post(new Runnable() {
            @Override
            public void run() {
                map.loaded();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                map.dragBy(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                map.dragFinished();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        float step = 64 * getResources().getDisplayMetrics().density;
        double degrees = map.degreesPerPixel();
        // Grid lines sit at fixed map positions, so they slide as the centre moves.
        float offsetX = (float) (((map.getCenter().getLongitude() / degrees) % step + step) % step);
        float offsetY = (float) (((-map.getCenter().getLatitude() / degrees) % step + step) % step);
        for (float x = (getWidth() / 2f - offsetX) % step; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), gridPaint);
        }
        for (float y = (getHeight() / 2f - offsetY) % step; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
    }
}
