/*
 * A bottom sheet lists the groups its caller hands in and reports the chosen group's id through
 * the optional callback before closing. MyActiveGroupListAdapter starts empty and is filled in
 * initEventAndData. onStart stretches the window to full width and content height along the bottom
 * edge.
 */
package com.belnevo.lm.ui.team_.group

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.ui.widget.ItemDecoration.SpaceItemDecoration
import org.jetbrains.anko.px2dip

class MyActiveGroupListBottomDialog(private val list: List<GroupBean> = emptyList(),val mCallBack : CallBack? = null) :
    BaseDialogFragment<CommonPresenter>(), CommonContract.View {
    /**
     * Created with null data, it shows nothing until replaceData receives the constructor's list.
     */
    private val mMyActiveGroupListAdapter = MyActiveGroupListAdapter(null)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomDialog)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog!!.window
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
    }

    override fun initEventAndData() {
        mRootView.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(context)
        mMyActiveGroupListAdapter.bindToRecyclerView(mRootView.findViewById<RecyclerView>(R.id.mRecyclerView))
        mMyActiveGroupListAdapter.replaceData(list)
        // The value passed to SpaceItemDecoration is 10 divided by screen density, truncated, so
        // it is 3 on a density-3 screen.
        mRootView.findViewById<RecyclerView>(R.id.mRecyclerView).addItemDecoration(SpaceItemDecoration(requireActivity().px2dip(10).toInt()))
        mMyActiveGroupListAdapter.setOnItemClickListener { adapter, view, position ->
            mCallBack?.onSelectGroup(mMyActiveGroupListAdapter.data[position].group_id)
            dismiss()
        }
    }
    override fun getLayout() = R.layout.my_active_group_list_dialog

    interface CallBack{
        fun onSelectGroup(groupid :Int)
    }
}
