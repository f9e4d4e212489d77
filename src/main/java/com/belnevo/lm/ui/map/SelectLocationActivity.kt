/*
 * Lets the user pick a place from nearby or searched points of interest and hands it back to the
 * calling screen. On start, a permission check leads to getLocation, which asks the AMap location
 * client for a single high-accuracy fix. A successful fix is stored, and its address is fed to
 * inputQuery. Typing in the search box also calls inputQuery, which starts a fresh POI search
 * limited to the stored fix's city. Only the reply that matches the latest query replaces the
 * adapter's list. Tapping an item, or the no-location view, sets RESULT_OK with the extra
 * select_address_location and finishes.
 */
package com.belnevo.lm.ui.map

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.KeyBoardUtils
import com.belnevo.lm.util.LogHelper

import kotlinx.android.synthetic.main.activity_select_location.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class SelectLocationActivity : BaseAbstractMVPCompatActivity<CommonPresenter>(), CommonContract.View {


    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    /**
     * Holds the last successful fix; its city scopes every later POI search, and it stays null
     * until a fix arrives.
     */
    private var mAMapLocation: AMapLocation? = null
    private lateinit var query: PoiSearch.Query//Poi查询条件类
    private lateinit var poiSearch: PoiSearch// POI搜索
    /**
     * Reset to 0 on each new search, so only the first page is ever requested.
     */
    private var currentPage = 0
    /**
     * Assigned only when a matching successful reply arrives; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var poiResult: PoiResult //poi返回的结果
    /**
     * Built in initEventAndData; the search-box watcher writes the keyword into it, and POI
     * replies write the result list into it.
     */
    internal lateinit var mSelectAddressAdapter: SelectAddressAdapter

    /**
     * The two-argument call resolves to the extension in the dispatcher file, which calls
     * getLocation only when the location request was granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // NOTE: delegate the permission handling to the permissions dispatcher
        onRequestPermissionsResult(requestCode, grantResults)


    }

    override fun getLayoutId() = R.layout.activity_select_location

    /**
     * Releases the location client if getLocation created one; the ?. call skips this otherwise.
     */
    override fun onDestroy() {
        super.onDestroy()
        mLocationClient?.onDestroy()
    }

    /**
     * Creates and starts the client only once, because later calls find mLocationClient already
     * set and do nothing. With isOnceLocation set, the client reports a single fix, and only that
     * fix can seed the first address search.
     */
    fun getLocation() {
        if (null == mLocationClient) {
            mLocationClient = AMapLocationClient(this)
            mLocationOption = AMapLocationClientOption()
            //初始化定位
            //设置定位回调监听
            mLocationClient?.setLocationListener(object : AMapLocationListener {
                override fun onLocationChanged(location: AMapLocation?) {
                    // An errorCode of 0 means success; null or failed fixes are ignored, so
                    // mAMapLocation keeps its earlier value.
                    if (null != location && location.errorCode == 0) {
                        mAMapLocation = location
                        LogHelper.d("adCode == ${location.adCode}", "address == ${location.address}",
                                "aoiName == ${location.aoiName}", "city == ${location.city}",
                                "country == ${location.country}", "description == ${location.description}",
                        "district == ${location.district}")
                        // Searches by the full address string, scoped to this fix's city, because
                        // mAMapLocation was just set.
                        inputQuery(location.address)
                    }
                }
            })
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            //设置是否只定位一次,默认为false
            mLocationOption?.isOnceLocation = true
            //给定位客户端对象设置定位参数
            mLocationClient?.setLocationOption(mLocationOption)
            //启动定位
            mLocationClient?.startLocation()
        }
    }


    override fun initToolbar() {
        mBackIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })
    }

    override fun initEventAndData() {

        // 手机当先的定位
        // 当前城市进行查询 查询关键字为 定位当前的街道名称
        getLocationWithPermissionCheck()

        // 搜索框的修改
        // 1、第一次点击自动获取焦点弹出键盘
        // 2、点击输入框获取焦点唤起键盘
        // 3、键盘输入修改的地址内容
        // 查询结果列表
        mSearchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Turns focus and the cursor back on as soon as the user edits, undoing the hidden
                // cursor set after init and after an editor action.
                mSearchEt.isFocusableInTouchMode = true
                mSearchEt.isFocusable = true
                mSearchEt.isCursorVisible = true
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val trim = p0.toString().trim()
                // The adapter gets the keyword even when it is blank, but a search runs only for
                // non-blank text, so clearing the box keeps the previous results.
                mSelectAddressAdapter.updateKeyWord(trim)
                if (trim.isNotEmpty()) {
                    // 条件查询
                    inputQuery(trim)
                }
            }
        })
        // The cursor starts hidden so the box looks inactive until the user types.
        mSearchEt.isCursorVisible = false
        mSearchEt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Any editor action, such as the search or done key, hides the keyboard and drops
                // focus; returning true consumes the action.
                KeyBoardUtils.closeKeyboard(this@SelectLocationActivity, mSearchEt)
                mSearchEt.clearFocus()
                mSearchEt.isCursorVisible = false
                return true
            }
        })
        // Starts with no data; items arrive from onPoiSearched through replaceData.
        mSelectAddressAdapter = SelectAddressAdapter(null).also {
            it.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    // The cast holds because replaceData receives only PoiItem lists in this
                    // class.
                    val item = mSelectAddressAdapter.data[position] as PoiItem
                    // The same key carries an empty string when the no-location view is tapped, so
                    // the caller has to check the extra's type.
                    setResult(Activity.RESULT_OK, Intent().apply { putExtra("select_address_location", item) })
                    finish()
                }
            }
        }
        mSearchResultRv.adapter = mSelectAddressAdapter

        mSelectNoLocationView.onClick {
            setResult(Activity.RESULT_OK, Intent().apply { putExtra("select_address_location", "") })
            finish()
        }

    }


    /**
     * Starts a new asynchronous POI search for the text, from page 0 with up to 10 items per page.
     * For example, typing "ab" after "a" calls this twice; a late reply for "a" is then dropped by
     * the equality check in onPoiSearched.
     */
    private fun inputQuery(resultText: String) {
        currentPage = 0
        query = PoiSearch.Query(resultText, "", mAMapLocation?.city)//第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.pageSize = 10// 设置每页最多返回多少条poiitem
        query.pageNum = currentPage//设置查询页码
        // Keeps results inside the given city; before any fix, the city argument is null.
        query.cityLimit = true

        // A new PoiSearch is built for every keyword, and earlier searches are not cancelled, so
        // their replies can still arrive; only the reply for the latest query updates the list.
        poiSearch = PoiSearch(this, query).apply {
            setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {
                }

                override fun onPoiSearched(result: PoiResult?, rcode: Int) {
                    // Only rcode 1000 is handled; any other code leaves the list as it was.
                    if (rcode == 1000) {
                        if (result != null && result.query != null) {
                            // compare with the latest query started by this screen
                            if (result.query == this@SelectLocationActivity.query) {
                                poiResult = result
                                val mPoiItemList = poiResult.pois

                                // A null or empty POI list keeps the previous list on screen
                                // rather than clearing it.
                                if (mPoiItemList != null && mPoiItemList.isNotEmpty()) {
                                    LogHelper.d("provinceName == ${mPoiItemList.get(0).provinceName}",
                                            "title == ${mPoiItemList.get(0).title}",
                                            "cityName == ${mPoiItemList.get(0).cityName}",
                                            "businessArea == ${mPoiItemList.get(0).businessArea}",
                                            "snippet == ${mPoiItemList.get(0).snippet}",
                                            "adCode == ${mPoiItemList.get(0).adCode}",
                                            "adName == ${mPoiItemList.get(0).adName}",
                                            "businessArea == ${mPoiItemList.get(0).businessArea}",
                                            "direction == ${mPoiItemList.get(0).direction}",
                                            "distance == ${mPoiItemList.get(0).distance}")
                                    mSelectAddressAdapter.replaceData(mPoiItemList)
                                }
                            }
                        }
                    }
                }
            })
        }
        // Returns at once; results come back through onPoiSearched.
        poiSearch.searchPOIAsyn()

    }

}
