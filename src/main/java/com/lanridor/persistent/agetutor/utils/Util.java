package com.lanridor.persistent.agetutor.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Util {

    /**
     * Rounds half up to the given number of decimal places, so 196.505 becomes 196.51 and -10.275
     * becomes -10.28. The value's shortest decimal form is rounded, so a float such as 99.73f stays
     * 99.73.
     */
    public static double round(double value, int places) {
        return new BigDecimal(Double.toString(value)).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }
}
