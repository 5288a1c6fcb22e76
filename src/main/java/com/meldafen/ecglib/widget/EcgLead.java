/*
 * Mutable holder of one lead's drawing state: its label, bounding rectangle, start x, last drawn
 * point and three visibility flags, all read and written through plain accessors.
 */
package com.meldafen.ecglib.widget;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * ECGDynamicViewT 中一个导联的绘制区域与状态；leadIndex 为 -1 表示未布局。
 */
public class EcgLead {
    private String label = "";
    /**
     * Final and returned directly by getLastPoint, so callers update the point in place rather
     * than replacing it.
     */
    private final PointF lastPoint = new PointF();
    private int leadIndex = -1;
    private RectF rect = new RectF();
    private float startX;
    private boolean calibrationVisible, labelVisible, waveVisible;

    /**
     * Clears only the layout index, last point and start x; the label, rect and visibility flags
     * survive a reset.
     */
    public void reset() {
        leadIndex = -1;
        lastPoint.set(0, 0);
        startX = 0;
    }

    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public PointF getLastPoint() { return lastPoint; }
    public int getLeadIndex() { return leadIndex; }
    public void setLeadIndex(int leadIndex) { this.leadIndex = leadIndex; }
    public RectF getRect() { return rect; }
    public void setRect(RectF rect) { this.rect = rect; }
    public float getStartX() { return startX; }
    public void setStartX(float startX) { this.startX = startX; }
    public boolean isCalibrationVisible() { return calibrationVisible; }
    public void setCalibrationVisible(boolean v) { calibrationVisible = v; }
    public boolean isLabelVisible() { return labelVisible; }
    public void setLabelVisible(boolean v) { labelVisible = v; }
    public boolean isWaveVisible() { return waveVisible; }
    public void setWaveVisible(boolean v) { waveVisible = v; }
}
