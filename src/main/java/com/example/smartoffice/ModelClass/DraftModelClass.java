/*
 * Mutable, string-only record for one correspondence draft: id, receipt number, temporary and
 * final file paths, an actual PDF path, reply limit date, dispatch date and number, file id,
 * subject and a created-for reference. Nothing is computed or checked. Each getter returns
 * whatever its setter last stored, or null if that setter was never called.
 */
package com.example.smartoffice.ModelClass;

public class DraftModelClass {




    /**
     * These fields have no access modifier, so other classes in this package may read or write
     * them directly and bypass the setters.
     */
    String idCorrespondence;
    /**
     * The temporary and final correspondence paths are separate fields; setting one never updates
     * the other.
     */
    String  CorrespondenceTempFilePath;
    String recptno     ;
    String CorrespondenceFilePath ;

    public String getCreatedForUidref() {
        return CreatedForUidref;
    }

    public void setCreatedForUidref(String createdForUidref) {
        CreatedForUidref = createdForUidref;
    }

    String CreatedForUidref;

    public String getActualpdfpath() {
        return actualpdfpath;
    }

    public void setActualpdfpath(String actualpdfpath) {
        this.actualpdfpath = actualpdfpath;
    }

    String actualpdfpath;

    public String getCorrespondenceTempFilePath() {
        return CorrespondenceTempFilePath;
    }

    public void setCorrespondenceTempFilePath(String correspondenceTempFilePath) {
        CorrespondenceTempFilePath = correspondenceTempFilePath;
    }

    public String getCorrespondenceFilePath() {
        return CorrespondenceFilePath;
    }

    public void setCorrespondenceFilePath(String correspondenceFilePath) {
        CorrespondenceFilePath = correspondenceFilePath;
    }

    public String getReplyLimitDate() {
        return ReplyLimitDate;
    }

    public void setReplyLimitDate(String replyLimitDate) {
        ReplyLimitDate = replyLimitDate;
    }

    /**
     * Dates are plain strings, so no format is enforced and callers must parse them themselves.
     */
    String ReplyLimitDate ;


    String dispatchdate;
    String dispatchno;
    String fileid         ;

    public String getIdCorrespondence() {
        return idCorrespondence;
    }

    public void setIdCorrespondence(String idCorrespondence) {
        this.idCorrespondence = idCorrespondence;
    }

    public String getRecptno() {
        return recptno;
    }

    public void setRecptno(String recptno) {
        this.recptno = recptno;
    }


    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    String subject;


    public String getDispatchdate() {
        return dispatchdate;
    }

    public void setDispatchdate(String dispatchdate) {
        this.dispatchdate = dispatchdate;
    }

    public String getDispatchno() {
        return dispatchno;
    }

    public void setDispatchno(String dispatchno) {
        this.dispatchno = dispatchno;
    }

    public String getFileid() {
        return fileid;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }








}
