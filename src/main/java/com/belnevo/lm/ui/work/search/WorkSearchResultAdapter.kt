/*
 * Shows topic search results and colours the first occurrence of the current keyword in each
 * item's content. convert reads the keyword at bind time. So updateKeyWord only affects rows bound
 * afterwards, and callers must set it before loading data or refresh the adapter themselves.
 */
package com.belnevo.lm.ui.work.search

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.TopicBean

class WorkSearchResultAdapter(data: List<TopicBean>?) : BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.topic_search_result_item, data) {

    private var mKeyWord = ""

    override fun convert(helper: BaseViewHolder, topicBean: TopicBean) {

        helper.getView<TextView>(R.id.mTopicContentTV).run {

            // An empty keyword skips highlighting, and the match is case-sensitive.
            if (mKeyWord.isNotEmpty() &&
                    topicBean.content.contains(mKeyWord)) {

                // Only the first match is coloured: content "abcab" with keyword "ab" colours
                // characters 0 to 2.
                val start = topicBean.content.indexOf(mKeyWord)

                val strBuilder = SpannableString(topicBean.content)

                // The exclusive-exclusive span keeps text inserted at either edge uncoloured.
                strBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#FBAB31")), start, start + mKeyWord.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                this.text = strBuilder

            } else {

                this.text = topicBean.content
            }
        }
    }

    fun updateKeyWord(mSearchKeyWord: String) {

        mKeyWord = mSearchKeyWord
    }
}
