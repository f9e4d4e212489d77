package com.belnevo.lm.data.model;

/**
 * A treatment (benefit) tag of a job or project, like "包吃". isDefault marks the app's own
 * tags, as against ones the user typed; isSelect is the list's selection.
 */
public class TreatmentTag {

    private String content;
    private boolean isSelect;
    private boolean isDefault;

    public TreatmentTag() {
    }

    public TreatmentTag(String content, boolean isSelect, boolean isDefault) {
        this.content = content;
        this.isSelect = isSelect;
        this.isDefault = isDefault;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
