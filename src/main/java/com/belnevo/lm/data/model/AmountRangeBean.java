/*
 * Entry for a wheel picker that can hold child entries of the same type, forming a tree for linked
 * picker columns. The picker shows amount_content as the entry's text.
 */
package com.belnevo.lm.data.model;

import com.belnevo.lm.ui.widget.wheelview.interfaces.IPickerViewData;

import java.util.List;

public class AmountRangeBean implements IPickerViewData {

    private String amount_content;
    /**
     * Child entries shown in the next picker column; null or empty when this entry has no
     * children.
     */
    private List<AmountRangeBean> amount_list;

    public String getAmount_content() {
        return amount_content;
    }

    public void setAmount_content(String amount_content) {
        this.amount_content = amount_content;
    }

    public List<AmountRangeBean> getAmount_list() {
        return amount_list;
    }

    public void setAmount_list(List<AmountRangeBean> amount_list) {
        this.amount_list = amount_list;
    }

    @Override
    public String getPickerViewText() {
        return amount_content;
    }
}
