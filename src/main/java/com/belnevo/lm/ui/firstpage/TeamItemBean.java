/*
 * List item that pairs a team type string with either a GroupBean or a WorkTeamBean. Each
 * constructor sets view holder type 1 on the base bean.
 */
package com.belnevo.lm.ui.firstpage;

import com.belnevo.lm.data.model.BasePersonalMessageBean;
import com.belnevo.lm.data.model.group.GroupBean;
import com.belnevo.lm.data.model.group.WorkTeamBean;

public class TeamItemBean extends BasePersonalMessageBean {

    private String team_type;
    private GroupBean group;
    private WorkTeamBean team;

    public TeamItemBean() {
        // The no-argument constructor leaves team_type, group and team all null.
        setViewHolderType(1);
    }

    public String getTeam_type() {
        return team_type;
    }

    public GroupBean getGroup() {
        return group;
    }

    public WorkTeamBean getTeam() {
        return team;
    }

    public TeamItemBean(String team_type, GroupBean group) {
        setViewHolderType(1);
        this.team_type = team_type;
        this.group = group;
    }

    public TeamItemBean(String team_type, WorkTeamBean team) {
        setViewHolderType(1);
        this.team_type = team_type;
        this.team = team;
    }

}
