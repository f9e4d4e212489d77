/*
 * Links a target id and creation time to the full worker record in resume, the nested
 * WorkerItemBean that holds that worker's details.
 */
package com.belnevo.lm.data.model;

public class CollectWorkerBean {

    private int target_id;
    private int create_time;
    private WorkerItemBean resume;

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public WorkerItemBean getResume() {
        return resume;
    }

    public void setResume(WorkerItemBean resume) {
        this.resume = resume;
    }

}
