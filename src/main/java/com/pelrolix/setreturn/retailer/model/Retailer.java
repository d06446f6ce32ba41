package com.pelrolix.setreturn.retailer.model;

import java.util.List;

/**
 * The signed-in shop, cached as JSON by LocalStorage under "__retailer".
 */
public class Retailer {
    private String id;
    private String name;
    private String contactNumber;
    private String location;
    /**
     * Opening hours as shown, e.g. "10 AM - 9 PM".
     */
    private String opens;
    private String description;
    private List<String> images;
    private boolean available;
    private int balance;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getLocation() {
        return location;
    }

    public String getOpens() {
        return opens;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getImages() {
        return images;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
