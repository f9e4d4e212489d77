/*
 * Holds one project record and three nested holders: ClassInfo for its class, UserBean for the
 * publisher, and UserDetailBean for the publisher's personal card, reached as
 * item.user.user_detail. Each class only stores and returns values through plain getters and
 * setters, with no validation, defaults or derived values. Every field starts at Java's default
 * (0, 0L or null) until it is set. Nested objects are passed by reference, so an object returned
 * by a getter is the one this item holds.
 */
package com.belnevo.lm.data.model.object;

import com.belnevo.lm.data.model.BaseCompanyDetailBean;
import com.belnevo.lm.data.model.login.CompanyBean;

/**
 * A project (工程) as listed: a price range (min_price / max_price, 0 when unset) or one price,
 * its class, area and publisher. It is also a row of the company detail list.
 */
public class ObjectItemBean extends BaseCompanyDetailBean {

    /**
     * Project id; an int, so a project that was never given one reads 0.
     */
    private int id;
    private String title;
    /**
     * min_price and max_price are unrelated ints: nothing checks that min does not exceed max or
     * compares either with price, so choosing between the range and the single price is left to
     * whoever displays the item.
     */
    private int min_price;
    private int max_price;
    /**
     * Prices are whole numbers, so a value such as 12.5 cannot be held, and an absent price cannot
     * be told apart from 0.
     */
    private int price;
    /**
     * Null until set, so callers must null-check it before reading its name.
     */
    private ClassInfo class_info;
    private String area_text;
    /**
     * Raw status code; this class defines no values for it and accepts any int.
     */
    private int status;
    /**
     * Held as a long, so values beyond the int range are kept whole; this class does not fix its
     * unit.
     */
    private long create_time;
    /**
     * Publisher record, null until set; because no copy is made, edits through the UserBean that
     * getUser returns change this item.
     */
    private UserBean user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMin_price() {
        return min_price;
    }

    public void setMin_price(int min_price) {
        this.min_price = min_price;
    }

    public int getMax_price() {
        return max_price;
    }

    public void setMax_price(int max_price) {
        this.max_price = max_price;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public ClassInfo getClass_info() {
        return class_info;
    }

    public void setClass_info(ClassInfo class_info) {
        this.class_info = class_info;
    }

    public String getArea_text() {
        return area_text;
    }

    public void setArea_text(String area_text) {
        this.area_text = area_text;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
     * The project class the project belongs to.
     */
    public static class ClassInfo {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The publisher: who they are, their company and their certifications (1 = certified).
     */
    public static class UserBean {

        private int user_id;
        private String nick_name;
        private String user_icon;
        /**
         * Kept as text, so leading zeros and a plus sign survive.
         */
        private String mobile;
        private String location;
        /**
         * personal_auth, project_manager and construction_manager are independent ints, so a
         * publisher can carry any mix of them, and nothing here limits them to 0 and 1.
         */
        private int personal_auth;
        private int group;
        private int project_manager;
        private int construction_manager;
        /**
         * These sex and age fields are separate from the ones in user_detail, and nothing in this
         * class keeps the two copies equal, so a screen has to pick one source.
         */
        private int sex;
        private int age;
        private long active_time;
        /**
         * The publisher's company uses the login package's CompanyBean, so its shape follows that
         * class.
         */
        private CompanyBean company;
        /**
         * Personal card, null when not set; reading the real name means null-checking both
         * getUser() and getUser_detail() first.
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
        /**
         * Home area as one display string, stored and returned unchanged.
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
