/*
 * Shared numeric defaults and upper and lower bounds for FiO2, PaO2 and PaCO2, plus pressure and
 * ratio values.
 */
package com.lanridor.persistent.agetutor.utils;

public class Constants {

    public static final long MAX_SPLASH_TIME = 1000;

    public static final float FiO2_DEFAULT = 0.21f;
    public static final float PaO2_DEFAULT = 110.0f;
    public static final float PaCO2_DEFAULT = 40.0f;

    public static final float FiO2_MAX = 1.0f;
    public static final float PaO2_MAX = 714.0f;
    public static final float PaCO2_MAX = 110.0f;
    public static final float PaO2_MIN = 0f;
    public static final float PaCO2_MIN = 0f;

    /**
     * BP and R_COEFF are not final, so any code may reassign them, and every later reader sees the
     * new value.
     */
    public static int BP = 760;
    public static final int PH2O = 47;
    public static float R_COEFF = 0.8f;
}
