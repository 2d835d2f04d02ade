/*
 * Serializable settings for a web page screen, with plain getters and setters. The object can be
 * serialized only while share is null or a Serializable object; otherwise Java throws
 * NotSerializableException.
 */
package com.velnemex.base.extra;

import com.velnemex.base.user.share.WannooShareExtra;

import java.io.Serializable;

/**
 * 打开网页：地址、标题、或直接显示的 html，以及分享信息
 */
public class ExtraWeb implements Serializable {

    private String url;
    private String title;
    private String xml;
    /**
     * Must be Serializable for the whole object to serialize while this field is set.
     */
    private WannooShareExtra share;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getXml() {
        return xml;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }

    public WannooShareExtra getShare() {
        return share;
    }

    public void setShare(WannooShareExtra share) {
        this.share = share;
    }
}
