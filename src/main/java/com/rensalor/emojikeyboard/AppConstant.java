/*
 * Holds a service URL, a base URL and four tag keys for app ID, name, URL and image; none is
 * final, so they can be reassigned.
 */
package com.rensalor.emojikeyboard;

public class AppConstant {
    public static String MainUrl="http://apps.example/shareApp/service.php?data=shareApp";
    public static String TAG_ID="appID";
    public static String TAG_Name="appName";
    public static String TAG_Url="appURL";
    public static String TAG_Image="appImage";
    public static String BaseUrl="http://apps.example/shareApp/";
}
