/*
 * Holds thirteen String fields as a plain mutable bean, each reached only through its own getter
 * and setter pair. Nothing validates, trims or converts a value, so every field stays null until
 * its setter runs and then keeps whatever text it was given, including empty strings. toString is
 * the only member that reads all fields together, and it prints them in declaration order.
 */
package com.velnemex.base.info;

public class InfoLogin {

    /**
     * Every field, including the status and level ones, is typed String, so callers compare or
     * parse the text themselves; no numeric or flag-like value is checked here.
     */
    private String phone_id;
    private String phone_number;
    private String push_code;
    private String token;
    private String phone_level;
    private String phone_nickname;
    private String phone_headimgurl;
    private String phone_wechat_id;
    private String phone_wechat_qrcode;
    private String phone_auth_status;
    private String phone_cert_status;
    private String phone_img_status;
    private String phone_face_status;

    @Override
    public String toString() {
        // Builds one line that names each field with its value in single quotes; a null field
        // prints as 'null' inside the quotes, so an unset field and the literal text null look the
        // same. A new field must be added here too, or it will be missing from the output.
        return "InfoLogin{" +
                "phone_id='" + phone_id + '\'' +
                ", phone_number='" + phone_number + '\'' +
                ", push_code='" + push_code + '\'' +
                ", token='" + token + '\'' +
                ", phone_level='" + phone_level + '\'' +
                ", phone_nickname='" + phone_nickname + '\'' +
                ", phone_headimgurl='" + phone_headimgurl + '\'' +
                ", phone_wechat_id='" + phone_wechat_id + '\'' +
                ", phone_wechat_qrcode='" + phone_wechat_qrcode + '\'' +
                ", phone_auth_status='" + phone_auth_status + '\'' +
                ", phone_cert_status='" + phone_cert_status + '\'' +
                ", phone_img_status='" + phone_img_status + '\'' +
                ", phone_face_status='" + phone_face_status + '\'' +
                '}';
    }

    public String getPhone_id() {
        return phone_id;
    }

    /**
     * Setters store the reference as given, with no null check, so passing null clears the field.
     */
    public void setPhone_id(String phone_id) {
        this.phone_id = phone_id;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getPush_code() {
        return push_code;
    }

    public void setPush_code(String push_code) {
        this.push_code = push_code;
    }

    /**
     * Returns the token text exactly as last set; no expiry or format is tracked here.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone_level() {
        return phone_level;
    }

    public void setPhone_level(String phone_level) {
        this.phone_level = phone_level;
    }

    public String getPhone_nickname() {
        return phone_nickname;
    }

    public void setPhone_nickname(String phone_nickname) {
        this.phone_nickname = phone_nickname;
    }

    public String getPhone_headimgurl() {
        return phone_headimgurl;
    }

    public void setPhone_headimgurl(String phone_headimgurl) {
        this.phone_headimgurl = phone_headimgurl;
    }

    public String getPhone_wechat_id() {
        return phone_wechat_id;
    }

    public void setPhone_wechat_id(String phone_wechat_id) {
        this.phone_wechat_id = phone_wechat_id;
    }

    public String getPhone_wechat_qrcode() {
        return phone_wechat_qrcode;
    }

    public void setPhone_wechat_qrcode(String phone_wechat_qrcode) {
        this.phone_wechat_qrcode = phone_wechat_qrcode;
    }

    public String getPhone_auth_status() {
        return phone_auth_status;
    }

    public void setPhone_auth_status(String phone_auth_status) {
        this.phone_auth_status = phone_auth_status;
    }

    public String getPhone_cert_status() {
        return phone_cert_status;
    }

    public void setPhone_cert_status(String phone_cert_status) {
        this.phone_cert_status = phone_cert_status;
    }

    public String getPhone_img_status() {
        return phone_img_status;
    }

    public void setPhone_img_status(String phone_img_status) {
        this.phone_img_status = phone_img_status;
    }

    public String getPhone_face_status() {
        return phone_face_status;
    }

    public void setPhone_face_status(String phone_face_status) {
        this.phone_face_status = phone_face_status;
    }
}
