/*
 * Generic JavaBean envelope. T sets the type of the data field, and each private field has a
 * getter and a setter.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty;

/**
 * Wrapper of every backend answer: code, msg, data and the isNewMember flag.
 */
public class HttpInEnty<T> {
    private int code;
    private String msg;
    private T data;
    /**
     * Because this field is a primitive, it reads false when never set, just as code reads 0. Its
     * accessors follow the boolean isX/setX naming.
     */
    private boolean isNewMember;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isNewMember() {
        return isNewMember;
    }

    public void setNewMember(boolean newMember) {
        isNewMember = newMember;
    }
}
