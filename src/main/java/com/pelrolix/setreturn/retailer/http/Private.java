package com.pelrolix.setreturn.retailer.http;

public class Private {


    /**
     * Both constants are fixed once, when the class is first loaded.
     */
    public static final String BASE_URL = getBaseUrl();
    public static final String ACCESS_KEY = getAccessKey();

    private static String getBaseUrl() {
        String baseURL = "";

        baseURL = System.getProperty("api.base.url", "https://api.retailhub.example");

        return baseURL;
    }

    private static String getAccessKey() {
        String accessKey = "";

        accessKey = "ACCESS_KEY_PLACEHOLDER";

        return accessKey;
    }

}
