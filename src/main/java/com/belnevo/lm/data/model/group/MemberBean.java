/*
 * Describes one member of a group or team as plain fields. A no-argument constructor serves
 * ordinary records, and a one-argument constructor sets only isAdd for grid placeholders. A member
 * links to a GroupBean, which itself holds a list of MemberBean, and to its own nested UserBean
 * with a nested UserDetailBean. Nothing here derives or checks values, so unset ints read 0,
 * references read null and isSelect reads false.
 */
package com.belnevo.lm.data.model.group;

import com.belnevo.lm.data.model.login.CompanyBean;

/**
 * One member of a group or team. mix_type and extra say the member's role (see PositionUtil);
 * a member with mix_type 2 stands for a whole group. isAdd marks the placeholder tiles of a
 * member grid (1 add, 2 remove, 3 more) that carry no member.
 */
public class MemberBean {

    /**
     * member_id and user_id are independent ids, and a member's user_id need not match
     * user.user_id because nothing copies one to the other.
     */
    private int member_id;
    private int user_id;
    /**
     * is_leader is a raw int, and this class does not keep a member list down to a single leader.
     */
    private int is_leader;
    /**
     * mix_type and extra are stored as given, and this class does not turn them into a role.
     */
    private int mix_type;
    private int extra;
    /**
     * is_set_salary and is_note are raw flags, and this class attaches no meaning to them.
     */
    private int is_set_salary;
    private int is_note;
    /**
     * isAdd defaults to 0 for a real member, and only the int constructor or setIsAdd gives it
     * another value.
     */
    private int isAdd;
    /**
     * Held by reference, so if that group's member list contains this member, following member and
     * group in turn loops.
     */
    private GroupBean group;
    /**
     * Typed as MemberBean.UserBean, not GroupBean.UserBean, and the two classes share fields but
     * cannot be assigned to each other.
     */
    private UserBean user;
    /**
     * Used only for selection on screen, and its accessors isSelect() and setSelect() name the
     * property select.
     */
    private boolean isSelect;

    /**
     * Used for ordinary records, and every field keeps its default until it is set.
     */
    public MemberBean() {
    }

    /**
     * For a placeholder tile, new MemberBean(1) yields isAdd 1 with member_id 0 and both user and
     * group null, so grid code must not read the user of such an entry.
     */
    public MemberBean(int isAdd) {
        this.isAdd = isAdd;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getIs_leader() {
        return is_leader;
    }

    public void setIs_leader(int is_leader) {
        this.is_leader = is_leader;
    }

    public int getMix_type() {
        return mix_type;
    }

    public void setMix_type(int mix_type) {
        this.mix_type = mix_type;
    }

    public int getExtra() {
        return extra;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public int getIs_set_salary() {
        return is_set_salary;
    }

    public void setIs_set_salary(int is_set_salary) {
        this.is_set_salary = is_set_salary;
    }

    public int getIs_note() {
        return is_note;
    }

    public void setIs_note(int is_note) {
        this.is_note = is_note;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }

    public GroupBean getGroup() {
        return group;
    }

    public void setGroup(GroupBean group) {
        this.group = group;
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
         * group is an int here, unlike the GroupBean-typed group field of the outer MemberBean.
         */
        private int group;
        private int project_manager;
        private int construction_manager;
        /**
         * sex and age also exist in user_detail, and the two copies are independent.
         */
        private int sex;
        private int age;
        private long active_time;
        private CompanyBean company;
        /**
         * user_detail is null until it is set, so read the personal card only after checking
         * getUser_detail().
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

        private String name;
        private String pca_text;
        private int age;
        /**
         * Any int is accepted here, and a value that was never set reads 0, which matches neither
         * code in the class comment.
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
