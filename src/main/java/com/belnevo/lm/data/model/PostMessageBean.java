/*
 * Holds one notice on a user's post. It reuses PostBean for the post, PostBean.Comment for the
 * comment and PostBean.UserBean for the acting user, so these parts can go straight into code that
 * takes the post types. Fields are stored and returned as given.
 */
package com.belnevo.lm.data.model;

import com.belnevo.lm.data.model.login.CompanyBean;

/**
 * A notice about one of the user's posts: operate_user liked (operate_type 1) or commented on
 * (operate_type 2) the post; comment holds the comment.
 */
public class PostMessageBean {

    private int id;
    /**
     * operate_type starts at 0, which is neither of the two kinds, and comment stays null unless
     * set, so check it before reading it.
     */
    private int operate_type;
    private long create_time;
    private PostBean post;
    private PostBean.Comment comment;
    private PostBean.UserBean operate_user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOperate_type() {
        return operate_type;
    }

    public void setOperate_type(int operate_type) {
        this.operate_type = operate_type;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public PostBean getPost() {
        return post;
    }

    public void setPost(PostBean post) {
        this.post = post;
    }

    public PostBean.Comment getComment() {
        return comment;
    }

    public void setComment(PostBean.Comment comment) {
        this.comment = comment;
    }

    public PostBean.UserBean getOperate_user() {
        return operate_user;
    }

    public void setOperate_user(PostBean.UserBean operate_user) {
        this.operate_user = operate_user;
    }
}
