/*
 * Binds each PayMode to one row of the pay-mode list. For every row, convert picks the icon from
 * the pay mark, fills the title and content text, and draws the select view as selected or
 * unselected from the default flag. It also hides the divider on the last row. Taps on the select
 * view go to the adapter's child-click listener, so the host screen decides what choosing a row
 * does.
 */
package com.belnevo.lm.ui.mine.wallet;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnevo.lm.R;
import com.belnevo.lm.data.model.PayMode;

import java.util.List;

public class PayModeListAdapter extends BaseQuickAdapter<PayMode, BaseViewHolder> {

    public PayModeListAdapter(int layoutResId, @Nullable List<PayMode> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMode item) {

        // Rows are reused, so the select view is hidden first and shown again only for a "wechat"
        // or "alipay" mark; any other mark keeps it hidden.
        helper.setVisible(R.id.pay_mode_select, false);

        if (item.getPay_mark().equals("wechat")){
            helper.setVisible(R.id.pay_mode_select, true);
            helper.setImageResource(R.id.pay_mode_icon, R.drawable.pay_wechat);
        }

        if (item.getPay_mark().equals("alipay")){
            helper.setVisible(R.id.pay_mode_select, true);
            helper.setImageResource(R.id.pay_mode_icon, R.drawable.pay_alipay);
        }

        // Empty text is skipped, so the row keeps whatever text it already had.
        if (!TextUtils.isEmpty(item.getPay())) helper.setText(R.id.pay_mode_title, item.getPay());
        if (!TextUtils.isEmpty(item.getExt())) helper.setText(R.id.pay_mode_content, item.getExt());

        // Only a value of exactly 1 counts as selected; 0 or any other value draws the unselected
        // background.
        if (item.getDefaultID() == 1) {
            helper.setBackgroundRes(R.id.pay_mode_select, R.drawable.pay_mode_selected);
        } else {
            helper.setBackgroundRes(R.id.pay_mode_select, R.drawable.pay_mode_unselect);
        }


        // With 3 items, position 2 equals size - 1 and hides its line, while positions 0 and 1
        // show it.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.mode_line, false);
        } else {
            helper.setVisible(R.id.mode_line, true);
        }

        helper.addOnClickListener(R.id.pay_mode_select);
    }
}
