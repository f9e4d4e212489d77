/*
 * Holds one circle post as plain fields, together with nested types for the topics it is filed
 * under, its comments and the people who wrote them. Every getter returns the field itself, and
 * every setter stores the given value or list reference as is. A list read from a post and then
 * changed therefore changes the post too. Counts and flags are separate ints that no method
 * derives from the lists or from each other, so whoever changes one must keep the others in step.
 * getItemType gives the list adapter one fixed type for every post.
 */
package com.belnevo.lm.data.model;

import com.belnevo.lm.data.model.login.CompanyBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * A post of the worker circle: its text, photos, topics (subject), place, likes and comments.
 * is_like and is_collect are 1 when the user has liked or collected the post.
 */
public class PostBean implements MultiItemEntity {

    /**
     * id and post_id are kept apart: nothing here sets one from the other, so each must be filled
     * on its own and either reads 0 while unset.
     */
    private int id;
    private int post_id;
    private int user_id;
    private String content;
    /**
     * images and images_key are two separate lists; nothing checks that they have the same size or
     * that entry i of one matches entry i of the other. Both stay null until set, so readers check
     * for null before calling size().
     */
    private List<String> images;
    private List<String> images_key;
    /**
     * subject is null until set, and readers must tell that apart from an empty list before
     * looping over it.
     */
    private List<SubjectBean> subject;
    private String location;
    /**
     * lat and lng are strings, so any numeric use must parse them first, and a null or empty value
     * has to be handled before Double.parseDouble, which throws on both.
     */
    private String lat;
    private String lng;
    /**
     * like_count is not tied to is_like: setting is_like from 0 to 1 leaves like_count as it was.
     * A like toggle therefore sets both fields, for example is_like 1 with like_count going from 5
     * to 6.
     */
    private int like_count;
    /**
     * comment_count is its own number, not the size of the comment list, and nothing here makes
     * the two agree.
     */
    private int comment_count;
    /**
     * is_like and is_collect start at 0, the int default, so a post built without them reads as
     * neither liked nor collected.
     */
    private int is_like;
    private int is_collect;
    private long create_time;
    /**
     * comment holds PostBean.Comment entries, the same type PostMessageBean uses for its single
     * comment.
     */
    private List<Comment> comment;
    /**
     * user is a PostBean.UserBean, the type PostMessageBean also uses for operate_user. The like,
     * worker-detail and worker-item beans each declare their own UserBean with the same fields,
     * and that is a different type: a value of one can't be assigned to another without copying it
     * field by field.
     */
    private UserBean user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public List<SubjectBean> getSubject() {
        return subject;
    }

    public void setSubject(List<SubjectBean> subject) {
        this.subject = subject;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public List<Comment> getComment() {
        return comment;
    }

    public void setComment(List<Comment> comment) {
        this.comment = comment;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Posts are shown with the post layout, item type 1, in the circle lists.
     */
    public int getItemType() {
        // The value is a constant and reads no field, so every post gets the same item type
        // whatever its content. Any other entity returning 1 in the same adapter would get the
        // post layout too.
        return 1;
    }

    /**
     * A topic the post is filed under.
     */
    public static class SubjectBean {

        /**
         * subject_id and subject_content are set separately; nothing checks that the text belongs
         * to the id.
         */
        private int subject_id;
        private String subject_content;

        public int getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

        public String getSubject_content() {
            return subject_content;
        }

        public void setSubject_content(String subject_content) {
            this.subject_content = subject_content;
        }
    }

    /**
     * A comment on a post; reply_user is set when it answers another user's comment.
     */
    public static class Comment {

        /**
         * user and reply_user are two distinct references, and a null reply_user must be checked
         * for before its fields are read.
         */
        private int id;
        private String content;
        private long create_time;
        private UserBean user;
        private UserBean reply_user;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public UserBean getReply_user() {
            return reply_user;
        }

        public void setReply_user(UserBean reply_user) {
            this.reply_user = reply_user;
        }
    }

    /**
     * The publisher: who they are, their company and their certifications (1 = certified).
     */
    public static class UserBean {

        /**
         * sex and age are held here and again in user_detail. The two pairs are separate fields
         * that nothing here keeps equal, so a reader should take them from one source.
         */
        private int user_id;
        private String nick_name;
        private String user_icon;
        private String mobile;
        private String location;
        /**
         * personal_auth, group, project_manager and construction_manager are separate int flags.
         * Each starts at 0 and is set on its own, so a user may hold any mix of them.
         */
        private int personal_auth;
        private int group;
        private int project_manager;
        private int construction_manager;
        private int sex;
        private int age;
        /**
         * active_time stays 0 until setActive_time is called.
         */
        private long active_time;
        /**
         * company and user_detail are null until set; readers check both before reading their
         * fields.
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
         * pca_text is one string for the home area, and nothing here splits it into parts.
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
