// Stand-in for the image slider library's SlideModel (not served here): one image URL and its title.
package com.denzcoskun.imageslider.models;

public class SlideModel {

    private final String imageUrl;
    private final String title;

    public SlideModel(String imageUrl, String title) {
        this.imageUrl = imageUrl;
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
