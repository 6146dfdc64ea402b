/*
 * Holds one page reference: a page number and page text as strings, plus a check flag.
 */
package com.example.smartoffice.ModelClass;

public class PageRefrenceList {

    public boolean isPageRefrenceCheck() {
        return PageRefrenceCheck;
    }

    public void setPageRefrenceCheck(boolean pageRefrenceCheck) {
        PageRefrenceCheck = pageRefrenceCheck;
    }

    /**
     * Starts false until setPageRefrenceCheck is called. The page number is a string, not an int.
     */
    boolean PageRefrenceCheck;

    public String getPageno() {
        return pageno;
    }

    public void setPageno(String pageno) {
        this.pageno = pageno;
    }

    public String getPagetext() {
        return pagetext;
    }

    public void setPagetext(String pagetext) {
        this.pagetext = pagetext;
    }

    String            pageno;
    String            pagetext;
}
