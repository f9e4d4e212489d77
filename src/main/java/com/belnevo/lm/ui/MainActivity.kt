package com.belnevo.lm.ui

import android.widget.TextView
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.component.rxbus.RxBus
import com.belnevo.lm.component.rxbus.event.ScrollToTopEventEvent
import com.belnevo.lm.contact.MainContact
import com.belnevo.lm.present.MainPresenter
import com.belnevo.lm.ui.circle.FindRootFragment
import com.belnevo.lm.ui.firstpage.FirstPageFragment
import com.belnevo.lm.ui.message.MainConversationListFragment
import com.belnevo.lm.ui.mine.MineFragment
import kotlinx.android.synthetic.main.activity_main.*
import me.yokeyword.fragmentation.ISupportFragment

/**
 * 主页面: four tabs (首页, 圈子, 消息, 我的) and the centre button that opens the release dialog.
 */
class MainActivity : BaseAbstractMVPCompatActivity<MainPresenter>(), MainContact.View {

    private val firstPageFragment = FirstPageFragment.newInstance()
    private val findRootFragment = FindRootFragment()
    private val conversationListFragment = MainConversationListFragment()
    private val mineFragment = MineFragment.newInstance()
    private val fragments: Array<ISupportFragment> by lazy {
        arrayOf(firstPageFragment, findRootFragment, conversationListFragment, mineFragment)
    }
    private val tabs: Array<TextView> by lazy { arrayOf(mFirstTab, mCircleTab, mMessageTab, mMineTab) }
    private var current = 0
    /** True while the first page's list is scrolled away from its top. */
    private var isShowTop = false

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initToolbar() {
    }

    override fun initEventAndData() {
        // The main screen connects the IM service, so messages arrive while any tab shows.
        mPresenter.connectIM()
        loadMultipleRootFragment(R.id.mMainContainer, 0, *fragments)
        tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener { selectTab(index) }
        }
        mReleaseTab.setOnClickListener {
            ReleaseBottomDialog(false).show(supportFragmentManager, "release")
        }
        updateTabs()
    }

    private fun selectTab(index: Int) {
        if (index == current) {
            // A second tap on 首页 while its list is scrolled away brings it back to the top.
            if (index == 0 && isShowTop) RxBus.get().send(ScrollToTopEventEvent(false))
            return
        }
        showHideFragment(fragments[index], fragments[current])
        current = index
        updateTabs()
    }

    private fun updateTabs() {
        tabs.forEachIndexed { index, tab -> tab.isSelected = index == current }
        mFirstTab.setText(if (isShowTop && current == 0) R.string.main_tab_to_top else R.string.main_tab_first)
    }

    /**
     * The identity was switched: the first page and the mine page rebuild for it.
     */
    override fun updateViewWithID(id: String) {
        firstPageFragment.mPresenter?.getLoginUser()
        mineFragment.mPresenter?.getLoginUser()
    }

    /**
     * The login screen opened (LoginActivity sends the event when it starts): the session is gone,
     * so this screen closes behind it; a login starts a new main screen.
     */
    override fun isLogin() {
        finish()
    }

    override fun updateTopView(show: Boolean) {
        isShowTop = show
        updateTabs()
    }
}
