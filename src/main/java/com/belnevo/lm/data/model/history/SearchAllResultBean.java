/*
 * Holds one search response split by kind into eight lists. They match
 * SearchAllResultAdapterBean's payload slots one for one (company, post, user, recruit, resume,
 * group, team, project). Any list is null when it is never filled, so check each before iterating.
 */
package com.belnevo.lm.data.model.history;

import androidx.annotation.Nullable;

import com.belnevo.lm.data.model.CompanyColumnBean;
import com.belnevo.lm.data.model.JobItemBean;
import com.belnevo.lm.data.model.LoginUser;
import com.belnevo.lm.data.model.PostBean;
import com.belnevo.lm.data.model.WorkerItemBean;
import com.belnevo.lm.data.model.group.GroupBean;
import com.belnevo.lm.data.model.group.WorkTeamBean;
import com.belnevo.lm.data.model.object.ObjectItemBean;

import java.util.List;

public class SearchAllResultBean {
    private List<CompanyColumnBean> company;
    private List<PostBean> post;
    private List<LoginUser> user;
    @Nullable
    private List<JobItemBean> recruit;
    private List<WorkerItemBean> resume;
    private List<GroupBean> group;
    private List<WorkTeamBean> team;
    private List<ObjectItemBean> project;


    public List<CompanyColumnBean> getCompany() {
        return company;
    }

    public List<PostBean> getPost() {
        return post;
    }

    public List<LoginUser> getUser() {
        return user;
    }

    public List<JobItemBean> getRecruit() {
        return recruit;
    }

    /**
     * Each setter replaces the whole list reference rather than merging into the current one.
     */
    public void setRecruit(@Nullable List<JobItemBean> recruit) {
        this.recruit = recruit;
    }

    public List<WorkerItemBean> getResume() {
        return resume;
    }

    public void setResume(List<WorkerItemBean> resume) {
        this.resume = resume;
    }

    public List<GroupBean> getGroup() {
        return group;
    }

    public void setGroup(@Nullable List<GroupBean> group) {
        this.group = group;
    }

    public List<WorkTeamBean> getTeam() {
        return team;
    }

    public void setTeam(@Nullable List<WorkTeamBean> team) {
        this.team = team;
    }

    public List<ObjectItemBean> getProject() {
        return project;
    }

    public void setProject(@Nullable List<ObjectItemBean> project) {
        this.project = project;
    }
}
