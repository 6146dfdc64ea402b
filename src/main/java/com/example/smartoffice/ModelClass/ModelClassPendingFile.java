/*
 * Data holder for one pending file entry: its path and name plus file number, id, receipt number,
 * subject, comments, status, status description, forwarder name and forwarded-on value. Every
 * value is a String with a plain getter and setter, so a newly constructed instance has every
 * field null.
 */
package com.example.smartoffice.ModelClass;

public class ModelClassPendingFile {


    /**
     * Path and name are stored separately, and nothing joins or checks them against each other.
     */
    String FilePath;
    String FileName;

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }


























    String comments;
    /**
     * The draft count is kept as text, not a number, so callers that need arithmetic must parse it
     * and handle null or non-numeric values.
     */
    String draftcount;
    String fileno;
    String forwardedbyName;
    String forwardedon;
    String idFile;
    String receiptno;
    /**
     * Status and its description are independent fields; setting one does not change the other.
     */
    String status;
    String statusdescription;
    String subject;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getDraftcount() {
        return draftcount;
    }

    public void setDraftcount(String draftcount) {
        this.draftcount = draftcount;
    }

    public String getFileno() {
        return fileno;
    }

    public void setFileno(String fileno) {
        this.fileno = fileno;
    }

    public String getForwardedbyName() {
        return forwardedbyName;
    }

    public void setForwardedbyName(String forwardedbyName) {
        this.forwardedbyName = forwardedbyName;
    }

    public String getForwardedon() {
        return forwardedon;
    }

    public void setForwardedon(String forwardedon) {
        this.forwardedon = forwardedon;
    }

    public String getIdFile() {
        return idFile;
    }

    public void setIdFile(String idFile) {
        this.idFile = idFile;
    }

    public String getReceiptno() {
        return receiptno;
    }

    public void setReceiptno(String receiptno) {
        this.receiptno = receiptno;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusdescription() {
        return statusdescription;
    }

    public void setStatusdescription(String statusdescription) {
        this.statusdescription = statusdescription;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }






}
