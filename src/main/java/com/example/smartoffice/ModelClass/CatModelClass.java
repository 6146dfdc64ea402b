/*
 * Each getter returns exactly what its setter last stored, with no copying or checks, so the code
 * that parses a row decides every value and its format.
 */
package com.example.smartoffice.ModelClass;

/**
 * Plain holder for one banner category row of BannerCat. All fields are Strings that read as null
 * until set.
 */
public class CatModelClass {
    String bannerid;
    String bannername;
    String bannerimage;

    public String getBannerid() {
        return bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getBannername() {
        return bannername;
    }

    public void setBannername(String bannername) {
        this.bannername = bannername;
    }

    public String getBannerimage() {
        return bannerimage;
    }

    public void setBannerimage(String bannerimage) {
        this.bannerimage = bannerimage;
    }
}
