/*
 * Holds one like of a post, namely the post's id, the time and the user who liked it, with its own
 * nested UserBean and UserDetailBean. These nested types repeat the fields of PostBean's user
 * types but are separate classes. A PostLikeBean.UserBean can't be passed where a
 * PostBean.UserBean is expected without copying each field. Getters return fields as stored, and
 * setters store values as given, with no checks.
 */
package com.belnevo.lm.data.model;

import com.belnevo.lm.data.model.login.CompanyBean;

/**
 * One like of a post: who liked it.
 */
public class PostLikeBean {

    /**
     * post_id links the like to its post by number only; no PostBean is held, so showing the post
     * means looking it up by this id.
     */
    private int post_id;
    /**
     * create_time stays 0 and user stays null when never set, so a reader checks user before
     * reading its name or icon.
     */
    private long create_time;
    private UserBean user;

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * The publisher: who they are, their company and their certifications (1 = certified).
     */
    public static class UserBean {

        /**
         * These fields mirror PostBean.UserBean one for one, so a field added or renamed in one
         * copy has to be changed in each copy to keep them alike.
         */
        private int user_id;
        private String nick_name;
        private String user_icon;
        private String mobile;
        private String location;
        /**
         * The role flags are ints starting at 0. Each is set on its own, so a user may hold
         * several at once.
         */
        private int personal_auth;
        private int group;
        private int project_manager;
        private int construction_manager;
        /**
         * sex and age here are separate from those in user_detail, and nothing keeps the two in
         * step.
         */
        private int sex;
        private int age;
        private long active_time;
        /**
         * company and user_detail are null until set, so check them before reading their fields.
         */
        private CompanyBean company;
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
         * These are the same fields as PostBean.UserDetailBean in a separate class; sex stays 0,
         * outside the 1/2 coding, until set.
         */
        private String name;
        private String pca_text;
        private int age;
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
