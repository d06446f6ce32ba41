/*
 * Declares the retailer HTTP endpoints as Retrofit methods; each returns an unsent Call that
 * Request enqueues. Paths are relative to the base URL the client was built with. Data is sent in
 * three ways: form fields for the form-encoded POSTs, query parameters for the PATCH, DELETE and
 * GET calls, and multipart parts plus query parameters for adding a product. Replies are parsed
 * into LoginResponse, Product, lists of model types or loose maps, depending on the endpoint.
 */
package com.pelrolix.setreturn.retailer.http;

import com.pelrolix.setreturn.retailer.model.DeviceMembershipHistory;
import com.pelrolix.setreturn.retailer.model.LoginResponse;
import com.pelrolix.setreturn.retailer.model.Product;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RetrofitApi {

    /**
     * login and getRetailerData share the LoginResponse shape, which ApiManager splits into
     * retailer, settings, devices, balance history and membership plans.
     */
    @FormUrlEncoded
    @POST("retailer/login")
    Call<LoginResponse> login(@Field("id") String loginId, @Field("password") String password);

    /**
     * The server sees the field names in the annotations, not the Java parameter names, and the
     * amounts are sent as whole numbers.
     */
    @FormUrlEncoded
    @POST("retailer/add-money")
    Call<Map<String, String>> addMoney(@Field("tnxId") String txnId, @Field("amountRetailerPay") int amountRetailerPay,
                                       @Field("amountRetailerGet") int amountRetailerGet);

    /**
     * available is sent as a query parameter on a PATCH with no body, written as true or false.
     */
    @PATCH("retailer/store/visibility")
    Call<Map<String, Object>> setStoreVisibility(@Query("available") boolean available);

    @GET("retailer")
    Call<LoginResponse> getRetailerData();

    @FormUrlEncoded
    @POST("retailer/activate-membership-plan")
    Call<Map<String, Object>> activateMembership(@Field("planId") String planId, @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("retailer/device/set-retailer-id")
    Call<Map<String, String>> setRetailerIdToDevice(@Field("deviceId") String deviceId, @Field("contactNumber") String contactNumber);

    /**
     * This query key is snake_case device_id, unlike the camelCase deviceId form fields used
     * elsewhere.
     */
    @GET("retailer/device/membership-history")
    Call<List<DeviceMembershipHistory>> getDeviceMembershipHistory(@Query("device_id") String deviceId);

    @GET("retailer/product")
    Call<List<Product>> getProducts(@Query("companyName") String company);

    /**
     * Images go as multipart parts, each already carrying its own form name, while the other
     * product fields are query parameters; price is sent as a String although Product stores an
     * int.
     */
    @Multipart
    @POST("retailer/product")
    Call<Product> addProduct(@Part List<MultipartBody.Part> images,
                                      @Query("companyName") String companyName,
                                      @Query("modelName") String modelName,
                                      @Query("price") String price,
                                      @Query("ram") String ram,
                                      @Query("giftAvailability") boolean giftAvailability,
                                      @Query("emiAvailability") boolean emiAvailability,
                                      @Query("storage") String storage,
                                      @Query("description") String description
                                      );

    /**
     * Retrofit leaves null String query values out of the URL, but visibility, giftAvailability
     * and emiAvailability are primitives and are sent on every call.
     */
    @PATCH("retailer/product")
    Call<Product> updateProduct(@Query("productId") String productId,
                                         @Query("visibility") boolean visibility,
                                         @Query("companyName") String companyName,
                                         @Query("modelName") String modelName,
                                         @Query("price") String price,
                                         @Query("ram") String ram,
                                         @Query("giftAvailability") boolean giftAvailability,
                                         @Query("emiAvailability") boolean emiAvailability,
                                         @Query("storage") String storage,
                                         @Query("description") String description
    );

    /**
     * Deletes by productId, and the reply is read as a loose map.
     */
    @DELETE("retailer/product")
    Call<Map<String, Object>> deleteProduct(@Query("productId") String productId);

}
