/*
 * Holds one favourite record: the favourited target_id, its create_time, and either a project or a
 * company object. Both objects are held by reference and returned without copying.
 */
package com.belnevo.lm.data.model.project;

import com.belnevo.lm.data.model.CompanyColumnBean;
import com.belnevo.lm.data.model.object.ObjectItemBean;

/**
 * A favourited (or contacted) project, or company: the project sits in project, the company in
 * company.
 */
public class CollectProjectBean {

    /**
     * An int, so a record whose target was never set reads 0.
     */
    private int target_id;
    private long create_time;
    /**
     * project and company are independent references, and nothing here requires exactly one of
     * them to be set, so a reader must null-check both.
     */
    private ObjectItemBean project;
    private CompanyColumnBean company;

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public ObjectItemBean getProject() {
        return project;
    }

    public void setProject(ObjectItemBean project) {
        this.project = project;
    }

    public CompanyColumnBean getCompany() {
        return company;
    }

    public void setCompany(CompanyColumnBean company) {
        this.company = company;
    }
}
