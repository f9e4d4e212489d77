/*
 * Bottom-anchored dialog that shows a four-column grid of hour options, marks the option matching
 * the given default, and reports the tapped hour through CallBack. The list comes from
 * AppDataHelper, is pre-marked, and is handed to SelectHourListAdapter. Picking an item passes
 * that item's time to the callback and then closes the dialog. A tap on the content or parent view
 * closes it without a result.
 */
package com.belnevo.lm.ui.mine.note

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.AppDataHelper
import com.belnevo.lm.util.getMatchNumber

import org.jetbrains.anko.sdk27.coroutines.onClick

class SelectHourBottomDialog(
    private val mTitle: String = "",
    private val mDefaultHour: String? = null,
    val callBack: CallBack? = null
) :
    BaseDialogFragment<CommonPresenter>(), CommonContract.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onStart() {
        super.onStart()
        // The window layout is set here, once the dialog exists: full width, wrapped height and
        // bottom gravity make it sit along the screen's bottom edge.
        dialog!!.window!!.let {
            val dialogParams = it.attributes
            dialogParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            dialogParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialogParams.gravity = Gravity.BOTTOM
            it.attributes = dialogParams
        }
    }

    override fun initEventAndData() {
        val mList = AppDataHelper.getHourList()
        if (!mDefaultHour.isNullOrEmpty()) {
            mList.forEach {
                // The match is by text: an entry counts only if its time prints exactly as what
                // getMatchNumber returns for the default, and every equal entry is marked.
                if (it.time.toString() == getMatchNumber(mDefaultHour)) {
                    it.select = true
                }
            }
        }
        val adapter = SelectHourListAdapter(mList)
        mRootView.findViewById<TextView>(R.id.mTitleTV).text = mTitle
        mRootView.findViewById<RecyclerView>(R.id.mHourRV).layoutManager =
            GridLayoutManager(context, 4)
        mRootView.findViewById<RecyclerView>(R.id.mHourRV).adapter = adapter
        // Since callBack is nullable, with no listener a tap only closes the dialog.
        adapter.setOnItemClickListener { _, _, i ->
            callBack?.onGetHour(adapter.data[i].time)
            dismiss()
        }
        // Both surrounding views close the dialog without calling back, so the caller hears
        // nothing.
        mRootView.findViewById<View>(R.id.mContentLayout).onClick {
            dismiss()
        }
        mRootView.findViewById<View>(R.id.mParentView).onClick {
            dismiss()
        }
    }

    override fun getLayout(): Int {
        return R.layout.select_hour_dialog
    }

    interface CallBack {
        fun onGetHour(hour: Number)
    }
}
