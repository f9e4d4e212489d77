/*
 * Holds one company's summary as plain fields named after their data keys, with getters and
 * setters and no logic.
 */
package com.belnevo.lm.data.model;

/**
 * The basic facts of a company: name, logo, scale and type (codes read by PositionUtil).
 */
public class CompanyBaseBean {

    /**
     * An unset int field, so it reads 0 when the data carries no id.
     */
    private int company_id;
    private String company_name;
    private String logo;
    /**
     * scale and type are codes, not head counts or text. Nothing here checks their range, so an
     * unknown code is stored as it is.
     */
    private int scale;
    private int type;

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
