/*
 * Pages through a list of image strings, making one CustomerGoodsPhotoFragment per position from
 * the string at that index; the page count follows mList, which callers can replace.
 */
package com.belnevo.lm.ui.collection.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.belnevo.lm.ui.imgbigger.CustomerGoodsPhotoFragment

class ImgPagerAdapter(fragment: FragmentManager, list: ArrayList<String>) :
        FragmentPagerAdapter(fragment) {
    var mList = list

    override fun getItem(position: Int): Fragment =
            CustomerGoodsPhotoFragment.newInstance(mList[position])


    override fun getCount() = mList.size


}
