/*
 * Edits one piece of text and returns it to the screen that opened it. The intent extras set the
 * title, the hint, the height mode, the character limit and the starting text. Each change to the
 * text updates the character counter and the colour of the finish button. Tapping finish with
 * non-empty text sends the text back under EDIT_KEY with RESULT_OK.
 */
package com.belnevo.lm.ui.mine.namecard

import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.ViewGroup

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractCompatActivity
import com.belnevo.lm.di.Constants
import com.belnevo.lm.util.KeyBoardUtils

import kotlinx.android.synthetic.main.activity_edit_content.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class EditContentActivity : BaseAbstractCompatActivity() {

    /**
     * Read lazily on first use; a missing string extra becomes "", which then falls back to the
     * defaults in initToolbar.
     */
    private val pageTitle: String by lazy { intent.getStringExtra("title") ?: "" }
    private val hintContent: String by lazy { intent.getStringExtra("hint_content") ?: "" }
    private val isChangeHeight: Boolean by lazy { intent.getBooleanExtra("is_change_height", false) }
    /**
     * The character limit used by the length filter and the "/max" label, 140 when the extra is
     * absent.
     */
    private val maxEms: Int by lazy { intent.getIntExtra("max_ems", 140) }
    private val content: String by lazy { intent.getStringExtra(Constants.EDIT_KEY) ?: "" }

    override fun getLayoutId(): Int = R.layout.activity_edit_content
    override fun initToolbar() {

        mToolbarTitleTv.text = if (pageTitle.isEmpty()) {
            getString(R.string.introduction_myself)
        } else {
            pageTitle
        }
        mEditContentEv.hint = if (hintContent.isEmpty()) {
            "说说你擅长的领域，让招工的人更了解你～"
        } else {
            hintContent
        }

        if (isChangeHeight) {
            // Lets the field grow with its content instead of keeping the height from the layout.
            mEditContentEv.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        mEditContentEv.setText(content)
        // Puts the cursor after the prefilled text so typing continues at the end.
        mEditContentEv.setSelection(content.length)

        checkFinishView(content)
        KeyBoardUtils.openKeyboard(this, mEditContentEv)
    }

    private var isEdit = false

    override fun initEventAndData() {
        mEditContentEv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                isEdit = true
            }

            override fun afterTextChanged(s: Editable) {
                checkFinishView(mEditContentEv.text.toString())
            }

        })
        // Typing or pasting is capped at maxEms characters, so the counter can never pass the
        // limit.
        mEditContentEv.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxEms))

        // Pairs with the live count in tv_em_num, for example "12" beside "/140".
        tv_max.text = "/${maxEms}"

        mBackIcon.onClick {
            finish()
        }

        mFinishView.onClick {
            // Empty text makes finish do nothing; the grey colour from checkFinishView shows this
            // state.
            if (mEditContentEv.text.toString().isEmpty()) {
                return@onClick
            }
            // Reuses the launching intent, so the caller gets back its original extras along with
            // the edited text under EDIT_KEY.
            intent.putExtra(Constants.EDIT_KEY, mEditContentEv.text.toString())
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Called with the starting text and again after every edit: grey while empty, orange once
     * there is any text.
     */
    private fun checkFinishView(s: String) {
        if (s.isEmpty()) {
            mFinishView.setTextColor(Color.parseColor("#666666"))
        } else {
            mFinishView.setTextColor(Color.parseColor("#FBAB31"))
        }

        //输入的字数
        tv_em_num.text = "${s.length}"
    }
}
