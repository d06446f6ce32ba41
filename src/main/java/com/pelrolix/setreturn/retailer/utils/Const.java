/*
 * Fixed contact number and app link strings shared as constants.
 */
package com.pelrolix.setreturn.retailer.utils;

public class Const {
    public static final String WHATSAPP_NUMBER = "5550100000";
    public static final String APP_LINK = "https://retailhub.example/";
}
