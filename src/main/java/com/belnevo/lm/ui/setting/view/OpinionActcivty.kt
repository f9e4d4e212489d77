/*
 * Opens the feedback screen by asking OpinionPresenter whether feedback history exists, then loads
 * one root fragment into root_view from the answer delivered to getOpinion.
 */
package com.belnevo.lm.ui.setting.view

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.OpinionContract
import com.belnevo.lm.present.OpinionPresenter

class OpinionActcivty: BaseAbstractMVPCompatActivity<OpinionPresenter>(), OpinionContract.View{

    override fun initEventAndData() {
        mPresenter.isOpinion()
    }

    override fun getLayoutId(): Int = R.layout.activity_opinion

    override fun initToolbar() {
    }

    /**
     * Called back by the presenter after isOpinion in initEventAndData; either branch loads one
     * fragment at index 0.
     */
    override fun getOpinion(opinion: Boolean) {
        if (opinion) {
            //如果有意见反馈的历史，则直接显示意见反馈列表
            loadMultipleRootFragment(R.id.root_view, 0, OpinionListFragment.newInstance())
        } else {
            //没有意见反馈历史，显示第一次添加意见反馈的页面
            loadMultipleRootFragment(R.id.root_view, 0, AddOponionFragment.newInstance())
        }
    }
}
