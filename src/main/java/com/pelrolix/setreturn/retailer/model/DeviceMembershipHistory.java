package com.pelrolix.setreturn.retailer.model;

/**
 * One membership a device was given: the plan, its price and its start and expiry dates.
 */
public class DeviceMembershipHistory {
    private String planName;
    private int price;
    private String startDate;
    private String expireDate;

    public String getPlanName() {
        return planName;
    }

    public int getPrice() {
        return price;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getExpireDate() {
        return expireDate;
    }
}
