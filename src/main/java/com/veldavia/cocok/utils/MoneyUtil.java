/*
 * Turns amounts into two-decimal display strings that do not depend on the device locale.
 */
package com.veldavia.cocok.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Money display: two decimals, rounded half up, with a '.' decimal point whatever the device
 * locale. 12.5 gives "12.50" and 0.005 gives "0.01".
 */
public class MoneyUtil {

    public static String format(double amount) {
        // Locale.US symbols force '.' as the decimal point; a German locale would otherwise give
        // "12,50".
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // BigDecimal of the decimal text avoids binary artefacts: 1.005 rounds to 1.01, not 1.00.
        BigDecimal value = new BigDecimal(Double.toString(amount)).setScale(2, RoundingMode.HALF_UP);
        // The value already has scale 2, so the pattern only pads it and does no further rounding.
        return format.format(value);
    }
}
