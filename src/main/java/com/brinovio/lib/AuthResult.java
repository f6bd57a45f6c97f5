package com.brinovio.lib;

/**
 * The licence server's answer to a permission query: code 0 grants the feature, any other code
 * refuses it.
 */
public class AuthResult {
    private int code = -1;
    private String msg;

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
}
