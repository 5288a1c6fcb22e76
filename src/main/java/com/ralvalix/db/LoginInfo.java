/*
 * Holds one row of the login table as LoginDao reads and writes it: loginId carries the _id key
 * that updateLogin matches on, and the other nine fields map one to one onto the userid through
 * headimg columns. Every value except loginId is a String, including height and age, and nothing
 * here checks or converts their contents.
 */
package com.ralvalix.db;

public final class LoginInfo {

    /**
     * Null until set from a query. insertLogin never reads it, and updateLogin uses it only in the
     * where clause.
     */
    private Integer loginId;//编号
    private String userid;//用户的ID
    private String username;//用户名
    private String password;//密码
    private String symbol;//符号
    private String name;//姓名
    private String sex;//性别
    private String height;//身高
    private String age;//年龄
    private String headimg;//头像路径

    public Integer getLoginId() {
        return loginId;
    }

    public void setLoginId(Integer loginId) {
        this.loginId = loginId;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHeight() {
        return height;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAge() {
        return age;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getHeadimg() {
        return headimg;
    }
}
