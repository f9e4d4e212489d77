/*
 * Shows a bottom sheet of attendance projects with paged load-more, and hands the tapped project
 * to chooseProjectListener before closing. Items already in list when the views are built are
 * shown at once. Each load-more asks the presenter for the next page, and the answer arrives in
 * showProjectList or showEmptyList. Pages are appended to the same list, so the adapter holds
 * every page loaded so far.
 */
package com.belnevo.lm.ui.mine.note

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.ChooseProjectContact
import com.belnevo.lm.data.model.note.AttendanceProjectBean
import com.belnevo.lm.present.ChooseProjectPresenter
import com.belnevo.lm.ui.mine.note.adapter.ChooseProjectAdapter
import com.belnevo.lm.util.dp

class ChooseProjectDialog : BaseDialogFragment<ChooseProjectPresenter>(), ChooseProjectContact.View {
    var chooseProjectListener: ((AttendanceProjectBean) -> Unit)? = null
    private var smartRefresh: SmartRefreshLayout? = null
    var list: ArrayList<AttendanceProjectBean> = arrayListOf()
    val adapter: ChooseProjectAdapter = ChooseProjectAdapter()
    /**
     * Last requested page. It is incremented before each load-more request, so the first load-more
     * asks for page 2.
     */
    var page = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onStart() {
        super.onStart()
        val dm = dialog!!.window!!
        val attributes: WindowManager.LayoutParams = dm.getAttributes()
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = 548f.dp.toInt()
        attributes.gravity = Gravity.BOTTOM
        dm.attributes = attributes
    }

    override fun getLayout(): Int = R.layout.dialog_choose_project

    override fun initEventAndData() {
        val tvClose = mRootView.findViewById<TextView>(R.id.tv_close)
        smartRefresh = mRootView.findViewById(R.id.smartRefresh)
        // Pull-to-refresh is off, so load-more at the bottom is the only fetch.
        smartRefresh?.setEnableRefresh(false)
        mRootView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ChooseProjectDialog.adapter
        }.also {
            adapter.setList(list)
            adapter.notifyDataSetChanged()
        }
        smartRefresh?.setOnLoadMoreListener {
            page++
            mPresenter.getProjectList(page.toString())
        }
        tvClose.setOnClickListener {
            // Clicks stay disabled for 300 ms so a double tap can't run dismiss twice.
            tvClose.isClickable = false
            this.dismiss()
            tvClose.postDelayed({ tvClose.isClickable = true }, 300)
        }
        adapter.setChooseProjectListener {
            chooseProjectListener?.invoke(it)
            dismiss()
        }
    }

    override fun showProjectList(list: ArrayList<AttendanceProjectBean>) {
        this.list.addAll(list)
        adapter.setList(this.list)
        adapter.notifyDataSetChanged()
        // Decided by the page just received, not the whole list: an empty page turns load-more
        // off, and a page of any size keeps it on.
        smartRefresh?.setEnableLoadMore(list.isNotEmpty())
        smartRefresh?.finishLoadMore()

    }

    override fun showEmptyList() {
        smartRefresh?.setEnableLoadMore(false)
        // finishLoadMore stops the footer spinner that the load-more gesture started.
        smartRefresh?.finishLoadMore()
    }

}
