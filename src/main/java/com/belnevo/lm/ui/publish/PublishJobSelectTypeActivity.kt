/*
 * Lets the user choose between two recruitment types and hands that choice on to
 * PublishJobDetailsActivity. It also passes along the recruitment id this screen was opened with.
 * The id is read from the intent once in initEventAndData and kept in a field, so both click
 * handlers send the same value. Each handler sets mType, starts the details screen with both
 * extras, and then calls onBackPressedSupport to leave this screen.
 */
package com.belnevo.lm.ui.publish

import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatImageView
import com.luck.picture.lib.entity.LocalMedia
import com.xiaozhi.cangbao.core.bean.login.RecruitBean
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.PublishDetailsContract
import com.belnevo.lm.data.model.AmountRangeBean
import com.belnevo.lm.data.model.JobDetailBean
import com.belnevo.lm.present.PublishDetailsPresenter
import org.jetbrains.anko.startActivity

class PublishJobSelectTypeActivity : BaseAbstractMVPCompatActivity<PublishDetailsPresenter>(), PublishDetailsContract.View {

    private var mType: Int = 1
    /**
     * -1 stays when the intent carries no recruitment_id, and that -1 is then forwarded unchanged
     * to the details screen.
     */
    private var mJobDetailBeanID:Int = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_recruitment
    }

    override fun initToolbar() {
        findViewById<AppCompatImageView>(R.id.mBackIcon).setOnClickListener {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        mJobDetailBeanID = intent.getIntExtra("recruitment_id", -1)
        // This button sends type 1 and select_group_tv sends type 2; the two handlers differ in
        // nothing else.
        findViewById<ImageButton>(R.id.select_person_btn).setOnClickListener {
            mType = 1
            startActivity<PublishJobDetailsActivity>("select_recruit_type" to mType, "recruitment_id" to mJobDetailBeanID)
            // This runs after startActivity, so the details screen is already launched when this
            // one is left.
            onBackPressedSupport()
        }
        findViewById<ImageButton>(R.id.select_group_tv).setOnClickListener {
            mType = 2
            startActivity<PublishJobDetailsActivity>("select_recruit_type" to mType, "recruitment_id" to mJobDetailBeanID)
            onBackPressedSupport()
        }
    }

    override fun showAmountRangeDialog(type: MutableList<AmountRangeBean>?, startAmount: MutableList<MutableList<AmountRangeBean>>?, endAmount: MutableList<MutableList<MutableList<AmountRangeBean>>>?) {

    }

    override fun updateJobDetail(mJobDetailBean: JobDetailBean) {
    }

    override fun publishSuc(recruitBean: RecruitBean) {
    }

    override fun updateOnePicSuc(localMedia: LocalMedia?, key: String?) {
    }

    override fun updatePicFail() {
    }

    override fun publishFail() {
    }
}
