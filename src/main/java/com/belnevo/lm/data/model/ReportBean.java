package com.belnevo.lm.data.model;

/**
 * One reason the user can pick (to report, or to close the account): a title, an example text
 * and whether it is picked.
 */
public class ReportBean {

    private String title;
    private String content;
    private boolean isSelect;

    public ReportBean() {
    }

    public ReportBean(String title, String content, boolean isSelect) {
        this.title = title;
        this.content = content;
        this.isSelect = isSelect;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
}
