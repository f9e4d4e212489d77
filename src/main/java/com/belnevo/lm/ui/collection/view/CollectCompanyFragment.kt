/*
 * Declares a collection-screen fragment built on the common presenter and view contract, with a
 * no-argument newInstance factory for creating it.
 */
package com.belnevo.lm.ui.collection.view

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter

class CollectCompanyFragment : BaseAbstractMVPCompatFragment<CommonPresenter>(), CommonContract.View {


    companion object {
        fun newInstance() = CollectCompanyFragment()
    }

    override fun getLayoutId(): Int {
        TODO("Not yet implemented")
    }

    override fun initEventAndData() {
        TODO("Not yet implemented")
    }

}
