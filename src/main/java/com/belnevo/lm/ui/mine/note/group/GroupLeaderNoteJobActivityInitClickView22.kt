package com.belnevo.lm.ui.mine.note.group

import kotlin.jvm.internal.Lambda

// 空回调：忽略传入的文本
object GroupLeaderNoteJobActivityInitClickView22 : Lambda<Unit>(1), (String) -> Unit {
    /**
     * Takes one string and does nothing, for slots needing a callback.
     */
    override fun invoke(it: String) {
    }
}
