/*
 * Shows a 2D AMap map, takes one high-accuracy location fix and lets the user pick a nearby point
 * of interest, which is returned to the caller as the activity result. initEventAndData runs the
 * permission check, which leads to getLocation either at once or from onRequestPermissionsResult
 * once the permission is granted. getLocation installs a LocationSource whose successful fix, like
 * each non-blank edit of the search box, goes to inputQuery. inputQuery starts an asynchronous POI
 * search whose newest result fills the list. The query field and the last fix are shared between
 * these callbacks, and the MapView is driven by the activity lifecycle methods.
 */
package com.belnevo.lm.ui.map

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.LocationSource
import com.amap.api.maps2d.MapView
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.MyLocationStyle
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractCompatActivity
import com.belnevo.lm.util.KeyBoardUtils
import com.belnevo.lm.util.LogHelper

import kotlinx.android.synthetic.main.activity_location_map.*

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * Generates nothing by itself here: getLocationWithPermissionCheck and the two-argument
 * onRequestPermissionsResult come from the companion dispatcher file.
 */
@RuntimePermissions
class LocationMapActivity : BaseAbstractCompatActivity() {

    var mListener: LocationSource.OnLocationChangedListener? = null//定位监听器
    var mLocationClient: AMapLocationClient? = null//定位发起端
    var mLocationOption: AMapLocationClientOption? = null//定位参数
    /**
     * Last fix delivered while a listener is attached, stored even when it failed; inputQuery
     * reads its city, so a search made before any fix passes a null city.
     */
    var mAMapLocation: AMapLocation? = null

    var poiResult: PoiResult? = null//得出的结果
    private var currentPage = 0//当前页面，从0开始计数，即当前第几页
    /**
     * Most recent search; each new search overwrites it, and the result handler compares against
     * it to drop stale responses, so reading it before the first inputQuery would throw.
     */
    private lateinit var query: PoiSearch.Query// Poi查询条件类
    /**
     * A new PoiSearch replaces this on every inputQuery call.
     */
    private var poiSearch: PoiSearch? = null// POI搜索

    /**
     * Assigned only in getLocation, which is also the only place search input is wired up, so the
     * search handler never runs before it is set.
     */
    private lateinit var mAMap: AMap
    /**
     * Created by initResultDialog at the end of getLocation; search results are pushed into it
     * with replaceData.
     */
    private lateinit var mSelectAddressAdapter: SelectAddressAdapter

