/*
 * Card list split into default cards and cards the user added. Both bean types are Serializable
 * and carry a mutable checked flag.
 */
package com.velnemex.earnings.info.jfmall;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * BOSS卡管理：默认卡与用户添加的卡；checked 为客户端的选中状态
 */
public class InfoBossEdit {

    /**
     * default is a Java keyword, so the field is named defaults and mapped to the JSON name
     * through SerializedName.
     */
    @SerializedName("default")
    private List<DefaultBean> defaults;
    private List<UserAddBean> user_add;

    public List<DefaultBean> getDefaults() {
        return defaults;
    }

    public List<UserAddBean> getUser_add() {
        return user_add;
    }

    /**
     * Serializable so it can travel as an Intent extra into and out of BossCardEditActivity.
     */
    public static class DefaultBean implements Serializable {
        private String id;
        private String title;
        private String logo;
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * checked is client-side selection state, so it has a setter while the other fields are
         * read-only.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * Same shape as DefaultBean but without a logo, and also Serializable for Intent extras.
     */
    public static class UserAddBean implements Serializable {
        private String id;
        private String title;
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
