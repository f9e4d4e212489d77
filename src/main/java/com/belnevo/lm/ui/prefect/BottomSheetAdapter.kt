/*
 * Lists the available manager types in a bottom sheet and lets the user toggle any number of them,
 * with the picks kept in selectBeanList. A tap flips that row's bean in or out of the selection
 * and recolors only that card. It then hands the selection to the owning
 * BePrefectWorkmanagerActivity2 through refreshData. resetSelectList clears everything and
 * repaints all rows.
 */
package com.belnevo.lm.ui.prefect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.belnevo.lm.R
import com.belnevo.lm.data.model.workMamagersTypeBean

class BottomSheetAdapter(
    private val activity: BePrefectWorkmanagerActivity2,
    private val data: List<workMamagersTypeBean>
) : RecyclerView.Adapter<BottomSheetAdapter.ViewHolder>() {
    /**
     * Membership is tested with contains and remove, which use the bean's equals, so two equal
     * beans in data share one selected state; beans stay in the order they were tapped.
     */
    private val selectBeanList = mutableListOf<workMamagersTypeBean>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dialog_bottomsheet_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dataBean = data[position]
        holder.name.text = dataBean.name

        // Unselected rows are painted white here and selected rows get their highlight, so
        // recycled views always match the selection.
        if (!selectBeanList.contains(dataBean)) {
            holder.cardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    android.R.color.white
                )
            )
        } else {
            holder.cardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.color_FFF5B810
                )
            )
        }

        //item点击事件
        holder.name?.setOnClickListener {
            // The card is recolored directly instead of through notifyItemChanged, so no rebind
            // runs; a later bind reaches the same color by checking selectBeanList.
            if (selectBeanList.contains(dataBean)) {
                selectBeanList.remove(dataBean)
                holder.cardView.setCardBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        android.R.color.white
                    )
                )
            } else {
                selectBeanList.add(dataBean)
                holder.cardView.setCardBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_FFF5B810
                    )
                )
            }

            // The adapter's own mutable list is passed, not a copy, and it is passed after every
            // tap, whether the tap selected or deselected.
            activity.refreshData(selectBeanList)
        }
    }

    fun resetSelectList() {
        selectBeanList.clear()
        // A full notify is needed because any bound card may still show the highlight; rebinding
        // paints them all white since the list is now empty.
        notifyDataSetChanged()
        activity.refreshData(selectBeanList)
    }


    inner class ViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {

        val name = itemview.findViewById<AppCompatTextView>(R.id.name)
        val cardView = itemview.findViewById<CardView>(R.id.cardView)
    }
}
