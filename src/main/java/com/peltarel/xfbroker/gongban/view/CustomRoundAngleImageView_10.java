/*
 * Draws an image view with rounded corners by clipping the canvas to a rounded rectangle path
 * before the image is drawn. Each corner has its own radius, which defaults to 10 pixels; setNum
 * sets all four at once and setRuanJiao sets them one by one. The size used for the path is
 * captured in onLayout, so clipping only begins after the first layout.
 */
package com.peltarel.xfbroker.gongban.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomRoundAngleImageView_10 extends AppCompatImageView {
    private int num=10;
    float width,height ;
    private int ZuoTop=10;
    private int YouTop=10;
    private int YouBottom=10;
    private int ZuoBottom=10;
    public CustomRoundAngleImageView_10(Context context) {
        // The one-argument constructor chains through the other two, and each level calls init, so
        // init runs up to three times; repeating it only sets the same layer type again.
        this(context, null);
        init(context, null);
    }
    public CustomRoundAngleImageView_10(Context context, AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
    public CustomRoundAngleImageView_10(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        // Below API 18 the view draws in software, because hardware-accelerated canvases did not
        // support clipPath before then.
        if (Build.VERSION.SDK_INT <Build.VERSION_CODES.JELLY_BEAN_MR2){
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width=getWidth();
        height=getHeight();
    }

    public void setNum(int num) {

        this.num = num;
        ZuoTop=num;
        ZuoBottom=num;
        YouBottom=num;
        YouTop=num;
    }

    /**
     * Radii are given clockwise from the top left. num is not changed, so the size check in onDraw
     * still uses the last value from setNum.
     */
    public void setRuanJiao(int toplLeft,int topRight,int bottomRight,int bottomLeft) {
        ZuoTop=toplLeft;
        YouTop=topRight;
        YouBottom=bottomRight;
        ZuoBottom=bottomLeft;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping is skipped unless the width is at least num and the height exceeds num. Before
        // the first layout both are 0, so nothing is clipped.
        if (width>=num&&height>num){
            Path path =new Path();
            // Each corner is a quadratic curve with the corner point as its control, so a radius r
            // bends the edge from r pixels before the corner to r pixels after it. With width 100
            // and a top-right radius of 10, the top edge runs to x=90 and then curves down to
            // y=10.
            path.moveTo(ZuoTop,0);
            path.lineTo(width-YouTop,0);
            path.quadTo(width,0,width,YouTop);
            path.lineTo(width,height-YouBottom);
            path.quadTo(width,height,width-YouBottom,height);
            path.lineTo(ZuoBottom,height);
            path.quadTo(0,height,0,height-ZuoBottom);
            path.lineTo(0,ZuoTop);
            // The closing curve ends at the starting point, using the top-left radius.
            path.quadTo(0,0,ZuoTop,0);
            // Clipping happens before super.onDraw, so the image is drawn only inside the path.
            canvas.clipPath(path);
        }

        super.onDraw(canvas);
    }
}
