/*
 * A list row holding recommended friends, reported to a multi-type adapter as item type 0.
 */
package com.belnevo.lm.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.belnevo.lm.data.model.RecommendFriendBean

class RecommentFriendHeadBean : MultiItemEntity{
    var list:ArrayList<RecommendFriendBean> = ArrayList()
     override fun getItemType() = 0

 }
