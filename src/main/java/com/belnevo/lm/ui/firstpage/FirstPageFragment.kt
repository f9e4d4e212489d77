/*
 * Drives the home screen: it parses a bundled province and city list from assets, requests fine
 * location permission and runs one high-accuracy location fix, then matches the fix's adCode
 * against that list to set the presenter's current area code and broadcast an
 * UpdateAreaRefreshEvent over RxBus. The presenter calls back into this view with banners, weather
 * and the logged-in user. The user's current_identify picks which four child pages and tab titles
 * fill the ViewPager. Two tab layouts, one in the header and one in the toolbar, are kept on the
 * pager's index by their listeners, and the AppBarLayout offset decides which header controls are
 * visible. An area picked in SelectAddressBottomFragment goes through onSelectAddress, which
 * updates the same presenter state and sends the same event.
 */
package com.belnevo.lm.ui.firstpage

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.component.rxbus.RxBus
import com.belnevo.lm.component.rxbus.event.UpdateAreaRefreshEvent
import com.belnevo.lm.contact.FirstPageContract
import com.belnevo.lm.data.model.AreaBean
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.SlideBannerBean
import com.belnevo.lm.data.model.TabEntity
import com.belnevo.lm.data.model.main.WeatherBean
import com.belnevo.lm.di.Constants
import com.belnevo.lm.di.UrlLink
import com.belnevo.lm.present.FirstPagePresenter
import com.belnevo.lm.ui.active.LumenActiveActivity
import com.belnevo.lm.ui.circle.worker_circle.WorkerCircleRootActivity
import com.belnevo.lm.ui.customView.AutoPlayBanner
import com.belnevo.lm.ui.map.SelectAddressBottomFragment
import com.belnevo.lm.ui.mine.scan.ScanActivity
import com.belnevo.lm.ui.post.SendPostActivity
import com.belnevo.lm.ui.widget.flycotablayout.TextChangeTabLayout
import com.belnevo.lm.ui.widget.flycotablayout.listener.CustomTabEntity
import com.belnevo.lm.ui.widget.flycotablayout.listener.OnTabSelectListener
import com.belnevo.lm.ui.work.search.MainSearchActivity
import com.belnevo.lm.ui.work.search.SearchCompanyListActivity
import com.belnevo.lm.util.GetJsonDataUtil
import com.belnevo.lm.util.LogHelper
import com.belnevo.lm.util.getDp
import kotlinx.android.synthetic.main.fragment_root_first_page.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.startActivity
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions
import kotlin.math.abs

@RuntimePermissions
class FirstPageFragment : BaseAbstractMVPCompatFragment<FirstPagePresenter>(), FirstPageContract.View, SelectAddressBottomFragment.AddressSelectListener {

    /**
     * The AppBarLayout offset listener switches header controls only while this is 0.
     */
    private var mBannerScrollState = 0                       // banner 滑动状态，0 为空闲

    //地图定位相关
    private var mCityCode: String? = null

    /**
     * Created on the first getLocation call. Once it is non-null, later getLocation calls do
     * nothing. onDestroy stops it, destroys it and sets it back to null.
     */
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null

    /**
     * Starts empty, so the first non-empty identity loaded always rebuilds the tabs. updateTabView
     * also reads it to choose the toolbar tab padding.
     */
    private var mCurrentStatusID: String = ""                        // 记录身份标签变换

    /**
     * Replaced together with mFragments in updateLoginUserInfoView. Tab index i selects pager page
     * i, so the two lists must stay the same length.
     */
    private var mTabEntities: ArrayList<TabEntity> = arrayListOf()
    private var mFragments: List<Fragment> = arrayListOf()

    // 定位处理的地址列表数据
    private var mLocationData: ArrayList<AreaBean> = arrayListOf()

