/*
 * Shows the team ID passed in the launching intent under a fixed title, with a back button and a
 * copy button that puts the ID on the system clipboard and shows a toast.
 */
package com.belnevo.lm.ui.team_.team

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import org.jetbrains.anko.find
import org.jetbrains.anko.sdk27.coroutines.onClick

class TeamIDActivity : BaseAbstractMVPCompatActivity<CommonPresenter>(), CommonContract.View {


    /**
     * Read from the intent extra "team_id" on first access, which happens when initEventAndData
     * fills the ID text.
     */
    val mID: String by lazy { intent.getStringExtra("team_id") }
    override fun initToolbar() {
        val mBackIcon = find<AppCompatImageView>(R.id.mBackIcon)
        mBackIcon.onClick {
            onBackPressedSupport()
        }

    }

    override fun initEventAndData() {
        val mGroupIDTtitle = find<AppCompatTextView>(R.id.mGroupIDTtitle)
        mGroupIDTtitle.text = "施工队ID"
        val mGroupIDTV = find<AppCompatTextView>(R.id.mGroupIDTV)
        mGroupIDTV.text = mID

        val mCopyIB = find<AppCompatImageButton>(R.id.mCopyIB)
        mCopyIB.onClick {
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText(null, mID))
            showToast("已复制")
        }



    }

    /**
     * The layout must contain mBackIcon, mGroupIDTtitle, mGroupIDTV and mCopyIB, which find looks
     * up.
     */
    override fun getLayoutId(): Int = R.layout.activity_group_id


}
