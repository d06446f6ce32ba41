/*
 * Product data as sent to and read from the retailer product endpoints, with a getter and a setter
 * for each field. It is Serializable, so Java serialization also needs the List held in images to
 * be serializable.
 */
package com.pelrolix.setreturn.retailer.model;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable {
    /**
     * Under Gson's default naming each field name is its JSON key, so renaming a field stops it
     * from being filled.
     */
    private String _id;
    private String companyName;
    private String modelName;
    private String ram;
    private String storage;
    private String description;
    /**
     * price is stored as an int, while addProduct and updateProduct send it as a String query
     * parameter.
     */
    private int price;
    private boolean visibility;
    private boolean giftAvailability;
    private boolean emiAvailability;
    private String retailerId;
    /**
     * Images are plain strings. When the key is absent from JSON that Gson parses, this stays null
     * rather than an empty list, so callers must check for null.
     */
    private List<String> images;

    public String get_id() {
        return _id;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getRam() {
        return ram;
    }

    public String getStorage() {
        return storage;
    }

    public String getDescription() {
        return description;
    }

    public int getPrice() {
        return price;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public boolean isGiftAvailability() {
        return giftAvailability;
    }

    public boolean isEmiAvailability() {
        return emiAvailability;
    }

    public List<String> getImages() {
        return images;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setRam(String ram) {
        this.ram = ram;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    public void setGiftAvailability(boolean giftAvailability) {
        this.giftAvailability = giftAvailability;
    }

    public void setEmiAvailability(boolean emiAvailability) {
        this.emiAvailability = emiAvailability;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
