package com.pelrolix.setreturn.retailer.utils;

import java.text.DecimalFormat;

public class CommaWiseNumberFormat {
    public static String format(int number) {
        // Grouping of 3 then 2 is intended, but DecimalFormat uses only the last group size, so
        // 1234567 gives 1,234,567.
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
        // this branch.
        return String.format("%.1f%c", count / Math.pow(1000, exp), "kMGTPE".charAt(exp-1));
    }
}
