/*
 * Binds topics into rows and colors the first match of the current keyword in each topic's
 * content. updateKeyWord sets the keyword used for later binds; with an empty keyword or no match,
 * the content is shown as plain text.
 */
package com.belnevo.lm.ui.circle.search

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.TopicBean

class TopicSearchResultAdapter(data: List<TopicBean>?) :
    BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.topic_search_result_item, data) {

    private var mKeyWord = ""
    override fun convert(helper: BaseViewHolder, topicBean: TopicBean) {
        val textView = helper.getView<TextView>(R.id.mTopicContentTV)

        if(mKeyWord.isNotEmpty() && topicBean.content.contains(mKeyWord)) {
            val content = topicBean.content
            // The match is case-sensitive and only the first occurrence is colored: for content
            // "cat food" and keyword "food", index is 4 and the span covers 4 up to 8, with the
            // end excluded.
            val index = content.indexOf(mKeyWord)

            val spannableString = SpannableString(topicBean.content).apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#FBAB31")),
                    index,
                    index + mKeyWord.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            textView.text = spannableString
        } else {
            textView.text = topicBean.content

        }


    }

    fun updateKeyWord(mSearchKeyWord: String) {
        mKeyWord = mSearchKeyWord
    }


}
