/*
 * Holds a worker's resume as plain fields, plus nested types for the worker as a user and that
 * user's personal card. Several facts come in pairs of a code and its text: city_code with
 * pca_text, expect_city with expect_city_text, and work_type with work_type_text. Nothing here
 * derives one side from the other, so a change to one side must set the other too. Getters return
 * each field as stored, and setters store the given value or list reference without a copy. The
 * group and team lists use the shared group types, while UserBean and UserDetailBean belong to
 * this class alone.
 */
package com.belnevo.lm.data.model;

import com.belnevo.lm.data.model.group.GroupBean;
import com.belnevo.lm.data.model.group.WorkTeamBean;
import com.belnevo.lm.data.model.login.CompanyBean;
import java.util.List;

/**
 * A worker's full resume (名片): salary range and type (1 hourly, 2 daily, 3 monthly), home and
 * hoped-for city, work types, experience, and the groups and teams the worker is in.
 */
public class WorkerDetailBean {

    /**
     * id, resume_id and user_id are three separate numbers; nothing here sets one from another,
     * and each is 0 until set.
     */
    private int id;
    private int resume_id;
    private int user_id;
    private String title;
    private String address;
    /**
     * nick_name and user_icon sit on the resume and again on user. The copies are separate, and
     * nothing keeps them equal.
     */
    private String nick_name;
    private String user_icon;
    /**
     * sex and age appear here, on user and on user.user_detail, three separate places with no link
     * between them.
     */
    private int sex;
    private int age;
    private int perfection;
    /**
     * is_collection is an int flag, 0 by default, not a boolean, so readers compare it with a
     * number.
     */
    private int is_collection;
    private int work_status;
    /**
     * work_years, proficiency and work_status are plain ints with no range checked here, so an
     * out-of-range value passes through as is.
     */
    private int work_years;
    private int proficiency;
    /**
     * With salary_type 2, salary_min 200 and salary_max 300, the resume stands for a daily range
     * of 200 to 300. Nothing checks that salary_min is not above salary_max.
     */
    private int salary_type;
    private int salary_min;
    private int salary_max;
    /**
     * city_code and pca_text form one pair, and expect_city and expect_city_text form the same
     * kind of pair for the hoped-for city; each side is set on its own.
     */
    private int city_code;
    private String pca_text;
    private int expect_city;
    private String expect_city_text;
    /**
     * work_type and work_type_text are parallel lists. Nothing checks that they have the same
     * length, and both are null until set.
     */
    private List<String> work_type;
    private List<String> work_type_text;
    /**
     * project_type_text has no code list beside it in this class; it is text only.
     */
    private List<String> project_type_text;
    private String desc;
    /**
     * experience uses the shared ExperienceBean type, the same one WorkerItemBean uses, so past
     * projects are read the same way in both.
     */
    private List<ExperienceBean> experience;
    /**
     * user_group and user_team use the shared GroupBean and WorkTeamBean types, and both are null
     * until set.
     */
    private List<GroupBean> user_group;
    private List<WorkTeamBean> user_team;
    /**
     * user is this class's own UserBean, a separate type from the UserBean of PostBean or
     * WorkerItemBean even though the fields match.
     */
    private UserBean user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getResume_id() {
        return resume_id;
    }

    public void setResume_id(int resume_id) {
        this.resume_id = resume_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public int getPerfection() {
        return perfection;
    }

    public void setPerfection(int perfection) {
        this.perfection = perfection;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public int getWork_status() {
        return work_status;
    }

    public void setWork_status(int work_status) {
        this.work_status = work_status;
    }

    public int getWork_years() {
        return work_years;
    }

    public void setWork_years(int work_years) {
        this.work_years = work_years;
    }

    public int getProficiency() {
        return proficiency;
    }

    public void setProficiency(int proficiency) {
        this.proficiency = proficiency;
    }

    public int getSalary_type() {
        return salary_type;
    }

    public void setSalary_type(int salary_type) {
        this.salary_type = salary_type;
    }

    public int getSalary_min() {
        return salary_min;
    }

    public void setSalary_min(int salary_min) {
        this.salary_min = salary_min;
    }

    public int getSalary_max() {
        return salary_max;
    }

    public void setSalary_max(int salary_max) {
        this.salary_max = salary_max;
    }

    public int getCity_code() {
        return city_code;
    }

    public void setCity_code(int city_code) {
        this.city_code = city_code;
    }

    public String getPca_text() {
        return pca_text;
    }

    public void setPca_text(String pca_text) {
        this.pca_text = pca_text;
    }

    public int getExpect_city() {
        return expect_city;
    }

    public void setExpect_city(int expect_city) {
        this.expect_city = expect_city;
    }

    public String getExpect_city_text() {
        return expect_city_text;
    }

    public void setExpect_city_text(String expect_city_text) {
        this.expect_city_text = expect_city_text;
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

    public List<String> getProject_type_text() {
        return project_type_text;
    }

    public void setProject_type_text(List<String> project_type_text) {
        this.project_type_text = project_type_text;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<ExperienceBean> getExperience() {
        return experience;
    }

    public void setExperience(List<ExperienceBean> experience) {
        this.experience = experience;
    }

    public List<GroupBean> getUser_group() {
        return user_group;
    }

    public void setUser_group(List<GroupBean> user_group) {
        this.user_group = user_group;
    }

    public List<WorkTeamBean> getUser_team() {
        return user_team;
    }

    public void setUser_team(List<WorkTeamBean> user_team) {
        this.user_team = user_team;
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
         * These fields mirror the other UserBean copies one for one, so a field added to one must
         * be added to each to keep them alike.
         */
        private int user_id;
        private String nick_name;
        private String user_icon;
        private String mobile;
        private String location;
        /**
         * The role flags are ints starting at 0, and each is read on its own.
         */
        private int personal_auth;
        private int group;
        private int project_manager;
        private int construction_manager;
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

        private String name;
        /**
         * pca_text here is the personal card's home area, separate from the resume's own pca_text;
         * nothing ties the two together.
         */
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
