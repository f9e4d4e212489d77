/*
 * Fragment that shows one image. The image URL is passed in through its arguments by newInstance,
 * and GlideUtils loads it into the R.id.iv_img view once that view exists.
 */
package com.belnevo.lm.ui.imgbigger

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.imageutils.GlideUtils

class CustomerGoodsPhotoFragment : BaseAbstractMVPCompatFragment<CommonPresenter>(), CommonContract.View {
    companion object {
        fun newInstance(url: String) = CustomerGoodsPhotoFragment().apply {
            arguments = Bundle().apply {
                putString("param1", url)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_img

    override fun initEventAndData() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after the view is created so that findViewById can find the ImageView. A
        // fragment built without newInstance has no "param1", and the !! throws here.
        GlideUtils.loadImage(context!!, arguments!!.getString("param1")!!, this.view!!.findViewById<ImageView>(R.id.iv_img))
    }
}
