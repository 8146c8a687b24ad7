package com.obtarix.lib.bean;

/**
 * One event on NotifyManager: a code and an optional payload. setData and content name the same
 * payload.
 */
public class NotifyMsgBean {
    private int code;
    private Object content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public void setData(Object data) {
        this.content = data;
    }
}
