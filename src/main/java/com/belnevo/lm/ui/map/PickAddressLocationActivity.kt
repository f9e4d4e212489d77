/*
 * Lets the user pick one area, or up to three when the is_more_select extra is true, from a
 * province list and a city grid built from area.json, and returns the picks as the activity
 * result. A province click marks one province and shows its child areas in the grid. City clicks
 * toggle entries in mSelectAreaHashMap, keyed by province row and holding child indices.
 * getSelectAreaList turns those indices back into AreaBean objects through the current province
 * list, so the rows must stay where they were when saved. A one-shot location fix can move the
 * matching province to the row under the header.
 */
package com.belnevo.lm.ui.map

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.AddressLocationContract
import com.belnevo.lm.data.model.AreaBean
import com.belnevo.lm.present.AddressLocationPresenter
import com.belnevo.lm.util.GetJsonDataUtil

import kotlinx.android.synthetic.main.activity_pick_address.*

import org.jetbrains.anko.sdk27.coroutines.onClick

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * PermissionsDispatcher processes this class so that getLocation runs only behind the
 * fine-location permission.
 */
@RuntimePermissions
class PickAddressLocationActivity : BaseAbstractMVPCompatActivity<AddressLocationPresenter>(), AddressLocationContract.View {
    override fun getLayoutId(): Int {
        return R.layout.activity_pick_address
    }
    override fun initToolbar() {
        // Single mode hides the multi-select controls, and there a city click returns at once.
        isMoreSelect = intent.getBooleanExtra("is_more_select", false)
        mBackIcon.onClick { onBackPressedSupport() }
        if (isMoreSelect){
            mAddressTitleTV.text = getString(R.string.select_hope_address)
        }else{
            mAddressTitleTV.text = getString(R.string.select_home)
            mMoreSelectView.visibility = View.GONE
        }
    }

    /**
     * The client is created lazily by getLocation and released in onDestroy.
     */
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null

    /**
     * Forwards the grant result to the two-argument overload, so the permission flow can go on to
     * getLocation.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        this.onRequestPermissionsResult(requestCode, grantResults)
    }

    private var isMoreSelect = false
    private var isLocationSuc = false
    override fun initEventAndData() {
        // Parses the asset into a list of provinces, each holding its child areas.
        val jsonData = GetJsonDataUtil().getJson(this, "area.json")
        val arrayList = Gson().fromJson<ArrayList<AreaBean>>(jsonData, object : TypeToken<ArrayList<AreaBean>>() {

        }.type)
        // A header row with code -1 at index 0. Province clicks on it are ignored, and every saved
        // province key is a row index that counts it.
        arrayList.add(0, AreaBean("省份", -1))


        // Unmarks every saved area and empties the map, then drops the count from the confirm
        // label.
        mResetTV.onClick {
            clearSaveArea()
            mConfirmTV.text = "确认"
        }
        mConfirmTV.onClick {
            returnData()
        }

        // Ignores the header and the already marked row, unmarks the previous province, then marks
        // this one. Example: row 2 marked, click row 5: row 2 is redrawn unmarked,
        // mSelectProvincePosition becomes 5 and the grid shows row 5's children.
        mPickProvinceAdapter = PickProvinceAdapter(null).apply {
            setOnItemClickListener { adapter, _, position ->
                if (position==0){
                    return@setOnItemClickListener
                }
                val areaBean = mPickProvinceAdapter.data[position] as AreaBean
                if (areaBean.isSelect){
                    return@setOnItemClickListener
                }else{
                    if (mSelectProvincePosition != -1){
                        val areaBean = adapter.data[mSelectProvincePosition] as AreaBean
                        areaBean.isSelect = false
                        // Setting the same item again rebinds the row so the changed isSelect is
                        // drawn.
                        adapter.setData(mSelectProvincePosition, mPickProvinceAdapter.data[mSelectProvincePosition])
                    }
                    mSelectProvincePosition = position
                    val areaBean = adapter.data[position] as AreaBean
                    areaBean.isSelect = true
                    adapter.setData(position, mPickProvinceAdapter.data[position])
                    // Picks saved under other provinces stay in the map; only the grid contents
                    // change.
                    mPickCityAdapter.replaceData((mPickProvinceAdapter.data[position] as AreaBean).child)
                }
            }
        }
        mPickProvinceAdapter.replaceData(arrayList)
        mPickCityAdapter = PickCityAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                val areaBean = mPickCityAdapter.data[position] as AreaBean
                if (areaBean.isSelect){
                    deleteSelectArea(position)
                }else{
                    // saveSelectArea returns false at the cap, leaving the area unmarked.
                    areaBean.isSelect = saveSelectArea(position)
                }
                // In single mode each click ends the screen. A new pick is returned alone, while
                // unmarking leaves nothing, so no result is set.
                if (!isMoreSelect){
                    returnData()
                }else{
                    // The label shows the total across all provinces, and the row is rebound to
                    // show its new mark.
                    mConfirmTV.text = "确认(${getSaveAreaNum()})"
                    mPickCityAdapter.setData(position, mPickCityAdapter.data[position])
                }

            }
        }
        mProvinceRV.layoutManager = LinearLayoutManager(this)
        mProvinceRV.adapter = mPickProvinceAdapter
        // Cities are laid out two per row.
        mCityRV.layoutManager = GridLayoutManager(this, 2)
        mCityRV.adapter = mPickCityAdapter
    }


    private var mLastSingerSelectProvincePosition = -1
    /**
     * -1 means no province row is marked yet; city picks are saved under this key.
     */
    var mSelectProvincePosition = -1
    lateinit var mPickProvinceAdapter: PickProvinceAdapter
    lateinit var mPickCityAdapter: PickCityAdapter
    /**
     * Maps a province row index to indices in that province's child list. Example: {3: [0, 4]}
     * means two areas of row 3.
     */
    private val mSelectAreaHashMap = HashMap<Int, ArrayList<Int>>()

