/*
 * Mutable user header data, built in code through setters rather than only read like the other
 * info classes. It holds a verified flag, an avatar, a nickname and a grade.
 */
package com.velnemex.mine.info;

/**
 * 个人中心头部的用户信息（本地组装）
 */
public class InfoMineIndexUser {

    /**
     * Defaults to false, so an object that is never set reads as not verified.
     */
    private boolean state;  // 是否已实名认证
    private String image;   // 头像
    private String name;    // 昵称
    private String grade;   // 等级

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
