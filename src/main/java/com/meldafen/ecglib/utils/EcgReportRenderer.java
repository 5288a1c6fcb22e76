/*
 * Draws a printable ECG report page as a 3508 × 2479 bitmap, which matches 297 × 210 mm at 300
 * dpi. createReportBitmap draws a frame with a header band, a 55 × 32 grid of 5 mm squares and a
 * footer band. It prints patient fields and analysis values around the frame, then calls
 * drawLeadWaveform once per trace row. Every size comes from the static scale fields, so pixels
 * per mm, paper speed and gain must agree for the traces to line up with the grid.
 */
package com.meldafen.ecglib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.meldafen.ecglib.model.EcgAnalyzeResponse;

import java.util.Map;

public class EcgReportRenderer {
    static int pageWidth = 3508;
    static int pageHeight = 2479;
    /**
     * Integer arithmetic gives 275 / 5 = 55 big squares across the grid.
     */
    static int gridWidthMm = 25 * 11 / 5;
    /**
     * 160 / 5 = 32 big squares down the grid.
     */
    static int gridHeightMm = 20 * 8 / 5;
    /**
     * One 5 mm square at 300 dpi is 5 / 25.4 × 300 ≈ 59.055 px; the small square below is 1 mm, ≈
     * 11.811 px.
     */
    static float pixelsPerBigSquare = 59.05512f;
    static float pixelsPerSmallSquare = 11.811024f;
    static float dpi = 300;
    private static float gainMvPerCm = 10;
    private static float speedMmPerSecond = 25;
    private static float amplitudeScale = 3.052f;
    private static float sampleRate = 250;

    /**
     * Horizontal pixels per sample: 25 mm/s ÷ 250 samples/s = 0.1 mm, × 11.811 px/mm ≈ 1.181 px. A
     * 2500-sample trace therefore spans about 2953 px, i.e. 50 big squares or 10 seconds.
     */
    private static float getPixelsPerSample() {
        return (speedMmPerSecond / sampleRate) * (dpi / 25.4f);
    }

    /**
     * Vertical pixels per raw sample count: 3.052 × 10 × 11.811 / 1000 ≈ 0.3605 px, so a count of
     * 1000 moves the trace about 360 px, just over six big squares.
     */
    private static float getPixelsPerMillivolt() {
        return amplitudeScale * gainMvPerCm * (dpi / 25.4f) / 1000;
    }

    public static Bitmap createReportBitmap(short[][] pages, Map patientmap, EcgAnalyzeResponse result, boolean isEcg8) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inDensity = 150;

