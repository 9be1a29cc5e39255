package com.elvidex.tongduimall.base;

/**
 * 服务器返回的统一格式: {"status": 状态码, "message": 提示信息, "data": 数据}
 */
public class BaseResponse<T> {

    //状态码
    private int status;

    //提示信息
    private String message;

    //数据
    private T data;

    /**
     * Gson fills these fields from the server JSON; there are no setters.
     */
    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
