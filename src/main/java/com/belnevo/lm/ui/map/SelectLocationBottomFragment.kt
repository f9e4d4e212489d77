/*
 * Shows a bottom-anchored dialog that finds the device's location once with the AMap location
 * client, then lists nearby points of interest from an AMap keyword search and reports the user's
 * pick to a listener. initEventAndData starts the permission-checked location request. A
 * successful fix is stored in mAMapLocation, and its address is passed to inputQuery as the first
 * keyword. Typing in the search box calls inputQuery again. Each search replaces the shared query
 * field, so only the reply to the latest request reaches the adapter. Choosing a row, or the "no
 * location" view, calls the listener and dismisses the dialog.
 */
package com.belnevo.lm.ui.map

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.CommonUtils
import com.belnevo.lm.util.KeyBoardUtils
import com.belnevo.lm.util.LogHelper

import org.jetbrains.anko.sdk27.coroutines.onClick

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * The permission check and result routing happen in the extension functions
 * getLocationWithPermissionCheck and onRequestPermissionsResult, which wrap getLocation.
 */
@RuntimePermissions
class SelectLocationBottomFragment(private val mAddressSelectListener: AddressSelectListener? = null) : BaseDialogFragment<CommonPresenter>(), CommonContract.View {
    /**
     * Reset to 0 by every search, so only the first page of results is ever requested.
     */
    private var currentPage = 0

    /**
     * Holds the most recent search request; replies are matched against it to drop results from
     * superseded searches.
     */
    private var query: PoiSearch.Query? = null
    var poiResult: PoiResult? = null
    private var poiSearch: PoiSearch? = null
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    private lateinit var mSelectAddressAdapter: SelectAddressAdapter
    /**
     * Set only by a fix with error code 0; until then its city is null and searches are not scoped
     * to a city.
     */
    private var mAMapLocation: AMapLocation? = null

    override fun getLayout(): Int {
        return R.layout.activity_select_location
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        // Set in onCreate because DialogFragment applies the style when it builds the dialog,
        // which happens after onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only once the dialog is created, so it is resized here to full
        // width, 600 dp high, pinned to the bottom.
        val dialogWindow = dialog!!.window
        val lp = dialogWindow!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT   //设置宽度
        lp.height = CommonUtils.dip2px(context, 600f)
        lp.gravity = Gravity.BOTTOM
        dialogWindow.attributes = lp
    }

    interface AddressSelectListener {
        fun onSelectAddress(mPoiItem: PoiItem?)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the code to the two-argument overload, which calls getLocation only if the code
        // matches its own request and every result is granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    fun getLocation() {
        // The null check means a second call, such as one after a permission grant, does not
        // create or start another client.
        if (null == mLocationClient) {
            mLocationClient = AMapLocationClient(context)
            mLocationOption = AMapLocationClientOption()
            //设置定位监听
            mLocationClient?.setLocationListener(object : AMapLocationListener {
                override fun onLocationChanged(location: AMapLocation?) {
                    location?.let {
                        // Fixes with any non-zero error code are ignored, so no search starts and
                        // the list stays empty.
                        if (it.errorCode == 0) {
                            mAMapLocation = location
                            LogHelper.d(
                                    "adCode == " + it.adCode,
                                    "address == " + it.address,
                                    "aoiName == " + it.aoiName,
                                    "city == " + it.city,
                                    "country == " + it.country,
                                    "description == " + it.description,
                                    "district == " + it.district
                            )
                            // The street address becomes the first search keyword, which fills the
                            // list before the user types.
                            inputQuery(it.address)
                        }
                    }
                }
            })

            mLocationOption?.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            // One fix per start; the client stops reporting after the first location.
            mLocationOption?.isOnceLocation = true
            mLocationClient?.setLocationOption(mLocationOption)
            mLocationClient?.startLocation()
        }
    }

