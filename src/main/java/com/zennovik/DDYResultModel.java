package com.zennovik;

/**
 * The result sent to JS, serialised by fastjson as {"code":...,"result":...}.
 */
public class DDYResultModel {
    /**
     * code is 0 until set. The init callback sends {"code":0,"result":{}}.
     */
    private int code;
    private Object result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
