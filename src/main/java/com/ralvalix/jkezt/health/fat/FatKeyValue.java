/*
 * Holds one pair of an int code and a String label, both set once in the constructor and read back
 * through getters; no method changes them afterwards.
 */
package com.ralvalix.jkezt.health.fat;

/**
 * Key-Value数据模型类
 */
public final class FatKeyValue
{
    public FatKeyValue( int code, String label ){
        this.code = code;
        this.label = label;
    }
    
    /**
     * 获取代码
     * @return 代码
     */
    public final int getCode(){
        return this.code;
    }
    
    /**
     * 获取标签
     * @return 标签
     */
    public final String getLabel(){
        return this.label;
    }
    
    /** 代码 **/
    private int code;
    
    /** 标签 **/
    private String label;
}
