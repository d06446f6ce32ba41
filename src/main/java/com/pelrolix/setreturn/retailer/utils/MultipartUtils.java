/*
 * Builds multipart form parts from content Uris by turning each one into a file path and attaching
 * that file with a wildcard media type.
 */
package com.pelrolix.setreturn.retailer.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartUtils {

    public static MultipartBody.Part getImageMultipart(Context context, String key, Uri imageFileUri) {
        return getMultipart(context, key, MediaType.IMAGE, imageFileUri);
    }

    public static MultipartBody.Part getVideoMultipart(Context context, String key, Uri videoFileUri) {
        return getMultipart(context, key, MediaType.VIDEO, videoFileUri);
    }

    public static MultipartBody.Part getMultipart(Context context, String key, String mediaType, Uri fileUri) {

        MultipartBody.Part multipart = null;
        // When RealPathUtil gives no path, the method returns null instead of a part, so callers
        // must handle null before adding it to a request.
        String imagePath = RealPathUtil.getPathFromUri(context, fileUri);
        if (imagePath != null) {
            File imageFile = new File(imagePath);
            // The file is read when the body is written, not here, so a file removed before the
            // call is sent makes the upload fail then.
            RequestBody requestFile = RequestBody.create(imageFile, okhttp3.MediaType.parse(mediaType));
            // key is the form field name the server reads, and the part's filename is the file's
            // own name.
            multipart = MultipartBody.Part.createFormData(key, imageFile.getName(), requestFile);
        }

        return multipart;
    }

}
