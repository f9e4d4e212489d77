/*
 * Shows a list of ExperienceBean entries as cards in a RecyclerView, each with a name, place,
 * year-month, description and an optional three-column grid of photos. Assigning a new list
 * redraws every row. Each row wires its own click paths when it is bound: a photo tap opens
 * PicReviewActivity at that photo, and in mode 1 a card tap, or a near-still tap on the photo
 * grid, opens AddPerformanceActivity for a result. The two scroll fields at the end are shared by
 * all rows and carry the last touch-down point from the grid's touch listener to its touch-up.
 */
package com.belnevo.lm.ui.login

import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.belnevo.lm.R
import com.belnevo.lm.data.model.ExperienceBean
import com.belnevo.lm.ui.imgbigger.PicReviewActivity
import com.belnevo.lm.ui.publish.JobDetailPhotoReviewAdapter
import com.belnevo.lm.ui.widget.ItemDecoration.GridListItemDecoration
import com.belnevo.lm.util.TimeU

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * The type value picks the mode and defaults to 1: mode 1 opens rows for editing, and mode 2 hides
 * the edit icon and opens nothing.
 */
@Suppress("UNCHECKED_CAST")
class PerfectProjectAdapter constructor(val activity: Activity, val type: Int = 1) :
        RecyclerView.Adapter<PerfectProjectAdapter.ViewHolder>() {
    /**
     * The setter only runs on reassignment, so adding to or removing from the current list in
     * place does not refresh the view.
     */
    var experiences = arrayListOf<ExperienceBean>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val projectName: TextView = itemView.findViewById(R.id.tv_projectName)
        val address: TextView = itemView.findViewById(R.id.tv_address)
        val time: TextView = itemView.findViewById(R.id.tv_time)
        val recyclerImg: RecyclerView = itemView.findViewById(R.id.recycler_img)
        val desc: TextView = itemView.findViewById(R.id.tv_desc)
        val imgEdit: ImageView = itemView.findViewById(R.id.img_edit)
        val line: ImageView = itemView.findViewById(R.id.line)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(activity).inflate(R.layout.project_result_item, parent, false))
    }

    override fun getItemCount(): Int = experiences.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val experience: ExperienceBean = experiences[position]
        holder.projectName.text = experience.project_name
        holder.address.text = experience.pca_text
        holder.desc.text = experience.desc
        // The stored time is multiplied by 1000 as a Long before formatting, so 1600000000 becomes
        // 1600000000000, and the text shows only year and month.
        holder.time.text = TimeU.formatTime(experience.create_time * 1000L, "yyyy年MM月")
        // The divider is hidden only under the last card: with 3 entries, position 2 gets GONE and
        // positions 0 and 1 get VISIBLE.
        holder.line.visibility = if (position == experiences.size - 1) View.GONE else View.VISIBLE

        // Nested scrolling is off so that drags on the photo grid scroll the outer list instead of
        // the grid.
        holder.recyclerImg.isNestedScrollingEnabled = false
        if (experience.images.isNullOrEmpty()) {
            holder.recyclerImg.visibility = View.GONE
        } else {
            holder.recyclerImg.visibility = View.VISIBLE
            // Holders are recycled, so a non-zero decoration count marks a grid that already has
            // its layout manager and spacing; without this check each rebind would add another
            // spacing decoration.
            if (holder.recyclerImg.itemDecorationCount == 0) {
                holder.recyclerImg.layoutManager = GridLayoutManager(activity, 3)
                holder.recyclerImg.addItemDecoration(GridListItemDecoration.Builder(activity)
                        .setHorizontalSpan(R.dimen.dp_4)
                        .setVerticalSpan(R.dimen.dp_4)
                        .setShowLastLine(false).build())
            }
            // A fresh photo adapter is built on every bind, so a recycled grid never shows the
            // photos of the row it held before.
            holder.recyclerImg.adapter = JobDetailPhotoReviewAdapter(experience.images)
            val adapter = holder.recyclerImg.adapter as JobDetailPhotoReviewAdapter
            // The tapped index and the adapter's full image list go to the viewer as param1 and
            // param2.
            adapter.setOnItemClickListener { _, _, index ->
                activity.startActivity<PicReviewActivity>("param1" to index, "param2" to adapter.data)
            }
        }

        // Only mode 2 changes the icon; any other mode leaves its visibility as the layout sets
        // it.
        if (type == 2) {
            holder.imgEdit.visibility = View.GONE
        }

        // A touch counts as a tap when the finger lifts within 5 px of where it went down on both
        // axes. For example, down at (10,10) and up at (14,13) opens the editor, but up at (20,10)
        // does not. Returning false lets the grid keep handling scrolls and photo clicks.
        holder.recyclerImg.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                mScrollX = motionEvent.x
                mScrollY = motionEvent.y
            }
            if (motionEvent.action == MotionEvent.ACTION_UP && view.id != 0
                    && Math.abs(mScrollX - motionEvent.x) <= 5 && Math.abs(mScrollY - motionEvent.y) <= 5) {
                if (type == 1) {
                    // The entry travels as JSON together with the position it had when this row
                    // was bound, under request code 109.
                    activity.startActivityForResult<AddPerformanceActivity>(
                            109, "experience_json" to Gson().toJson(experience), "position" to position)
                }
            }

            false
        }

        holder.itemView.setOnClickListener {
            if (type == 1) {
                activity.startActivityForResult<AddPerformanceActivity>(
                        109, "experience_json" to Gson().toJson(experience), "position" to position)
            }
        }
    }

    /**
     * These are adapter fields, not holder fields, so every row's touch listener reads and writes
     * the same pair.
     */
    private var mScrollY: Float = 0.toFloat()
    private var mScrollX: Float = 0.toFloat()
}
