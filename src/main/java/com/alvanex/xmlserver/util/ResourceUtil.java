package com.alvanex.xmlserver.util;

public class ResourceUtil {
    public static final int RESTYPE_LABOR     = 0;
    public static final int RESTYPE_EQUIPMENT = 1;
    public static final int RESTYPE_MATERIAL  = 2;
    public static final int RESTYPE_EXPENSE   = 3;

    /**
     * Multiplies going to the database and divides coming back, so the two directions invert each
     * other for the same factor.
     */
    private static final double applyFactor(double v, double f, boolean todb) {
        return todb ? (v * f) : (v / f);
    }

    /**
     * Labor and equipment (types 0 and 1) are measured in hours, so one unit is 3600 seconds;
     * material and expense use a factor of 1.
     */
    private static final double getSecondsPerUnitFactor(int restype) {
        return (restype <= RESTYPE_EQUIPMENT ? 60 * 60 /* hours */ : 1 /* seconds */ );
    }

    private static final double applyUnitsFactor(double value, int restype, boolean todb) {
        return applyFactor(value, getSecondsPerUnitFactor(restype), todb);
    }

    /**
     * Converts Avail values from hours or seconds to averages in [0,1]
     * @param todb true ==> xmlserver value to Database value
     */
    public static final double convertAvailByType(
        double value, int restype, double hpd, boolean todb)
    {
        // Zero maps to zero in both directions, skipping the hours-per-day lookup entirely.
        if (value == 0) return 0;

        // A zero hours-per-day would divide by zero below, so it falls back to an 8-hour day.
        if (hpd == 0)
            hpd = 8;

        // With hpd 8, dps is 1/28800; 4 hours of labor becomes 4 * 3600 / 28800 = 0.5 going to the
        // database.
        double dps = 1.0 / (hpd * 60 * 60); // hours per day to seconds per day ratio
        return applyUnitsFactor(applyFactor(value, dps, todb), restype, todb);
    }

    /**
     * Converts Usage values from hours or seconds to db seconds
     * @param todb true ==> xmlserver value to Database value
     */
    public static final double convertUsageByType(double value, int restype, boolean todb) {
        return applyUnitsFactor(value, restype, todb);
    }

}
