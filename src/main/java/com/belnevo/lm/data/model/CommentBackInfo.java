package com.belnevo.lm.data.model;

/**
 * What commenting on a post answers with: the new comment's id.
 */
public class CommentBackInfo {

    private int comment_id;

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }
}
