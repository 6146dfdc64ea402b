/*
 * Mutable record for one document entry. It carries name, pdfrid, PDF URL, subject, pdfseatno,
 * publisher, issuing office, date, image URL, ddocode, s_no, section, typeoffile, receipt number,
 * latetstcmd and acceptedstr, all as strings. Each getter and setter returns or stores its value
 * unchanged. No constructor sets anything, so every field starts as null.
 */
package com.example.smartoffice.ModelClass;


public class SuperHero {
    /**
     * Several private fields share one declaration per line, and each still has its own accessor
     * pair below.
     */
    private String name,pdfrid,pdfurl,subject,pdfseatno;
    private String publisher,issuingoffice,datepdf,imageUrl,ddocode,s_no,section;
    /**
     * typeoffile is public, unlike the other fields, so setting it directly or through
     * setTypeoffile has the same effect.
     */
    public String typeoffile;
    /**
     * acceptedstr is a string, not a boolean, so any text may be stored and callers must compare
     * it themselves.
     */
    private String receiptno,latetstcmd,acceptedstr;

    public String getAcceptedstr() {
        return acceptedstr;
    }

    public void setAcceptedstr(String acceptedstr) {
        this.acceptedstr = acceptedstr;
    }

    public String getLatetstcmd() {
        return latetstcmd;
    }

    public void setLatetstcmd(String latetstcmd) {
        this.latetstcmd = latetstcmd;
    }

    public String getS_no() {
        return s_no;
    }

    /**
     * The value is stored as given; nothing enforces uniqueness or numeric content.
     */
    public void setS_no(String s_no) {
        this.s_no = s_no;
    }

    public String getTypeoffile() {
        return typeoffile;
    }

    public void setTypeoffile(String typeoffile) {
        this.typeoffile = typeoffile;
    }

    public String getReceiptno() {
        return receiptno;
    }

    public void setReceiptno(String receiptno) {
        this.receiptno = receiptno;
    }


    public String getPdfseatno() {
        return pdfseatno;
    }

    public void setPdfseatno(String pdfseatno) {
        this.pdfseatno = pdfseatno;
    }

    public String getDdocode() {
        return ddocode;
    }

    public void setDdocode(String ddocode) {
        this.ddocode = ddocode;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getPdfurl() {
        return pdfurl;
    }

    public void setPdfurl(String pdfurl) {
        this.pdfurl = pdfurl;
    }

    public String getPdfrid() {
        return pdfrid;
    }

    public void setPdfrid(String pdfrid) {
        this.pdfrid = pdfrid;
    }

    public String getDatepdf() {
        return datepdf;
    }

    public void setDatepdf(String datepdf) {
        this.datepdf = datepdf;
    }

    public String getIssuingoffice() {
        return issuingoffice;
    }

    public void setIssuingoffice(String issuingoffice) {
        this.issuingoffice = issuingoffice;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }


}
