package com.belnevo.lm.ui.widget.indexlib.IndexBar.bean;

import com.belnevo.lm.ui.widget.indexlib.suspension.ISuspensionInterface;

/** An item with an index letter ("A".."Z" or "#"), which is also its section header. */
public abstract class BaseIndexBean implements ISuspensionInterface {

    private String baseIndexTag;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }
}
