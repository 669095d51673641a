/*
 * Clips an ImageView's drawing to a rounded rectangle whose corner size, passed through
 * DimenUtil.dp2px, sets the curve length; views not larger than that size in both width and height
 * draw unclipped.
 */
package com.elrevo.three.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elrevo.three.utils.DimenUtil;

public class RadiusImageView extends ImageView {
    /**
     * Runs after the ImageView constructor, so getContext is already set.
     */
    private int radiusSize = DimenUtil.dp2px(getContext(),10);

    /*
    1. context是指Context,上下文,大家都知道吧,View(视图),你构造一个,最起码要知道在哪里吧!

    2. attrs是指AttributeSet,属性集,其实也就是你在XML中写的那些属性只不过这里是以集合的形式传递过来的给咱们用的

    3. defStyle是指,定义的风格,这里是弄到主题中去的风格!!!

    */

//    1. 只有第一个context这个参数,一般用于,我们new View(this); 这种方式弄出来的View,不会载入XML中的属性。

//    2. 如果加了AttributeSet这个参数,那就表明,这个View,是在XML中写的,不是new出来的。

//    3. 然后第三个默认参数,表示在主体中的继承

    public RadiusImageView(Context context) {
        super(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setRadiusSize(int size){
        radiusSize = DimenUtil.dp2px(getContext(),size);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //根据图片宽高位置剪切（所以尽量用正方形图片）
        if(getWidth()>radiusSize&&getHeight()>radiusSize){
            Path path = new Path();
            // For a 100 by 60 view with radius 10, the path runs from (10,0) to (90,0), curves via
            // the corner (100,0) to (100,10), and continues the same way round all four corners,
            // each quadTo using the corner point as its control point.
            path.moveTo(radiusSize,0);
            path.lineTo(getWidth()-radiusSize,0);
            path.quadTo(getWidth(),0,getWidth(),radiusSize);
            path.lineTo(getWidth(),getHeight()-radiusSize);
            path.quadTo(getWidth(),getHeight(),getWidth()-radiusSize,getHeight());
            path.lineTo(radiusSize,getHeight());
            path.quadTo(0,getHeight(),0,getHeight()-radiusSize);
            path.lineTo(0,radiusSize);
            path.quadTo(0,0,radiusSize,0);
            //canvas为基于上一个裁剪的区域继续裁剪，当调用restore()时会恢复上一个状态
            //这里先是对整个view剪切了一个圆角矩形，后面绘制Drawable时便只会绘制圆角区域中的图片了
            canvas.clipPath(path);
        }
        // The drawable is drawn after clipPath, so only the part inside the rounded shape shows.
        super.onDraw(canvas);
    }

    private void init() {


    }

}
