package com.belnevo.lm.data.model;

/**
 * A treatment (benefit) tag of a job or project, like "包吃". isDefault marks the app's own
 * tags, as against ones the user typed; isSelect is the list's selection. Two tags are equal when
 * all three fields are (the editors merge saved and default tags with distinct()).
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TreatmentTag)) return false;
        TreatmentTag t = (TreatmentTag) o;
        return isSelect == t.isSelect && isDefault == t.isDefault && java.util.Objects.equals(content, t.content);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(content, isSelect, isDefault);
    }
}
