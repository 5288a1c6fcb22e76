package com.meldafen.ecglib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.meldafen.ecglib.state.AppState;

/**
 * Draws ECG leads into an offscreen bitmap one segment at a time and copies that bitmap to the
 * screen in onDraw. drawSamples draws lead 0 only, while drawLeadSamples draws all eight from one
 * array. Both write under lock.
 */
public class ECGDynamicViewT extends View {

    // sampling rate used for the waveform
    public static int sampleRate = 250;

    // number of seconds per analysis window
    public static int secondsPerWindow = 10;
    // names of all the leads
    public static final String[]	leadNames = {"I", "II", "III", "aVR", "aVL", "aVF", "V1", "V5"};
    // array of leads
    private EcgLead[] leads;
    // the grid for the waveforms
    private EcgGrid ecgGrid;
    // monitor for syncing, etc.
    private final Object 			lock = new Object();
    // label attributes
    private int						labelColor = 0xFFFFFFFF;
    private float					labelTextSize = 20f;
    private Typeface				labelTypeface = Typeface.create("微软雅黑", Typeface.BOLD_ITALIC);
    // line scaling
    private float					lineScale = 1f;
    // grid attributes
    private int						gridColor = 0xFF888888;
    // disables the wrapping layout when set
    public boolean sign;
    // background color
    private int						backgroundColor = Color.parseColor("#13161b");
    // calibration attributes
    private float					calibrationStrokeWidth = 2f;
    private int						calibrationColor = Color.rgb(0, 194, 0);
    // wave attributes
    private int						waveColor = Color.rgb(0, 194, 0);
    private float					waveStrokeWidth = 3f;
    // draw the wave in yellow while saving
    private boolean save;
    // track if the leads are measured
    private boolean measuring;
    // need to re-layout?
    private boolean layoutInvalid = true;
    // buffer
    private Bitmap buffer;
    // canvas for drawing in the buffer
    private Canvas bufferCanvas;
    // reusable Path
    private Path path;
    // reusable Paint
    private Paint paint;
    // reusable Rect
    private Rect waveRect;

    short[][] sampleBuffer = new short[8][16];

    public ECGDynamicViewT(Context context) {
        super(context);
        initLeads();
    }

    public ECGDynamicViewT(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLeads();
    }

    public ECGDynamicViewT(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLeads();
    }

    // create lead handlers
    private void initLeads() {
    	// There are always eight leads, matching leadNames and the fixed loops below.
    	leads = new EcgLead[8];
    	for (int i = 0;i < 8;i++) {
    		leads[i] = new EcgLead();
    	}
    	ecgGrid = new EcgGrid();
    	DisplayMetrics dm = getResources().getDisplayMetrics();
    	ecgGrid.configure(dm.xdpi, dm.ydpi);
    	path = new Path();
    	paint = new Paint();
        waveRect = new Rect();
    }

    // Android 9 and later only intersect or subtract clips (a union throws for apps targeting it),
    // so each region to renew is cleared on its own instead of through one united clip.
    private void clearRegion(float left, float top, float right, float bottom) {
        bufferCanvas.save();
        bufferCanvas.clipRect(left, top, right, bottom);
        bufferCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
        bufferCanvas.restore();
    }

    private void clipLeadRegion(EcgLead leadHandler, int sampleLength) {
        float baseline, waveWidth, sampleWidth, nextHorizontal, hop, widthOnTwoClips, oneMillimeter;
        float top, bottom;
        RectF rect = leadHandler.getRect();
        PointF point = leadHandler.getLastPoint();
        // 减去页边距 30
        int everyHeight = (getHeight() - 30) / 4;
        if (measuring) {
            // After a layout the whole lead rectangle is cleared, since the trace restarts from
            // its left side.
            clearRegion(rect.left, rect.top, rect.right, rect.bottom);
        } else {
            bottom = rect.bottom;
            // position of the previous render is the baseline,
            baseline = leadHandler.getStartX();
            // get new width
            sampleWidth = ecgGrid.sampleSpanToPixels(sampleLength);
            oneMillimeter = ecgGrid.mmToPixels(1);
            // find next start
            nextHorizontal = point.x + baseline;

            if (nextHorizontal >= rect.right) { // wrap around: start right away from the baseline
                top = rect.top + everyHeight;
                bottom = rect.bottom + 10;
                if (top > everyHeight * 3) {
                    bottom = everyHeight + 10;   // the total bottom
                }
            } else {
                baseline = nextHorizontal;
            }
            // The clip reaches one millimetre past the new samples. For example, 25 samples at 1
            // px per sample starting from x = 100 give a right edge of 125 plus one millimetre.
            waveWidth = sampleWidth + baseline + oneMillimeter;

            // check if it would push past the edge
            if (waveWidth <= rect.right) {
                clearRegion(baseline, rect.top, waveWidth, rect.bottom);
            } else {
                // The part beyond the right edge is cleared again from the left edge. That happens
                // on the next row when waves wrap (sign false), and on the same row otherwise.
                // After the fourth row it goes back to the top: with a height of 1030, everyHeight
                // is 250, and a region whose top would pass 750 returns to 0.
                widthOnTwoClips = waveWidth - rect.right;
                clearRegion(baseline, rect.top, rect.right, rect.bottom);
                top = rect.top;
                if (!sign) {
                    top = rect.top + everyHeight;
                    bottom = rect.bottom + everyHeight + 10;
                    if (top > everyHeight * 3) {
                        top = 0;
                        bottom = everyHeight + 10;   // the total bottom
                    }
                }
                hop = oneMillimeter + 0 + widthOnTwoClips;
                clearRegion(0, top, hop, bottom);
            }
        }
    }

