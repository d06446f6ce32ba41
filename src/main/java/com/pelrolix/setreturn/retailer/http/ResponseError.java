/*
 * Carries the message and code of a failed request, either given directly or read from an HTTP
 * error response.
 */
package com.pelrolix.setreturn.retailer.http;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseError {
    String message = "";
    int code = 0;

    public ResponseError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    /**
     * Reads the error body once and takes its JSON "message" field. If parsing fails and the raw
     * text contains "message", it strips a leading {"message":" and every }. Otherwise it uses the
     * exception's text. If reading the body itself fails, ms stays "Failed" and the exception text
     * is used.
     */
    public ResponseError(retrofit2.Response<?> response) {
        code = response.code();
        String ms = "Failed";
        try {

            if (response.errorBody() != null) {
                ms = response.errorBody().string();
                Log.d("ffffffffff", ms);
                JSONObject json = new JSONObject(ms);
                message = json.getString("message");
            } else {
                // With no error body the message is empty, while code still holds the HTTP status.
                message = "";
                Log.d("llll", "32");
            }
            return;
        } catch (JSONException | IOException e) {
            Log.d("llll-", ms);
            Log.d("llll", "" + ms.contains("message"));

            if (ms.contains("message")) {
                message = ms.replace("{\"message\":\"", "").replace("}", "");
                Log.d("llll", "2");
            } else {
                message = e.getMessage();
                Log.d("llll", "4");
            }
        }
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
