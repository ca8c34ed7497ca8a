/*
 * Ad identifiers; StudyModeEx passes BannerId to the banner view it creates when a network is
 * available.
 */
package cn.jalbevo.cz9.xx1sxsc;

public class Constants {
    public static String AppSid = "YOUR_APP_SID";

    public static String BannerId = "YOUR_BANNER_ID";

}
