package com.belnevo.lm.data.model;

import com.belnevo.lm.ui.widget.flycotablayout.listener.CustomTabEntity;

/**
 * A tab or a filter tag: its title, the value it stands for (mark, sent to the server when the
 * tag is picked) and whether it is picked. As a tab it has a title and no icons.
 */
public class TabEntity implements CustomTabEntity {

    private String title;
    private String mark;
    private boolean isSelect;

    public TabEntity(String title) {
        this(title, "", false);
    }

    public TabEntity(String title, String mark, boolean isSelect) {
        this.title = title;
        this.mark = mark;
        this.isSelect = isSelect;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getTabTitle() {
        return title;
    }

    public int getTabSelectedIcon() {
        return 0;
    }

    public int getTabUnselectedIcon() {
        return 0;
    }
}
