package com.example.smartoffice.SessionUser;

public class Config {
    //Creating a constant class to store all the constants


    //This is the JSON Data URL
    public static final String DATA_URL = "https://www.newsfeed.example/feed_api/feed?catid=1&languagename=ENGLISH&page=";


    //These tags will be used to get the JSON data

    public static final String TAG_NAME = "newsid";
    /**
     * These must match the feed's JSON field names character for character.
     */
    public static final String TAG_IMAGE_URL = "newsImages";
    public static final String TAG_PUBLISHER = "customername";

}