    override fun getLayoutId() = R.layout.activity_location_map

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mMapView = findViewById<MapView>(R.id.mMapView)//在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState)
    }

    /**
     * Forwards to the dispatcher extension, which calls getLocation only for its own request code
     * when every permission was granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(
            requestCode,
            grantResults
        )
    }

    /**
     * Must run only with fine location granted; it wires the map, the location client, the search
     * box and the result list in one pass.
     */
    @NeedsPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
    fun getLocation() {
        val mMapView = findViewById<MapView>(R.id.mMapView)
        mAMap = mMapView.map
        mAMap.setLocationSource(object : LocationSource {
            // Stops and destroys the client and clears it, so the next activate builds a fresh
            // one.
            override fun deactivate() {
                mListener = null
                if (mLocationClient != null) {
                    mLocationClient?.stopLocation()
                    mLocationClient?.onDestroy()
                }
                mLocationClient = null
            }

            override fun activate(listener: LocationSource.OnLocationChangedListener?) {
                mListener = listener
                // Keeps a single client: a repeated activate only swaps the listener.
                if (mLocationClient == null) {
                    mLocationClient = AMapLocationClient(this@LocationMapActivity)
                    //设置定位参数
                    mLocationOption = AMapLocationClientOption()
                    mLocationClient?.setLocationListener(object : AMapLocationListener {
                        override fun onLocationChanged(location: AMapLocation?) {
                            // Drops fixes arriving after deactivate has cleared the listener.
                            if (mListener != null && location != null) {
                                this@LocationMapActivity.mAMapLocation = location
                                // The code treats error code 0 as success; any other code shows a
                                // toast and logs the code and info without searching.
                                if (location.errorCode == 0) {
                                    // mAMapLocation was set just above, so this search is limited
                                    // to the fix's own city.
                                    inputQuery(location.address)// 定位成功回调信息，设置相关消息
                                    // 显示系统小蓝点
                                    mListener?.onLocationChanged(mAMapLocation)
                                } else {
                                    Toast.makeText(
                                        this@LocationMapActivity,
                                        "定位失败",
                                        Toast.LENGTH_SHORT
                                    ).show();
                                    Log.e(
                                        "AmapErr", "定位失败," + location.errorCode
                                                + ": " + location.errorInfo
                                    )
                                }
                            }
                        }
                    })
                    //设置高精度定位模式
                    mLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                    //设置单次定位
                    mLocationOption?.isOnceLocation = true
                    mLocationClient?.setLocationOption(mLocationOption)
                    //启动定位
                    mLocationClient?.startLocation();
                }
            }
        })
        var mUiSettings = mAMap.uiSettings
        mUiSettings.isMyLocationButtonEnabled = true//显示默认的定位按钮
        // 自定义系统定位蓝点
        var myLocationStyle = MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point))
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0))
        // 自定义精度范围的圆形边框宽度 0 无宽度
        myLocationStyle.strokeWidth(0f)
        // 设置圆形的填充颜色 足够透明
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))
        // 将自定义的 myLocationStyle 对象添加到地图上
        mAMap.setMyLocationStyle(myLocationStyle)
        // Enabling the my-location layer is what makes the map call activate on the LocationSource
        // above.
        mAMap.isMyLocationEnabled = true

        mSearchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            // Restores focus and cursor that the editor action and the setup below turn off.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                mSearchEt.isFocusableInTouchMode = true
                mSearchEt.isFocusable = true
                mSearchEt.isCursorVisible = true
            }

            // Each non-blank change starts a new search, e.g. typing "ab" searches "a" then "ab",
            // and only the "ab" result is shown. Blank text searches nothing and leaves the
            // previous list.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val resultText = s.toString()
                val inputValue = resultText.trim()
                if (inputValue.isNotEmpty()) {
                    //搜索位置
                    inputQuery(inputValue)
                }
            }
        })

        // The cursor stays hidden until the first edit.
        mSearchEt.isCursorVisible = false
        mSearchEt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            // Any action id is handled the same way, and returning true consumes it.
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                KeyBoardUtils.closeKeyboard(this@LocationMapActivity, mSearchEt)
                mSearchEt.clearFocus()
                mSearchEt.isCursorVisible = false
                return true
            }
        })
        // The cover view is visible only while the soft keyboard is shown.
        KeyBoardUtils.setListener(
            this,
            object : KeyBoardUtils.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                    mCoverView.visibility = View.VISIBLE
                }

                override fun keyBoardHide(height: Int) {
                    mCoverView.visibility = View.GONE
                }
            })
        // Runs before any asynchronous location or search callback can call replaceData on the
        // adapter.
        initResultDialog()
    }

    override fun initToolbar() {
        back_icon.setOnClickListener {
            // Finishing without setResult gives the caller RESULT_CANCELED.
            this.finish()
        }
    }

    /**
     * Entry point of the location flow.
     */
    override fun initEventAndData() {
        getLocationWithPermissionCheck()
    }

    /**
     * Resets paging to 0 and builds a keyword query with an empty type. It returns at most 10
     * items from the first page and is restricted by cityLimit to the last fix's city.
     */
    fun inputQuery(resultText: String) {
        currentPage = 0
        query = PoiSearch.Query(resultText, "", mAMapLocation?.city)
        // 设置每页最多返回多少条poiItem
        query.pageSize = 10
        // 设置查第一页
        query.pageNum = currentPage

        query.cityLimit = true

        // 构造 poiSearch 对象，并设置监听
        poiSearch = PoiSearch(this@LocationMapActivity, query).apply {
            setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                override fun onPoiSearched(result: PoiResult?, rCode: Int) {
                    // Only code 1000 is handled, as success; any other code is ignored without
                    // feedback.
                    if (rCode == 1000) {
                        if (result?.query != null) {
                            // Drops responses for earlier queries, since each keystroke starts a
                            // new search; only a result whose query equals the latest query is
                            // shown.
                            if (result?.query == this@LocationMapActivity.query) {//是否是同一条
                                poiResult = result
                                poiResult?.let {
                                    val poiItems = it.pois
                                    // An empty or null list leaves the previous list and the map
                                    // untouched.
                                    if (poiItems != null && poiItems.size > 0) {
                                        LogHelper.d("provinceName == " + poiItems[0].provinceName,
                                            "title == " + poiItems[0].title,
                                            "cityName == " + poiItems[0].cityName,
                                            "businessArea == " + poiItems[0].businessArea,
                                            "snippet == " + poiItems[0].snippet,
                                            "adCode == " + poiItems[0].adCode,
                                            "adName == " + poiItems[0].adName,
                                            "businessArea == " + poiItems[0].businessArea,
                                            "direction == " + poiItems[0].direction,
                                            "distance == " + poiItems[0].distance
                                        )//取得第一页的poiitem数据，页数从数字0开始
                                        mAMap.clear()
                                        // Replaces the whole list with this page, at most 10
                                        // items.
                                        mSelectAddressAdapter.replaceData(poiItems)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {
                }
            })
        }
        //发送请求
        poiSearch!!.searchPOIAsyn()
    }

    private fun initResultDialog() {
        mSelectAddressAdapter = SelectAddressAdapter(null)
        mSelectAddressAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val item = mSelectAddressAdapter.data[position] as PoiItem
                // Returns the tapped PoiItem, a Parcelable, under the key
                // "select_address_location".
                setResult(
                    Activity.RESULT_OK, Intent().putExtra(
                        "select_address_location", item
                    )
                )
                finish()
            }
        mSearchResultRv.adapter = mSelectAddressAdapter
    }

    override fun onResume() {
        super.onResume()
        // MapView needs each lifecycle call forwarded, matching the onCreate call above.
        mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mMapView.onDestroy()
        // Skipped when deactivate already cleared the client.
        mLocationClient?.onDestroy()
    }
}
