/*
 * Holds app settings that LocalStorage caches as Gson JSON keyed by these field names, so renaming
 * a field drops its cached value on the next read.
 */
package com.pelrolix.setreturn.retailer.model;

public class Settings {

    private String email;
    /**
     * Four link fields share one declaration, and each has its own key in the cached JSON.
     */
    private String appLink, aboutUsLink, connectUsLink, privacyPolicyLink;
    /**
     * razorpayKey is cached in LocalStorage along with the other settings.
     */
    private String razorpayKey;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getAboutUsLink() {
        return aboutUsLink;
    }

    public void setAboutUsLink(String aboutUsLink) {
        this.aboutUsLink = aboutUsLink;
    }

    public String getConnectUsLink() {
        return connectUsLink;
    }

    public void setConnectUsLink(String connectUsLink) {
        this.connectUsLink = connectUsLink;
    }

    public String getPrivacyPolicyLink() {
        return privacyPolicyLink;
    }

    public void setPrivacyPolicyLink(String privacyPolicyLink) {
        this.privacyPolicyLink = privacyPolicyLink;
    }

    public String getRazorpayKey() {
        return razorpayKey;
    }

    public void setRazorpayKey(String razorpayKey) {
        this.razorpayKey = razorpayKey;
    }
}
