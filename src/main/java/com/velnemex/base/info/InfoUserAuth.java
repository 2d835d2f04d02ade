/*
 * Four independent authentication flags, each with its own getter and setter. All four are false
 * until a setter or a deserializer sets them, so a fresh instance reports every check as not
 * passed.
 */
package com.velnemex.base.info;

/**
 * 用户认证状态
 */
public class InfoUserAuth {

    private boolean authStatus;         // 实名认证
    private boolean authStatusCert;     // 证件认证
    private boolean authStatusImage;    // 照片认证
    private boolean authStatusFace;     // 人脸认证

    public boolean isAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(boolean authStatus) {
        this.authStatus = authStatus;
    }

    public boolean isAuthStatusCert() {
        return authStatusCert;
    }

    public void setAuthStatusCert(boolean authStatusCert) {
        this.authStatusCert = authStatusCert;
    }

    public boolean isAuthStatusImage() {
        return authStatusImage;
    }

    public void setAuthStatusImage(boolean authStatusImage) {
        this.authStatusImage = authStatusImage;
    }

    public boolean isAuthStatusFace() {
        return authStatusFace;
    }

    public void setAuthStatusFace(boolean authStatusFace) {
        this.authStatusFace = authStatusFace;
    }
}
