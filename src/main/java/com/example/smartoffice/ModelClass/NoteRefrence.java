/*
 * Represents one selectable note entry: a comment id, its text and a checked flag.
 */
package com.example.smartoffice.ModelClass;

public class NoteRefrence {

    public boolean isNotechecked() {
        return notechecked;
    }

    public void setNotechecked(boolean notechecked) {
        this.notechecked = notechecked;
    }

    public String getCommnetValue() {
        return CommnetValue;
    }

    public void setCommnetValue(String commnetValue) {
        CommnetValue = commnetValue;
    }

    public String getCommentId() {
        return CommentId;
    }

    public void setCommentId(String commentId) {
        CommentId = commentId;
    }

    /**
     * notechecked is public and starts false, so it can change directly as well as through
     * setNotechecked.
     */
    public boolean notechecked;
    String CommentId;
    String CommnetValue;
}
