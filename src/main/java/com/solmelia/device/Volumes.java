package com.solmelia.device;

import java.math.BigDecimal;

/** Text for amounts kept in thousandths, such as ohms in milliohms and ml in microlitres. */
public final class Volumes {

    private Volumes() {}

    /**
     * Trailing zeros are dropped but one decimal stays: 600 gives "0.6", 150 gives "0.15", 1000
     * gives "1.0". The decimal point is always a dot, whatever the locale (Locale.ROOT).
     */
    public static String decimal(int thousandths) {
        BigDecimal value = BigDecimal.valueOf(thousandths, 3).stripTrailingZeros();
        return value.setScale(Math.max(1, value.scale())).toPlainString();
    }

    /** Millilitres from microlitres: 2500 gives "2.5", 10000 gives "10.0". */
    public static String ml(int microlitres) {
        return decimal(microlitres);
    }
}
