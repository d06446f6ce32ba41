package com.pelrolix.setreturn.retailer.model;

/**
 * A membership plan a retailer can buy for a device: its price in rupees and its length in days.
 */
public class MembershipPlan {
    private String _id;
    private String name;
    private int price;
    private int days;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getDays() {
        return days;
    }
}