    override fun initEventAndData() {
        // Location is requested first; its callback arrives asynchronously and can lead to
        // inputQuery.
        getLocationWithPermissionCheck()
        mRootView.findViewById<View>(R.id.mSelectClose).onClick {
            dismiss()
        }

        mRootView.findViewById<EditText>(R.id.mSearchEt).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Focus and the cursor are turned back on here because the editor action and the
                // setup below hide the cursor.
                mRootView.findViewById<EditText>(R.id.mSearchEt).isFocusableInTouchMode = true
                mRootView.findViewById<EditText>(R.id.mSearchEt).isFocusable = true
                mRootView.findViewById<EditText>(R.id.mSearchEt).isCursorVisible = true
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val s1 = s.toString().trim()
                mSelectAddressAdapter.updateKeyWord(s1)
                // Clearing the box sends the empty keyword to the adapter but starts no search, so
                // the previous results stay shown.
                if (s1.isNotEmpty())
                    inputQuery(s1)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        mRootView.findViewById<EditText>(R.id.mSearchEt).isCursorVisible = false
        mRootView.findViewById<EditText>(R.id.mSearchEt).setOnEditorActionListener { v, actionId, event ->
            KeyBoardUtils.closeKeyboard(this@SelectLocationBottomFragment.context, this@SelectLocationBottomFragment.view!!.findViewById<AutoCompleteTextView>(R.id.mSearchEt))
            mRootView.findViewById<EditText>(R.id.mSearchEt).clearFocus()
            mRootView.findViewById<EditText>(R.id.mSearchEt).isCursorVisible = false
            // Returning true consumes every editor action after it closes the keyboard and clears
            // focus.
            return@setOnEditorActionListener true
        }

        // Starts with no data; rows appear only through replaceData from a search callback.
        mSelectAddressAdapter = SelectAddressAdapter(null)

        mSelectAddressAdapter.setOnItemClickListener { adapter, view, position ->
            val get = adapter.data.get(position) as PoiItem
            mAddressSelectListener?.onSelectAddress(get)
            dismiss()
        }

        mRootView.findViewById<RecyclerView>(R.id.mSelectAddressRv).adapter = mSelectAddressAdapter

        mRootView.findViewById<View>(R.id.mSelectNoLocationView).onClick {
            // Sends null to mean the user chose not to attach a location.
            mAddressSelectListener?.onSelectAddress(null)
            dismiss()
        }
    }


    /**
     * 开始进行poi搜索
     */
    private fun inputQuery(resultText: String) {
        // Every call starts a new search at page 0 with 10 items per page, restricted to the
        // current city.
        currentPage = 0
        query = PoiSearch.Query(resultText, "", mAMapLocation?.city)
        query?.pageSize = 10// 设置every page has 10 item
        query?.pageNum = currentPage// 设置查第一页
        query?.setCityLimit(true)
        // A fresh PoiSearch is made per call. Its reply runs this listener, which reads the query
        // field at reply time.
        poiSearch = PoiSearch(this.context, query).apply {
            setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                override fun onPoiSearched(p0: PoiResult?, p1: Int) {
                    if (p1 == AMapException.CODE_AMAP_SUCCESS) {
                        if (p0 != null && p0.query != null) {// 搜索poi的结果
                            // Results whose query differs from the latest search's query are ignored.
                            if (p0.query == this@SelectLocationBottomFragment.query) {// 是否是同一条
                                poiResult = p0
                                val poiItems = poiResult!!.pois// 取得第一页的poiitem数据，页数从数字0开始
                                // A null or empty page leaves the list showing its earlier
                                // results.
                                if (poiItems != null && poiItems.isNotEmpty()) {
                                    LogHelper.d(
                                            "provinceName == " + poiItems[0].provinceName,
                                            "title == " + poiItems[0].title,
                                            "cityName == " + poiItems[0].cityName,
                                            "businessArea == " + poiItems[0].businessArea,
                                            "snippet == " + poiItems[0].snippet,
                                            "adCode == " + poiItems[0].adCode,
                                            "adName == " + poiItems[0].adName,
                                            "businessArea == " + poiItems[0].businessArea,
                                            "direction == " + poiItems[0].direction,
                                            "distance == " + poiItems[0].distance)
                                    mSelectAddressAdapter.replaceData(poiItems)
                                }
                            }
                        }
                    }
                }

                override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {

                }

            })
        }

        poiSearch?.searchPOIAsyn()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The location client is released together with the fragment; it exists only if
        // getLocation ran.
        mLocationClient?.onDestroy()
    }
}
