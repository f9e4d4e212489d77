/*
 * Shows a wallet balance history as one RecyclerView list that mixes date header rows with
 * transaction rows, and picks the row kind from each entry's own getItemViewType(). The caller
 * fills the public list directly. onCreateViewHolder inflates the header or detail layout by view
 * type. onBindViewHolder then casts the entry to BalanceTimeBean or BalanceItemBean, depending on
 * which holder class it received. getHeadPosition walks back from a visible row to the header it
 * sits under.
 */
package com.belnevo.lm.ui.mine.wallet.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belnevo.lm.R
import com.belnevo.lm.data.model.wallet.BalanceItemBean
import com.belnevo.lm.data.model.wallet.BalanceTimeBean
import com.belnevo.lm.util.TimeU

import java.text.DecimalFormat

class BalanceDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each entry's view type must match its class: type 0 entries must be BalanceTimeBean and all
     * others BalanceItemBean, or the casts in onBindViewHolder throw ClassCastException.
     */
    var list = arrayListOf<BalanceItemViewType>()

    private val colorF44336 = Color.parseColor("#F44336")
    private val color3C9566 = Color.parseColor("#3C9566")
    private val color888888 = Color.parseColor("#888888")
    private val color333333 = Color.parseColor("#333333")

    /**
     * Always shows two decimals, for example 12.5 becomes "12.50", using DecimalFormat's default
     * half-even rounding.
     */
    private val decimalFormat = DecimalFormat("0.00")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            BalanceItemViewType.BALANCE_TIME -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_balance_time, parent, false)
                view.tag = BalanceItemViewType.BALANCE_TIME
                TimeViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_balance_detail, parent, false)
                view.tag = BalanceItemViewType.BALANCE_DETAIL
                DetailViewHolder(view)

            }
        }
    }

    /**
     * Scans backward to the nearest header. With [time, item, item, time, item], position 2 gives
     * 0 and position 4 gives 3. It returns 0 when no header is found or the input is negative, and
     * the input must be below list.size.
     */
    fun getHeadPosition(firstVisiblePosition: Int): Int {
        var position = firstVisiblePosition
        while (position >= 0) {
            if (list[position].getItemViewType() == BalanceItemViewType.BALANCE_TIME) {
                return position
            }
            position--
        }
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].getItemViewType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        if (holder is TimeViewHolder) {
            val balanceTimeBean = item as BalanceTimeBean
            holder.tvTime.text = balanceTimeBean.date
            // Shows the group's expense total (dec) and income total (inc), both with two
            // decimals.
            holder.tvDetail.text =
                "支出¥${decimalFormat.format(balanceTimeBean.dec)}    收入¥${decimalFormat.format(balanceTimeBean.inc)}"
        }
        if (holder is DetailViewHolder) {
            val balanceDetailBean = item as BalanceItemBean
            holder.tvTitle.text = balanceDetailBean.mode
            // Maps 1 to success, 2 to processing, 3 to frozen and 4 to failed; every other code
            // shows as returned.
            holder.tvStatus.text = when (balanceDetailBean.status) {
                1 -> "成功"
                2 -> "处理中..."
                3 -> "冻结中"
                4 -> "失败"
                else -> "已返回"
            }
            holder.tvTime.text =
                TimeU.formatTime(balanceDetailBean.completion_time, "MM-dd HH:mm")
            val amount = decimalFormat.format(balanceDetailBean.amount)
            // isClass 1 shows as green income ("+5.00"); every other value shows as dark expense
            // ("-5.00").
            if (balanceDetailBean.isClass == 1) {
                holder.tvAmount.setTextColor(color3C9566)
                holder.tvAmount.text = "+$amount"
            } else {
                holder.tvAmount.setTextColor(color333333)
                holder.tvAmount.text = "-$amount"
            }
            // Only failed records (status 4) get red status text; the color is reset otherwise
            // because holders are recycled.
            if (balanceDetailBean.status == 4) {
                holder.tvStatus.setTextColor(colorF44336)
            } else holder.tvStatus.setTextColor(color888888)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class TimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTime = itemView.findViewById<TextView>(R.id.tv_time)
        val tvDetail = itemView.findViewById<TextView>(R.id.tv_balance)
    }

    class DetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle = itemView.findViewById<TextView>(io.rong.imkit.R.id.tv_title)
        val tvAmount = itemView.findViewById<TextView>(R.id.tv_amount)
        val tvTime = itemView.findViewById<TextView>(R.id.tv_time)
        val tvStatus = itemView.findViewById<TextView>(R.id.tv_status)
    }

    /**
     * Implemented by list entries; its constants are the view types the adapter switches on.
     */
    interface BalanceItemViewType {
        companion object {
            const val BALANCE_TIME = 0
            const val BALANCE_DETAIL = 1
        }

        fun getItemViewType(): Int
    }
}