    /**
     * Forwards the system result to the PermissionsDispatcher-generated handler, which calls
     * getLocation only when the permission was granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults) // 需要注册这个
    }

    /**
     * Builds the client and option once and requests a single high-accuracy fix. The listener
     * ignores a null location or a nonzero errorCode. On success it shows the city, asks the
     * presenter for that city's weather and sets the area code from the matching province.
     */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    fun getLocation() {
        if (mLocationClient == null) {
            mLocationClient = AMapLocationClient(_mActivity)
            mLocationOption = AMapLocationClientOption()
            // 设置定位监听
            mLocationClient?.setLocationListener(object : AMapLocationListener {
                override fun onLocationChanged(aLocation: AMapLocation?) {
                    if (aLocation != null) {
                        if (aLocation.errorCode == 0) {
                            // With no parsed area data, a successful fix leaves the address,
                            // weather and area code unchanged.
                            if (mLocationData.isNotEmpty()) {
                                // 更换定位地址和天气
                                mAddressTV.text = aLocation.city
                                val cityName = aLocation.city
                                mPresenter.updateWeather(cityName)
                                // 过滤出匹配定位的顶级地址省的code
                                for (i in mLocationData) {
                                    // Matches the province by the first two characters of the
                                    // location's adCode against each province code, e.g. an adCode
                                    // starting with "44" matches a province code whose text starts
                                    // with "44". The area code is then set to the province's
                                    // city whose code starts with the adCode's first four digits,
                                    // or to its first city when none does.
                                    if (aLocation.adCode.substring(0, 2) == i.code.toString().substring(0, 2)) {
                                        val mCity = i.child.firstOrNull { it.code.toString().startsWith(aLocation.adCode.substring(0, 4)) } ?: i.child[0]
                                        mPresenter.setCurrentAreaCode(mCity.code.toString())
                                        // The event is sent inside the loop, once for each
                                        // province whose two-digit code prefix matches the adCode.
                                        RxBus.get().send(UpdateAreaRefreshEvent()) // 更新地址
                                    }
                                }
                            }
                        }
                    }
                }
            })

            //初始化定位参数
            //设置定位模式为高精度模式
            mLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            //设置单次定位
            mLocationOption?.isOnceLocation = true
            //给定位客户端对象设置定位参数
            mLocationClient?.setLocationOption(mLocationOption)
            //启动定位
            mLocationClient?.startLocation()
        }
    }

