/*
 * Formats a millisecond duration as mm:ss, or as hh:mm:ss once it reaches an hour.
 */
package com.pelrolix.setreturn.retailer.utils;

import java.util.concurrent.TimeUnit;

public class Time {

    public static String toStringDuration(long millis) {
        // Leftover milliseconds are dropped, so 59999 ms gives 00:59.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);

        long hr = seconds / 3600;
        long min = ((seconds % 3600) / 60);
        long sec = seconds % 60;
        String secondsString = (String.valueOf(sec).length() < 2 ? "0" : "") + sec;
        String hourString = (String.valueOf(hr).length() < 2 ? "0" : "") + hr;
        String minuteString = (String.valueOf(min).length() < 2 ? "0" : "") + min;

        // Hours never wrap, so 90000000 ms gives 25:00:00.
        return (hr == 0 ? "" : (hourString + ":")) + minuteString + ":" + secondsString;
    }

}
