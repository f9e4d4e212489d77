/*
 * Describes one work team: ids, names, counts, flags, media lists, member, manager and group
 * lists, linked projects, job postings and experience entries, plus a nested UserBean with its own
 * CompanyBean. No constructor sets anything, and most fields have only getters, so they keep Java
 * defaults (0 for numbers, null for strings and lists) until filled from outside by field access.
 * A few setters (team_id, user_id, company_name, desc, images, people_num, is_hide, user and
 * others) let code patch a loaded object in place. Callers should expect null from any list
 * getter, not just from getGroup.
 */
package com.belnevo.lm.data.model.group;

import androidx.annotation.Nullable;

import com.belnevo.lm.data.model.ExperienceBean;
import com.belnevo.lm.data.model.JobItemBean;
import com.belnevo.lm.data.model.login.CompanyBean;
import com.belnevo.lm.data.model.object.ObjectItemBean;

import java.util.List;

public class WorkTeamBean {

    private int team_id;
    private int user_id;
    private String team_name;
    private String company_name;
    private String area_code;
    private String desc;
    private int construction_experience;
    private int people_num;
    private int perfection;
    private int status;
    private int my_role;
    private String role_name;
    /**
     * group_count and manager_count are stored values, separate from the group and manager lists.
     * Nothing here recomputes them, so they can differ from those lists' sizes.
     */
    private int group_count;
    private int manager_count;
    private int is_collection;
    /**
     * project_type and project_type_text are independent lists. Nothing here keeps their lengths
     * or order in step, so pairing them by index relies entirely on the source data.
     */
    private List<String> project_type;
    private List<String> project_type_text;
    /**
     * images and images_key are also independent. Only images has a setter, so replacing images
     * through setImages leaves images_key unchanged.
     */
    private List<String> images;
    private List<String> images_key;
    private String pca_text;
    private UserBean user;
    private List<MemberBean> member;
    private List<MemberBean> manager;
    @Nullable
    private List<GroupBean> group;
    private List<ObjectItemBean> project;
    private int apply_status;
    private List<JobItemBean> recruit;
    private List<ExperienceBean> experience;
    private int is_del;
    private int mix_type;
    private int mix_id;
    private int extra;
    private int is_hide;
    private int is_member;
    private String avatar;//工作流头像


    public int getIs_member() {
        return is_member;
    }

    public String getArea_code() {
        return area_code;
    }

    public String getPca_text() {
        return pca_text;
    }

    public List<String> getImages_key() {
        return images_key;
    }

    public int getIs_del() {
        return is_del;
    }

    public int getMix_type() {
        return mix_type;
    }

    public int getMix_id() {
        return mix_id;
    }

    public int getExtra() {
        return extra;
    }

    public List<String> getProject_type() {
        return project_type;
    }

    public int getPerfection() {
        return perfection;
    }

    public int getMy_role() {
        return my_role;
    }

    public String getRole_name() {
        return role_name;
    }

    public int getStatus() {
        return status;
    }

    public List<MemberBean> getMember() {
        return member;
    }

    public int getIs_hide() {
        return is_hide;
    }

    /**
     * This changes only this in-memory object. Nothing else is notified, so any view showing the
     * team must be refreshed separately.
     */
    public void setIs_hide(int is_hide) {
        this.is_hide = is_hide;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGroup_count() {
        return group_count;
    }

    public int getManager_count() {
        return manager_count;
    }

    public List<MemberBean> getManager() {
        return manager;
    }

    /**
     * This can be null, as the field annotation says, so check it before iterating.
     */
    public List<GroupBean> getGroup() {
        return group;
    }

    public List<ObjectItemBean> getProject() {
        return project;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public int getApply_status() {
        return apply_status;
    }

    public List<JobItemBean> getRecruit() {
        return recruit;
    }

    public List<ExperienceBean> getExperience() {
        return experience;
    }

    public String getTeam_name() {
        return team_name;
    }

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

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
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

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getPeople_num() {
        return people_num;
    }

    public void setPeople_num(int people_num) {
        this.people_num = people_num;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * This stores the given reference as is. Later changes to that UserBean show through this
     * team.
     */
    public void setUser(UserBean user) {
        this.user = user;
    }


    /**
     * Profile of the user attached to a team. Its company has a getter but no setter, so it only
     * arrives by field access and stays null otherwise.
     */
    public static class UserBean {

        private int user_id;
        private String nick_name;
        private String mobile;
        private String user_icon;
        /**
         * This is an int here and has no relation to WorkTeamBean's List<GroupBean> group field
         * despite the shared name.
         */
        private int group;
        private String location;
        /**
         * This is a long, unlike the int fields around it. No unit is applied here, so callers
         * must match whatever the source data uses.
         */
        private long active_time;
        private CompanyBean company;

        public CompanyBean getCompany() {
            return company;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public void setUser_icon(String user_icon) {
            this.user_icon = user_icon;
        }

        public int getGroup() {
            return group;
        }

        public void setGroup(int group) {
            this.group = group;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public long getActive_time() {
            return active_time;
        }

        public void setActive_time(long active_time) {
            this.active_time = active_time;
        }
    }
}
