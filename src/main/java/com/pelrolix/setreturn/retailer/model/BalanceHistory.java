package com.pelrolix.setreturn.retailer.model;

/**
 * One wallet top-up, with what the wallet got.
 */
public class BalanceHistory {
    private String type;
    private String date;
    private int amountRetailerGet;

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public int getAmountRetailerGet() {
        return amountRetailerGet;
    }
}
