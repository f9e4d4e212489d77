/*
 * Click handler that previews one image, built from the fragment's mPreviewKey, in
 * PicturePreviewActivity and expects a result back with request code 100. The target view is kept
 * unclickable for 300 ms.
 */
package com.belnevo.lm.ui.mine

import android.view.View
import com.luck.picture.lib.PicturePreviewActivity
import com.luck.picture.lib.entity.LocalMedia
import org.jetbrains.anko.internals.AnkoInternals

class PicturePreviewClickListener(private val target: View, private val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        target.isClickable = false
        val imgUrl = LocalMedia(mineFragment.mPreviewKey,0,0, "")
        // The same one-item list goes in as both selectList and previewSelectList, and position 0
        // opens the preview on that sole item.
        val images = ArrayList<LocalMedia>()
        images.add(imgUrl)
        // Started from the fragment so that it receives the result
        mineFragment.startActivityForResult(
            AnkoInternals.createIntent(
                mineFragment.requireActivity(), PicturePreviewActivity::class.java, arrayOf(
                    "selectList" to images,
                    "previewSelectList" to images,
                    "position" to 0
                )
            ), 100
        )
        target.postDelayed({
            target.isClickable = true
        }, 300)
    }
}
