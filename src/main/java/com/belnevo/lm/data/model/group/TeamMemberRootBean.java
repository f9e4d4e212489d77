/*
 * Holds three read-only lists of MemberBean. Nothing here assigns them, so each stays null until
 * it is filled from outside by field access.
 */
package com.belnevo.lm.data.model.group;

import java.util.List;

public class TeamMemberRootBean {

    private List<MemberBean> leader;
    private List<MemberBean> manager;
    private List<MemberBean> group;

    public List<MemberBean> getLeader() {
        return leader;
    }

    public List<MemberBean> getManager() {
        return manager;
    }

    public List<MemberBean> getGroup() {
        return group;
    }
}
