/*
 * Read-only verification record: four boolean flags plus real name and ID number. Nothing in the
 * class assigns the fields, so they keep false or null unless filled from outside.
 */
package com.velnemex.mine.info;

/**
 * 用户认证信息（user/refresh_user）
 */
public class InfoMineApprove {

    /**
     * A missing value stays false, which reads as not verified.
     */
    private boolean auth_status;    // 实名认证
    private boolean cert_status;    // 证件认证
    private boolean face_status;    // 人脸认证
    private boolean img_status;     // 照片认证
    private String name;            // 真实姓名
    private String cert_no;         // 身份证号

    public boolean isAuth_status() {
        return auth_status;
    }

    public boolean isCert_status() {
        return cert_status;
    }

    public boolean isFace_status() {
        return face_status;
    }

    public boolean isImg_status() {
        return img_status;
    }

    public String getName() {
        return name;
    }

    public String getCert_no() {
        return cert_no;
    }
}
