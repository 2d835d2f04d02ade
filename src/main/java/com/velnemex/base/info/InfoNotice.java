/*
 * A notice or message record whose equals compares all four string fields, with two nulls counting
 * as equal.
 */
package com.velnemex.base.info;

import android.text.TextUtils;

/**
 * 公告 / 消息
 */
public class InfoNotice {

    private String id;
    private String title;
    private String content;
    private String time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof InfoNotice)) {
            return false;
        }
        InfoNotice other = (InfoNotice) o;
        return TextUtils.equals(id, other.id) && TextUtils.equals(title, other.title)
                && TextUtils.equals(content, other.content) && TextUtils.equals(time, other.time);
    }

    @Override
    public int hashCode() {
        // Equal objects join into equal strings, so this stays consistent with equals. A null
        // field adds the text "null".
        return (id + title + content + time).hashCode();
    }
}
