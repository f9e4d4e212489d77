/*
 * Shows a bottom dialog where the user picks a province, then a city, then (unless hidden) an area
 * from the three-level list in all_area.json, and passes the chosen AreaBean to an
 * AddressSelectListener on confirm. The three lists share AreaBean objects: a province's child
 * list becomes the city list and a city's child list becomes the area list. Selection lives in
 * each bean's isSelect flag, and the position fields record which province and city the current
 * lists came from. initEventAndData builds the adapters and then requests fine location; a
 * one-shot AMap fix then reorders or preselects entries through updateLocationView. Province index
 * 0 is a whole-country entry that can be confirmed on its own.
 */
package com.belnevo.lm.ui.map

import android.Manifest
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.data.model.AreaBean
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.AnimationUtils
import com.belnevo.lm.util.CommonUtils
import com.belnevo.lm.util.GetJsonDataUtil
import com.belnevo.lm.util.LogHelper
import kotlinx.android.synthetic.main.fragment_select_location.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

/**
 * PermissionsDispatcher generates getLocationWithPermissionCheck and the two-argument
 * onRequestPermissionsResult helper from the annotated methods below. mCityCode, when given,
 * preselects the province whose code shares its first two characters and the city whose code
 * equals it.
 */
@RuntimePermissions
class SelectAddressBottomFragment(
    private val mAddressSelectListener: AddressSelectListener? = null,
    private var mCityCode: String? = null
) : BaseDialogFragment<CommonPresenter>(), CommonContract.View {

    /**
     * All three adapters are assigned in initEventAndData, so updateLocationView and reset must
     * only run after it.
     */
    private lateinit var mPickProvinceAdapter: PickProvinceAdapter

    private lateinit var mPickCityAdapter: PickProvinceAdapter

    private lateinit var mPickAreaAdapter: PickProvinceAdapter

    /**
     * Index of the province whose city list last had a city tapped, or -1; the next city tap in
     * another province clears the flags in that province's cities.
     */
    private var mLastSingerSelectProvincePosition = -1

    /**
     * Province row tapped or preselected: 0 is the whole-country entry and -1 means none.
     */
    private var mSelectProvincePosition = -1

    /**
     * City index, paired with the province index below, recorded at the last area tap so the next
     * area tap under another city can clear that city's area flags.
     */
    private var mLastSingerSelectCityPosition = -1

    private var mLastSingerSelectCityProvincePosition = -1

    /**
     * Index of the tapped or preselected city in the current city list; it is not reset when
     * another province is tapped.
     */
    private var mSelectCityPosition = -1

    /**
     * Read only when the view is built and on confirm, so isHideArea must be called before the
     * dialog's view is created.
     */
    internal var mIsHideArea = false

    fun isHideArea(isHide: Boolean) {
        mIsHideArea = isHide
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    private var mLocationClient: AMapLocationClient? = null

    private var mLocationOption: AMapLocationClientOption? = null

    private var mAMapLocation: AMapLocation? = null


    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    fun getLocation() {
        // The client is built only once per view, and isOnceLocation gives a single fix, so later
        // calls start nothing.
        if (mLocationClient == null) {
            mLocationClient = AMapLocationClient(context)
            mLocationOption = AMapLocationClientOption()
            mLocationClient?.setLocationListener {
                if (it != null) {
                    // Only a zero errorCode counts as a fix; any other result is dropped and the
                    // lists stay as they were.
                    if (it.errorCode == 0) {
                        mAMapLocation = it
                        LogHelper.d(
                            "adCode == ${it.adCode}",
                            "address == ${it.address}",
                            "aoiName == ${it.aoiName}",
                            "province == ${it.province}",
                            "city == ${it.city}",
                            "country == ${it.country}",
                            "description == ${it.description}",
                            "district == ${it.district}"
                        )
                        updateLocationView()
                    }
                }
            }
            //设置定位模式为高精度模式
            mLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            //获取一次定位结果
            mLocationOption?.isOnceLocation = true
            //给定位客户端对象设置定位参数
            mLocationClient?.setLocationOption(mLocationOption)
            //启动定位
            mLocationClient?.startLocation()
        }

    }

    private fun updateLocationView() {
        // The mCityCode preselection also depends on a location result, so with no permission or
        // no fix nothing is preselected.
        val aMapLocation = mAMapLocation ?: return
        // The code below calls requireView and uses the adapters, so a result that arrives with no
        // view is ignored.
        if (view == null) return
        if (mCityCode == null) {
            //按定位adCode的前两位匹配省份，并把该省份移到第二位
            for (index in mPickProvinceAdapter.data.indices) {
                // Example: adCode "330106" and a province code 330000 both start with "33", so
                // that province is the match.
                if (aMapLocation.adCode.substring(0, 2) == (mPickProvinceAdapter.data[index] as AreaBean).code.toString()
                        .substring(
                            0,
                            2
                        )
                ) {
                    val mCurrentProvinceBean = mPickProvinceAdapter.data[index] as AreaBean
                    // Index 0 stays the whole-country entry, so the match goes directly below it;
                    // remove-then-add keeps the size, so the loop's indices stay in range.
                    mPickProvinceAdapter.remove(index)
                    mPickProvinceAdapter.addData(1, mCurrentProvinceBean)

                    val bean = mPickProvinceAdapter.data[1] as AreaBean
                    // Shows the located province's cities without marking any row, so
                    // mSelectProvincePosition stays -1.
                    mPickCityAdapter.replaceData(bean.child)
                }
            }

        } else {
            for (index in mPickProvinceAdapter.data.indices) {
                if (mCityCode!!.substring(0, 2) == (mPickProvinceAdapter.data[index] as AreaBean).code.toString()
                        .substring(0, 2)
                ) {
                    val mCurrentProvinceBean = mPickProvinceAdapter.data[index] as AreaBean
                    mCurrentProvinceBean.isSelect = true
                    mPickProvinceAdapter.setData(index, mPickProvinceAdapter.data[index])

                    requireView().mProvinceRV.scrollToPosition(index)
                    val bean = mPickProvinceAdapter.data[index] as AreaBean
                    mPickCityAdapter.replaceData(bean.child)
                    // Until a city matches exactly, the area list previews the first city's areas,
                    // which requires a non-empty city list.
                    mPickAreaAdapter.replaceData(mPickCityAdapter.data[0].child)
                    mSelectProvincePosition = index
                    for (internalIndex in mPickCityAdapter.data.indices) {
                        // Cities must match the full code string, while provinces match only its
                        // first two characters.
                        if (mCityCode.toString() == mPickCityAdapter.data[internalIndex].code.toString()) {
                            mPickCityAdapter.data[internalIndex].isSelect = true
                            mPickCityAdapter.setData(internalIndex, mPickCityAdapter.data[internalIndex])
                            mSelectCityPosition = internalIndex
                            mPickAreaAdapter.replaceData(mPickCityAdapter.data[internalIndex].child)
                            requireView().mCityRV.scrollToPosition(internalIndex)
                            requireView().mCurrentAreaTV.text = mPickCityAdapter.data[internalIndex].name
                            break
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Stopping and nulling the client lets getLocation build a fresh one for the next view.
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        mLocationClient = null
        super.onDestroyView()
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, tag)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) super.dismiss()
        // The style must be set in onCreate, before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onStart() {
        super.onStart()
        // Each start makes the window full width, pins it to the bottom and gives it a 600-dip
        // height converted by CommonUtils.dip2px.
        val window = dialog!!.window
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = CommonUtils.dip2px(context, 600f)
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp

        mRootView.mAddressView.startAnimation(AnimationUtils.getInAnimation(context))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to the generated helper; without this call getLocation would never
        // run after the user grants the permission.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun initEventAndData() {
        // The parsed list must be non-empty, and its first province must have at least one city,
        // because the city and area adapters below read data[0].
        val mAreaBeans: ArrayList<AreaBean> = Gson().fromJson<ArrayList<AreaBean>>(
            GetJsonDataUtil().getJson(activity, "all_area.json"),
            object : TypeToken<ArrayList<AreaBean>>() {
            }.type
        )
        // Hiding the area column changes confirm: the selected city is returned instead of an
        // area.
        if (mIsHideArea) {
            mRootView.mAreaRV.visibility = View.GONE
            mRootView.area.visibility = View.GONE
        } else {
            mRootView.mAreaRV.visibility = View.VISIBLE
            mRootView.area.visibility = View.VISIBLE

        }


        mPickProvinceAdapter = PickProvinceAdapter(mAreaBeans).apply {
            // Tapping a row that is already selected does nothing.
            setOnItemClickListener { _, _, position ->
                if (!mPickProvinceAdapter.data[position].isSelect) {
                    if (position == 0) {
                        // Selecting the whole-country entry runs reset, which empties the city and
                        // area lists, so nothing below it can be picked.
                        reset()
                        mSelectProvincePosition = 0
                        mPickProvinceAdapter.data[0].isSelect = true
                        mPickProvinceAdapter.setData(0, mPickProvinceAdapter.data[0])

                        requireView().mCurrentAreaTV.text = "全国"
                    } else {
                        // Only the tapped province keeps isSelect, so confirm and the clearing
                        // logic see a single selected province.
                        for (index in mPickProvinceAdapter.data.indices) {
                            if (position != index) {
                                if (mPickProvinceAdapter.data[index].isSelect) {
                                    mPickProvinceAdapter.data[index].isSelect = false
                                    mPickProvinceAdapter.setData(index, mPickProvinceAdapter.data[index])
                                }
                            }
                        }
                        mSelectProvincePosition = position
                        mPickProvinceAdapter.data[position].isSelect = true
                        mPickProvinceAdapter.setData(position, mPickProvinceAdapter.data[position])

                        mPickCityAdapter.replaceData(mPickProvinceAdapter.data[position].child)
                        // The area list previews the first city's areas while no city is selected.
                        mPickAreaAdapter.replaceData(mPickCityAdapter.data[0].child)
                    }
                }
            }
            isNeedIcon(true)
        }

        mPickCityAdapter = PickProvinceAdapter(mPickProvinceAdapter.data[0].child).apply {
            setOnItemClickListener { _, _, position ->
                if (!mPickCityAdapter.data[position].isSelect) {
                    for (index in mPickCityAdapter.data.indices) {
                        if (position != index) {
                            if (mPickCityAdapter.data[index].isSelect) {
                                mPickCityAdapter.data[index].isSelect = false
                                mPickCityAdapter.setData(index, mPickCityAdapter.data[index])
                            }
                        }
                    }
                    mPickCityAdapter.data[position].isSelect = true
                    mSelectCityPosition = position
                    requireView().mCurrentAreaTV.text = mPickCityAdapter.data[position].name
                    // Example: pick a city under province 3, then tap province 5 and pick a city
                    // there; the flags in province 3's cities are cleared, so going back to
                    // province 3 shows no city selected.
                    if ((mLastSingerSelectProvincePosition != -1) && (mLastSingerSelectProvincePosition != mSelectProvincePosition)) {
                        for (index in mPickProvinceAdapter.data[mLastSingerSelectProvincePosition].child.indices) {
                            val areaBean = mPickProvinceAdapter.data[mLastSingerSelectProvincePosition].child[index]
                            if (areaBean.isSelect) {
                                mPickProvinceAdapter.data[mLastSingerSelectProvincePosition].child[index].isSelect = false
                            }
                        }
                    }
                    mLastSingerSelectProvincePosition = mSelectProvincePosition
                    // The row is redrawn only after its flag and the position fields are updated.
                    mPickCityAdapter.setData(position, mPickCityAdapter.data[position])
                    mPickAreaAdapter.replaceData(mPickCityAdapter.data[position].child)
                }
            }
        }

        mPickAreaAdapter = PickProvinceAdapter(mPickCityAdapter.data[0].child).apply {
            setOnItemClickListener { _, _, position ->
                if (!mPickAreaAdapter.data[position].isSelect) {
                    for (index in mPickAreaAdapter.data.indices) {
                        if (position != index) {
                            if (mPickAreaAdapter.data[index].isSelect) {
                                mPickAreaAdapter.data[index].isSelect = false
                                mPickAreaAdapter.setData(index, mPickAreaAdapter.data[index])
                            }
                        }
                    }

                    mPickAreaAdapter.data[position].isSelect = true
                    mPickAreaAdapter.setData(position, mPickAreaAdapter.data[position])
                    requireView().mCurrentAreaTV.text = mPickAreaAdapter.data[position].name
                    if ((mLastSingerSelectCityPosition != -1) && ((mLastSingerSelectCityPosition != mSelectCityPosition) || (mLastSingerSelectCityProvincePosition != mSelectProvincePosition))) {
                        // No province may have been tapped (-1, the located province's cities
                        // shown) or the recorded city may lie outside it; then nothing is cleared.
                        mPickProvinceAdapter.data.getOrNull(mLastSingerSelectCityProvincePosition)?.child
                            ?.getOrNull(mLastSingerSelectCityPosition)?.child?.forEach { it.isSelect = false }
                    }
                    // Records which city and province the current area selection belongs to, for
                    // the clearing check above on the next area tap.
                    mLastSingerSelectCityPosition = mSelectCityPosition
                    mLastSingerSelectCityProvincePosition = mSelectProvincePosition
                }
            }
        }

        mRootView.mProvinceRV.apply {
            layoutManager = LinearLayoutManager(mRootView.context)
            adapter = mPickProvinceAdapter
        }

        mRootView.mCityRV.apply {
            layoutManager = LinearLayoutManager(mRootView.context)
            adapter = mPickCityAdapter
        }

        mRootView.mAreaRV.apply {
            layoutManager = LinearLayoutManager(mRootView.context)
            adapter = mPickAreaAdapter
        }

        mRootView.mCancelTV.onClick {
            // Cancel closes the dialog without calling the listener.
            dismiss()
        }

        mRootView.mResetTV.onClick {
            reset()
        }

        // Confirm returns the first flagged item in the visible city or area list. If none is
        // flagged, it falls back to province 0 when that entry is selected; otherwise it shows a
        // toast and stays open. After tapping province 0, the lists are empty, so province 0's
        // bean is sent.
        mRootView.mConfirmTV.onClick {
            if (mIsHideArea) {
                for (mCityIndex in mPickCityAdapter.data.indices) {
                    if (mPickCityAdapter.data[mCityIndex].isSelect) {
                        mAddressSelectListener?.onSelectAddress(mPickCityAdapter.data[mCityIndex])
                        dismiss()
                        return@onClick
                    }
                }

                if (mSelectProvincePosition == 0) {
                    mAddressSelectListener?.onSelectAddress(mPickProvinceAdapter.data[0])
                    dismiss()
                } else {
                    showToast("请选择城市")
                }

            } else {
                for (mAreaIndex in mPickAreaAdapter.data.indices) {
                    if (mPickAreaAdapter.data[mAreaIndex].isSelect) {
                        mAddressSelectListener?.onSelectAddress(mPickAreaAdapter.data[mAreaIndex])
                        dismiss()
                        return@onClick
                    }
                }

                if (mSelectProvincePosition == 0) {
                    mAddressSelectListener?.onSelectAddress(mPickProvinceAdapter.data[0])
                    dismiss()
                } else {
                    showToast("请选择地区")
                }
            }

        }

        // Runs last so the adapters exist before a location result reaches updateLocationView; it
        // calls getLocation directly when the permission is already granted and requests it
        // otherwise.
        getLocationWithPermissionCheck()
    }

    /**
     * Clears flags only on beans in the three visible lists before emptying the city and area
     * lists; beans in other provinces' child lists keep their flags.
     */
    internal fun reset() {
        requireView().mCurrentAreaTV.text = ""
        mLastSingerSelectProvincePosition = -1
        mSelectProvincePosition = -1
        mLastSingerSelectCityPosition = -1
        mSelectCityPosition = -1
        for (mProvinceIndex in mPickProvinceAdapter.data.indices) {
            if (mPickProvinceAdapter.data[mProvinceIndex].isSelect) {
                mPickProvinceAdapter.data[mProvinceIndex].isSelect = false
                mPickProvinceAdapter.setData(mProvinceIndex, mPickProvinceAdapter.data[mProvinceIndex])
            }
        }
        for (mCityIndex in mPickCityAdapter.data.indices) {
            if (mPickCityAdapter.data[mCityIndex].isSelect) {
                mPickCityAdapter.data[mCityIndex].isSelect = false
                mPickCityAdapter.setData(mCityIndex, mPickCityAdapter.data[mCityIndex])
            }
        }
        for (mAreaIndex in mPickAreaAdapter.data.indices) {
            if (mPickAreaAdapter.data[mAreaIndex].isSelect) {
                mPickAreaAdapter.data[mAreaIndex].isSelect = false
                mPickAreaAdapter.setData(mAreaIndex, mPickAreaAdapter.data[mAreaIndex])
            }
        }
        mPickCityAdapter.replaceData(ArrayList())
        mPickAreaAdapter.replaceData(ArrayList())
    }

    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION)
    fun onShowRationaleLocation(request: PermissionRequest) {
        // Proceeds at once, without showing the user a rationale.
        request.proceed()
    }

    /**
     * On denial, nothing happens: the picker still works, but no location-based reordering or
     * preselection takes place.
     */
    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    fun onPermissionDeniedLocation() {

    }

    /**
     * Same as a denial: the lists stay in their file order.
     */
    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    fun onNeverAskAgainLocation() {
    }

    override fun dismiss() {
        // The out animation starts and the dialog is dismissed in the same call, without waiting
        // for the animation to finish.
        mRootView.startAnimation(AnimationUtils.getOutAnimation(context))
        super.dismiss()
    }

    override fun getLayout(): Int {
        return R.layout.fragment_select_location
    }

    /**
     * Receives the chosen city, area or whole-country bean from confirm; it is called at most once
     * per dialog, right before dismiss.
     */
    interface AddressSelectListener {
        fun onSelectAddress(mAreaBean: AreaBean)
    }


}
