package com.ixleno.aigwxz;

/**
 * Values the app sets while it runs and reads elsewhere.
 */
public class AppConstants2 {
    /** The app channel (the "df" value sent with requests); set at start. */
    public static String mutableNameOne;
    /** The ad track id, looked up once by AdUtils. */
    public static String mutableTextTwo;
    /** The oaid, once the common SDK has fetched it. */
    public static String pendingToken;
    /** Set while the signed-in user is banned. */
    public static boolean flag;
    /** Tab and position of the sample picked in ExampleListFragmentV2. */
    public static int currentStatus;
    public static int mutableIndex = -1;
    /** Tab and position of the sample picked in ExampleListFragment. */
    public static int pendingCount;
    public static int unsetValue = -1;
}
