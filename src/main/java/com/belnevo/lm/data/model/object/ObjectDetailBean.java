/*
 * Detail record of one project listing, passed between Android components as a Parcelable. The
 * Parcel constructor reads fields in exactly the order and types that writeToParcel writes them,
 * and CREATOR calls that constructor, so the two sequences must change together. The nested
 * UserBean and ClassInfoBean go through writeParcelable and readParcelable with their own
 * CREATORs. ClassInfoBean leaves out its parent, so that value is null after a round trip. A
 * public no-argument constructor also allows an empty instance that setters or field access fill
 * later.
 */
package com.belnevo.lm.data.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ObjectDetailBean implements Parcelable {

    private int id;
    private int user_id;
    private int project_class;
    private int project_step;
    private String project_step_info;
    private String title;
    private String area_text;
    private String province_code;
    private String city_code;
    private String area_code;
    private long begin_time;
    private long end_time;
    private String project_desc;
    private int contact_count;
    private int max_price;
    private int min_price;
    private int hide_price;
    private int company_id;
    private String company_name;
    private long create_time;
    private int status;
    private int click_count;
    private int is_collection;
    private UserBean user;
    private ClassInfoBean class_info;
    private List<String> tag;
    private List<String> images;
    private String subcontractor;
    private String contractor;
    private int price;

    /**
     * Reads must match writeToParcel value for value. For example, begin_time is read with
     * readLong after four ints and six strings; reading it with readInt would shift every later
     * value and corrupt the rest of the object.
     */
    protected ObjectDetailBean(Parcel in) {
        id = in.readInt();
        user_id = in.readInt();
        project_class = in.readInt();
        project_step = in.readInt();
        project_step_info = in.readString();
        title = in.readString();
        area_text = in.readString();
        province_code = in.readString();
        city_code = in.readString();
        area_code = in.readString();
        begin_time = in.readLong();
        end_time = in.readLong();
        project_desc = in.readString();
        contact_count = in.readInt();
        max_price = in.readInt();
        min_price = in.readInt();
        hide_price = in.readInt();
        company_id = in.readInt();
        company_name = in.readString();
        create_time = in.readLong();
        status = in.readInt();
        click_count = in.readInt();
        is_collection = in.readInt();
        // Passing UserBean's class loader lets readParcelable find its CREATOR. A null written by
        // writeParcelable comes back as null here.
        user = in.readParcelable(UserBean.class.getClassLoader());
        class_info = in.readParcelable(ClassInfoBean.class.getClassLoader());
        // This pairs with writeStringList. A null list is written as length -1 and comes back as
        // null, not as an empty list.
        tag = in.createStringArrayList();
        images = in.createStringArrayList();
        subcontractor = in.readString();
        contractor = in.readString();
        price = in.readInt();
    }

    /**
     * The framework calls createFromParcel to rebuild an instance and newArray to allocate typed
     * arrays, whose slots start out null.
     */
    public static final Creator<ObjectDetailBean> CREATOR = new Creator<ObjectDetailBean>() {
        @Override
        public ObjectDetailBean createFromParcel(Parcel in) {
            return new ObjectDetailBean(in);
        }

        @Override
        public ObjectDetailBean[] newArray(int size) {
            return new ObjectDetailBean[size];
        }
    };

    /**
     * price is stored apart from min_price and max_price. Nothing here derives one from the
     * others, and nothing checks that min_price is no more than max_price.
     */
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getSubcontractor() {
        return subcontractor;
    }

    public void setSubcontractor(String subcontractor) {
        this.subcontractor = subcontractor;
    }

    public String getContractor() {
        return contractor;
    }

    public void setContractor(String contractor) {
        this.contractor = contractor;
    }

    /**
     * This has a getter but no setter, like province_code, city_code and area_code. So it is
     * filled only by the Parcel constructor or by field access.
     */
    public String getProject_step_info() {
        return project_step_info;
    }

    /**
     * Lets an instance be made empty. Every field keeps its Java default (0, null) until set.
     */
    public ObjectDetailBean() {
    }

    /**
     * Parcelable snapshot of the listing's user. Its only constructor takes a Parcel and it has no
     * setters, so outside a Parcel it can only be filled by field access.
     */
    public static class UserBean implements Parcelable{

        private int user_id;
        private String nick_name;
        private String user_icon;
        private String mobile;
        private int group;
        private int project_manager;
        private int construction_manager;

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

        public int getGroup() {
            return group;
        }

        public int getProject_manager() {
            return project_manager;
        }

        public int getConstruction_manager() {
            return construction_manager;
        }

        /**
         * This mirrors writeToParcel below: one int, three strings, then three ints, in that
         * order.
         */
        protected UserBean(Parcel in) {
            user_id = in.readInt();
            nick_name = in.readString();
            user_icon = in.readString();
            mobile = in.readString();
            group = in.readInt();
            project_manager =in.readInt();
            construction_manager = in.readInt();
        }

        public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel in) {
                return new UserBean(in);
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags argument is not used, since every value here is a flat int or string.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(user_id);
            parcel.writeString(nick_name);
            parcel.writeString(user_icon);
            parcel.writeString(mobile);
            parcel.writeInt(group);
            parcel.writeInt(project_manager);
            parcel.writeInt(construction_manager);
        }
    }

    /**
     * Category info for the listing. Parcelling covers only id, name and parent_id, because
     * ParentBean is not Parcelable.
     */
    public static class ClassInfoBean implements Parcelable{
        /**
         * parent_id : 0
         * id : 1
         * name : 打坝
         * parent : {"name":"工程项目","id":1}
         */

        private int id;
        private String name;
        private int parent_id;
        private ParentBean parent;

        /**
         * parent is not read here, so a ClassInfoBean rebuilt from a Parcel has a null parent even
         * if the original had one.
         */
        protected ClassInfoBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            parent_id = in.readInt();
        }

        public static final Creator<ClassInfoBean> CREATOR = new Creator<ClassInfoBean>() {
            @Override
            public ClassInfoBean createFromParcel(Parcel in) {
                return new ClassInfoBean(in);
            }

            @Override
            public ClassInfoBean[] newArray(int size) {
                return new ClassInfoBean[size];
            }
        };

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

        public int getParent_id() {
            return parent_id;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public ParentBean getParent() {
            return parent;
        }

        public void setParent(ParentBean parent) {
            this.parent = parent;
        }

        /**
         * This writes the same three values the constructor reads. Carrying parent as well would
         * take a Parcelable ParentBean plus a matching read.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(id);
            parcel.writeString(name);
            parcel.writeInt(parent_id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Plain holder that lives only in memory. It is dropped when the enclosing ClassInfoBean
         * is parcelled.
         */
        public static class ParentBean {
            /**
             * name : 工程项目
             * id : 1
             */

            private String name;
            private int id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }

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

    public int getProject_class() {
        return project_class;
    }

    public void setProject_class(int project_class) {
        this.project_class = project_class;
    }

    public int getProject_step() {
        return project_step;
    }

    public void setProject_step(int project_step) {
        this.project_step = project_step;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArea_text() {
        return area_text;
    }

    public void setArea_text(String area_text) {
        this.area_text = area_text;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getProject_desc() {
        return project_desc;
    }

    public void setProject_desc(String project_desc) {
        this.project_desc = project_desc;
    }

    public int getContact_count() {
        return contact_count;
    }

    public void setContact_count(int contact_count) {
        this.contact_count = contact_count;
    }

    public int getMax_price() {
        return max_price;
    }

    public void setMax_price(int max_price) {
        this.max_price = max_price;
    }

    public int getMin_price() {
        return min_price;
    }

    public void setMin_price(int min_price) {
        this.min_price = min_price;
    }

    public int getHide_price() {
        return hide_price;
    }

    public void setHide_price(int hide_price) {
        this.hide_price = hide_price;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getClick_count() {
        return click_count;
    }

    public void setClick_count(int click_count) {
        this.click_count = click_count;
    }


    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    /**
     * This is null when never filled, or when a null user was parcelled.
     */
    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * This can be null for the same reasons as getUser. Even when present, its parent is null
     * after a Parcel round trip.
     */
    public ClassInfoBean getClass_info() {
        return class_info;
    }

    public void setClass_info(ClassInfoBean class_info) {
        this.class_info = class_info;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getProvince_code() {
        return province_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getArea_code() {
        return area_code;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence is the wire format the Parcel constructor reads back. The flags are passed on
     * to the nested user and class_info, so they write with the same flags.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(user_id);
        parcel.writeInt(project_class);
        parcel.writeInt(project_step);
        parcel.writeString(project_step_info);
        parcel.writeString(title);
        parcel.writeString(area_text);
        parcel.writeString(province_code);
        parcel.writeString(city_code);
        parcel.writeString(area_code);
        parcel.writeLong(begin_time);
        parcel.writeLong(end_time);
        parcel.writeString(project_desc);
        parcel.writeInt(contact_count);
        parcel.writeInt(max_price);
        parcel.writeInt(min_price);
        parcel.writeInt(hide_price);
        parcel.writeInt(company_id);
        parcel.writeString(company_name);
        parcel.writeLong(create_time);
        parcel.writeInt(status);
        parcel.writeInt(click_count);
        parcel.writeInt(is_collection);
        // writeParcelable records the class name before the data, which lets readParcelable
        // rebuild the right type. A null user is written as a null marker.
        parcel.writeParcelable(user, i);
        parcel.writeParcelable(class_info, i);
        // tag and images are both string lists. Swapping these two writes without swapping the
        // reads would silently exchange the lists instead of failing.
        parcel.writeStringList(tag);
        parcel.writeStringList(images);
        parcel.writeString(subcontractor);
        parcel.writeString(contractor);
        // price is the last value read. Any new field must be appended after it both here and in
        // the Parcel constructor.
        parcel.writeInt(price);
    }
}