    companion object {
        /**
         * Attaches an empty arguments Bundle. This fragment reads no arguments from it.
         */
        fun newInstance(): FirstPageFragment {
            val fragment = FirstPageFragment()
            val mBundle = Bundle()
            fragment.arguments = mBundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_root_first_page
    }

    override fun initEventAndData() {
        // The area list must be parsed before location starts, because the location listener only
        // updates anything when mLocationData is not empty.
        val json: String = GetJsonDataUtil().getJson(activity, "all_area.json") //获取assets目录下的json文件数据

        val gson = Gson()
        val dataType = object : TypeToken<ArrayList<AreaBean?>?>() {}.type
        mLocationData = gson.fromJson(json, dataType)

        mPresenter.getSlideBanner()
        // Swaps the header controls once the AppBar is fully collapsed. At abs(offset) >=
        // totalScrollRange, the toolbar tabs, search line and black search icon show, and the
        // location, weather, search, release and scan controls hide. Below that point the reverse
        // happens.
        mAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            // 仅在banner空闲时处理AppBarLayout的偏移
            if (mBannerScrollState == 0) {
                LogHelper.d("verticalOffset  ==" + verticalOffset)
                val mOffset = abs(verticalOffset)
                val mScrollRang = mAppBarLayout.totalScrollRange
                // Example: with a totalScrollRange of 600, an offset of -600 shows the toolbar set
                // and an offset of -599 shows the expanded set.
                if (mOffset >= mScrollRang) {
                    // Checking the current visibility first makes repeated callbacks in the same
                    // state do nothing.
                    if (mToolbarTabLayout.visibility != View.VISIBLE) {
                        mToolbarTabLayout.visibility = View.VISIBLE
                        mSearchLine.visibility = View.VISIBLE
                        mBlackSearchIcon.visibility = View.VISIBLE

                        first_page_location_icon.visibility = View.GONE
                        mAddressTV.visibility = View.GONE
                        mWeatherTV.visibility = View.GONE
                        firstpage_location_select_icon.visibility = View.GONE
                        mSearchView.visibility = View.GONE
                        mReleaseView.visibility = View.GONE
                        mReleaseLine.visibility = View.GONE
                        mScanView.visibility = View.GONE
                    }
                } else {
                    if (mToolbarTabLayout.visibility != View.GONE) {
                        mToolbarTabLayout.visibility = View.GONE
                        mSearchLine.visibility = View.GONE
                        mBlackSearchIcon.visibility = View.GONE

                        first_page_location_icon.visibility = View.VISIBLE
                        mAddressTV.visibility = View.VISIBLE
                        // The weather text stays hidden until weather has been set, so the
                        // nationwide state shows no empty field.
                        mWeatherTV.visibility = if (mWeatherTV.text.isNullOrEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                        firstpage_location_select_icon.visibility = View.VISIBLE
                        mSearchView.visibility = View.VISIBLE
                        mReleaseView.visibility = View.VISIBLE
                        mReleaseLine.visibility = View.VISIBLE
                        mScanView.visibility = View.VISIBLE
                    }
                }
            }
        })

        // Starts in the nationwide state, with a null city code, an empty area code and hidden
        // weather. The permission-checked location request that follows overrides this once a fix
        // matches a province.
        mAddressTV.text = "全国"
        mCityCode = null
        mPresenter.setCurrentAreaCode("")
        mWeatherTV.visibility = View.GONE
        // 定位当前城市，定位成功后切换地址和天气
        getLocationWithPermissionCheck()

        // Each tab layout moves the pager and copies the index into the other layout. Selecting
        // the page already shown returns early, which also keeps the pager and the two layouts
        // from echoing the change back and forth.
        mCenterTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (position == mRootViewPager.currentItem) {
                    return
                }
                mRootViewPager.currentItem = position
                mToolbarTabLayout.currentTab = position
            }

