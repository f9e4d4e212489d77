/*
 * Shows recommended friends in a RecyclerView: each row loads the user's avatar through
 * GlideUtils, shows the nickname and has an add control. Assigning data redraws the whole list.
 * Both click listeners must be assigned before a row is tapped, and they receive the tapped row's
 * position.
 */
package com.belnevo.lm.ui.circle.worker_circle

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belnevo.lm.R
import com.belnevo.lm.data.model.RecommendFriendBean
import com.belnevo.lm.util.imageutils.GlideUtils

import org.jetbrains.anko.sdk27.coroutines.onClick

class RecommentFriendAdapter(val mContext: Context) : RecyclerView.Adapter<RecommentFriendAdapter.ViewHolder>() {

    var data: List<RecommendFriendBean> = ArrayList<RecommendFriendBean>()
        set(newValue) {
            field = newValue
            // Without this call the RecyclerView would keep drawing the old rows after the list is
            // replaced.
            notifyDataSetChanged()
        }
    /**
     * Tapping before assignment throws UninitializedPropertyAccessException, because lateinit has
     * no default.
     */
    lateinit var userIconClickListener:(Int)->Unit
    lateinit var addFriendClickListener:(Int)->Unit




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(mContext).inflate(R.layout.item_commend_friend, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This local shadows the list property, so data below means the single item.
        val data = data[position]
        GlideUtils.loadImage(mContext, data.user_icon, holder.mFriendIcon)
        holder.mFriendNameTV.text = data.nick_name
        holder.mFriendIcon.onClick {
            // Passes the position captured when this row was bound.
            userIconClickListener.invoke(position)
        }
        holder.mAddFriendIcon.onClick {
            addFriendClickListener.invoke(position)
        }
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val mFriendIcon: ImageView = itemView.findViewById(R.id.mFriendIcon)
        val mFriendNameTV: TextView = itemView.findViewById(R.id.mFriendNameTV)
        /**
         * The add control is a TextView, unlike the ImageView avatar.
         */
        val mAddFriendIcon: TextView = itemView.findViewById(R.id.mAddFriendIcon)

    }
}
