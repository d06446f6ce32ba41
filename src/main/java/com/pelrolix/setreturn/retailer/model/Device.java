package com.pelrolix.setreturn.retailer.model;

import java.io.Serializable;

/**
 * A customer's phone linked to the retailer; Serializable so it travels as an Intent extra.
 */
public class Device implements Serializable {
    /**
     * The server identifier, used for membership history and activation.
     */
    private String _id;
    /**
     * The id the device shows in its QR code, used to link it.
     */
    private String deviceId;
    private String name;
    private String contactNumber;
    private boolean membershipActive;
    private String membershipExpireDate;

    public String get_id() {
        return _id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public boolean isMembershipActive() {
        return membershipActive;
    }

    public void setMembershipActive(boolean membershipActive) {
        this.membershipActive = membershipActive;
    }

    public String getMembershipExpireDate() {
        return membershipExpireDate;
    }

    public void setMembershipExpireDate(String membershipExpireDate) {
        this.membershipExpireDate = membershipExpireDate;
    }
}
