/*
 * A Serializable holder of seven string fields and an int mode, each read and written through
 * plain accessors with no checks. It also carries a static byte array set once when the class
 * loads.
 */
package com.brivelio.scale;

import java.io.Serializable;

/**
 * 体重秤设置数据，实现 Serializable 接口以支持序列化传输。
 */
public final class ScaleSettings implements Serializable
{
    /**
     * Being static, this array is not written when an instance is serialized. Its contents are
     * fixed in the static initializer below.
     */
    public static final byte[] keyBytes;
    
    private String label;
    private String unit;
    private String source;
    private String status;
    private String owner;
    private String note;
    private String extra;
    /**
     * Reads 0 until setMode is called.
     */
    private int mode = 0;
    
    static {
        final byte[] unusedBytes = new byte[] { -2, 3, 1, 0, -86, 25, 1, -80 };
        keyBytes = new byte[] { -3, 53, 0, 0, 0, 0, 0, 53 };
    }
    
    public final int getMode() {
        return this.mode;
    }
    
    public final void setMode(final int mode) {
        this.mode = mode;
    }
    
    public final void setLabel(final String label) {
        this.label = label;
    }
    
    public final String getLabel() {
        return this.label;
    }
    
    public final void setUnit(final String unit) {
        this.unit = unit;
    }
    
    public final String getUnit() {
        return this.unit;
    }
    
    public final void setSource(final String source) {
        this.source = source;
    }
    
    public final String getSource() {
        return this.source;
    }
    
    public final void setStatus(final String status) {
        this.status = status;
    }
    
    public final String getStatus() {
        return this.status;
    }
    
    public final void setOwner(final String owner) {
        this.owner = owner;
    }
    
    public final String getOwner() {
        return this.owner;
    }
    
    public final void setNote(final String note) {
        this.note = note;
    }
    
    public final String getNote() {
        return this.note;
    }
    
    public final void setExtra(final String extra) {
        this.extra = extra;
    }
    
    public final String getExtra() {
        return this.extra;
    }
}
