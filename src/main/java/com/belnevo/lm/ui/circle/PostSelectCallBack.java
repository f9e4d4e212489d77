/*
 * Callback for collect, edit and delete actions on one post, each given its pos; delete also
 * receives an id.
 */
package com.belnevo.lm.ui.circle;

import com.belnevo.lm.data.model.PostBean;

public interface PostSelectCallBack {
    void collectPost(PostBean bean, int pos);

    void editPost(int pos);

    void deletePost(int pos, int id);
}