    private void drawLeadWave(EcgLead leadHandler, short[] samples, int offset, int length) {
        RectF rect = leadHandler.getRect();
        PointF point = leadHandler.getLastPoint();
        // set Rect
        waveRect.top = (int)(rect.top + 0.5f);
        waveRect.bottom = (int)(rect.bottom - 0.5f);
        waveRect.left = (int)(leadHandler.getStartX() + 0.5f);
        waveRect.right = (int)(rect.right - 0.5f);
        //
        // determine if we have to measure the wave
        //
        if (measuring) {
            float offseted = rect.top + rect.height() / 2.0f;
            if (leadHandler.isCalibrationVisible()) {
                path.reset();
                ecgGrid.addCalibrationPulse(path, rect.left, offseted);
                paint.reset();
                paint.setColor(calibrationColor);
                paint.setStrokeWidth(calibrationStrokeWidth);
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                bufferCanvas.drawPath(path, paint);
            }
            // Marking the last point as unset makes the wave builder seed its first point from the
            // first sample. This runs on the pass right after a layout and overrides the start
            // positions set in layoutLeads.
            point.x = -1.0f;
            point.y = -1.0f;
        }

        // The label baseline sits one fifth of the way down the lead rectangle.
        float offseted2 = rect.top + rect.height() / 5.0f;

        //
        // draw lead label, if any
        //
        if (leadHandler.isLabelVisible()) {
            paint.reset();
            paint.setColor(labelColor);
            paint.setTypeface(labelTypeface);
            paint.setTextSize(labelTextSize);
            paint.setTextAlign(Paint.Align.LEFT);
            bufferCanvas.drawText(leadHandler.getLabel(), rect.left, offseted2, paint);
        }
        //
        // draw wave, if any
        //
        if (leadHandler.isWaveVisible() && samples != null && length > 0) {

            path.reset();

            // 非双列布局且未设置 sign 时，波形换行绘制
            if (AppState.defaultDeviceType != 3 && !sign) {
                //绘图代码核心在这个函数里面
                ecgGrid.addWaveSegmentWrapping(path, point, waveRect, samples, offset, length, rect, (getHeight() - 30) / 4);
            } else {
                ecgGrid.addWaveSegment(path, point, waveRect, samples, offset, length);
            }
            paint.reset();
            paint.setStrokeWidth(waveStrokeWidth);
            if (save) {
                paint.setColor(Color.YELLOW);
            } else {
                paint.setColor(waveColor);
            }
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            bufferCanvas.drawPath(path, paint);
        }
    }

    private void layoutLeads() {
        for (int index = 0; index < 8; ++index) {
            leads[index].reset();
        }
        int width;
        //减去上下边距 30
        float heightPerLead = (getHeight() - 30) / 4;
        width = getWidth() - 10;

        // Device type 3 uses two columns, each (width - 20) / 2 wide with a 10 px gap. Leads 4 to
        // 7 get rectangles here only in that mode.
        if (AppState.defaultDeviceType == 3) {
            width = (getWidth() - 20) / 2;
        }
        //
        // 单行心电的第一联矩形
        //
        for (int index = 0; index < 4; ++index) {
            //矩形  ，左，顶，右，底
            RectF rectF = new RectF(0.0f, index * heightPerLead, width, heightPerLead * (index + 1) + 10 * index);
            leads[index].setRect(rectF);
        }

        //
        // 双行心电的第一联矩形
        //
        if (AppState.defaultDeviceType == 3) {
            for (int index = 0; index < 4; ++index) {
                RectF rectF = new RectF(10 + width, heightPerLead * index, width * 2, heightPerLead * (index + 1) + 10 * index);
                leads[index + 4].setRect(rectF);
            }
        }

        //
        // set modes, positions, etc.
        //
        for (int index = 0; index < 8; ++index) {
            EcgLead leadHandler = leads[index];
            RectF rect = leadHandler.getRect();
            PointF point = leadHandler.getLastPoint();
            leadHandler.setLeadIndex(index);
            leadHandler.setLabel(leadNames[index]);
            leadHandler.setWaveVisible(true);
            leadHandler.setLabelVisible(true);
            leadHandler.setCalibrationVisible(false);
            // Right-column leads start at their rectangle's left edge and left-column ones at 0.
            // That start becomes startX, the origin for later clipping and drawing.
            if (index > 3) {
                point.x = rect.left;
            } else {
                point.x = 0;
            }
            leadHandler.setStartX(point.x);
        }
    }

