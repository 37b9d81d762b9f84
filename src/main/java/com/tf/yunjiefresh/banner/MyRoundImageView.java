/*
 * Clips an ImageView's drawing to a rectangle whose four corners are rounded separately, with
 * radii read from XML attributes. getRounds, called by every constructor that receives attributes,
 * stores each corner's radius twice into the eight-value array that Path.addRoundRect expects.
 * onDraw builds a rounded path of the current size and clips the canvas before the image draws.
 * The one-argument constructor leaves every radius at zero, so that view draws as a plain
 * rectangle.
 */
package com.tf.yunjiefresh.banner;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tf.yunjiefresh.R;

public class MyRoundImageView extends ImageView {
    /**
     * Pairs of x and y radii in clockwise corner order: top-left, top-right, bottom-right,
     * bottom-left.
     */
    private float[] rids = {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
    private float roundTopLeft;
    private float roundTopRight;
    private float roundButtomLeft;
    private float roundButtomRight;

    public MyRoundImageView(Context context) {
        super(context);
    }

    public MyRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRounds(context, attrs);
    }

    public MyRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getRounds(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyRoundImageView(Context context, AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        getRounds(context, attrs);
    }

    private void getRounds(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.round);
        // indices into R.styleable.round
        roundTopLeft = typedArray.getDimension(R.styleable.round_round_top_left, 0.0F);
        roundTopRight = typedArray.getDimension(R.styleable.round_round_top_right, 0.0F);
        roundButtomLeft = typedArray.getDimension(R.styleable.round_round_bottom_left, 0.0F);
        roundButtomRight = typedArray.getDimension(R.styleable.round_round_bottom_right, 0.0F);
        // Recycled only after all four dimensions are read, since the array can't be used
        // afterwards.
        typedArray.recycle();
        rids[0] = rids[1] = this.roundTopLeft;
        rids[2] = rids[3] = this.roundTopRight;
        // Bottom-right is written before bottom-left to follow the clockwise order addRoundRect
        // reads, e.g. top-left 8 gives rids[0] = rids[1] = 8 for a circular corner.
        rids[4] = rids[5] = this.roundButtomRight;
        rids[6] = rids[7] = this.roundButtomLeft;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on each draw so the clip follows any change in the view's size.
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        RectF rectF = new RectF(0, 0, w, h);
        path.addRoundRect(rectF, this.rids, Path.Direction.CW);
        // Clipping before super.onDraw confines the image to the rounded shape; the background,
        // drawn earlier by View.draw, is not clipped.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

}
