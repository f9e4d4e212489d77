/*
 * Full detail of one recruitment post, with nested holders for its work type, its publisher and
 * the publisher's personal card. One class covers both kinds of post: the fields for jobs and
 * subcontracts sit side by side, and type tells which kind this is. No field is checked or derived
 * here. Each getter returns the stored value and each setter replaces it, so int fields the data
 * leaves out read as 0 and object fields as null.
 */
package com.belnevo.lm.data.model;

import com.belnevo.lm.data.model.login.CompanyBean;
import java.util.List;

/**
 * A recruitment in full. type 1 is a job, otherwise a subcontract; employ_type 1 long-term,
 * 2 piecework; salary_type 1 hourly, 2 daily, 3 monthly; unit indexes the price units from 1.
 */
public class JobDetailBean {

    /**
     * Id of the post itself; the publisher's id is user_id on the next line.
     */
    private int id;
    private int user_id;
    /**
     * 1 for a job, any other value for a subcontract. The unset value 0 therefore counts as a
     * subcontract.
     */
    private int type;
    private int status;
    /**
     * Kept as an int as the data gives it, not as a boolean.
     */
    private int is_collection;
    private String title;
    private String address;
    private String area;
    private String pca_text;
    /**
     * Longitude and latitude are stored as strings. A caller must parse them before using them as
     * numbers and must handle null or empty text there.
     */
    private String lng;
    private String lat;
    /**
     * Null until set, like every object field of this class.
     */
    private WorkBean work;
    /**
     * employ_type and salary_type are plain codes. Nothing here rejects a value outside the ones
     * listed for the class.
     */
    private int employ_type;
    private int salary_type;
    /**
     * salary_min and salary_max are whole numbers with no conversion. Their unit follows
     * salary_type, so 200 to 300 with salary_type 2 is a daily range.
     */
    private int salary_min;
    private int salary_max;
    private String project_name;
    /**
     * Counted from 1, so a zero-based array of unit names is indexed with unit - 1. The unset
     * value 0 has no entry.
     */
    private int unit;
    /**
     * A whole number; no decimal part can be stored.
     */
    private int price;
    private int scale;
    private int total_amount;
    private String contractor;
    private String subcontractor;
    private String project_desc;
    /**
     * images and images_key are separate lists. Nothing here ties one to the other or keeps their
     * sizes equal.
     */
    private List<String> images;
    private List<String> images_key;
    /**
     * A long, so a time value beyond the int range fits. Whether it counts seconds or milliseconds
     * is not fixed here.
     */
    private long create_time;
    /**
     * The publisher, with their company and personal card nested inside.
     */
    private UserBean user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPca_text() {
        return pca_text;
    }

    public void setPca_text(String pca_text) {
        this.pca_text = pca_text;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public WorkBean getWork() {
        return work;
    }

    public void setWork(WorkBean work) {
        this.work = work;
    }

    public int getEmploy_type() {
        return employ_type;
    }

    public void setEmploy_type(int employ_type) {
        this.employ_type = employ_type;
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

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(int total_amount) {
        this.total_amount = total_amount;
    }

    public String getContractor() {
        return contractor;
    }

    public void setContractor(String contractor) {
        this.contractor = contractor;
    }

    public String getSubcontractor() {
        return subcontractor;
    }

    public void setSubcontractor(String subcontractor) {
        this.subcontractor = subcontractor;
    }

    public String getProject_desc() {
        return project_desc;
    }

    public void setProject_desc(String project_desc) {
        this.project_desc = project_desc;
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
     * The work type of the recruitment.
     */
    public static class WorkBean {

        /**
         * id identifies the work type and name is its display text.
         */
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
        private String mobile;
        private String location;
        /**
         * personal_auth, group, project_manager and construction_manager are separate
         * certification flags where 1 means certified. Because each is its own field, one user can
         * hold several at once.
         */
        private int personal_auth;
        private int group;
        private int project_manager;
        private int construction_manager;
        /**
         * This sex and age belong to the account. UserDetailBean has its own pair, and nothing
         * here keeps the two in step.
         */
        private int sex;
        private int age;
        /**
         * A long like create_time; its unit is not fixed here.
         */
        private long active_time;
        /**
         * This is the CompanyBean of the login model package, not the CompanyBaseBean of this
         * package.
         */
        private CompanyBean company;
        /**
         * The personal card; null until set.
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
         * Area as display text, named like pca_text on the post itself.
         */
        private String pca_text;
        private int age;
        /**
         * 1 male, 2 female; the unset value 0 is neither.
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
