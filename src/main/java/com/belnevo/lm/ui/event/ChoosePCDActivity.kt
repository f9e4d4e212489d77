package com.belnevo.lm.ui.event

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belnevo.lm.LuMenApp
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractCompatActivity
import com.belnevo.lm.data.model.AreaBean
import com.belnevo.lm.util.GetJsonDataUtil
import kotlinx.android.synthetic.main.activity_choose_pcd.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 选择省市区: walks down the bundled area tree (all_area.json) one level per list: province,
 * city, district. `level` says how deep the answer goes (1 province, 2 city, 3 district); an area
 * without children ends the walk early. Back goes up a level, and from the provinces it closes
 * with no answer.
 */
class ChoosePCDActivity : BaseAbstractCompatActivity() {

    /** The chosen areas; the texts and codes below the chosen level stay empty. */
    class PCDResult(
        val provinceText: String,
        val provinceCode: String,
        val cityText: String,
        val cityCoder: String,
        val districtText: String,
        val districtCode: String
    )

    companion object {
        private const val EXTRA_LEVEL = "pcd_level"
        private var sCallBack: ((PCDResult?) -> Unit)? = null

        /**
         * Opens the chooser; callBack gets the result, or null when the user leaves without one.
         */
        fun startForResult(level: Int, callBack: (PCDResult?) -> Unit) {
            sCallBack = callBack
            val context = LuMenApp.getInstance()
            context.startActivity(Intent(context, ChoosePCDActivity::class.java)
                .putExtra(EXTRA_LEVEL, level)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    private var mLevel = 3
    private var mRoot: List<AreaBean> = emptyList()
    private val mPath = arrayListOf<AreaBean>()
    private var mAnswered = false
    private val mAdapter = object : BaseQuickAdapter<AreaBean, BaseViewHolder>(R.layout.item_choose_pcd, null) {
        override fun convert(helper: BaseViewHolder, item: AreaBean) {
            helper.setText(R.id.mAreaNameTv, item.name ?: "")
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_choose_pcd

    override fun initToolbar() {
        mBackIcon.onClick { onBackPressedSupport() }
    }

    override fun initEventAndData() {
        mLevel = intent.getIntExtra(EXTRA_LEVEL, 3).coerceIn(1, 3)
        mRoot = Gson().fromJson<List<AreaBean>>(GetJsonDataUtil().getJson(this, "all_area.json"),
            object : TypeToken<List<AreaBean>>() {}.type) ?: emptyList()
        mPCDRv.layoutManager = LinearLayoutManager(this)
        mPCDRv.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val area = mAdapter.data[position]
            mPath.add(area)
            if (mPath.size >= mLevel || area.child.isNullOrEmpty()) answer() else showLevel()
        }
        showLevel()
    }

    private fun showLevel() {
        val list = if (mPath.isEmpty()) mRoot else mPath.last().child ?: emptyList()
        mAdapter.setNewData(list.toMutableList())
        mPCDTitleTv.text = when (mPath.size) {
            0 -> "选择省份"
            1 -> "选择城市"
            else -> "选择区县"
        }
        mPCDPathTv.text = mPath.joinToString(" ") { it.name ?: "" }
    }

    private fun answer() {
        fun text(i: Int) = mPath.getOrNull(i)?.name ?: ""
        fun code(i: Int) = mPath.getOrNull(i)?.code?.toString() ?: ""
        mAnswered = true
        val callBack = sCallBack
        sCallBack = null
        callBack?.invoke(PCDResult(text(0), code(0), text(1), code(1), text(2), code(2)))
        finish()
    }

    override fun onBackPressedSupport() {
        if (mPath.isNotEmpty()) {
            mPath.removeAt(mPath.size - 1)
            showLevel()
        } else {
            super.onBackPressedSupport()
        }
    }

    override fun onDestroy() {
        // Leaving without an answer still tells the caller, with null.
        if (!mAnswered && isFinishing) {
            val callBack = sCallBack
            sCallBack = null
            callBack?.invoke(null)
        }
        super.onDestroy()
    }
}
