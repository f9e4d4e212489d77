/*
 * Wraps one row of a mixed search-result list. Each row has an int type plus eight payload slots
 * (user, company, post, recruit, resume, group, team, project). getItemType passes type to the
 * adapter library through MultiItemEntity, so the adapter picks a layout per row. Nothing here
 * ties a slot to a type value, so whoever builds rows must set type and the matching slot
 * together.
 */
package com.belnevo.lm.data.model.history;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belnevo.lm.data.model.CompanyColumnBean;
import com.belnevo.lm.data.model.JobItemBean;
import com.belnevo.lm.data.model.LoginUser;
import com.belnevo.lm.data.model.PostBean;
import com.belnevo.lm.data.model.WorkerItemBean;
import com.belnevo.lm.data.model.group.GroupBean;
import com.belnevo.lm.data.model.group.WorkTeamBean;
import com.belnevo.lm.data.model.object.ObjectItemBean;

public class SearchAllResultAdapterBean implements MultiItemEntity {

    /**
     * This defaults to 0 until setType is called. getItemType returns it unchanged, so a row that
     * is never typed reports 0.
     */
    private int type;

    private LoginUser user;
    private CompanyColumnBean company;
    private PostBean post;
    private JobItemBean recruit;
    private WorkerItemBean resume;
    private GroupBean group;
    private WorkTeamBean team;
    private ObjectItemBean project;

    public void setUser(LoginUser user) {
        this.user = user;
    }

    public void setCompany(CompanyColumnBean company) {
        this.company = company;
    }

    public void setPost(PostBean post) {
        this.post = post;
    }

    public LoginUser getUser() {
        return user;
    }

    public CompanyColumnBean getCompany() {
        return company;
    }

    public PostBean getPost() {
        return post;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public JobItemBean getRecruit() {
        return recruit;
    }

    public void setRecruit(JobItemBean recruit) {
        this.recruit = recruit;
    }

    public WorkerItemBean getResume() {
        return resume;
    }

    public void setResume(WorkerItemBean resume) {
        this.resume = resume;
    }

    public GroupBean getGroup() {
        return group;
    }

    public void setGroup(GroupBean group) {
        this.group = group;
    }

    public WorkTeamBean getTeam() {
        return team;
    }

    public void setTeam(WorkTeamBean team) {
        this.team = team;
    }

    public ObjectItemBean getProject() {
        return project;
    }

    public void setProject(ObjectItemBean project) {
        this.project = project;
    }

    /**
     * The multi-type adapter calls this for each row to choose its view type, so setType must run
     * before the list is shown.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
