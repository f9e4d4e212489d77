/*
 * Holds a worker's resume in the short form a list row needs, plus a selection flag. It lacks the
 * city codes, groups and teams that WorkerDetailBean carries. Its nested UserBean and
 * UserDetailBean repeat the other copies' fields but are distinct types. Getters and setters store
 * and return fields with no checks or copies.
 */
package com.belnevo.lm.data.model;

import com.belnevo.lm.data.model.login.CompanyBean;
import java.util.List;

/**
 * A worker's resume as listed: work years (index into the work-age list), proficiency (1..3),
 * work types, salary (salary_type 1 hourly, 2 daily, 3 monthly; salary_min 0 is to be agreed),
 * the hoped-for city, past projects and the worker (user).
 */
public class WorkerItemBean {

    /**
     * resume_id and user_id are kept apart, and nothing sets one from the other.
     */
    private int resume_id;
    private int user_id;
    /**
     * Since a list index starts at 0, work_years 2 picks the third entry of the work-age list. A
     * value past the end of that list is not checked here.
     */
    private int work_years;
    private int proficiency;
    private int work_status;
    /**
     * people_num has no counterpart in WorkerDetailBean, and it is 0 until set.
     */
    private int people_num;
    private int salary_type;
    /**
     * A row with salary_type 3, salary_min 5000 and salary_max 8000 reads as 5000 to 8000 a month.
     * A salary_min of 0 instead takes the to-be-agreed case, and nothing checks that salary_min is
     * not above salary_max.
     */
    private int salary_min;
    private int salary_max;
    private String expect_city_text;
    /**
     * work_type_text is text only, with no code list beside it in this class, and it is null until
     * set.
     */
    private List<String> work_type_text;
    private String desc;
    /**
     * experience uses the shared ExperienceBean, the same type as in WorkerDetailBean.
     */
    private List<ExperienceBean> experience;
    private UserBean user;
    /**
     * isSelect is a plain boolean, false until setSelect(true), and nothing here resets it.
     */
    private boolean isSelect;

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

    public int getWork_status() {
        return work_status;
    }

    public void setWork_status(int work_status) {
        this.work_status = work_status;
    }

    public int getPeople_num() {
        return people_num;
    }

    public void setPeople_num(int people_num) {
        this.people_num = people_num;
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

    public String getExpect_city_text() {
        return expect_city_text;
    }

    public void setExpect_city_text(String expect_city_text) {
        this.expect_city_text = expect_city_text;
    }

    public List<String> getWork_type_text() {
        return work_type_text;
    }

    public void setWork_type_text(List<String> work_type_text) {
        this.work_type_text = work_type_text;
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
         * These fields match the other UserBean copies one for one, so keep them alike when adding
         * a field.
         */
        private int user_id;
        private String nick_name;
        private String user_icon;
        private String mobile;
        private String location;
        /**
         * The role flags are separate ints, each 0 until set, so several may be set at once.
         */
        private int personal_auth;
        private int group;
        private int project_manager;
        private int construction_manager;
        /**
         * sex and age here and in user_detail are separate values that nothing keeps equal.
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
         * These are the same fields as the other UserDetailBean copies; sex stays 0, outside the
         * 1/2 coding, until set.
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
