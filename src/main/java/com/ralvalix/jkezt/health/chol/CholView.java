/*
 * Draws a filled wedge whose angle tracks a progress value against a maximum, coloured by a lipid
 * status. Callers set the maximum with setMax, the drawing box with setMeasureViewWH or
 * setProgress, and the colour and status label with setValueToColors or setStatusColors.
 * setProgress then requests a redraw. The wedge box is anchored at the bottom-right corner
 * recorded in onLayout. draw does not call super, so the TextView's own text and background are
 * not painted.
 */
package com.ralvalix.jkezt.health.chol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;


public class CholView extends TextView {
   
    public CholView(Context context) {
		super(context);
	}

	public CholView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CholView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 显示进程状态的color
    private int color;
    /**
     * Label that goes with color; it stays null until a status method matches one of the four
     * codes.
     */
    private String statusText;
    public final int getColor() {
		return color;
	}

	public final String getStatusText() {
		return statusText;
	}
	private Paint paint;
    
    /**
     * Before setMax is called this is 0, so setProgress clamps every value to 0.
     */
    private float maxValue;
    private float progressValue;
    private float viewRight;
    private float viewBottom;
    private float measureWidth;
    private float measureHeight;
    
    //重绘，当执行postInvalidate()时回调该方法
    @Override
    public void draw(Canvas canvas) {
    	//初始化画笔
    	 paint = new Paint();
         //设置画笔的颜色
         paint.setColor(color);
         //设置抗锯齿效果
         paint.setAntiAlias(true);
         paint.setStrokeCap(Paint.Cap.ROUND);
         paint.setStrokeJoin(Paint.Join.ROUND);
         // Example: a 200 by 100 view with an 80 by 80 box gives left 120 and top 20.
         float left=viewRight-measureWidth;
         float top=viewBottom-measureHeight;
        
         RectF oval = new RectF(left, top, viewRight,viewBottom);
        float sweep=0;
        // A maximum of 335 or 360 makes the sweep equal the progress in degrees; any other maximum
        // scales to 310, so max 10 and progress 5 give 155 degrees.
        if(Float.compare(maxValue, 335)==0)
        	sweep=(progressValue/maxValue)*335;
        else if(Float.compare(maxValue, 360)==0)
        	sweep=(progressValue/maxValue)*360;
        else
        	sweep=(progressValue/maxValue)*310;
        // Start angle 0 is the 3 o'clock position and the arc runs clockwise; useCenter true fills
        // a wedge back to the centre.
        canvas.drawArc(oval, 0, sweep, true, paint);
    }

    //当计算完View的大小之后回调
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
       
        viewRight=right-left;
        viewBottom=bottom-top;
    }
    
    /**
     * 设置最大值
     * @param max
     */
    public synchronized void setMax(float max){
        // Zero is accepted; only negatives throw.
        if(max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.maxValue = max;
    }
    
    public synchronized void setMeasureViewWH( int w,  int h){
    	this.measureWidth=w;
    	this.measureHeight=h;
    }
    
    /**
     * 更新进度，进度超过最大值时取最大值；宽、高不为0时同时更新绘制区域的宽、高
     * @param value 进度值
     * @param w 绘制区域的宽
     * @param h 绘制区域的高
     */
    public synchronized void setProgress(float value, float w, float h){
    	float progress=value;
        if(progress<0) {
            throw new IllegalArgumentException("进度值不能小于0");
        }
        if(progress>maxValue)
        	progress=maxValue;
        // A width or height of 0 keeps the previous box size.
        if(0!=w){
        	this.measureWidth=w;
        }
        if(0!=h){
        	this.measureHeight=h;
        }
        if(progress<=maxValue){
        	 this.progressValue = progress;
             //重新绘制自己，那么View会调用onDraw方法，但是主动调用onDraw是不立即重绘的
        	 postInvalidate();
        }
    }
    
    
    /**
     * 按值设置view显示的颜色
     * @param value
     */
    public void setValueToColors(float value) {
        // Codes 0 to 3 each pick a colour and a label; any other code leaves both unchanged.
        int status = CholAdapter.classify(value);
        if (status == 2) {
			this.color = Color.parseColor("#2173ee");
			this.statusText = "偏低";
		} else if (status == 3) {
			this.color = Color.parseColor("#feb030");
			this.statusText = "偏高";
		} else if (status == 0) {
			this.color = Color.parseColor("#7897A4");
			this.statusText = "无效";
		} else if (status == 1) {
			this.color = Color.parseColor("#008000");
			this.statusText = "正常";
		}
    }


    public void setStatusColors(float status) {
		// Same mapping as setValueToColors, but for a status already computed, compared as exact
		// floats.
		if (status == 2.0f) {
			this.color = Color.parseColor("#2173ee");
			this.statusText = "偏低";
		} else if (status == 3.0f) {
			this.color = Color.parseColor("#feb030");
			this.statusText = "偏高";
		} else if (status == 0.0f) {
			this.color = Color.parseColor("#7897A4");
			this.statusText = "无效";
		} else if (status == 1.0f) {
			this.color = Color.parseColor("#008000");
			this.statusText = "正常";
		}
	}
}
