/*
 * A plain holder that fastjson fills from a response body by matching JSON property names to its
 * setters; HttpManager then reads ret, errorcode, msg and data from it.
 */
package com.meltebex.utils.http;

/**
 * 接口返回的外层: ret 1 and errorcode "0" on success, msg the server's message, data the payload.
 */
public class ResponseBean {
    /**
     * Stays 0 when the body has no ret, which the caller treats as a failure.
     */
    private int ret;
    private String errorcode;
    private String msg;
    /**
     * Kept as Object so any JSON shape fits; HttpManager turns it back into JSON text with
     * toString.
     */
    private Object data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
