/*
 * Lets the user type a company name and looks up matching companies as they type. Each non-empty
 * change updates the counter and the next button's background, sets the adapter's searchContent,
 * and asks the presenter to search. The presenter replies through showSearchResult, which fills
 * the list. Picking a result opens SelectCompanyActivity, and the next button opens
 * CreateNewCompanyActivity with the typed name; both then finish this screen. Only the search
 * callback of PostContract.View does anything here.
 */
package com.belnevo.lm.ui.prefect.company

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.LinearLayoutManager

import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.PostContract
import com.belnevo.lm.data.model.CompanyBaseBean
import com.belnevo.lm.data.model.CompanyColumnBean
import com.belnevo.lm.data.model.CompanyDetailsBean
import com.belnevo.lm.data.model.PostBean
import com.belnevo.lm.data.model.TopicBean
import com.belnevo.lm.present.PostPresenter
import com.belnevo.lm.ui.MainActivity

import kotlinx.android.synthetic.main.activity_input_company_info.*

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class InputCompanyNameInfoActivity:BaseAbstractMVPCompatActivity<PostPresenter>(),PostContract.View {
    /**
     * One adapter instance starts empty, is attached in initEventAndData, and is refilled by
     * replaceData on each search reply.
     */
    private var adapter = SearchListAdapter(ArrayList())

    override fun initToolbar() {
        toolbar.setNavigationOnClickListener { finish() }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_input_company_info
    }

    private fun initView() {
        recycler_tips.layoutManager = LinearLayoutManager(this)
        edInputCompanyName.imeOptions = EditorInfo.IME_ACTION_DONE

        /**
         * 监听输入框是否有内容，如果有则下一步键可点击，没内容则不可点击
         */
        edInputCompanyName.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(text: Editable?) {
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                // The counter shows the current length over a fixed 46, e.g. 12 typed characters
                // give "12/46".
                tvInputCompanyCount.text = text.length.toString() + "/46"
                // Clearing the field hides the list but leaves the adapter's data as it was.
                if(text.isEmpty()){
                    ll_normal_tip.visibility = View.VISIBLE
                    recycler_tips.visibility = View.GONE
                    image_btn_next.backgroundResource = R.drawable.bg_authentication_unable
                }else{
                    adapter.searchContent = text.toString()
                    image_btn_next.backgroundResource = R.drawable.bg_authentication_clickable
                    // A request is sent on every non-empty change, one per keystroke, with no
                    // delay or batching.
                    mPresenter.searchCompany(text.toString())
                }
            }

        })

        /**
         * 点击下一步，把公司名称带入下一个页面
         */
        image_btn_next.onClick {
            // The background change only affects looks, so this check is what stops an empty name
            // from being passed on.
            if(edInputCompanyName.text.toString().isNotEmpty()){
                val i= Intent(this@InputCompanyNameInfoActivity,CreateNewCompanyActivity::class.java)
                i.putExtra(CreateNewCompanyActivity.COMPANYNAME,edInputCompanyName.text.toString())
                startActivity(i)
                // Finishing after the start means Back from the next screen does not return here.
                finish()
            }
        }

        tv_skip.onClick {
            // Unlike the other exits, skipping does not finish this screen.
            startActivity<MainActivity>()
        }

    }

    override fun initEventAndData() {
        initView()
        recycler_tips.adapter = adapter
        // The listener gets the clicked CompanyColumnBean; SelectCompanyActivity must read these
        // same literal keys.
        adapter.itemClickListener = {
            val intent = Intent(this@InputCompanyNameInfoActivity, SelectCompanyActivity::class.java)
            intent.putExtra("company_id", it.company_id)
            intent.putExtra("company_name", it.company_name)
            startActivity(intent)
            finish()
        }

    }

    override fun showSearchResult(list: List<CompanyColumnBean>) {
        // A reply that arrives after the field was cleared is ignored.
        if(edInputCompanyName.text.isNullOrEmpty()){
            return
        }
        // An empty result shows the tip again, and the adapter keeps its earlier list while
        // hidden.
        if(list.isEmpty()){
            ll_normal_tip.visibility = View.VISIBLE
            recycler_tips.visibility = View.GONE
        }else{
            ll_normal_tip.visibility = View.GONE
            recycler_tips.visibility = View.VISIBLE
            adapter.replaceData(list)
        }
    }

    /**
     * These remaining PostContract.View callbacks are not used by this screen and do nothing.
     */
    override fun collectSuccess() {

    }

    override fun delCollectSuccess() {

    }

    override fun deleteTopicEvent(content: String) {

    }

    override fun sendPostSuc() {

    }

    override fun showCompanyBase(companyBaseBean: CompanyBaseBean) {

    }

    override fun showCompanyDetailBean(companyDetailsBean: CompanyDetailsBean) {

    }

    override fun showSearchKeyWordHistoryList(searchHistoryData: List<TopicBean>) {

    }

    override fun updateOnePicSuc(localMedia: LocalMedia, key: String?) {

    }

    override fun updatePicFail() {

    }

    override fun updatePostBaseInfo(postBean: PostBean) {

    }

    override fun updateTopicSearchResult(topicBeans: List<TopicBean>) {

    }

}
