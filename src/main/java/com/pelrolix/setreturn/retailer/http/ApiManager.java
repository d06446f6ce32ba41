/*
 * Builds an API handle for the configured base URL and uses it to refresh the retailer data cached
 * in LocalStorage. updateLocalData runs only when a retailer is already stored. It enqueues the
 * retailer-data call through Request. On success it writes five parts of the reply into
 * LocalStorage, then reports true to the optional listener. Any failure reports false and leaves
 * the cache as it was.
 */
package com.pelrolix.setreturn.retailer.http;

import android.content.Context;

import com.pelrolix.setreturn.retailer.model.LoginResponse;
import com.pelrolix.setreturn.retailer.utils.LocalStorage;

public class ApiManager {

    private LocalStorage localStorage;
    private Context context;
    private String PRIVATE_KEY;

    private RetrofitApi api;

    public ApiManager(Context context) {
        this.context = context;
        // The API proxy is created once for each ApiManager, from Private.BASE_URL.
        api = RetrofitClient.getInstance(context, Private.BASE_URL).createApi(RetrofitApi.class);
        localStorage = new LocalStorage(context);
        PRIVATE_KEY = Private.ACCESS_KEY;
    }


    private ResponseListener<?> getDefaultListener() {
        return new ResponseListener<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {

            }

            @Override
            public void onFailed(ResponseError error) {

            }
        };
    }

    public void updateLocalData(OnTaskCompleteListener listener) {
        // With no stored retailer the method returns without calling the listener, so a caller
        // waiting on onTaskComplete gets no callback at all.
        if (localStorage.getRetailer() == null)
            return;
        Request<LoginResponse> request = new Request<>(new ResponseListener<LoginResponse>() {
            @Override
            public void onSuccess(Response<LoginResponse> response) {
                // Each part replaces the stored copy wholesale, and a null part is passed on to
                // LocalStorage's setter as null.
                localStorage.setRetailer(response.getBody().getRetailer());
                localStorage.setSettings(response.getBody().getSettings());
                localStorage.setDeviceList(response.getBody().getDeviceList());
                localStorage.setBalanceHistory(response.getBody().getBalanceHistory());
                localStorage.setMembershipPlans(response.getBody().getMembershipPlans());

                if (listener != null) {
                    listener.onTaskComplete(true);
                }
            }

            @Override
            public void onFailed(ResponseError error) {
                if (listener != null) {
                    listener.onTaskComplete(false);
                }
            }
        });
        // Retrofit's enqueue is asynchronous, so this method returns before the cache is written;
        // the listener is the only signal of completion.
        request.enqueue(api.getRetailerData());
    }

    /**
     * Gets true once the cache has been written, or false after an HTTP error or a network
     * failure.
     */
    public interface OnTaskCompleteListener {
        void onTaskComplete(boolean successful);
    }

}
