/*
 * Holds one row of the advice table as AdviceDao reads it: the _id column goes into adviceId, and
 * content and username are plain strings, all null until set.
 */
package com.ralvalix.db;

public final class Advice {

    private Integer adviceId;//编号
    private String content;//内容
    private String username;//用户名

    public Integer getAdviceId() {
        return adviceId;
    }

    public void setAdviceId(Integer adviceId) {
        this.adviceId = adviceId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
