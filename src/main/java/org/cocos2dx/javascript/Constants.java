package org.cocos2dx.javascript;

/**
 * The app's ids with the sign-in and ad services, and the native ads' close-button settings.
 */
public class Constants {
    public static final String appsecret = "c2ad0d022b5fe209afcafd0844939785";

    /**
     * Placement ids are kept as strings, one per ad format, and each native slot has its own id.
     */
    public static final String bannerID = "1000101";
    public static final String insertID = "1000102";
    public static final String videoID = "1000103";
    public static final String nativeID_320210 = "1000104";
    public static final String nativeID_512512 = "1000105";
    public static final String nativeID_1 = "1000106";
    public static final String nativeID_2 = "1000107";

    // A non-zero nStatus scales the native ads' close button to closeSize against a base of 13.
    public static final int nStatus = 1;
    public static final int closeSize = 20;
}
