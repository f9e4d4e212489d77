/*
 * Screen for typing a whole number that returns the entry to the caller. It opens the keyboard on
 * the field, and a text watcher keeps the entry to whole numbers no larger than 9999999, clears a
 * lone "0" and enables the finish button while text remains. Tapping finish closes the keyboard,
 * puts the text under Constants.EDIT_KEY with RESULT_OK and finishes the activity.
 */
package com.belnevo.lm.ui.publish

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.jakewharton.rxbinding3.view.clicks
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.KeyBoardUtils
import kotlinx.android.synthetic.main.activity_edit_price_scale.*
import org.jetbrains.anko.sdk27.coroutines.onClick

//可编辑价格规模
class EditPriceScaleActivity: BaseAbstractMVPCompatActivity<CommonPresenter>(), CommonContract.View {

    override fun getLayoutId(): Int =R.layout.activity_edit_price_scale

    override fun initToolbar() {
        // The back icon behaves like the system back action.
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        // Finish stays disabled until the watcher sees accepted, non-empty text.
        mFinishView.isEnabled=false
        mEditContentEv.hint=getString(R.string.plz_input)
        KeyBoardUtils.openKeyboard(this,mEditContentEv)
        mEditContentEv.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable) {
                // Exactly "0" falls through to clear(), so zero alone cannot be entered; leading
                // zeros as in "05" are kept.
                if(editable.toString()!="0")
                {
                    if(!editable.toString().isNullOrEmpty())
                    {
                        val selectionStart = mEditContentEv.selectionStart//获取光标所在的位置
                        // Caps the value at 9999999 by removing the character just typed at the
                        // cursor, e.g. typing a digit onto 9999999 gives 99999990, which is cut
                        // back. A character that makes the text no whole number is cut back too.
                        if(editable.toString().toBigIntegerOrNull()?.let { it > 9999999.toBigInteger() } != false){
                            // The delete calls afterTextChanged again with the shorter text, which
                            // is checked in full before this call goes on.
                            editable.delete(selectionStart-1, selectionStart);//超过9999999时删除刚输入的字符
                        }
                        // This reads the field after any deletion, so it reflects the trimmed
                        // text.
                        mFinishView.isEnabled=!(mEditContentEv.text.isNullOrEmpty())
                        // Returning skips the clear() below for accepted text.
                        return
                    }
                }
                // Reached for "0" or empty text; clearing "0" calls the watcher again with empty
                // text, which clears nothing more.
                editable.clear()
            }
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })


        mPresenter.addRxBindingSubscribe(mFinishView.clicks()
            .filter { mPresenter!=null }
            .subscribe {
                KeyBoardUtils.closeKeyboard(this,mEditContentEv)
                val intent = Intent()
                intent.putExtra(Constants.EDIT_KEY, mEditContentEv.text.toString())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            )
    }
}
