/*
 * Holds one job posting: ids, title and description, status, hiring counts, salary bounds, region
 * codes and address, images, benefits, distance, and nested records for the project, the work type
 * and the posting user with that user's company. The constructor sets the inherited item type to 1
 * so a list built on BaseCompanyDetailBean can pick the job layout for it. The outer fields have
 * getters only, so outside this class they are read-only once the object exists, except through
 * reflection. The nested types WorkBean, UserBean and Company are reused for several parts of one
 * posting.
 */
package com.belnevo.lm.data.model;

import java.util.List;

public class JobItemBean extends BaseCompanyDetailBean {

    private int recruit_id;
    private int user_id;
    private int type;
    private String title;
    private String project_desc;
    private int status;
    private int employ_type;
    private int recruit_num;
    private int salary_type;
    /**
     * salary_min and salary_max are separate ints and nothing here checks that min is not greater
     * than max.
     */
    private int salary_min;
    private int salary_max;
    /**
     * Kept apart from the salary bounds; it is read on its own through getTotal_amount().
     */
    private int total_amount;
    private int province_code;
    private int city_code;
    private int area_code;
    private int click_count;
    private int work_type;

    private String address;
    private String company_name;
    /**
     * A mobile field also exists on the nested UserBean, so the posting and its user each carry
     * their own number.
     */
    private String mobile;
    /**
     * project and work share the WorkBean type (an id and a name), but they are separate fields
     * that are filled independently.
     */
    private WorkBean project;
    private List<String> images;

    private List<String> treatment;
    private int company_id;
    /**
     * A long here, unlike the int create_time in the collect wrappers and the experience entry.
     */
    private long create_time;
    private String pca_text;

    /**
     * A double that is 0.0 when no value was provided.
     */
    private double distance;

    private WorkBean work;
    private UserBean user;


    public String getMobile() {
        return mobile;
    }

    public String getTitle() {
        return title;
    }

    public String getProject_desc() {
        return project_desc;
    }

    public String getPca_text() {
        return pca_text;
    }

    public WorkBean getProject() {
        return project;
    }



    public int getStatus() {
        return status;
    }

    /**
     * Item type 1 is set for every instance, including empty ones created before their fields are
     * filled.
     */
    public JobItemBean() {
        setItemType(1);
    }

    public int getTotal_amount() {
        return total_amount;
    }

    public int getRecruit_id() {
        return recruit_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getType() {
        return type;
    }

    public int getEmploy_type() {
        return employ_type;
    }

    public int getRecruit_num() {
        return recruit_num;
    }

    public int getSalary_type() {
        return salary_type;
    }

    public int getSalary_min() {
        return salary_min;
    }

    public int getSalary_max() {
        return salary_max;
    }

    public int getWork_type() {
        return work_type;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getTreatment() {
        return treatment;
    }

    public List<String> getImages() {
        return images;
    }

    public int getClick_count() {
        return click_count;
    }

    public int getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public int getProvince_code() {
        return province_code;
    }

    public int getCity_code() {
        return city_code;
    }

    public int getArea_code() {
        return area_code;
    }

    public long getCreate_time() {
        return create_time;
    }

    public double getDistance() {
        return distance;
    }

    public UserBean getUser() {
        return user;
    }

    public WorkBean getWork() {
        return work;
    }

    /**
     * Id-and-name pair reused for both the project and the work fields of a posting.
     */
    public static class WorkBean {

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
     * The user who owns the posting, with flags for authentication and roles stored as ints, and
     * an optional nested company.
     */
    public static class UserBean {

        private int user_id;
        private String nick_name;
        private String user_icon;
        private int personal_auth;
        private int group;
        private int project_manager;
        private int construction_manager;

        private Company company;

        public int getPersonal_auth() {
            return personal_auth;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * Declared after its getter; Java allows this, and the field behaves like the others.
         */
        private String mobile;


        public int getGroup() {
            return group;
        }

        public int getProject_manager() {
            return project_manager;
        }

        public int getConstruction_manager() {
            return construction_manager;
        }

        public Company getCompany() {
            return company;
        }

        /**
         * Company of the posting user; unlike the outer class, it has setters, so code can build
         * or change it directly.
         */
        public static class Company {

            private int company_id;
            private int user_id;
            private String company_name;
            private String address;
            private int status;

            public int getCompany_id() {
                return company_id;
            }

            public void setCompany_id(int company_id) {
                this.company_id = company_id;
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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }


}
