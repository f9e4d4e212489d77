/*
 * Lets the user compose a post from text, pictures, topics and an optional place, and sends it
 * through the presenter; with a post id in the intent it instead loads that post's content,
 * pictures and topics into the form. initEventAndData wires every view and listener, the topic and
 * picture pickers report back through onActivityResult, and the presenter answers through the
 * PostContract.View callbacks. The send button is re-checked after every text, photo or topic
 * change. A single AMap location fix, taken once the location permission is granted, fills the
 * location label, while lat, lng and location are set only by the bottom-sheet place picker and
 * are the values passed to sendPost.
 */
package com.belnevo.lm.ui.post

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.recyclerview.widget.GridLayoutManager

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.PoiItem
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.component.rxbus.RxBus
import com.belnevo.lm.component.rxbus.event.SendPostSucEvent
import com.belnevo.lm.contact.PostContract
import com.belnevo.lm.data.model.CompanyBaseBean
import com.belnevo.lm.data.model.CompanyColumnBean
import com.belnevo.lm.data.model.CompanyDetailsBean
import com.belnevo.lm.data.model.PostBean
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.TopicBean
import com.belnevo.lm.present.PostPresenter
import com.belnevo.lm.ui.map.SelectLocationBottomFragment
import com.belnevo.lm.ui.widget.ItemDecoration.SpaceItemDecoration
import com.belnevo.lm.util.CommonUtils
import com.belnevo.lm.util.KeyBoardUtils

import kotlinx.android.synthetic.main.activity_send_post.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivityForResult

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * 发布晒单
 */
@RuntimePermissions
class SendPostActivity : BaseAbstractMVPCompatActivity<PostPresenter>(), PostContract.View {

    override fun getLayoutId() = R.layout.activity_send_post


    /**
     * Holds the picture entries that sendPost receives; its size is used to cap how many more
     * pictures the gallery may return.
     */
    private lateinit var mAddPhotoAdapter: AddPostPhotoAdapter
    /**
     * Created at most once, in getLocation, and released in onDestroy.
     */
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    private lateinit var mTopicFlexAdapter: TopicFlexAdapter

    /**
     * -1 means a new post; any other value is the id of a post being edited.
     */
    private var mPostID = -1

    /**
     * These stay empty strings until a place is picked in the bottom sheet, and are reset to empty
     * when the picker returns no place; they are passed to sendPost exactly as stored.
     */
    var lat = ""
    var lng = ""
    var location = ""

    override fun updatePicFail() {
    }

    override fun updateOnePicSuc(localMedia: LocalMedia, key: String?) {
        // Inserting at index 0 puts the most recently uploaded picture first in the grid.
        mAddPhotoAdapter.addData(0, PublishReviewBean(key, localMedia))
        updateBtnStatus()
    }

    override fun showCompanyDetailBean(companyDetailsBean: CompanyDetailsBean) {

    }

    override fun collectSuccess() {
        TODO("Not yet implemented")
    }

    override fun delCollectSuccess() {
        TODO("Not yet implemented")
    }

    override fun showCompanyBase(companyBaseBean: CompanyBaseBean) {
    }

    override fun showSearchResult(list: List<CompanyColumnBean>) {
    }

    override fun showSearchKeyWordHistoryList(searchHistoryData: List<TopicBean>) {
    }

    override fun initToolbar() {

        mBackIcon.onClick {
            finish()
        }
    }

