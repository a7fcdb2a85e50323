package com.raltenia.y001.phone.location.http.model;

/**
 * The server's answer: code 200 means success, otherwise message says why.
 */
public class HttpData<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
