/*
 * Binds one post notification row: the acting user's avatar and nickname, a preview of the post, a
 * time label and a content line chosen by operate_type. The preview is the post's first image,
 * center-cropped with 4dp rounded corners, or the post's text when it has no images; whichever
 * view is not used is hidden.
 */
package com.belnevo.lm.ui.circle

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.util.SmartUtil
import com.belnevo.lm.R
import com.belnevo.lm.data.model.PostMessageBean
import com.belnevo.lm.util.TimeU
import com.belnevo.lm.util.imageutils.GlideUtils

import java.util.Date

class PostMessageAdapter(data: List<PostMessageBean>?) :
    BaseQuickAdapter<PostMessageBean, BaseViewHolder>(R.layout.post_message_item, data) {

    override fun convert(helper: BaseViewHolder, postMessageBean: PostMessageBean) {
        GlideUtils.loadImage(mContext,postMessageBean.operate_user.user_icon,helper.getView(R.id.mMessageUserIcon))
        helper.setText(R.id.mMessageUserNameTV,postMessageBean.operate_user.nick_name)
        // isNullOrEmpty treats both a null list and an empty one as having no image, and only
        // index 0 is loaded.
        if (!postMessageBean.post.images.isNullOrEmpty()){
            Glide.with(mContext)
                .load(postMessageBean.post.images[0])
                .apply(
                    RequestOptions().transforms(
                        CenterCrop(),
                        RoundedCorners(SmartUtil.dp2px(4f))
                    )
                )
                .into(helper.getView(R.id.mMessageIV))
            helper.setVisible(R.id.mMessageIV,true)
            helper.setVisible(R.id.mMessageTV,false)

        }else{
            helper.setVisible(R.id.mMessageIV,false)
            helper.setVisible(R.id.mMessageTV,true)
            // Both branches write the text view, so a recycled row never keeps an earlier post's
            // text.
            if (postMessageBean.post.content.isNotEmpty()){
                helper.setText(R.id.mMessageTV,postMessageBean.post.content)
            }else{
                helper.setText(R.id.mMessageTV,"")
            }
        }
        // create_time is in seconds and becomes milliseconds by multiplying by 1000, e.g. 1,700 s
        // becomes 1,700,000 ms. The 1000L literal makes the product a Long even if create_time is
        // an Int. Today's times show hours and minutes only, while other days add month and day.
        if (TimeU.isToday(Date(postMessageBean.create_time * 1000L))){
            helper.getView<TextView>(R.id.mMessageCreateTimeTV).text=TimeU.formatTime(postMessageBean.create_time * 1000L,"HH:mm")
        }else{
            helper.getView<TextView>(R.id.mMessageCreateTimeTV).text=TimeU.formatTime(postMessageBean.create_time * 1000L,"MM-dd HH:mm")
        }
        // Content is cleared first; types 1 and 2 then set it here.
        helper.setText(R.id.mMessageContentTV,"")
        when(postMessageBean.operate_type){
            1 -> {
                //赞了你
                helper.setVisible(R.id.mLikeIcon,true)
                helper.setText(R.id.mMessageContentTV,"赞了你的帖子")
            }

            2 -> {
                //评论
                helper.setGone(R.id.mLikeIcon,false)
                // With a null comment the content line stays empty from the clear above.
                if (postMessageBean.comment!=null){
                    if (postMessageBean.comment.reply_user==null){
                        helper.getView<TextView>(R.id.mMessageContentTV).text=postMessageBean.comment.content
                    }else{
                        val contentTV=helper.getView<TextView>(R.id.mMessageContentTV)
                        // The text is a two-character prefix, then the reply user's nickname, then
                        // the comment, with no separator.
                        contentTV.text = "回复${postMessageBean.comment.reply_user.nick_name}${postMessageBean.comment.content}"
                        val spannableString = SpannableString(contentTV.text)
                        val colorSpan= ForegroundColorSpan(Color.parseColor("#FBAB31"))
                        val span2=postMessageBean.comment.reply_user.nick_name.length+2
                        // The span runs from index 2 to nickname length + 2, covering just the
                        // nickname after the prefix. For a 5-character nickname it colors indices
                        // 2 to 6, with end 7 exclusive. SPAN_EXCLUSIVE_EXCLUSIVE stops the span
                        // growing when text is inserted at its edges.
                        spannableString.setSpan(colorSpan,2,span2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        contentTV.text = spannableString
                    }
                }

            }
        }
    }

}
