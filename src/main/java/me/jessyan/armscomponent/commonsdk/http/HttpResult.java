/*
 * A generic envelope for every response, holding a status code, a message and a typed payload.
 * Callers check isSuccess before using the result, because the payload may be absent when the call
 * failed.
 */
package me.jessyan.armscomponent.commonsdk.http;

import java.io.Serializable;

/**
 * 接口统一返回: {"status":1,"message":"...","result":...}, status 为 1 表示成功
 */
public class HttpResult<T> implements Serializable {
    private int status;
    private String message;
    private T result;

    public HttpResult() {
    }

    public boolean isSuccess() {
        // A missing status deserializes to 0, so an incomplete body counts as a failure; only
        // exactly 1 counts as success.
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
