package com.pelrolix.setreturn.retailer.utils;

import android.icu.text.DecimalFormat;

public class CommaWiseNumberFormat {
    public static String format(int number) {
        // Indian grouping, 3 then 2s: ICU's DecimalFormat keeps both group sizes, so 1234567
        // gives 12,34,567.
        DecimalFormat df = new DecimalFormat("##,##,##,##,##,###.###");
        return df.format(number);
    }

    public static String format(long number) {
        DecimalFormat df = new DecimalFormat("##,##,##,##,##,###.###");
        return df.format(number);
    }

    public static String format(double number) {
        DecimalFormat df = new DecimalFormat("##,##,##,##,##,###.###");
        return df.format(number);
    }

    public static String formatWithSuffix(long count) {
        // Values under 1000 are returned without a suffix, e.g. 999 gives "999".
        if (count < 1000) return ""+count;
        int exp = (int) (Math.log(count) / Math.log(1000));
        // exp picks the power of 1000, e.g. 1500 gives exp 1 and "1.5k"; negative counts also take
        // this branch. A value that rounds up to 1000 takes the next suffix, e.g. 999999 gives "1.0M".
        if (Math.round(count / Math.pow(1000, exp) * 10) >= 10000) exp++;
        return String.format("%.1f%c", count / Math.pow(1000, exp), "kMGTPE".charAt(exp-1));
    }
}
