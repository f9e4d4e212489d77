/*
 * Collects a cooperation request made of three parts (a type chosen from a picker, a free-text
 * description and a contact phone) and posts them through the presenter. Each text watcher or
 * picker choice passes its value to a setter, and every setter re-runs checkContent. As a result,
 * the commit button's background and the canIntent flag follow whether all three values are
 * non-empty. Tapping commit does nothing until that flag is set, and once the presenter calls
 * showCooperateResult the screen closes.
 */
package com.belnevo.lm.ui.prefect.company

import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.TextView
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.RequestCooperationContact
import com.belnevo.lm.present.RequestCooperationPresenter
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener
import com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView
import com.belnevo.lm.util.AppDataHelper
import kotlinx.android.synthetic.main.activity_request_cooperation.*

class RequestCooperationActivity : BaseAbstractMVPCompatActivity<RequestCooperationPresenter>(), RequestCooperationContact.View {

    private val typeList: ArrayList<String> = AppDataHelper.createCooperateTypeList()
    // Reassigned on each tap of tv_type; the finish and cancel handlers in its layout read this
    // field when clicked, which can only happen after it has been assigned and shown.
    lateinit var mTypePickerView: OptionsPickerView<String>

    // Holds the 1-based position of the picked entry as text, not the entry's label, and stays
    // empty until a choice is made.
    private var type = ""       //类型
    private var desc = ""       //简介
    private var mobile = ""     //联系电话
    private var canIntent = false       //提交按钮

    private fun setType(type: String) {
        this.type = type
        checkContent()
    }

    private fun setDesc(desc: String) {
        this.desc = desc
        checkContent()
    }

    private fun setMobile(telephone: String) {
        this.mobile = telephone
        checkContent()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_request_cooperation
    }

    override fun initToolbar() {
        toolbar.setNavigationOnClickListener { finish() }
    }

    override fun initEventAndData() {
        tv_type.setOnClickListener { showTypePickerView() }
        tv_commit.setOnClickListener {
            if (!canIntent) return@setOnClickListener
            // The values are the latest strings stored by the setters, so they match what the user
            // last typed or picked.
            val map = hashMapOf("type" to type, "desc" to desc, "mobile" to mobile)
            mPresenter.postCooperate(map)
        }

        // Caps the description at 500 characters, so desc never grows beyond that length.
        edit_desc.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
        edit_desc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // Every edit, including deleting all text, goes through setDesc, so emptying the field
            // turns commit off again.
            override fun afterTextChanged(editable: Editable?) {
                val s = edit_desc.text.toString()
                setDesc(s)
            }
        })

        edit_tel.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // The number is not checked for format; any non-empty text counts as filled.
            override fun afterTextChanged(editable: Editable?) {
                var phone = edit_tel.text.toString()
                setMobile(phone)
            }

        })
    }

    /**
     * 弹出类型选择
     */
    private fun showTypePickerView() {
        mTypePickerView = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            var typeStr = typeList[options1]
            tv_type.text = typeStr
            // Stores the index plus one: picking the first entry of typeList gives "1", the third
            // gives "3".
            setType((options1+1).toString())
        }).setLayoutRes(R.layout.pickerview_persion_home) { v ->
            val tvSubmit = v.findViewById(R.id.tv_finish) as TextView
            val ivCancel = v.findViewById(R.id.iv_cancel) as TextView
            tvSubmit.setOnClickListener {
                // The finish button hands the current selection back through returnData before
                // closing; the cancel button only closes, leaving type unchanged.
                mTypePickerView.returnData()
                mTypePickerView.dismiss()
            }
            ivCancel.setOnClickListener { mTypePickerView.dismiss() }
        }.setBackgroundId(Color.parseColor("#991C1C1C"))
                .build()
        mTypePickerView.setPicker(typeList, null, null)
        mTypePickerView.show()
    }

    private fun checkContent() {
        // Only emptiness is tested, so text made of spaces still counts as filled and enables
        // commit.
        if (type.isNotEmpty() && desc.isNotEmpty() && mobile.isNotEmpty()) {
            tv_commit.background = resources.getDrawable(R.drawable.bg_authentication_clickable)
            canIntent = true
        } else {
            tv_commit.background = resources.getDrawable(R.drawable.bg_authentication_unable)
            canIntent = false
        }
    }

    // Closing here ends the flow; the toolbar's navigation button is the other way out.
    override fun showCooperateResult() {
        finish()
    }

}
