/*
 * Carries one work group record as plain fields plus two nested types for the leader's profile,
 * with no logic beyond get and set. The group links outward through user, a UserBean whose
 * user_detail holds the personal card, and through member, a list of MemberBean that can each
 * point back to a GroupBean, so records can nest in both directions. Lists and nested objects are
 * held by reference, so a caller that edits a returned list changes this record. Unset ints read
 * 0, references read null and isSelect reads false.
 */
package com.belnevo.lm.data.model.group;

import com.belnevo.lm.data.model.ExperienceBean;
import com.belnevo.lm.data.model.login.CompanyBean;
import java.util.List;

/**
 * A work group (班组): its leader (user), members, work types, area and past projects.
 * is_member: 1 member, 2 applied; status 0 is the group's own unfinished record; isSelect is
 * only the list's selection.
 */
public class GroupBean {

    /**
     * group_id and user_id are plain ints, and 0 is both their default and what an unset record
     * reports, so 0 cannot be told apart from a missing id.
     */
    private int group_id;
    private int user_id;
    /**
     * team_id refers to a team by id while team holds the team object itself, and nothing here
     * keeps the two in step.
     */
    private int team_id;
    /**
     * group_name and name are two separate strings, and neither getter falls back on the other
     * when one is null.
     */
    private String group_name;
    private String name;
    /**
     * people_num is stored on its own and is not derived from member, so it can differ from
     * member.size().
     */
    private int people_num;
    /**
     * work_type and work_type_text are separate lists, and nothing here ties their lengths or
     * order together.
     */
    private List<String> work_type;
    private List<String> work_type_text;
    /**
     * area_code and pca_text are kept side by side, and neither is computed from the other in this
     * class.
     */
    private String area_code;
    private String pca_text;
    private String desc;
    private String avatar;
    /**
     * perfection, work_status and the is_ flags below are raw ints, so any value outside the
     * meanings given in the class comment passes through unchecked.
     */
    private int perfection;
    private int work_status;
    private int status;
    private int is_member;
    private int is_collection;
    private int is_del;
    private int is_hide;
    /**
     * images and images_key are independent lists, with no check that they match in length.
     */
    private List<String> images;
    private List<String> images_key;
    /**
     * Held by reference, so adding to the list returned by getExperience() changes this record.
     */
    private List<ExperienceBean> experience;
    /**
     * Each MemberBean can carry its own GroupBean, so if a member's group is set to this object, a
     * recursive walk over member and group never ends.
     */
    private List<MemberBean> member;
    private WorkTeamBean team;
    /**
     * Typed as GroupBean.UserBean, a different class from MemberBean.UserBean even though their
     * fields match, so one cannot be assigned to the other.
     */
    private UserBean user;
    /**
     * isSelect belongs to the list screen, not the record, and its accessors isSelect() and
     * setSelect() give the bean property the name select.
     */
    private boolean isSelect;

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getTeam_id() {
        return team_id;
    }

    public void setTeam_id(int team_id) {
        this.team_id = team_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPeople_num() {
        return people_num;
    }

    public void setPeople_num(int people_num) {
        this.people_num = people_num;
    }

    public List<String> getWork_type() {
        return work_type;
    }

    public void setWork_type(List<String> work_type) {
        this.work_type = work_type;
    }

    public List<String> getWork_type_text() {
        return work_type_text;
    }

    public void setWork_type_text(List<String> work_type_text) {
        this.work_type_text = work_type_text;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getPca_text() {
        return pca_text;
    }

    public void setPca_text(String pca_text) {
        this.pca_text = pca_text;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getPerfection() {
        return perfection;
    }

    public void setPerfection(int perfection) {
        this.perfection = perfection;
    }

    public int getWork_status() {
        return work_status;
    }

    public void setWork_status(int work_status) {
        this.work_status = work_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_member() {
        return is_member;
    }

    public void setIs_member(int is_member) {
        this.is_member = is_member;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public int getIs_hide() {
        return is_hide;
    }

    public void setIs_hide(int is_hide) {
        this.is_hide = is_hide;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getImages_key() {
        return images_key;
    }

    public void setImages_key(List<String> images_key) {
        this.images_key = images_key;
    }

    public List<ExperienceBean> getExperience() {
        return experience;
    }

    public void setExperience(List<ExperienceBean> experience) {
        this.experience = experience;
    }

    public List<MemberBean> getMember() {
        return member;
    }

    public void setMember(List<MemberBean> member) {
        this.member = member;
    }

    public WorkTeamBean getTeam() {
        return team;
    }

    public void setTeam(WorkTeamBean team) {
        this.team = team;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * The publisher: who they are, their company and their certifications (1 = certified).
     */
    public static class UserBean {

        /**
         * This user_id is separate from the outer group's user_id, and nothing keeps the two
         * equal.
         */
        private int user_id;
        private String nick_name;
        private String user_icon;
        private String mobile;
        private String location;
        /**
         * personal_auth, project_manager and construction_manager are stored as given, and nothing
         * limits them to 0 or 1.
         */
        private int personal_auth;
        /**
         * group is an int here, not a GroupBean, so getGroup() on this nested type returns a
         * number.
         */
        private int group;
        private int project_manager;
        private int construction_manager;
        /**
         * sex and age exist both here and in user_detail, and the two copies are independent and
         * may differ.
         */
        private int sex;
        private int age;
        /**
         * active_time is a long kept as given, and this class applies no unit or conversion to it.
         */
        private long active_time;
        private CompanyBean company;
        /**
         * user_detail is null until it is set, so a caller should check getUser_detail() before
         * reading the personal card.
         */
        private UserDetailBean user_detail;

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

        public String getUser_icon() {
            return user_icon;
        }

        public void setUser_icon(String user_icon) {
            this.user_icon = user_icon;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public int getPersonal_auth() {
            return personal_auth;
        }

        public void setPersonal_auth(int personal_auth) {
            this.personal_auth = personal_auth;
        }

        public int getGroup() {
            return group;
        }

        public void setGroup(int group) {
            this.group = group;
        }

        public int getProject_manager() {
            return project_manager;
        }

        public void setProject_manager(int project_manager) {
            this.project_manager = project_manager;
        }

        public int getConstruction_manager() {
            return construction_manager;
        }

        public void setConstruction_manager(int construction_manager) {
            this.construction_manager = construction_manager;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public long getActive_time() {
            return active_time;
        }

        public void setActive_time(long active_time) {
            this.active_time = active_time;
        }

        public CompanyBean getCompany() {
            return company;
        }

        public void setCompany(CompanyBean company) {
            this.company = company;
        }

        public UserDetailBean getUser_detail() {
            return user_detail;
        }

        public void setUser_detail(UserDetailBean user_detail) {
            this.user_detail = user_detail;
        }
    }

    /**
     * The personal card of the user: real name, home area, age and sex (1 male, 2 female).
     */
    public static class UserDetailBean {

        /**
         * This pca_text is the person's area and is stored apart from the group's own pca_text.
         */
        private String name;
        private String pca_text;
        private int age;
        /**
         * The sex codes are not enforced: any int is accepted, and a value that was never set
         * reads 0, which matches neither code.
         */
        private int sex;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPca_text() {
            return pca_text;
        }

        public void setPca_text(String pca_text) {
            this.pca_text = pca_text;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