        //创建位图
        Bitmap bm = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);

        //创建画布
        Canvas canvas = new Canvas(bm);
        canvas.clipRect(0, 0, pageWidth, pageHeight);

        //产生空白背景
        canvas.drawColor(Color.WHITE);

        // The grid is 55 squares ≈ 3248 px wide, so left ≈ (3508 − 3248) / 2 ≈ 130 px, which
        // centres it horizontally.
        float left = (pageWidth - pixelsPerBigSquare * gridWidthMm) / 2;
        // 38 squares is the whole framed height: 4 for the header band, 32 for the grid and 2 for
        // the footer. So frameTop ≈ (2479 − 2244) / 2 ≈ 117 px, and the grid starts 4 squares
        // lower at about 354 px.
        float top = (pageHeight - pixelsPerBigSquare * 38) / 2  ;
        float frameTop = top;
        top += pixelsPerBigSquare * 4;
        float bottom = top + pixelsPerBigSquare * gridHeightMm;
        float right = left + pixelsPerBigSquare * gridWidthMm;
        Path mPath = new Path();
        //---边框
        mPath.moveTo(left, frameTop);
        mPath.lineTo(right, frameTop);
        mPath.moveTo(left, frameTop);
        mPath.lineTo(left, bottom);
        mPath.moveTo(right, frameTop);
        mPath.lineTo(right, bottom);
        mPath.moveTo(left, top);
        mPath.lineTo(right, top);
        mPath.moveTo(left, bottom);
        mPath.lineTo(right, bottom);
        mPath.moveTo(left, bottom);
        mPath.lineTo(left, bottom + pixelsPerBigSquare * 2);
        mPath.moveTo(left, bottom + pixelsPerBigSquare * 2);
        mPath.lineTo(right, bottom + pixelsPerBigSquare * 2);
        mPath.moveTo(right, bottom);
        mPath.lineTo(right, bottom + pixelsPerBigSquare * 2);

        //创建画笔
        Paint mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        //把路径画上画布
        canvas.drawPath(mPath, mPaint);
        //保存画布状态
        canvas.save();
        //恢复画布状态
        canvas.restore();


        int color = Color.rgb(0xfb, 0x4a, 0x52);
        int thinLineColor = Color.argb(80, Color.red(color), Color.green(color), Color.blue(color));

        Paint linePaint = new Paint();
        linePaint.setStrokeWidth(1);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(color);
        float x = left;
        // Draws 56 vertical lines, one on each big-square boundary including both edges.
        for (int i = 1; i <= 1 + gridWidthMm; i++) {
            canvas.drawLine(x, top, x, bottom, linePaint);
            x += pixelsPerBigSquare;
        }
        float y = top;
        // 33 horizontal lines bound the 32 big rows. Inside each row except after the last line, 1
        // px dots mark the four interior small-square rows. Dots go at every column j that is not
        // a multiple of 5, which skips positions already on a big-square line.
        for (int i = 1; i <= 33; i++) {
            canvas.drawLine(left, y, right, y, linePaint);
            if (i!=33) {
                for (int p = 1; p < 5; p ++) {
                    for (int j = 1; j < gridWidthMm * 5; j++) {
                        if ((j % 5) != 0) {
                            float x1 = left + j * pixelsPerSmallSquare;
                            float y1 = y + p * pixelsPerSmallSquare;
                            canvas.drawRect(x1, y1,x1+1, y1+1, linePaint);
                        }
                    }
                }
            }
            y += pixelsPerBigSquare;
        }


        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(30);

        TextPaint tpaint = new TextPaint();
        tpaint.setARGB(0, 0, 0, 1);
        tpaint.setTextSize(30);
        String startTime1 = String.format("编号:%s     采集时间: %s  打印时间: %s", patientmap.get("fileCode"), patientmap.get("collictTime"), PrintTimeFormatter.currentTime());
        // top − 4 squares equals frameTop, so this line and the scale note are printed just above
        // the frame.
        canvas.drawText(startTime1, left, top - pixelsPerBigSquare * 4 - 10, paint);
        canvas.drawText("25mm/s  10mm/mv", right - 300, top - pixelsPerBigSquare * 4 - 10, paint);
        canvas.drawText("本产品的测量结果非医疗诊断，疾病诊断请咨询专业医生。", left, bottom + pixelsPerBigSquare * 2.5f, paint);


        paint.setTextSize(40);
        // Patient fields go inside the header band, one square below frameTop and stacked 50 px
        // apart. A missing map key prints as "null" through string concatenation.
        canvas.drawText("姓名: " + patientmap.get("name"), left + pixelsPerBigSquare, top - pixelsPerBigSquare * 4 + pixelsPerBigSquare, paint);
        canvas.drawText("性别: " + patientmap.get("sex"), left + pixelsPerBigSquare, top - pixelsPerBigSquare * 4 + pixelsPerBigSquare + 50, paint);
        canvas.drawText("年龄: " + patientmap.get("age"), left + pixelsPerBigSquare, top - pixelsPerBigSquare * 4 + pixelsPerBigSquare + 100, paint);



        // These three measurement lines use the same 50 px row spacing as the patient fields, 700
        // px to the right. Their bold labels are drawn later at 600 px and 1800 px.
        String text2 = String.format("心率:%s bpm       P/QRS波时限: %s/%s ms", result.getHeartRate(), result.getPwaveT(), result.getQRSwaveT());
        String text3 = String.format("           PR/QT/QTc间期: %s/%s/%s ms", result.getPR(), result.getQT(), result.getQTc());
        String text4 = String.format("           P/QRS/T电轴: %s/%s/%s °", result.getPwaveAxis(), result.getRwaveAxis(), result.getTwaveAxis());
        canvas.drawText(text2, left + pixelsPerBigSquare + 700, top - pixelsPerBigSquare * 4 + pixelsPerBigSquare, paint);
        canvas.drawText(text3, left + pixelsPerBigSquare + 700, top - pixelsPerBigSquare * 4 + pixelsPerBigSquare + 50, paint);
        canvas.drawText(text4, left + pixelsPerBigSquare + 700, top - pixelsPerBigSquare * 4 + pixelsPerBigSquare + 100, paint);

        if (result.getDGSResult() != null && !"".equals(result.getDGSResult())) {
            // drawText renders a single line, so line breaks in the conclusion text are replaced
            // with a list separator.
            canvas.drawText(result.getDGSResult().replace("\n", "、"), left + pixelsPerBigSquare + 1900, top - pixelsPerBigSquare * 4 + pixelsPerBigSquare, paint);
        }
        // Only text drawn after this call is bold, i.e. the three labels below.
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        canvas.drawText("指标: ", left + pixelsPerBigSquare + 600, top - pixelsPerBigSquare * 4 + pixelsPerBigSquare, paint);
        canvas.drawText("提示: ", left + pixelsPerBigSquare + 1800, top - pixelsPerBigSquare * 4 + pixelsPerBigSquare, paint);
        canvas.drawText("心电图结论: ", left + pixelsPerBigSquare, bottom + 50, paint);
        // In the eight-lead layout, row i is centred 2 + 4i squares below the grid top, so eight
        // 4-square rows exactly fill the 32-square grid, each with a lead name. Otherwise three
        // unlabeled traces are centred at 6, 14 and 22 squares. pages needs at least 8 or 3 arrays
        // respectively, each of at least 2500 samples.
        if (isEcg8) {
            for (int i = 0; i < 8; i++) {
                drawLeadWaveform(pages[i], left, i * 4 * pixelsPerBigSquare + top + pixelsPerBigSquare * 2, canvas, leadNames[i]);
            }
        } else {
            for (int i = 0; i < 3; i++) {
                drawLeadWaveform(pages[i], left, i * 8 * pixelsPerBigSquare + top + pixelsPerBigSquare * 6, canvas, "");
            }
        }


        //保存画布状态
        canvas.save();
        //恢复画布状态
        canvas.restore();
        return bm;
    }

    /**
     * Labels for the eight traces in drawing order; index i names pages[i].
     */
    public static final String[] leadNames = new String[]{"I", "II", "III", "aVR", "aVL", "aVF", "V1", "V5"};

    /**
     * Draws one trace with its zero line at y = center, starting at offset_x: first the label,
     * then a calibration pulse, then 2500 samples as one connected path.
     */
    static void drawLeadWaveform(short[] values, float offset_x, float center, Canvas canvas, String index) {
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(40);
        canvas.drawText(index, offset_x + pixelsPerBigSquare - 10, center - pixelsPerBigSquare, paint);

        Paint mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        Path mPath = new Path();
        // calibration pulse
        mPath.moveTo(offset_x, center);
        mPath.lineTo(offset_x + 5 * pixelsPerSmallSquare, center);
        mPath.moveTo(offset_x + 5 * pixelsPerSmallSquare, center);
        mPath.lineTo(offset_x + 5 * pixelsPerSmallSquare, center - 2 * pixelsPerBigSquare);
        mPath.moveTo(offset_x + 5 * pixelsPerSmallSquare, center - 2 * pixelsPerBigSquare);
        mPath.lineTo(offset_x + 7 * pixelsPerSmallSquare, center - 2 * pixelsPerBigSquare);
        mPath.moveTo(offset_x + 7 * pixelsPerSmallSquare, center - 2 * pixelsPerBigSquare);
        mPath.lineTo(offset_x + 7 * pixelsPerSmallSquare, center);
        mPath.moveTo(offset_x + 7 * pixelsPerSmallSquare, center);

        // Samples start where the pulse ends, so the path continues without a gap.
        offset_x += 7 * pixelsPerSmallSquare;
        float step = getPixelsPerSample();
        float unit = getPixelsPerMillivolt();
        int count = 2500;
        float last_x = offset_x + step;
        int min, max, before, after;
        // Samples are negated because canvas y grows downward, so positive values plot above the
        // baseline. values must hold at least 2500 entries.
        min = max = before = after = -values[0];
        for (int i = 1; i < count; i++) {
            // Sample i is placed at (i + 1) × step past the pulse, so sample 0 sits one step (≈
            // 1.18 px) to the right of it.
            float cur_x = (i + 1) * step + offset_x;
            if (cur_x == last_x) {
                // samples sharing one x position are merged into a min/max span
                after = -values[i];
                if (min > after) {
                    min = after;
                }
                if (max < after) {
                    max = after;
                }
            } else {
                // When x advances, the finished group is drawn as a vertical stroke at last_x
                // through its first, lowest, highest and last values. A new group then starts from
                // the current sample.
                mPath.lineTo(last_x, center + unit * before);
                mPath.lineTo(last_x, center + unit * min);
                mPath.lineTo(last_x, center + unit * max);
                mPath.lineTo(last_x, center + unit * after);
                before = min = max = after = -values[i];
            }
            last_x = cur_x;
        }
        canvas.drawPath(mPath, mPaint);
    }

}
