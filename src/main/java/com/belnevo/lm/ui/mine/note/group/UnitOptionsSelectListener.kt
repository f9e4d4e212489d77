package com.belnevo.lm.ui.mine.note.group

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener

/**
 * Applies a unit chosen in the options picker. The first-column index is used to look up mUnitList
 * on the given activity. The unit name is shown in mProjectScaleUnit and as "元/name" in mUnitTV,
 * and the unit id is stored as a string in mUnit. The second and third option indexes are ignored.
 */
class UnitOptionsSelectListener(private val activity: GroupLeaderNoteJobActivity) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
        activity.findViewById<TextView>(R.id.mProjectScaleUnit).text = activity.mUnitList[options1].name
        activity.findViewById<AppCompatTextView>(R.id.mUnitTV).text = "元" + "/" + activity.mUnitList[options1].name
        activity.mUnit = activity.mUnitList[options1].id.toString()
    }
}
