/*
 * Screen that lists certification entries fetched by its presenter. The fetch runs again each time
 * the screen resumes, and the presenter's result arrives in getBeprofectInfo, which hands the
 * whole bean to the list adapter.
 */
package com.belnevo.lm.ui.mine.certification

import androidx.recyclerview.widget.LinearLayoutManager

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.BePrefectListContract
import com.belnevo.lm.data.model.team.BePrefectListBean
import com.belnevo.lm.present.BePerfectUserListPresenter

import kotlinx.android.synthetic.main.certification_list_activity.*

class CertificationListActivity : BaseAbstractMVPCompatActivity<BePerfectUserListPresenter>(),
    BePrefectListContract.View {

    // Created in initEventAndData; a result reaching getBeprofectInfo before that would throw on
    // this uninitialized property.
    private lateinit var adapter: CertificationAdapter
    override fun initToolbar() {
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.certification_list_activity

    override fun onResume() {
        super.onResume()
        // Fetching here rather than once at start reloads the list whenever the user comes back to
        // this screen.
        mPresenter.getBeprofectList()
    }

    override fun initEventAndData() {
        adapter = CertificationAdapter(this)
        recycler_cerfication.layoutManager = LinearLayoutManager(this)
        recycler_cerfication.adapter = adapter


    }

    override fun getBeprofectInfo(bean: BePrefectListBean) {
        adapter.bePrefectListBean = bean
    }
}
