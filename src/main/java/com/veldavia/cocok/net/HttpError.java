/*
 * Two final fields set once at construction; status -1 marks a failed network call or a missing
 * answer, and msg may then be null.
 */
package com.veldavia.cocok.net;

/**
 * Why a RequestCallBack request failed: the answer's status and msg, or -1 and the network error.
 */
public class HttpError {

    public final int status;
    public final String msg;

    public HttpError(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }
}
