package com.pelrolix.setreturn.retailer.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelrolix.setreturn.retailer.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client per application: Gson bodies, callbacks on the main thread, and the session
 * cookie kept in a SessionManager so it outlives the process.
 */
public class RetrofitClient {

    private static final String COOKIES = "cookies";
    private static RetrofitClient instance;

    private final Context context;
    private final Retrofit retrofit;

    private RetrofitClient(Context context, String baseUrl) {
        this.context = context;
        SessionManager cookies = new SessionManager(context, RetrofitClient.class.getName());
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                        // kept cookies, one a line; a new cookie replaces the one of its name
                        StringBuilder kept = new StringBuilder();
                        for (Cookie cookie : loadForRequest(url)) {
                            boolean replaced = false;
                            for (Cookie fresh : list) replaced |= fresh.name().equals(cookie.name());
                            if (!replaced) kept.append(cookie).append('\n');
                        }
                        for (Cookie cookie : list) kept.append(cookie).append('\n');
                        cookies.setString(COOKIES, kept.toString());
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> list = new ArrayList<>();
                        for (String line : cookies.getString(COOKIES, "").split("\n")) {
                            Cookie cookie = Cookie.parse(url, line);
                            if (cookie != null && cookie.matches(url) && cookie.expiresAt() > System.currentTimeMillis()) {
                                list.add(cookie);
                            }
                        }
                        return list;
                    }
                })
                .build();
        Handler mainThread = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static synchronized RetrofitClient getInstance(Context context, String baseUrl) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new RetrofitClient(app, baseUrl);
        }
        return instance;
    }

    public <T> T createApi(Class<T> api) {
        return retrofit.create(api);
    }
}
