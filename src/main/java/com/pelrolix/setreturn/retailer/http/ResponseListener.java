/*
 * Receives a request's outcome; Request calls exactly one of these for each call it enqueues.
 */
package com.pelrolix.setreturn.retailer.http;

public interface ResponseListener<T> {

    void onSuccess(Response<T> response);

    void onFailed(ResponseError error);
}