    private void clipLeadRegionFull(EcgLead leadHandler, int sampleLength) {
        float baseline, waveWidth, sampleWidth, nextHorizontal, hop, widthOnTwoClips, oneMillimeter;
        float top, bottom;
        RectF rect = leadHandler.getRect();
        PointF point = leadHandler.getLastPoint();
        if (measuring) {
            // After a layout the clip runs from the lead's top to the bottom of the view, clearing
            // every row below it as well.
            clearRegion(rect.left, rect.top, rect.right, getHeight());
        } else {
            // position of the previous render is the baseline,
            baseline = leadHandler.getStartX();
            // get new width
            sampleWidth = ecgGrid.sampleSpanToPixels(sampleLength);
            oneMillimeter = ecgGrid.mmToPixels(1);
            top = rect.top;
            bottom = getHeight();
            // find next start
            nextHorizontal = point.x + baseline;
            // Once past the right edge, the next segment starts again at startX rather than at the
            // left of the view.
            if (nextHorizontal >= rect.right) { // wrap around wave
                nextHorizontal = baseline; // start right away from the baseline
            }
            waveWidth = sampleWidth + nextHorizontal + oneMillimeter;
            // check if it would push past the edge
            if (waveWidth <= rect.right) {
                clearRegion(nextHorizontal, top, waveWidth, bottom);
            } else {
                widthOnTwoClips = waveWidth - rect.right;
                clearRegion(nextHorizontal, top, rect.right, bottom);
                // The overflow is cleared from startX, so in the right-hand column it never
                // reaches the left column.
                hop = oneMillimeter + baseline + widthOnTwoClips;
                clearRegion(baseline, top, hop, bottom);
            }
        }
    }

    public void drawSamples(short[] samples, int sampleLength) {
        synchronized (lock) {
            // layout needed?
            if (layoutInvalid) {
                if (getWidth() <= 0 || getHeight() <= 0) {
                    return;
                }
                // create offscreen buffer
                buffer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                bufferCanvas = new Canvas(buffer);
                // set leads
                layoutLeads();
                // we should inform the clipper we need full invalidation this time
                measuring = true;
            }
            // 保存canvas的状态
            bufferCanvas.save();
            // Only the regions below are cleared and redrawn. Everything else in the bitmap,
            // including earlier parts of the trace, is kept.
            clipLeadRegion(leads[0], sampleLength);
            // draw wave
            if (0 != sampleLength) {
                drawLeadWave(leads[0], samples, 0, sampleLength);
            }

            bufferCanvas.restore();
            // These flags are cleared only after drawing, so the clipping and the wave drawing
            // both see the full-clear pass.
            layoutInvalid = false;
            measuring = false;
            // 刷新
            postInvalidate();

        }
    }

    public void drawLeadSamples(short[] samples, int sampleLength) {
        try {
            // 绘图数据同步
            synchronized (lock) {
                if (layoutInvalid) {
                    // create offscreen buffer
                    buffer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    bufferCanvas = new Canvas(buffer);
                    // set leads
                    layoutLeads();
                    // we should inform the clipper we need full invalidation this time
                    measuring = true;
                }
                bufferCanvas.save();
                // clear the regions of each lead
                for (EcgLead leadHandler : leads) {
                    // 只裁剪每列第一导的区域
                    if (leadHandler.getLeadIndex() == 0 || leadHandler.getLeadIndex() == 4) {
                        clipLeadRegionFull(leadHandler, sampleLength);
                    }
                }
                // draw waves for each lead handler
                if (0 != sampleLength) {
                    for (int index = 0; index < 8; ++index) {
                        EcgLead leadHandler = leads[index];

                        if (leadHandler.getLeadIndex() != -1) {
                            // Leads are read from one array as consecutive blocks of sampleRate *
                            // secondsPerWindow samples. With the defaults each block is 2500
                            // samples, so lead 3 starts at 7500. A lead whose block starts past
                            // the array end draws no wave, because the wave builders return early.
                            drawLeadWave(leadHandler, samples, sampleRate * secondsPerWindow * index, sampleLength);
                        }
                    }
                }

                bufferCanvas.restore();
                layoutInvalid = false;
                measuring = false;
                postInvalidate();

            }
        } catch (Exception e) {
            // Any failure drops this frame. Because layoutInvalid is only cleared at the end, a
            // failed layout, such as createBitmap on a view with no size yet, is tried again on
            // the next call.
            Log.e("", "", e);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is shown until a draw call has created the bitmap.
        if (buffer != null) {
            canvas.drawBitmap(buffer, 0, 0, null);
        }
    }

    public void setM_bLayoutInvalid(boolean m_bLayoutInvalid) {
        // Setting this to true makes the next draw call recreate the bitmap at the current view
        // size and reset every lead.
        synchronized (lock) {
            this.layoutInvalid = m_bLayoutInvalid;
        }
    }

    public void setSave(boolean num) {

        this.save = num;

    }

    public void setSign(boolean sign) {
        synchronized (lock) {
            this.sign = sign;
            // The buffer and lead layout are rebuilt on the next draw, since sign changes how waves
            // and clips wrap.
            layoutInvalid = true;
        }
    }
}
