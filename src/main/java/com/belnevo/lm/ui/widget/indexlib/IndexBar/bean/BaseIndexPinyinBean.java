package com.belnevo.lm.ui.widget.indexlib.IndexBar.bean;

/** An item indexed by the pinyin of a text it names (getTarget). */
public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** The text the index letter comes from, e.g. a name. */
    public abstract String getTarget();

    public boolean isNeedToPinyin() {
        return true;
    }
}
