/*
 * Toggles whether the event price is kept secret. The text view's selected state flips, and the
 * price range inputs are cleared in either case. They are then hidden or shown together with their
 * separator and unit, and mPriceSecret is set to match.
 */
package com.belnevo.lm.ui.event

import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.belnevo.lm.R

class TogglePriceLambda(private val textView: TextView,private val activity: EditEventActivity) {

    operator fun invoke() {
        // Selected means the price is hidden.
        textView.isSelected = !textView.isSelected

        if(textView.isSelected){
            // Clearing happens on both paths, so a hidden price never carries typed values and a
            // reshown one starts empty.
            activity.findViewById<EditText>(R.id.mEventEndPriceTV).setText("")
            activity.findViewById<EditText>(R.id.mEventStartPriceTV).setText("")
            activity.findViewById<EditText>(R.id.mEventEndPriceTV).visibility = View.GONE
            activity.findViewById<EditText>(R.id.mEventStartPriceTV).visibility = View.GONE
            activity.findViewById<TextView>(R.id.priceline).visibility = View.GONE
            activity.findViewById<TextView>(R.id.priceuni).visibility = View.GONE
            // "1" marks the price as secret; the "0" below marks it as open.
            activity.mPriceSecret = "1"
        }else{
            activity.findViewById<EditText>(R.id.mEventEndPriceTV).setText("")
            activity.findViewById<EditText>(R.id.mEventStartPriceTV).setText("")
            activity.findViewById<EditText>(R.id.mEventEndPriceTV).visibility = View.VISIBLE
            activity.findViewById<EditText>(R.id.mEventStartPriceTV).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.priceline).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.priceuni).visibility = View.VISIBLE
            activity.mPriceSecret = "0"
        }
    }

}
