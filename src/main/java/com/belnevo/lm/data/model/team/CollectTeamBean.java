/*
 * Holds one favourite record for a team: the record's target_id and create_time, plus the
 * WorkTeamBean itself, stored and returned by reference with no checks.
 */
package com.belnevo.lm.data.model.team;

import com.belnevo.lm.data.model.group.WorkTeamBean;

/**
 * A favourited (or contacted) construction team; the team itself sits in team.
 */
public class CollectTeamBean {

    private int target_id;
    private long create_time;
    /**
     * Null until set; read it only after a null check.
     */
    private WorkTeamBean team;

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

    public WorkTeamBean getTeam() {
        return team;
    }

    public void setTeam(WorkTeamBean team) {
        this.team = team;
    }
}
