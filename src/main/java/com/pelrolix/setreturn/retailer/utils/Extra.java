/*
 * Holds Intent extra keys, a token key and the rupee sign as constants.
 */
package com.pelrolix.setreturn.retailer.utils;

public class Extra {

    public static final String EXTRA_LOGIN_ID = "extra.loginId";
    public static final String EXTRA_MOBILE_NUMBER = "extra.mobileNumber";
    public static final String INR = "₹";

    /**
     * EXTRA_EMAIL has the same string value as EXTRA_LOGIN_ID, so both name the same extra slot.
     */
    public static final String EXTRA_EMAIL = "extra.loginId";
    public static final String FCM_TOKEN = "fcm_token";

}
