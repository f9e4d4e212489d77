package com.belnevo.lm.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A collected post of the worker circle; the post itself sits in post. Every collected post is
 * shown with the one post layout, item type 1.
 */
public class CollectCircleBean implements MultiItemEntity {

    private int post_id;
    private int is_collect;
    private PostBean post;

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public PostBean getPost() {
        return post;
    }

    public void setPost(PostBean post) {
        this.post = post;
    }

    public int getItemType() {
        return 1;
    }
}
