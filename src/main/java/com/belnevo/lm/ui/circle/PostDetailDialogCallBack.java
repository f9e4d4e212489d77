/*
 * Callback with three no-argument actions on a post: collect, edit and delete.
 */
package com.belnevo.lm.ui.circle;

public interface PostDetailDialogCallBack {
    void collectPost();
    void editPost();
    void deletePost() ;
}