    private fun deleteSelectArea(mSelectAreaPosition: Int) {
        // Drops this child from the current province's list. An emptied list stays as an entry and
        // adds zero to the count.
        mSelectAreaHashMap[mSelectProvincePosition]?.remove(mSelectAreaPosition)
        val areaBean = mPickCityAdapter.data[mSelectAreaPosition] as AreaBean
        areaBean.isSelect = false
    }

    private fun clearSaveArea() {
        // Each saved pair is resolved through the province list to reach its bean. Only the grid
        // is redrawn.
        mSelectAreaHashMap.forEach { entry ->
            entry.value.forEach { integer ->
                val areaBean = (mPickProvinceAdapter.data[entry.key] as AreaBean).child[integer] as AreaBean
                areaBean.isSelect = false
            }
        }
        mPickCityAdapter.notifyDataSetChanged()
        mSelectAreaHashMap.clear()
    }

    private fun saveSelectArea(mSelectAreaPosition: Int): Boolean {
        // The count is taken before adding, so with three saved the fourth pick is refused.
        if (getSaveAreaNum() >= 3) {
            showToast("最多选择3项")
            return false
        } else {
            // Makes the list on the first pick within a province.
            if (!mSelectAreaHashMap.containsKey(mSelectProvincePosition) || mSelectAreaHashMap[mSelectProvincePosition] == null) {
                mSelectAreaHashMap[mSelectProvincePosition] = ArrayList()
            }
            mSelectAreaHashMap[mSelectProvincePosition]?.add(mSelectAreaPosition)
            return true
        }
    }

    /**
     * Sums the list sizes; {2: [1], 5: [0, 3]} gives 3.
     */
    private fun getSaveAreaNum() =
            mSelectAreaHashMap.map {
                it.value.size
            }.sum()

    /**
     * Areas come out in the map's iteration order, not in pick order.
     */
    private fun getSelectAreaList() =
            ArrayList<AreaBean>().apply {
                mSelectAreaHashMap.forEach { entry ->
                    entry.value.forEach { integer ->
                        add((mPickProvinceAdapter.data[entry.key] as AreaBean).child[integer])
                    }
                }
            }


    private fun returnData() {
        val selectAreaList = getSelectAreaList()
        if (selectAreaList.isNotEmpty()) {
            // The ArrayList goes into the Intent as a Serializable extra. When the list is empty
            // no result is set, and the screen still finishes.
            setResult(Activity.RESULT_OK, Intent().putExtra("select_address_location", selectAreaList))

        }
        finish()
    }


    @NeedsPermission(value = [Manifest.permission.ACCESS_FINE_LOCATION])
    fun getLocation() {
        // This guard keeps to one client per activity.
        if (null == mLocationClient) {
            //初始化定位
            mLocationClient = AMapLocationClient(this)
            //初始化定位参数
            mLocationOption = AMapLocationClientOption()
            //设置定位回调监听
            mLocationClient?.setLocationListener(object : AMapLocationListener {
                override fun onLocationChanged(aMapLocation: AMapLocation?) {
                    if (aMapLocation != null) {
                        // An errorCode of 0 is a successful fix, so only then is the list matched.
                        if (aMapLocation.errorCode == 0) {
                            //按行政区编码前三位匹配省份，匹配到的省份移到列表首位
                            isLocationSuc = false
                            for (index in mPickProvinceAdapter.data.indices) {
                                // Compares the first three characters of both codes. Example:
                                // adCode "110105" and code 110000 both give "110".
                                if (aMapLocation.adCode.take(3) ==
                                        (mPickProvinceAdapter.data[index] as AreaBean).code.toString().take(3)) {
                                    isLocationSuc = true
                                    val areaBean = mPickProvinceAdapter.data[index] as AreaBean
                                    // The matched province moves to the first row under the
                                    // header, but saved selection keys are not shifted along with it.
                                    mPickProvinceAdapter.remove(index)
                                    // Index 1 puts it right under the header row.
                                    mPickProvinceAdapter.addData(1, areaBean)
                                    // Shows the matched province's areas without marking its row.
                                    mPickCityAdapter.replaceData(areaBean.child)
                                }
                            }
                        } else {
                            //定位失败
                            isLocationSuc = false
                        }
                    } else {
                        isLocationSuc = false
                    }
                }
            })
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption?.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            //设置单次定位
            mLocationOption?.setOnceLocation(true)
            // Options are applied before startLocation, so the single high-accuracy fix is used.
            mLocationClient?.setLocationOption(mLocationOption)
            //启动定位
            mLocationClient?.startLocation()

        }
    }


    override fun onDestroy() {
        super.onDestroy()
        if (null != mLocationClient) {
            // The client is stopped and destroyed before the field is cleared.
            mLocationClient?.stopLocation()
            //销毁定位客户端
            mLocationClient?.onDestroy()
        }
        mLocationClient = null

    }
}
