/*
 * Caches the retailer session as JSON strings in a SessionManager. Each setter serializes with
 * Gson and each getter parses the text back, so stored data keeps the field names of the model at
 * write time. Missing lists read back as new empty lists, while a missing retailer or settings
 * reads back as null. ApiManager relies on a null retailer to skip refreshing.
 */
package com.pelrolix.setreturn.retailer.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrolix.setreturn.retailer.model.BalanceHistory;
import com.pelrolix.setreturn.retailer.model.Device;
import com.pelrolix.setreturn.retailer.model.MembershipPlan;
import com.pelrolix.setreturn.retailer.model.Retailer;
import com.pelrolix.setreturn.retailer.model.Settings;

import java.util.ArrayList;
import java.util.List;

public class LocalStorage {
    private SessionManager sessionManager;
    private Context context;

    public LocalStorage(Context context) {
        this.context = context;
        // The store name is this class's fully qualified name, so moving or renaming the class
        // changes the name that is passed.
        sessionManager = new SessionManager(context, LocalStorage.class.getName());
    }

    public void setRetailer(Retailer retailer) {
        // A null retailer is handed on as null instead of being serialized, which matches the null
        // check in getRetailer.
        sessionManager.setString("__retailer", retailer == null ? null : new Gson().toJson(retailer));
    }

    public Retailer getRetailer() {
        // The key must match the one setRetailer uses, and each kind of data has its own key, so
        // writing one never touches another.
        String json = sessionManager.getString("__retailer", null);
        if (json == null)
            return null;
        return new Gson().fromJson(json, Retailer.class);
    }

    public void setDeviceList(List<Device> deviceList) {
        sessionManager.setString("__device_list", deviceList == null ? null : new Gson().toJson(deviceList));
    }

    public List<Device> getDeviceList() {
        String json = sessionManager.getString("__device_list", null);
        // Absent data gives a fresh empty list, so callers can iterate without a null check;
        // adding to that list does not change what is stored.
        if (json == null)
            return new ArrayList<>();
        // The TypeToken keeps the element type so Gson builds Device objects; a raw List type
        // would give generic maps instead.
        return new Gson().fromJson(json, new TypeToken<List<Device>>() {}.getType());
    }

    public void setBalanceHistory(List<BalanceHistory> balanceHistory) {
        sessionManager.setString("__balance_history", balanceHistory == null ? null : new Gson().toJson(balanceHistory));
    }

    public List<BalanceHistory> getBalanceHistory() {
        String json = sessionManager.getString("__balance_history", null);
        if (json == null)
            return new ArrayList<>();
        return new Gson().fromJson(json, new TypeToken<List<BalanceHistory>>() {}.getType());
    }

    public void setMembershipPlans(List<MembershipPlan> membershipPlans) {
        sessionManager.setString("__membership_plans", membershipPlans == null ? null : new Gson().toJson(membershipPlans));
    }

    public List<MembershipPlan> getMembershipPlans() {
        String json = sessionManager.getString("__membership_plans", null);
        if (json == null)
            return new ArrayList<>();
        return new Gson().fromJson(json, new TypeToken<List<MembershipPlan>>() {}.getType());
    }

    public void setSettings(Settings settings) {
        sessionManager.setString("__settings", settings == null ? null : new Gson().toJson(settings));
    }

    public Settings getSettings() {
        // Unlike the list getters, settings and retailer give null when nothing is stored.
        String json = sessionManager.getString("__settings", null);
        if (json == null)
            return null;
        return new Gson().fromJson(json, Settings.class);
    }

}
