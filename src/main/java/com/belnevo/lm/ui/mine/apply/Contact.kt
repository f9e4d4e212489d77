package com.belnevo.lm.ui.mine.apply

import com.belnevo.lm.ui.widget.indexlib.IndexBar.bean.BaseIndexPinyinBean

/**
 * A phone-book entry: the shown name (the number when the entry has none) and the number. The
 * index bar sorts and letters entries by name.
 */
class Contact(val name: String, val number: String) : BaseIndexPinyinBean() {
    override fun getTarget(): String = name
}