            override fun onTabReselect(position: Int) {

            }
        })

        mToolbarTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (position == mRootViewPager.currentItem) {
                    return
                }
                mRootViewPager.currentItem = position
                mCenterTabLayout.currentTab = position
            }

            override fun onTabReselect(position: Int) {

            }
        })

        // Handles swipes by moving both tab layouts to the new page, writing only to a layout
        // whose tab differs.
        mRootViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                if (mToolbarTabLayout.currentTab != position) {
                    mToolbarTabLayout.currentTab = position
                }
                if (mCenterTabLayout.currentTab != position) {
                    mCenterTabLayout.currentTab = position
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Opens the address picker with this fragment as its listener and the last chosen city
        // code, which is null in the nationwide state. isHideArea(true) is set on the picker
        // before it is shown.
        mWeatherView.onClick {
            val mSelectAddressBottomFragment = SelectAddressBottomFragment(this@FirstPageFragment, mCityCode)
            mSelectAddressBottomFragment.isHideArea(true)
            mSelectAddressBottomFragment.show(_mActivity.supportFragmentManager, "mSelectAddressBottomFragment")
        }

        // Each shortcut disables itself, starts its screen and re-enables itself 300 ms later, so
        // a quick double tap opens the screen only once.
        mFriendCircleTab.setOnClickListener {
            mFriendCircleTab.isClickable = false
            startActivity<WorkerCircleRootActivity>()
            mFriendCircleTab.postDelayed({
                mFriendCircleTab.isClickable = true
            }, 300)
        }
        mFindGroupTab.setOnClickListener {
            mFindGroupTab.isClickable = false
            startActivity<FindGroupActivity>()
            mFindGroupTab.postDelayed({
                mFindGroupTab.isClickable = true
            }, 300)
        }
        mFindProjectTab.setOnClickListener {
            mFindProjectTab.isClickable = false
            startActivity<FindProjectNoRuleActivity>()
            mFindProjectTab.postDelayed({
                mFindProjectTab.isClickable = true
            }, 300)
        }

        mSearchView.setOnClickListener {
            mSearchView.isClickable = false
            startActivity<MainSearchActivity>()
            mSearchView.postDelayed({
                mSearchView.isClickable = true
            }, 300)
        }

        mBlackSearchIcon.setOnClickListener {
            mBlackSearchIcon.isClickable = false
            startActivity<MainSearchActivity>()
            mBlackSearchIcon.postDelayed({
                mBlackSearchIcon.isClickable = true
            }, 300)
        }

        // The company list opens with the extra search_company_type set to "2".
        mWorkCompanyTab.setOnClickListener {
            mWorkCompanyTab.isClickable = false
            val mIntent = Intent(context, SearchCompanyListActivity::class.java)
            mIntent.putExtra("search_company_type", "2")
            startActivity(mIntent)
            mWorkCompanyTab.postDelayed({
                mWorkCompanyTab.isClickable = true
            }, 300)
        }

        mGetPointIV.setOnClickListener {
            mGetPointIV.isClickable = false
            // Passes the URL from UrlLink.URL_ACTIVE under Constants.PROTOCAL_URL, the same key
            // the banner clicks use for their target_url.
            startActivity<LumenActiveActivity>(Constants.PROTOCAL_URL to UrlLink.URL_ACTIVE())
            mGetPointIV.postDelayed({
                mGetPointIV.isClickable = true
            }, 300)
        }

        mReleaseView.setOnClickListener {
            mReleaseView.isClickable = false
            startActivity<SendPostActivity>()
            mReleaseView.postDelayed({
                mReleaseView.isClickable = true
            }, 300)
        }

        mScanView.setOnClickListener {
            mScanView.isClickable = false
            startActivity<ScanActivity>()
            mScanView.postDelayed({
                mScanView.isClickable = true
            }, 300)
        }

    }

    /**
     * Reloads the user every time the fragment becomes visible. updateLoginUserInfoView rebuilds
     * the pages only when the identity has changed.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        // 更新用户身份
        mPresenter.getLoginUser()
    }

    /**
     * true collapses the AppBar and false expands it.
     */
    override fun ScrollToFilterView(top: Boolean) {
        mAppBarLayout.setExpanded(!top)
    }

    /**
     * Adds a click listener on each call. The position indexes this call's bannerList, and an
     * entry whose target_url is null or empty opens nothing.
     */
    override fun updateBanner(bannerList: ArrayList<SlideBannerBean>) {
        // 显示banner
        mBannerView.setImages(bannerList)
        // 监听banner事件
        mBannerView.addOnBannerClickListener(object : AutoPlayBanner.BannerClickListener {
            override fun onPageSelected(position: Int) {
                if (!bannerList[position].target_url.isNullOrEmpty()) {
                    startActivity<LumenActiveActivity>(Constants.PROTOCAL_URL to bannerList[position].target_url)
                }
            }

            override fun onClick(p0: View?) {

            }
        })
    }

    override fun updateLoginUserInfoView(loginUser: LoginUser?) {
        // Null: the user could not be loaded (BasePresenter); the pages stay as they are.
        if (loginUser == null) return
        // The identity is the same as last time, so the current pages and tab selection are kept.
        if (mCurrentStatusID == loginUser.current_identify) {
            return
        }
        mCurrentStatusID = loginUser.current_identify
        // Only "1" and "2" rebuild the pages. Any other value is still stored in mCurrentStatusID
        // but leaves the existing tabs and pages in place.
        when (loginUser.current_identify) {
            "1" -> {
                // Identity 1 leads with the find-worker page. Identity 2 replaces it with the
                // find-job page and uses different titles for the three shared pages.
                mFragments = mutableListOf(
                        FirstPageFindWorkerFragment.newInstance(),
                        FirstPageFindGroupFragment.newInstance(),
                        FirstPageFindWorkTeamFragment.newInstance(),
                        FirstPageFindProjectFragment.newInstance()
                )

                mTabEntities = arrayListOf(
                        TabEntity(getString(R.string.find_good_worker)),
                        TabEntity(getString(R.string.find_group)),
                        TabEntity(getString(R.string.find_work_team)),
                        TabEntity(getString(R.string.talk_project))
                )
                updateTabView()
            }
            "2" -> {
                mFragments = mutableListOf(
                        FirstPageFindJobFragment.newInstance(),
                        FirstPageFindGroupFragment.newInstance(),
                        FirstPageFindWorkTeamFragment.newInstance(),
                        FirstPageFindProjectFragment.newInstance()
                )

                mTabEntities = arrayListOf(
                        TabEntity(getString(R.string.find_job)),
                        TabEntity(getString(R.string.join_group_team)),
                        TabEntity(getString(R.string.join_workteam)),
                        TabEntity(getString(R.string.talk_project))
                )
                updateTabView()
            }
        }
    }

    /**
     * Shows the weather text followed directly by the temperature, with no separator between them.
     */
    override fun updateWeather(weather: WeatherBean) {
        mWeatherTV.visibility = View.VISIBLE
        mWeatherTV.text = weather.weather + weather.temp
    }

    /**
     * Loads the current titles into both tab layouts, installs a new adapter over mFragments, then
     * resets the pager and both layouts to page 0. Toolbar tab padding is 4 dp for identity 1 and
     * 2 dp for identity 2; other identities keep the earlier padding.
     */
    private fun updateTabView() {
        when (mCurrentStatusID) {
            "1" -> {
                mToolbarTabLayout.setTabPadding(4F.getDp())
            }
            "2" -> {
                mToolbarTabLayout.setTabPadding(2F.getDp())
            }
        }
        mToolbarTabLayout.setTabData(mTabEntities as ArrayList<CustomTabEntity>)
        mCenterTabLayout.setTabData(mTabEntities as ArrayList<CustomTabEntity>)
        // getItem returns the instances already built in mFragments rather than creating new ones.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed.
        mRootViewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return mFragments[position]
            }

            override fun getCount(): Int {
                return mFragments.size
            }
        }
        // With four pages, a limit of 4 keeps every page alive when switching between them.
        mRootViewPager.offscreenPageLimit = 4
        mRootViewPager.currentItem = 0
        mToolbarTabLayout.currentTab = 0
        mCenterTabLayout.currentTab = 0
    }

    /**
     * Callback from SelectAddressBottomFragment. The nationwide entry clears the city code, the
     * area code and the weather. Any other entry requests its weather, stores its code in the
     * presenter and reads it back into mCityCode for the next time the picker opens. Both paths
     * broadcast UpdateAreaRefreshEvent so subscribers reload with the new area.
     */
    override fun onSelectAddress(mAreaBean: AreaBean) {
        mAddressTV.text = mAreaBean.name
        if (mAreaBean.name == "全国") {
            mCityCode = null
            mPresenter.setCurrentAreaCode("")
            mWeatherTV.text = ""
            mWeatherTV.visibility = View.GONE
        } else {
            val cityName = mAreaBean.name
            mPresenter.updateWeather(cityName)
            mPresenter.setCurrentAreaCode(mAreaBean.code.toString())
            mCityCode = mPresenter.getCurrentAreaCode()
        }
        RxBus.get().send(UpdateAreaRefreshEvent())
    }

    /**
     * Stops and releases the location client before the base teardown. Clearing the field means a
     * later getLocation call would build a new client.
     */
    override fun onDestroy() {
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        mLocationClient = null
        super.onDestroy()
    }
}
