/*
 * Plain holder with no logic. Its fields use the same snake_case names as the keys the data is
 * read with.
 */
package com.belnevo.lm.data.model;

/**
 * One sort option of a filter list; isSelect is the list's selection.
 */
public class Category {

    /**
     * An unset id reads as 0 and an unset name as null.
     */
    private int cate_id;
    private String cate_name;
    private boolean isSelect;

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
