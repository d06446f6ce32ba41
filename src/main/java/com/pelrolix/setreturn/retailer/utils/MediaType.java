/*
 * Wildcard MIME strings for image and video uploads, used by MultipartUtils.
 */
package com.pelrolix.setreturn.retailer.utils;

public class MediaType {

    public static final String IMAGE = "image/*";
    public static final String VIDEO = "video/*";

}
