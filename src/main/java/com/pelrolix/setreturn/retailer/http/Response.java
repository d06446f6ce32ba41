package com.pelrolix.setreturn.retailer.http;

import okhttp3.Headers;

/**
 * A successful answer as handed to a ResponseListener: headers, parsed body and HTTP code.
 */
public class Response<T> {

    private final Headers headers;
    private final T body;
    private final int code;

    public Response(Headers headers, T body, int code) {
        this.headers = headers;
        this.body = body;
        this.code = code;
    }

    public Headers getHeaders() {
        return headers;
    }

    public T getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }
}
