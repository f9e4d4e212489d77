/*
 * Shows a list of ContactApply entries in a RecyclerView, each row with avatar, nickname, optional
 * company line, three role badges and one action button whose label and styling depend on the
 * entry's status. The owner fills the backing list through setData, remove, add, prepend or
 * append, and each of these mutates mData and then notifies RecyclerView, so mData should only be
 * changed through them. onCreateViewHolder attaches the shared delete swipe action to each new
 * holder, and onBindViewHolder resets every view on each bind. Button taps go to
 * addFriendClickListener with the row's current adapter position.
 */
package com.belnevo.lm.ui.contact

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.qmuiteam.qmui.recyclerView.QMUISwipeAction
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.belnevo.lm.R
import com.belnevo.lm.data.model.contact.ContactApply
import com.belnevo.lm.util.imageutils.GlideUtils

import org.jetbrains.anko.sdk27.coroutines.onClick

class FriendApplyAdapter(val mContext: Context) : RecyclerView.Adapter<QMUISwipeViewHolder>() {

    var mData: ArrayList<ContactApply> = ArrayList()
    /**
     * Built once per adapter, and the same instance is added to every holder created in
     * onCreateViewHolder; text size and padding are converted from sp and dp with the adapter's
     * context.
     */
    var mDeleteAction: QMUISwipeAction? = QMUISwipeAction.ActionBuilder()
            .textSize(QMUIDisplayHelper.sp2px(mContext, 14))
            .textColor(Color.WHITE)
            .paddingStartEnd(QMUIDisplayHelper.dp2px(mContext, 24))
            .text(mContext.getString(R.string.delete))
            .backgroundColor(Color.parseColor("#F65253"))
            .build()

    /**
     * Must be assigned before any button tap is handled, or reading it throws
     * UninitializedPropertyAccessException; it receives the current position and the entry at that
     * position.
     */
    lateinit var addFriendClickListener: (pos: Int, data: ContactApply) -> Unit

    /**
     * Replaces the contents in place, so mData stays the same list instance, then redraws every
     * row.
     */
    fun setData(list: List<ContactApply>) {
        mData.run {
            clear()
            addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * pos must be in 0 until mData.size or removeAt throws; notifyItemRemoved shifts the positions
     * of later rows, which is why the button handler reads adapterPosition instead of the bound
     * position.
     */
    fun remove(pos: Int) {
        mData.removeAt(pos)
        notifyItemRemoved(pos)
    }

    /**
     * pos may range from 0 to mData.size inclusive, and a pos equal to the size appends.
     */
    fun add(pos: Int, item: ContactApply) {
        mData.add(pos, item)
        notifyItemInserted(pos)
    }

    /**
     * Every existing row moves down by items.size: prepending 3 items to 5 turns old row 0 into
     * row 3 of 8, so the whole list is refreshed.
     */
    fun prepend(items: List<ContactApply>) {
        mData.addAll(0, items)
        notifyDataSetChanged()
    }

    fun append(items: List<ContactApply>) {
        mData.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): QMUISwipeViewHolder {
        val itemView = LayoutInflater.from(parent.context).let {
            it.inflate(R.layout.item_friend_apply, parent, false)
        }
        val holder = QMUISwipeViewHolder(itemView)
        holder.addSwipeAction(mDeleteAction)

        return holder
    }

    override fun onBindViewHolder(holder: QMUISwipeViewHolder, position: Int) {
        val data = mData[position]
        holder.itemView.run {
            findViewById<View>(R.id.mAddBtn).onClick {
                // Use the current position, the bound one may be stale after remove()/add()
                val currentPos = holder.adapterPosition
                if (currentPos != RecyclerView.NO_POSITION) {
                    addFriendClickListener(currentPos, mData[currentPos])
                }
            }
            // The divider is hidden only on the last row.
            findViewById<View>(R.id.mLine).visibility = if (holder.adapterPosition != mData.size - 1) View.VISIBLE else View.GONE
            // Clearing the drawable when there is no icon keeps a recycled row from showing the
            // previous user's avatar.
            if (!data.user.user_icon.isNullOrEmpty()) {
                GlideUtils.loadImage(mContext, data.user.user_icon, findViewById(R.id.mContactIcon))
            } else {
                findViewById<android.widget.ImageView>(R.id.mContactIcon).setImageDrawable(null)
            }
            findViewById<TextView>(R.id.mContactNameTV).text = data.user.nick_name

            // Status 0, 1 and 2 each set the background, label and text color of the same mAddBtn
            // view, which is read both as a View and as a TextView, so in the layout it must be a
            // TextView.
            when (data.status) {
                0 -> {
                    val addBtn = findViewById<View>(R.id.mAddBtn)
                    addBtn.setBackgroundResource(R.drawable.bg_4corner_btn_gradient_fdd732_f5b810)
                    val addBtnTV = findViewById<TextView>(R.id.mAddBtn)
                    addBtnTV.text = mContext.getString(R.string.accept)
                    addBtnTV.setTextColor(Color.parseColor("#433D2D"))
                }
                1 -> {
                    val addBtn = findViewById<View>(R.id.mAddBtn)
                    addBtn.setBackgroundResource(R.drawable.null_bg)
                    val addBtnTV = findViewById<TextView>(R.id.mAddBtn)
                    addBtnTV.text = mContext.getString(R.string.send_message)
                    addBtnTV.setTextColor(Color.parseColor("#888888"))
                }
                2 -> {
                    val addBtn = findViewById<View>(R.id.mAddBtn)
                    addBtn.setBackgroundResource(R.drawable.shape_f5b810_fffbeb_4corner_bg)
                    val addBtnTV = findViewById<TextView>(R.id.mAddBtn)
                    addBtnTV.text = mContext.getString(R.string.add_again)
                    addBtnTV.setTextColor(Color.parseColor("#FFA200"))
                }
            }

            when {
                // A null company hides the line, while a company whose company_name is null still
                // shows the line with empty text.
                data.user.company == null -> findViewById<TextView>(R.id.mCompanyNameTV).visibility = View.GONE
                else -> {
                    findViewById<TextView>(R.id.mCompanyNameTV).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.mCompanyNameTV).text = data.user.company?.company_name
                }
            }
            // Each role flag shows its badge only when it equals 1; the else branches reset
            // visibility so recycled rows don't keep an earlier badge.
            when (data.user.group) {
                1 -> {
                    findViewById<View>(R.id.mGroupLeaderTV).visibility = View.VISIBLE
                }
                else -> {
                    findViewById<View>(R.id.mGroupLeaderTV).visibility = View.GONE
                }
            }
            when (data.user.construction_manager) {
                1 -> {
                    findViewById<View>(R.id.mTeamManagerTV).visibility = View.VISIBLE
                }
                else -> {
                    findViewById<View>(R.id.mTeamManagerTV).visibility = View.GONE
                }
            }
            when (data.user.project_manager) {
                1 -> {
                    findViewById<View>(R.id.mProjectManagerTV).visibility = View.VISIBLE
                }
                else -> {
                    findViewById<View>(R.id.mProjectManagerTV).visibility = View.GONE
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }
}
