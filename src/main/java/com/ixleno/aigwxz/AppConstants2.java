/*
 * Global mutable statics shared across the app without synchronization; readers see whatever was
 * last assigned, and the strings and flags start as null or false until something sets them.
 */
package com.ixleno.aigwxz;

/**
 * Values the app sets while it runs and reads elsewhere.
 */
public class AppConstants2 {
    /** The app channel (the "df" value sent with requests); set at start. */
    public static String appChannel;
    /** The ad track id, looked up once by AdUtils. */
    public static String adTrackId;
    /** The oaid, once the common SDK has fetched it. */
    public static String oaid;
    /** Set while the signed-in user is banned. */
    public static boolean userBanned;
    /** Tab and position of the sample picked in ExampleListFragmentV2. */
    public static int exampleV2SelectedTab;
    /**
     * -1 means no sample has been picked yet.
     */
    public static int exampleV2SelectedPosition = -1;
    /** Tab and position of the sample picked in ExampleListFragment. */
    public static int exampleSelectedTab;
    public static int exampleSelectedPosition = -1;
}
