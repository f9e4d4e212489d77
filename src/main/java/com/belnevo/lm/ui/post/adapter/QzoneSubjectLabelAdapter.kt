/*
 * Binds each post subject into a topic row, showing its content text with a hash sign in front.
 */
package com.belnevo.lm.ui.post.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.PostBean

class QzoneSubjectLabelAdapter(data:List<PostBean.SubjectBean>?) : BaseQuickAdapter<PostBean.SubjectBean, BaseViewHolder>(R.layout.topic_result_item,data) {

    override fun convert(helper: BaseViewHolder, subjectbean: PostBean.SubjectBean) {
        // Example: content "travel" is shown as "#travel".
        helper.setText(R.id.mTopicTv,"#"+subjectbean.subject_content)
    }



}
