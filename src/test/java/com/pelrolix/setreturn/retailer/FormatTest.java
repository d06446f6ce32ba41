/*
 * Checks CommaWiseNumberFormat under Robolectric: format groups digits the Indian way and keeps a
 * fractional part, and formatWithSuffix shortens counts from a thousand up.
 */
package com.pelrolix.setreturn.retailer;

import static org.junit.Assert.assertEquals;

import com.pelrolix.setreturn.retailer.utils.CommaWiseNumberFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormatTest {

    @Test
    public void amountsUseIndianGrouping() {
        assertEquals("999", CommaWiseNumberFormat.format(999));
        // 1234567 splits as 12|34|567, the last three digits and then pairs, where western
        // grouping would give 1,234,567.
        assertEquals("12,34,567", CommaWiseNumberFormat.format(1234567));
        assertEquals("1,00,00,000", CommaWiseNumberFormat.format(10000000L));
        assertEquals("1,23,456.5", CommaWiseNumberFormat.format(123456.5));
    }

    @Test
    public void countsGetASuffixFromAThousand() {
        assertEquals("999", CommaWiseNumberFormat.formatWithSuffix(999));
        assertEquals("1.5k", CommaWiseNumberFormat.formatWithSuffix(1500));
        assertEquals("2.0M", CommaWiseNumberFormat.formatWithSuffix(2000000));
    }
}
