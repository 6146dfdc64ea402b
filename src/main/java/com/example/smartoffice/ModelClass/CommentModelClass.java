/*
 * Plain holder for one rejection remark: its id, who rejected, the rejection date, the comment
 * text and a ridref value. All are strings with matching getters and setters and no checks.
 */
package com.example.smartoffice.ModelClass;

public class CommentModelClass {
    String RejectRemarkId;

    public String getRejectRemarkId() {
        return RejectRemarkId;
    }

    public void setRejectRemarkId(String rejectRemarkId) {
        RejectRemarkId = rejectRemarkId;
    }

    public String getRejectedBy() {
        return RejectedBy;
    }

    public void setRejectedBy(String rejectedBy) {
        RejectedBy = rejectedBy;
    }

    /**
     * Fields are package-private and mixed in among the accessors, so classes in this package can
     * read or write them without the getters.
     */
    String RejectedBy;

    public String getRejectedDate() {
        return RejectedDate;
    }

    public void setRejectedDate(String rejectedDate) {
        RejectedDate = rejectedDate;
    }

    public String getRejectComment() {
        return rejectComment;
    }

    public void setRejectComment(String rejectComment) {
        this.rejectComment = rejectComment;
    }

    public String getRidref() {
        return ridref;
    }

    public void setRidref(String ridref) {
        this.ridref = ridref;
    }

    String RejectedDate;
    String rejectComment;
    String ridref;
}
