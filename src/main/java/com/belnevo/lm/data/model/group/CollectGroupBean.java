/*
 * Wraps one favourited group: target_id and create_time describe the saved entry, and the full
 * group record sits in group, which stays null until it is set.
 */
package com.belnevo.lm.data.model.group;

/**
 * A favourited (or contacted) work group; the group itself sits in group.
 */
public class CollectGroupBean {

    private int target_id;
    private long create_time;
    /**
     * Stored by reference, so edits made through getGroup() show up in this entry.
     */
    private GroupBean group;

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

    public GroupBean getGroup() {
        return group;
    }

    public void setGroup(GroupBean group) {
        this.group = group;
    }
}
