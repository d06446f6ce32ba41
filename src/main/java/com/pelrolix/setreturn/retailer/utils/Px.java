/*
 * Converts density-independent pixels to whole pixels for the current display.
 */
package com.pelrolix.setreturn.retailer.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class Px {

    public static int fromDp(int dp, Resources resources){
        // The cast truncates, so 1dp at density 1.5 gives 1px, not 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static int fromDp(int dp, Context context){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

}
