/*
 * One category of the hot-goods block, with id and name from the server plus a local selection
 * flag.
 */
package com.velnemex.index.info;

/**
 * 首页分类（JF 爆款模块）
 */
public class InfoIndexCate {

    private String category_id;
    private String category_name;
    /**
     * Transient selection state, left out of serialization and false until setCheck is called.
     */
    private transient boolean check;

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
