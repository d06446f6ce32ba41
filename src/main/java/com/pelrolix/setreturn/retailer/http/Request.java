/*
 * Wraps a Retrofit Call so that its outcome arrives through a ResponseListener as this package's
 * Response or ResponseError. Only a 2xx status reaches onSuccess; other statuses and transport
 * failures both end in onFailed. The one-argument enqueue uses the listener held by the instance,
 * and the constructor defaults that listener to a no-op.
 */
package com.pelrolix.setreturn.retailer.http;

import android.util.Log;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;

public class Request<T> {

    ResponseListener<T> listener;

    public Request(ResponseListener<T> listener) {
        // A null listener is replaced by one that ignores both outcomes, so enqueue(call) still
        // sends the call.
        this.listener = listener != null ? listener : new ResponseListener<T>() {
            @Override
            public void onSuccess(Response<T> response) {

            }

            @Override
            public void onFailed(ResponseError error) {

            }
        };
    }

    public void enqueue(final Call<T> call, final ResponseListener<T> responseListener) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, retrofit2.Response<T> response) {
                // isSuccessful covers codes 200 to 299, and the body passed on can still be null,
                // for example on a 204.
                if (response.isSuccessful()) {
                    responseListener.onSuccess(new Response<>(response.headers(), response.body(), response.code()));
                    Log.d("response__", new Gson().toJson(response.body()));
                } else {
                    responseListener.onFailed(new ResponseError(response));
                }
                Log.d("response__", response.message());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                t.printStackTrace();
                Log.d("uououou", String.valueOf(t.getMessage()));
                // Transport failures carry no HTTP status, so they are reported with code 400 and
                // the throwable's message, which may be null.
                responseListener.onFailed(new ResponseError(t.getMessage(), 400));
            }
        });

    }

    public void setResponseListener(ResponseListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Returns false only after setResponseListener was given null; otherwise it sends the call and
     * returns true.
     */
    public boolean enqueue(Call<T> call) {
        if (listener != null) {
            enqueue(call, listener);
            return true;
        }
        return false;
    }

}
