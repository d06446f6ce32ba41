/*
 * Holds the API endpoint and access key as static constants. BASE_URL comes from the api.base.url
 * system property and falls back to a fixed default.
 */
package com.pelrolix.setreturn.retailer.http;

public class Private {


    public static final String BASE_URL = getBaseUrl();
    public static final String ACCESS_KEY = getAccessKey();

    private static String getBaseUrl() {
        return System.getProperty("api.base.url", "https://api.retailhub.example");
    }

    private static String getAccessKey() {
        return "ACCESS_KEY_PLACEHOLDER";
    }

}
