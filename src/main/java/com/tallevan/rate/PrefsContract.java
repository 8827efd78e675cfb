package com.tallevan.rate;

/**
 * Contraction of shared preferences.
 */
public class PrefsContract {

    /** Preference name to store shared preferences */
    public static final String SHARED_PREFS_NAME = "apprate_prefs";

    /** Key to read the date of the first launch */
    public static final String PREF_DATE_FIRST_LAUNCH = "date_firstlaunch";
    /** Key to read the number of launch count */
    public static final String PREF_LAUNCH_COUNT = "launch_count";
    /** Key to read whether we don't show rate dialog again */
    public static final String PREF_DONT_SHOW_AGAIN = "dont_show_again";
    /** Key to read whether the app has crashed or not */
    public static final String PREF_APP_HAS_CRASHED = "pref_app_has_crashed";
    /** Key whether we don't show rate dialog if the app has crashed */
    public static final String PREF_DONT_SHOW_IF_CRASHED = "pref_dont_show_if_crashed";
}
