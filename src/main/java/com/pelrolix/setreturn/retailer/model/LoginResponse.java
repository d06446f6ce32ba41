package com.pelrolix.setreturn.retailer.model;

import java.util.List;

/**
 * Answer of retailer/login and of GET retailer: whether the retailer exists, and the five sections
 * the app caches.
 */
public class LoginResponse {
    private boolean retailerExist;
    private Retailer retailer;
    private Settings settings;
    private List<Device> deviceList;
    private List<BalanceHistory> balanceHistory;
    private List<MembershipPlan> membershipPlans;

    public boolean isRetailerExist() {
        return retailerExist;
    }

    public Retailer getRetailer() {
        return retailer;
    }

    public Settings getSettings() {
        return settings;
    }

    public List<Device> getDeviceList() {
        return deviceList;
    }

    public List<BalanceHistory> getBalanceHistory() {
        return balanceHistory;
    }

    public List<MembershipPlan> getMembershipPlans() {
        return membershipPlans;
    }
}
