/*
 * Custom Android View that draws a ChartItem series as a polyline with filled area below, a state
 * icon on each point and a popup bubble for the selected point. It also maps taps back to point
 * indexes. onMeasure must run before draw, because it sets the view size, plotWidth, plotHeight
 * and rowHeight that all the drawing math uses. draw puts each point's screen position into
 * pointsList, and onTouchEvent hit-tests against those stored positions, so at least one draw must
 * come before a tap can select anything. On a tap it sets selectedIndex, notifies both listeners
 * and calls invalidate to redraw the popup.
 */
package com.ralvalix.jkezt.draw.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.ralvalix.jkezt.callback.ProgressCallback;
import com.ralvalix.jkezt.draw.PositionClickListener;
import com.ralvalix.jkezt.draw.base.listener.ThreadListener;
import com.ralvalix.jkezt.draw.base.model.ChartItem;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseThreadView extends View {

    private ThreadListener threadListener;

    /**
     * Decides plotWidth in onMeasure: BTSPO2HTYPE gets a fixed 1200, and any other type gets
     * viewWidth - 140.
     */
    private HealthMeasureType measureType;

    private int viewHeight; // 控件高
    private int viewWidth; // 控件宽

    /**
     * X position of the candidate point, recomputed inside the ACTION_DOWN hit-test loop with the
     * same formula draw uses.
     */
    private float hitX; //点击处x点
    private boolean showPopup;
    /**
     * Position of ACTION_DOWN, compared on ACTION_UP to decide whether the gesture was a tap.
     */
    private float downX;
    private float downY;
    /**
     * Set to 1 only when ACTION_DOWN lands within 60 px of a point; reset to 0 on every down.
     */
    private int touchState;
    /**
     * Data index hit on the last down. It becomes selectedIndex only if the finger lifts as a tap.
     */
    private int touchedIndex;
    /**
     * The six selected-state bitmaps, icons 0 to 5, are chosen by the point's state code in
     * drawIcon. normalIcon0 to 5 play the same role for unselected points.
     */
    private Bitmap selectedIcon0;
    private Bitmap selectedIcon1;
    private Bitmap selectedIcon2;
    private Bitmap selectedIcon3;
    private Bitmap selectedIcon4;
    private Bitmap selectedIcon5;
    private Bitmap normalIcon0;
    private Bitmap normalIcon1;
    private Bitmap normalIcon2;
    private Bitmap normalIcon3;
    private Bitmap normalIcon4;
    private Bitmap normalIcon5;
    private Bitmap popupArrowUp;//向上箭头
    private Bitmap popupArrowDown;//向下箭头
    private Bitmap popupBubble;//提示窗口
    /**
     * Only element 1 is read or written: the y of the point being drawn.
     */
    private float[] pointYs;// 当前点y坐标
    private float pointX;// 当前点x坐标
    /**
     * Only element 1 is used: the y of the neighbouring point at data index i - 1.
     */
    private float[] previousPointYs;
    private float previousPointX;
    private Paint gridPaint;
    //画笔
    private Paint iconPaint;
    private Paint linePaint;
    private Paint areaPaint;
    private Paint valuePaint;
    private Paint timePaint;
    private Paint labelPaint;


    //X轴宽
    private float plotWidth;
    /**
     * Value that maps to the top grid line at y = 30. Values above it are pinned to y = 15.
     */
    private float scaleMax;
    //绘图区高
    private float plotHeight;
    /**
     * Set to plotHeight / 6 in onMeasure, so the seven grid lines and labels span plotHeight,
     * starting at y = 30.
     */
    private float rowHeight;//格子高
    /**
     * Index into pointsDatas. Its default of 0 selects the first item. The popup needs it to be
     * below the current size.
     */
    private int selectedIndex;
    /**
     * Screen positions in left-to-right order: slot size - 1 - i belongs to pointsDatas[i]. It
     * must hold at least as many entries as there are points.
     */
    private List<ScreenPoint> pointsList;

    private PositionClickListener positionClickListener;

    private List<String> labels;
    private String title;
    /**
     * ChartItem list. Index 0 is drawn at the right end (x = plotWidth + 15), and the last index
     * at x = 15.
     */
    private List pointsDatas;//点的数据

    /**
     * 0 means draw only the labels and grid, and ignore touches.
     */
    private int type;//为0时只绘制坐标轴

    private ProgressCallback indexClickListener;

    public BaseThreadView(Context context) {
        super(context);
    }

    /**
     * Turns "yyyy-MM-dd HH:mm..." into "yyyy.MM.dd HH:mm", keeping at most 16 characters of the
     * time part. Inputs shorter than 11 characters throw StringIndexOutOfBoundsException.
     */
    private static String formatTime(String str) {
        return str.substring(0, 4) + "." + str.substring(5, 7) + "." + str.substring(8, 10) + " " + str.substring(11, str.length() <= 16 ? str.length() : 16);
    }
    /**
     * 绘制网格
     *
     * @param canvas 画布
     */
    private void drawGrid(Canvas canvas) {
        //绘制格子横线
        for (int i = 0; i < 7; i++) {
            // Line i sits at y = 30 + i * rowHeight, so the seventh line lands at 30 + plotHeight,
            // which is viewHeight - 10.
            canvas.drawLine(40, rowHeight * i + 30, viewWidth - 10, rowHeight * i + 30, gridPaint);
        }

    }

    /**
     * Reads pointX and pointYs[1] as they are at call time, so it must be called right after those
     * are set for the same index. A state outside 0 to 5 draws no icon.
     */
    private void drawIcon(Canvas canvas, int index) {
        int state = ((ChartItem) pointsDatas.get(index)).getState();
        float spaceIcon;
        if (selectedIndex == index) {
            //绘制选中图标
            spaceIcon = 22;
            if (state == 0) {
                canvas.drawBitmap(selectedIcon0, pointX - 18, pointYs[1] - spaceIcon, iconPaint);
            } else if (state == 1) {
                canvas.drawBitmap(selectedIcon1, pointX - 18, pointYs[1] - spaceIcon, iconPaint);

            } else if (state == 2) {
                canvas.drawBitmap(selectedIcon2, pointX - 18, pointYs[1] - spaceIcon, iconPaint);

            } else if (state == 3) {
                canvas.drawBitmap(selectedIcon3, pointX - 18, pointYs[1] - spaceIcon, iconPaint);

            } else if (state == 4) {
                canvas.drawBitmap(selectedIcon4, pointX - 18, pointYs[1] - spaceIcon, iconPaint);

            } else if (state == 5) {
                canvas.drawBitmap(selectedIcon5, pointX - 18, pointYs[1] - spaceIcon, iconPaint);
            }
        } else {
            //绘制普通图标
            spaceIcon = 14;
            if (state == 0) {
                canvas.drawBitmap(normalIcon0, pointX - 10, pointYs[1] - spaceIcon, iconPaint);
            } else if (state == 1) {
                canvas.drawBitmap(normalIcon1, pointX - 10, pointYs[1] - spaceIcon, iconPaint);
            } else if (state == 2) {
                canvas.drawBitmap(normalIcon2, pointX - 10, pointYs[1] - spaceIcon, iconPaint);

            } else if (state == 3) {
                canvas.drawBitmap(normalIcon3, pointX - 10, pointYs[1] - spaceIcon, iconPaint);

            } else if (state == 4) {
                canvas.drawBitmap(normalIcon4, pointX - 10, pointYs[1] - spaceIcon, iconPaint);

            } else if (state == 5) {
                canvas.drawBitmap(normalIcon5, pointX - 10, pointYs[1] - spaceIcon, iconPaint);
            }

        }

    }

    @Override
    public void draw(Canvas canvas) {
        // Lets View draw its background first, so the chart paints over it.
        super.draw(canvas);


        //绘制Y轴标签
        if (type == 0) {
            // The title is drawn in parentheses at size 13, then the size goes back to 15 for the
            // axis labels.
            labelPaint.setTextSize(13);
            canvas.drawText("(" + title + ")", 50, 15, labelPaint);
            labelPaint.setTextSize(15);
            // Label k is drawn at y = rowHeight * k + 35, five pixels below its grid line. labels
            // needs at least seven entries.
            canvas.drawText(labels.get(0), 30, 30 + 5, labelPaint);
            canvas.drawText(labels.get(1), 30, rowHeight + 30 + 5, labelPaint);
            canvas.drawText(labels.get(2), 30, rowHeight * 2 + 30 + 5, labelPaint);
            canvas.drawText(labels.get(3), 30, rowHeight * 3 + 30 + 5, labelPaint);
            canvas.drawText(labels.get(4), 30, rowHeight * 4 + 30 + 5, labelPaint);
            canvas.drawText(labels.get(5), 30, rowHeight * 5 + 30 + 5, labelPaint);
            canvas.drawText(labels.get(6), 30, rowHeight * 6 + 30 + 5, labelPaint);
            //绘制网格
            drawGrid(canvas);
            return;//空图就不画这么多了
        } else {
            // A null list is replaced with an empty one, so the size check below ends the draw
            // quietly.
            if (pointsDatas == null) pointsDatas = new ArrayList();
            int size = pointsDatas.size();

            if (size == 0) return;
            // A single point sits at x = 15. With scaleMax 120, plotHeight 300 and a value of 90:
            // (120 - 90) * 300 / 120 = 75, plus 30 gives y = 105.
            if (1 == size) {
                pointX = 15;
                float bpm = NumberUtils.toFloat(((ChartItem) pointsDatas.get(0)).getValue());
                if (bpm > scaleMax) {
                    pointYs[1] = (0 + 15);
                } else {
                    float xp = (scaleMax - bpm) * plotHeight / scaleMax;
                    pointYs[1] = (xp + 30);
                }
                drawIcon(canvas, 0);

                pointsList.get(0).x = pointX;
                pointsList.get(0).y = pointYs[1];

            } else { // 2个点以上按照数据画图

                // Walks from the last index to the first, so x grows left to right. With size 3
                // and plotWidth 600: i = 2 gives x = 15, i = 1 gives x = 315, and i = 0 gives x =
                // 615.
                for (int i = (size - 1); i >= 0; i--) {

                    if (i == (size - 1)) { // 第一个点
                        pointX = (float) (15);
                    } else { // 第2到n个点
                        pointX = (float) (plotWidth / ((float) (size - 1))
                                * (size - i - 1) + 15);
                    }
                    float bpm = NumberUtils.toFloat(((ChartItem) pointsDatas.get(i)).getValue());

                    if (bpm > scaleMax) {
                        pointYs[1] = (0 + 15);
                    } else {
                        pointYs[1] = ((scaleMax - bpm) * plotHeight / scaleMax + 30);
                    }


                    // The neighbour is index i - 1, one step to the right. When i is 0, the
                    // previous values still hold index 0's own position from the i = 1 pass, so
                    // that segment and its area have zero width.
                    if (i > 0) {
                        float bpmP = NumberUtils.toFloat(((ChartItem) pointsDatas.get(i - 1)).getValue());

                        if (bpmP > scaleMax) {
                            previousPointYs[1] = (0 + 15);
                        } else {
                            previousPointYs[1] = ((scaleMax - bpmP) * plotHeight / scaleMax + 30);
                        }

                        // Uses size - i steps, which is exactly one plotWidth / (size - 1) step to
                        // the right of pointX.
                        previousPointX = (float) (plotWidth / (float) (size - 1)
                                * (size - i - 1 + 1) + 15);
                    }

                    canvas.drawLine(pointX, pointYs[1], previousPointX,
                            previousPointYs[1], linePaint);//画折线颜色
                    // Each segment gets its own quadrilateral from the line down to the bottom of
                    // the view (viewHeight), filled with areaPaint.
                    Path areaPath = new Path();
                    areaPath.moveTo(previousPointX, previousPointYs[1]);
                    areaPath.lineTo(pointX, pointYs[1]);
                    areaPath.lineTo(pointX, viewHeight);
                    areaPath.lineTo(previousPointX, viewHeight);
                    areaPath.close();
                    canvas.drawPath(areaPath, areaPaint);

                    //绘制icon
                    drawIcon(canvas, i);
                    // Saves the position in screen order. The popup and the ACTION_DOWN hit test
                    // read these stored values.
                    pointsList.get(size - 1 - i).x = pointX;
                    pointsList.get(size - 1 - i).y = pointYs[1];

                }
            }

            //绘制弹出面板
            if (showPopup && selectedIndex >= 0) {

                // lastIndex - selectedIndex turns the data index into its pointsList slot.
                int lastIndex = size - 1;
                // Index 0 is the right-most point. Its bubble shifts 30 px left, while other
                // points shift 95 px left with the text moved to match.
                if (selectedIndex == 0) {
                    // If a bubble 130 px above the point would cross the top edge, an up-arrow and
                    // bubble are drawn below the point instead.
                    if (pointsList.get(lastIndex - selectedIndex).y - 130 < 0) {
                        canvas.drawBitmap(popupArrowUp, pointsList.get(lastIndex - selectedIndex).x - 10, pointsList.get(lastIndex - selectedIndex).y + 15, iconPaint);
                        canvas.drawBitmap(popupBubble, pointsList.get(lastIndex - selectedIndex).x - 30, pointsList.get(lastIndex - selectedIndex).y + 35, iconPaint);
                        // The bubble shows the value joined to its unit, and under it the time
                        // from formatTime.
                        canvas.drawText(((ChartItem) pointsDatas.get(selectedIndex)).getValue() + ((ChartItem) pointsDatas.get(selectedIndex)).getUnit(), pointsList.get(lastIndex - selectedIndex).x - 15, pointsList.get(lastIndex - selectedIndex).y + 70, valuePaint);
                        canvas.drawText(formatTime(((ChartItem) pointsDatas.get(selectedIndex)).getTime()), pointsList.get(lastIndex - selectedIndex).x - 15, pointsList.get(lastIndex - selectedIndex).y + 110, timePaint);

                    } else {
                        canvas.drawBitmap(popupArrowDown, pointsList.get(lastIndex - selectedIndex).x - 10, pointsList.get(lastIndex - selectedIndex).y - 35, iconPaint);
                        canvas.drawBitmap(popupBubble, pointsList.get(lastIndex - selectedIndex).x - 30, pointsList.get(lastIndex - selectedIndex).y - 130, iconPaint);
                        canvas.drawText(((ChartItem) pointsDatas.get(selectedIndex)).getValue() + ((ChartItem) pointsDatas.get(selectedIndex)).getUnit(), pointsList.get(lastIndex - selectedIndex).x - 15, pointsList.get(lastIndex - selectedIndex).y - 95, valuePaint);
                        canvas.drawText(formatTime(((ChartItem) pointsDatas.get(selectedIndex)).getTime()), pointsList.get(lastIndex - selectedIndex).x - 15, pointsList.get(lastIndex - selectedIndex).y - 55, timePaint);


                    }
                } else {
                    if (pointsList.get(lastIndex - selectedIndex).y - 130 < 0) {
                        canvas.drawBitmap(popupArrowUp, pointsList.get(lastIndex - selectedIndex).x - 10,
                                pointsList.get(lastIndex - selectedIndex).y + 15, iconPaint);
                        canvas.drawBitmap(popupBubble, pointsList.get(lastIndex - selectedIndex).x - 95, pointsList.get(lastIndex - selectedIndex).y + 35, iconPaint);
                        canvas.drawText(((ChartItem) pointsDatas.get(selectedIndex)).getValue() + ((ChartItem) pointsDatas.get(selectedIndex)).getUnit(), pointsList.get(lastIndex - selectedIndex).x - 85, pointsList.get(lastIndex - selectedIndex).y + 70, valuePaint);
                        canvas.drawText(formatTime(((ChartItem) pointsDatas.get(selectedIndex)).getTime()), pointsList.get(lastIndex - selectedIndex).x - 80, pointsList.get(lastIndex - selectedIndex).y + 110, timePaint);

                    } else {
                        canvas.drawBitmap(popupArrowDown, pointsList.get(lastIndex - selectedIndex).x - 10, pointsList.get(lastIndex - selectedIndex).y - 35, iconPaint);
                        canvas.drawBitmap(popupBubble, pointsList.get(lastIndex - selectedIndex).x - 95, pointsList.get(lastIndex - selectedIndex).y - 130, iconPaint);
                        canvas.drawText(((ChartItem) pointsDatas.get(selectedIndex)).getValue() + ((ChartItem) pointsDatas.get(selectedIndex)).getUnit(), pointsList.get(lastIndex - selectedIndex).x - 85, pointsList.get(lastIndex - selectedIndex).y - 95, valuePaint);
                        canvas.drawText(formatTime(((ChartItem) pointsDatas.get(selectedIndex)).getTime()),
                                pointsList.get(lastIndex - selectedIndex).x - 80, pointsList.get(lastIndex - selectedIndex).y - 55, timePaint);

                    }
                }


            }
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        // Only defers to View; layout adds no extra sizing.
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //控件大小直接取MeasureSpec中给出的尺寸
        int mHight = MeasureSpec.getSize(heightMeasureSpec);
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = mHight;
        viewWidth = mWidth;

        if (measureType == HealthMeasureType.BTSPO2HTYPE) {
            // Example for other types: a width of 1080 gives plotWidth 940, so the right-most
            // point lands at x = 955.
            plotWidth = 1200;
        } else {
            plotWidth = viewWidth - 140;
        }
        // Leaves 30 px above the plot for the title and 10 px below it.
        plotHeight = viewHeight - 40;
        setMeasuredDimension(viewWidth, viewHeight);
        new StringBuilder("onMeasure...w:").append(viewWidth).append(" h: ")
                .append(viewHeight);
        //格子间隔高
        rowHeight = plotHeight / 6;

    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false for the axes-only chart, so touches pass through to views underneath.
        if (type == 0) return false;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                touchState = 0;
                // Checks data indexes in order and keeps the first match. Data index i pairs with
                // pointsList slot size - 1 - i, the same mapping draw uses.
                for (int i = 0; i < pointsDatas.size(); i++) {

                    float tx = pointsList.get(pointsDatas.size() - 1 - i).y;

                    if (pointsDatas.size() == 1) {
                        hitX = 15;
                    } else {
                        hitX = ((float) (plotWidth / (float) (pointsDatas.size() - 1))
                                * (pointsDatas.size() - 1 - i) + 15);
                    }
                    // The hit box reaches 60 px each way from the point. With hitX 315 and a
                    // stored y of 105, a touch at (350, 140) matches.
                    if (hitX + 60 > event.getX() && hitX - 60 < event.getX()) {
                        if ((tx - 60) < event.getY()
                                && (tx + 60) > event.getY()) {
                            touchState = 1;
                            touchedIndex = i;
                            break;
                        }
                    }
                }

                break;

            case MotionEvent.ACTION_UP:
                new StringBuilder("movecenterline is ").append(touchState);
                // 手指在按下和抬起时都没有产生偏移，即是点击事件。
                if (downX - 10 < event.getX() && event.getX() < downX + 10
                        && downY - 10 < event.getY() && event.getY() < downY + 10) {
                    // Selection changes only if the down also hit a point. Listeners are notified
                    // before invalidate schedules the redraw.
                    if (touchState == 1) {
                        selectedIndex = touchedIndex;
                        if (indexClickListener != null) {
                            indexClickListener.onProgress(selectedIndex);
                        }
                        if (positionClickListener != null) {
                            positionClickListener.onPositionClick((ChartItem) pointsDatas.get(selectedIndex), selectedIndex);
                        }
                        invalidate();
                    }
                    // A gesture that moved too far skips this break and falls through to the MOVE
                    // case, which does nothing.
                    break;
                }

            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            default:
                break;
        }
        // Returning true for every action keeps the MOVE and UP events of this gesture coming to
        // this view.
        return true;

    }

    public void setIndexOnClickListener(ProgressCallback indexClickListener) {
        this.indexClickListener = indexClickListener;
    }

    public void setOnPositionClickListener(PositionClickListener click) {
        positionClickListener = click;
    }

    /**
     * Takes effect on the next draw. The setter itself does not invalidate.
     */
    public void setShowPop(boolean showPop) {
        this.showPopup = showPop;
    }

    public void setThreadLister(ThreadListener threadLister) {
        this.threadListener = threadLister;
    }

    /**
     * The new type only changes plotWidth the next time onMeasure runs.
     */
    public void setType(HealthMeasureType type) {
        this.measureType = type;
    }
}
