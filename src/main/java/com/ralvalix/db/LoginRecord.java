/*
 * Holds one row of the loginlist table without its _id, which LoginRecordDao reads and discards.
 * userid is the column that LoginRecordDao finds, updates and deletes by, and time is the value
 * listLoginRecords sorts on in descending order.
 */
package com.ralvalix.db;

public final class LoginRecord {

    private String username;//用户名
    private String password;//密码
    private String name;//姓名
    private String headimg;
    private String userid;
    /**
     * Kept as a String, so the descending sort in listLoginRecords follows the stored values
     * themselves rather than any parsed date.
     */
    private String time;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
