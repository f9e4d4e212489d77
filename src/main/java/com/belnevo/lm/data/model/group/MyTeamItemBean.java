/*
 * Summarises one team for a list row as plain fields with getters and setters, with its member
 * list nested as MemberBean objects. Nothing is computed or checked, so unset ints read 0 and
 * lists read null.
 */
package com.belnevo.lm.data.model.group;

import java.util.List;

/**
 * A team in the user's own team list: status 0 is a team still being created.
 */
public class MyTeamItemBean {

    private int team_id;
    private int user_id;
    private String team_name;
    private String avatar;
    /**
     * status is a raw int, so an item whose status was never set also reads 0, the same as a team
     * still being created.
     */
    private int status;
    /**
     * people_num is stored apart from member and is not updated when that list changes.
     */
    private int people_num;
    /**
     * construction_experience is kept as given, and no unit is applied to it here.
     */
    private int construction_experience;
    private List<String> project_type_text;
    private String pca_text;
    /**
     * Held by reference, so a caller that adds to the list returned by getMember() changes this
     * item.
     */
    private List<MemberBean> member;

    public int getTeam_id() {
        return team_id;
    }

    public void setTeam_id(int team_id) {
        this.team_id = team_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPeople_num() {
        return people_num;
    }

    public void setPeople_num(int people_num) {
        this.people_num = people_num;
    }

    public int getConstruction_experience() {
        return construction_experience;
    }

    public void setConstruction_experience(int construction_experience) {
        this.construction_experience = construction_experience;
    }

    public List<String> getProject_type_text() {
        return project_type_text;
    }

    public void setProject_type_text(List<String> project_type_text) {
        this.project_type_text = project_type_text;
    }

    public String getPca_text() {
        return pca_text;
    }

    public void setPca_text(String pca_text) {
        this.pca_text = pca_text;
    }

    public List<MemberBean> getMember() {
        return member;
    }

    public void setMember(List<MemberBean> member) {
        this.member = member;
    }
}
