/*
 * Lets the user edit a whole-number total price and hands it back to the caller. initEventAndData
 * fills the field and toolbar title from the EDIT_KEY and EDIT_TITLE extras when they are
 * non-empty, and the finish view closes the keyboard and returns the text under EDIT_KEY with
 * RESULT_OK. The text watcher set up in initToolbar keeps the field to whole numbers no larger
 * than 9999999.
 */
package com.belnevo.lm.ui.publish

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractCompatActivity
import com.belnevo.lm.di.Constants
import com.belnevo.lm.util.KeyBoardUtils
import kotlinx.android.synthetic.main.activity_total_price_edit.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class TotalPriceEditActivity : BaseAbstractCompatActivity() {
    override fun initToolbar() {
        mBackIcon.onClick { onBackPressedSupport() }
        mEditContentEv.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(editable: Editable) {
                // A field holding only "0" is emptied, so the first digit typed can't be a zero;
                // clearing an already empty field changes nothing.
                if(editable.toString() == "0" || editable.toString().isEmpty()){
                   editable.clear()
                }else{
                    // The cursor is read before any delete so that the removed character is the
                    // one just left of it, the one just typed.
                    val selectionStart = mEditContentEv.selectionStart
                    // drop the just typed character once the value goes over 9999999 or is no whole number
                    if(editable.toString().toBigIntegerOrNull()?.let { it > 9999999.toBigInteger() } != false){
                        editable.delete(selectionStart - 1, selectionStart)
                    }
                }
            }
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

        })
    }
    override fun initEventAndData() {
        if(intent.getStringExtra(Constants.EDIT_KEY).isNullOrEmpty().not()){
            mEditContentEv.setText(intent.getStringExtra(Constants.EDIT_KEY))
        }
        if(intent.getStringExtra(Constants.EDIT_TITLE).isNullOrEmpty().not()){
            mToolbarTitleTv.text = intent.getStringExtra(Constants.EDIT_TITLE)
        }
        mFinishView.onClick {
            KeyBoardUtils.closeKeyboard(this@TotalPriceEditActivity,mEditContentEv)
            val intent= Intent()
            intent.putExtra(Constants.EDIT_KEY,mEditContentEv.text.toString())
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_total_price_edit
    }

}
