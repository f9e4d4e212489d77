/*
 * Binds each comment of a post into one row, showing the commenter's icon and nick name, a
 * formatted time and the content. Replies get a "回复" prefix and the replied-to nick name, tinted
 * orange. Tapping the icon opens that commenter's UserInfoActivity.
 */
package com.belnevo.lm.ui.circle

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.PostBean
import com.belnevo.lm.ui.user.UserInfoActivity
import com.belnevo.lm.util.TimeU
import com.belnevo.lm.util.imageutils.GlideUtils
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class PostCommentListAdapter(data: List<PostBean.Comment>?) : BaseQuickAdapter<PostBean.Comment, BaseViewHolder>(R.layout.post_comment_item, data) {

    override fun convert(helper: BaseViewHolder, comment: PostBean.Comment) {
        // The divider is hidden only on the row whose position is the last index of data. With
        // three comments, the row at position 2 has no bottom line.
        if(helper.adapterPosition == data.size -1) {
            helper.setVisible(R.id.mBottomLine, false)
        } else {
            helper.setVisible(R.id.mBottomLine, true)
        }
        GlideUtils.loadImage(mContext, comment.user.user_icon, helper.getView(R.id.mCommentUserIcon))

        if (!comment.user?.nick_name.isNullOrEmpty())
            helper.getView<TextView>(R.id.mCommentUserNameTV).text = comment.user?.nick_name
        else
            helper.getView<TextView>(R.id.mCommentUserNameTV).text = ""
        //评论头像点击打开对方主页
        helper.getView<ImageView>(R.id.mCommentUserIcon).onClick {
            mContext.startActivity<UserInfoActivity>("user_id" to comment.user.user_id)
        }

        // The 1000L factor scales create_time by 1000 before formatting, and its L suffix makes
        // the product a Long.
        helper.getView<TextView>(R.id.mCommentTimeTV).text = TimeU.formatTime(comment.create_time * 1000L,"MM-dd HH:mm")
        if (comment.content.isNotEmpty())
            // A null reply_user means the comment answers the post itself, so the content is shown
            // as is.
            if (comment.reply_user == null)
                helper.getView<TextView>(R.id.mCommentContent).text = comment.content
            else {
                Log.i("common", "回复别人了")
                var mCommentContent = helper.getView<TextView>(R.id.mCommentContent)
                mCommentContent.text = "回复${comment.reply_user.nick_name}${comment.content}"
                // The text is rebuilt as a SpannableString so that a colour span can be put on
                // part of it.
                val style = SpannableString(mCommentContent.text)
                // The span starts at 2 because the prefix "回复" is two characters long, so only the
                // nick name is tinted. For "Ann", indices 2 to 5 are coloured and the content from
                // index 5 keeps the default colour.
                style.setSpan(ForegroundColorSpan(Color.parseColor("#FBAB31")), 2, comment.reply_user.nick_name.length+2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                mCommentContent.text = style
            }
        else
            helper.getView<TextView>(R.id.mCommentContent).text = ""

    }
}
