/*
 * Shows one location on an embedded 2D map and lets the user open it in an external map app.
 * Latitude, longitude and address come from intent extras, read lazily on first use. Each onResume
 * recentres the camera at zoom 18 and redraws one draggable marker. The lifecycle overrides pass
 * each callback on to the map view.
 */
package com.belnevo.lm.ui.map

import android.os.Bundle
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.MarkerOptions
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractCompatActivity
import com.belnevo.lm.util.MapUtils
import kotlinx.android.synthetic.main.activity_address.*

class AddressActivity : BaseAbstractCompatActivity() {
    //纬度
    private val lat: String by lazy {
        intent.getStringExtra("lat") ?: ""
    }
    //经度
    private val lng: String by lazy {
        intent.getStringExtra("lng") ?: ""
    }
    //地址
    private val address: String by lazy {
        intent.getStringExtra("select_address_location") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map view needs this call with the saved state before its map is used in onResume.
        mMapView.onCreate(savedInstanceState)
    }
    override fun onResume() {
        super.onResume()
        mMapView.onResume()
        val mLoc = LatLng(lat.toDouble(), lng.toDouble())
        //挪动摄像机
        mMapView.map.moveCamera(CameraUpdateFactory.newLatLngZoom(mLoc, 18f))
        //画 一个点
        val mKey = MarkerOptions() // 设置点坐标 是否可拖拽
            .position(mLoc)
            .draggable(true)
        // Clearing first keeps a single marker after repeated resumes.
        mMapView.map.clear()
        mMapView.map.addMarker(mKey).showInfoWindow()
    }
    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }
    override fun onDestroy() {
        super.onDestroy()
        mMapView.onDestroy()
    }


    override fun getLayoutId()= R.layout.activity_address

    override fun initToolbar() {
    }

    override fun initEventAndData() {
        tv_address.text = address
        //返回
         toolbar.setNavigationOnClickListener {
            finish()
        }
        //打开外部地图
        img_navigation.setOnClickListener {
            // Turning clicks off for 300 ms stops quick repeat taps from opening the external map
            // more than once.
            img_navigation.isClickable = false
            MapUtils.openMap(this, lat.toDouble(), lng.toDouble(), address)
            img_navigation.postDelayed({
                img_navigation.isClickable = true
            }, 300)
        }
    }
}
