/*
 * Holds one quick comment in two text forms, a Hindi string and an English string, plus an id. All
 * three are plain strings set and read through unchecked accessors.
 */
package com.example.smartoffice.ModelClass;

public class LanguageModel {


    String hindiquickcmt;

    public String getHindiquickcmt() {
        return hindiquickcmt;
    }

    public void setHindiquickcmt(String hindiquickcmt) {
        this.hindiquickcmt = hindiquickcmt;
    }

    public String getEnglishcmt() {
        return englishcmt;
    }

    public void setEnglishcmt(String englishcmt) {
        this.englishcmt = englishcmt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    String englishcmt;
    String id;

}