    override fun initEventAndData() {
        // The permission-check wrapper generated for getLocation runs it only once
        // ACCESS_FINE_LOCATION is granted.
        this.getLocationWithPermissionCheck()

        mLocationTV.isActivated = true

        // Starts disabled; updateBtnStatus enables it once there is non-blank text or at least one
        // picture.
        mSendPostBtn.isEnabled = false

        // In edit mode the presenter fetches the post, and its answer arrives in
        // updatePostBaseInfo, which fills the form.
        mPostID = intent.getIntExtra("post_id", -1)
        if (mPostID != -1) { //编辑
            mToolbarTitleTv.text = getString(R.string.edit_post)
            mPresenter.getPostBaseInfo(mPostID)
        } else {
            mToolbarTitleTv.text = getString(R.string.send_post)
        }

        mEditContentEv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateBtnStatus()
                // Scrolling by the editor's height keeps the line being typed in view; the
                // keyboard listener below does the same when the keyboard opens.
                mEditView.scrollTo(0, mEditContentEv.height)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        KeyBoardUtils.setListener(this, object : KeyBoardUtils.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                mEditView.scrollTo(0, mEditContentEv.height)
            }

            override fun keyBoardHide(height: Int) {

            }
        })
        mTopicFlexAdapter = TopicFlexAdapter(null).apply {
            // Tapping a topic chip removes it, then both the send button and the empty-topics hint
            // are recomputed.
            setOnItemClickListener { _, view, position ->
                mTopicFlexAdapter.remove(position)
                updateBtnStatus()
                updateViewState()
            }
        }

        mTopicRv.layoutManager = FlexboxLayoutManager(this).apply {
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.CENTER
            flexDirection = FlexDirection.ROW
        }
        mTopicRv.adapter = mTopicFlexAdapter

        mAddTopicTV.onClick {
            // 107 is the request code that the 107 branch of onActivityResult matches to read the
            // chosen topics.
            startActivityForResult<CreateTopicActivity>(107)
        }



        mAddPhotoView.onClick {
            // The gallery may only return enough pictures to reach 10 in total; for example, with
            // 3 already added, maxPicNum is 7.
            var maxPicNum = 10 - mAddPhotoAdapter.data.size
            PictureSelector.create(this@SendPostActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxPicNum)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .isCamera(true)
                    .compress(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
        }

        // The click handler above reads this adapter only when tapped, so it may be created after
        // that handler is attached.
        mAddPhotoAdapter = AddPostPhotoAdapter(null).apply {
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    // Only taps on an item's delete icon do anything; other child clicks are
                    // ignored.
                    R.id.delete_icon -> {
                        mAddPhotoAdapter.remove(position)
                        updateBtnStatus()
                    }
                    else -> {
                    }
                }
            }
        }

        mLocationTV.onClick {
            //选择地址
            SelectLocationBottomFragment(object : SelectLocationBottomFragment.AddressSelectListener {
                override fun onSelectAddress(mPoiItem: PoiItem?) {
                    // A null selection clears all three location fields and shows the no-location
                    // text.
                    if (mPoiItem == null){
                        location = ""
                        lng = ""
                        lat = ""
                        mLocationTV.text = getString(R.string.show_no_location)
                    }else{
                        // The label is the province name and the ad name joined with a dot, and
                        // the coordinates are kept as decimal strings.
                        location = "${mPoiItem.getProvinceName()}.${mPoiItem.getAdName()}"
                        mLocationTV.text =location
                        lng = mPoiItem.getLatLonPoint().longitude.toString()
                        lat = mPoiItem.getLatLonPoint().latitude.toString()
                    }

                }

            }).show(supportFragmentManager, "mSelectLocationBottomFragment")
        }

        mPhotoRv.layoutManager = GridLayoutManager(this, 3)
        mPhotoRv.addItemDecoration(SpaceItemDecoration(CommonUtils.dip2px(this, 11F)))
        mPhotoRv.adapter = mAddPhotoAdapter



        mSendPostBtn.onClick {
            // Collects the text with inserted topic prefixes stripped, the chosen topics, the
            // picture entries and the stored location strings.
            if (mPostID == -1) {
                mPresenter.sendPost(getEditContent(), mTopicFlexAdapter.data, mAddPhotoAdapter.data, lat,lng,location)
            }


        }
        updateViewState()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            107 -> {
                var selectList = data?.getParcelableArrayListExtra<TopicBean>("select_topic")
                val list = mTopicFlexAdapter.data
                // Chosen topics are appended after the existing ones, and the whole list is pushed
                // back into the adapter; a null or empty result leaves the list unchanged.
                if (selectList != null && selectList.isNotEmpty()) {
                    list.addAll(selectList)
                    mTopicFlexAdapter.replaceData(list)
                }
                // Runs even when nothing was added, so the hint always matches the current topic
                // list.
                updateViewState()
            }
            PictureConfig.CHOOSE_REQUEST -> {
                val selectList = PictureSelector.obtainMultipleResult(data)
                // Only a non-empty selection is handed to the presenter for upload.
                if (selectList.isNotEmpty()) {
                    mPresenter.updatePhoto(selectList)
                }
            }

            else -> {
            }
        }
    }

    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    fun getLocation() {
        // The null check keeps repeated calls from creating a second client.
        if (mLocationClient == null) {
            // 初始化client
            mLocationClient = AMapLocationClient(this)
            mLocationOption = AMapLocationClientOption()
            // 设置定位监听
            mLocationClient?.setLocationListener(object : AMapLocationListener {
                override fun onLocationChanged(location: AMapLocation?) {
                    if (location != null) {
                        // errorCode 0 marks a successful fix; any other result leaves the label as
                        // it was.
                        if (location.errorCode == 0) {
                            mLocationTV.text = location.city + " ·" + location.district
                        }
                    }
                }
            })
            mLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            // With isOnceLocation set, the client reports a single fix and then stops on its own.
            mLocationOption?.isOnceLocation = true
            mLocationClient?.setLocationOption(mLocationOption)
            mLocationClient?.startLocation()
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // NOTE: delegate the permission handling to generated function
        this.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onDestroy() {
        // Stops and destroys the client and clears the reference before the activity is torn down,
        // so no location callback reaches the destroyed views.
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        mLocationClient = null
        super.onDestroy()
    }


    //更新按钮的状态
    private fun updateBtnStatus() {

        // Enabled when the text is non-blank or at least one picture exists; for example, text
        // that is only spaces with no pictures leaves it disabled.
        mSendPostBtn.isEnabled = (mEditContentEv.text?.trim()?.isNotEmpty() ?: false) || !mAddPhotoAdapter.data.isNullOrEmpty()


    }

    private fun updateViewState() {
        // The "more topics" hint is shown only while no topic is selected.
        mMoreTopicTV.visibility = if (mTopicFlexAdapter.data.isNullOrEmpty()) VISIBLE else GONE
    }

    //发布晒单，数据处理
    private fun getEditContent(): String {
        var content = ""
        val editLenght = mEditContentEv.text.toString().length
        if (editLenght > 0) {
            content = mEditContentEv.text.toString()
            val tempStr = StringBuilder()
            // Each InsetTopic span's toString is concatenated, and that many leading characters
            // are cut from the text; for example, one span rendering as "#a " on the text "#a
            // hello" leaves "hello". This treats the spans as one block at the very start of the
            // text.
            val spans = mEditContentEv.text?.getSpans(0, mEditContentEv.length(), InsetTopic::class.java)
            if (spans?.isNotEmpty() == true) {
                spans.forEach { tempStr.append(it.toString()) }
                content = content.substring(tempStr.toString().length, content.length)
            }
        }

        return content
    }

    private fun getEditTopicList(): List<TopicBean> {
        var topicData = ArrayList<TopicBean>()
        if (mEditContentEv.text.isNullOrEmpty()) {
            val spans = mEditContentEv.text?.getSpans(0, mEditContentEv.length(), TopicBean::class.java)
            if (spans.toString().isNotEmpty()) {
                spans!!.forEach {
                    topicData.add(it)
                }
            }
        }
        return topicData
    }

    override fun sendPostSuc() {
        // Posts SendPostSucEvent on RxBus so other screens can react to the new post, then closes
        // this screen.
        showToast("发布成功")
        RxBus.get().send(SendPostSucEvent())
        onBackPressedSupport()
    }

    override fun updatePostBaseInfo(postBean: PostBean) {
        if (!postBean.content.isNullOrEmpty()) {
            // Empty or null content leaves the editor as it is.
            mEditContentEv.setText(postBean.content)
        }
        if (!postBean.images.isNullOrEmpty()) {
            // images and images_key are read at the same index, so each picture is paired with the
            // key at its own position.
            for (index in postBean.images.indices) {
                mAddPhotoAdapter.addData(PublishReviewBean(postBean.images_key[index], LocalMedia(postBean.images[index], 0, 0, "")))
            }
        }
        if (postBean.subject.isNotEmpty()) {
            postBean.subject.map {
                for (index in mTopicFlexAdapter.data.indices) {
                    // Topics already in the adapter whose content matches one of the post's
                    // subjects are marked selected, and setData redraws each matching row.
                    if (it.subject_content == mTopicFlexAdapter.data[index].content) {
                        mTopicFlexAdapter.data[index].setIsSelect(true)
                        mTopicFlexAdapter.setData(index, mTopicFlexAdapter.data[index])
                    }
                }
            }
        }
        // Called last, so the button reflects the loaded text and pictures.
        updateBtnStatus()
    }

    override fun deleteTopicEvent(content: String) {

    }

    override fun updateTopicSearchResult(topicBeans: List<TopicBean>) {

    }
}
