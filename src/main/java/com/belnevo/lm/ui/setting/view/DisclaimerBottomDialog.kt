/*
 * A gender picker that slides up from the bottom. It lists the two strings in mGerder through
 * GenDenSelectRecyvlerViewAdapter. Its window dims what lies behind it, spans the full width and
 * sits at the bottom. The confirm tap stores the adapter's current position in genders, passes it
 * to genderCallBack and closes the dialog. Cancel closes the dialog without calling back.
 */
package com.belnevo.lm.ui.setting.view

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belnevo.lm.LuMenApp
import com.belnevo.lm.R
import com.belnevo.lm.ui.setting.adapter.GenDenSelectRecyvlerViewAdapter
import com.belnevo.lm.util.impl.genderCallBack

import android.app.Dialog

/**
 * 性别选择底部弹窗
 */
class DisclaimerBottomDialog constructor(private val mContext: Context, val genderCallBack: genderCallBack) : Dialog(mContext, R.style.custom_base_dialog) {

    companion object {
        /**
         * Read once from the app instance's resources, the first time the companion is used, and
         * then shared by every dialog; the man string comes first and the woman string second.
         */
        val mGerder = mutableListOf(LuMenApp.getInstance().resources.getString(R.string.man),
            LuMenApp.getInstance().resources.getString(R.string.woman))
    }

    var isSelect : List<Boolean> = ArrayList()
    /**
     * Starts at 1 and changes only when confirm is tapped; it then holds whatever
     * getDengerPosition returned.
     */
    var genders: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_denger_select)
        window!!.let {
            val lp = it.attributes
            //0(不变暗),1（全暗）,0<n<1之间选择
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            lp.dimAmount = 0.5f
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            it.attributes = lp  //通过设置attributes，用LayoutParams把这个attr
        }
        findViewById<AppCompatTextView>(R.id.tv_gender_cancle).setOnClickListener {
            dismiss()
        }
        //列表adapter初始化
        val dengerRecyvlerViewAdapter = GenDenSelectRecyvlerViewAdapter(mGerder)
        //设置上下滚动列表的数据
        val manager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rv_gender).layoutManager = manager
        findViewById<RecyclerView>(R.id.rv_gender).adapter = dengerRecyvlerViewAdapter
        findViewById<AppCompatTextView>(R.id.tv_gender_ok).setOnClickListener {
            // The position goes to the callback unchanged, so the receiver must interpret it
            // against the order of mGerder.
            genders = dengerRecyvlerViewAdapter.getDengerPosition()
            genderCallBack.getGender(genders)
            dismiss()

        }
    }
}
