/*
 * Carries one user's profile: identity, personal details, social flags and counters, and a group
 * of req_ prefixed fields. It holds only state: each field has a getter and setter that copy the
 * value in or out with no validation, conversion or link to any other field. Topic, TopicComment,
 * UserTopicReply, MutualFriendBean and InviteAdapter all hold instances, and InviteAdapter shows
 * avatar and nickname. Because it is Serializable with no declared serialVersionUID, its
 * serialized form follows from the field list, so adding, renaming or retyping a field breaks
 * reading copies serialized earlier.
 */
package com.meltebex.user.entity;

import java.io.Serializable;

/**
 * 用户信息. JSON names are the property names; tags, photos, relation, impression and req_tags keep the raw JSON text.
 * relationBean is set on the client only.
 */
public class UserInfo implements Serializable {
    /**
     * Equality is not based on id: the class keeps Object's equals, so List.contains and remove
     * treat two instances with the same id as different.
     */
    private int id;
    /**
     * Shown as the row label in InviteAdapter; null until set.
     */
    private String nickname;
    /**
     * Passed as-is to ImageLoader by InviteAdapter; no URL check happens here.
     */
    private String avatar;
    /**
     * Like every int field in this class, it reads 0 when never set and holds any int it is given;
     * no range is checked and 0 gets no special meaning.
     */
    private int gender;
    /**
     * Stored independently of birthyear, so setting one does not update the other.
     */
    private int age;
    private int birthyear;
    /**
     * A String, unlike the numeric profile fields, and null until set.
     */
    private String constellation;
    private int area_id;
    private int birthplace;
    private int education;
    private String school;
    private int job;
    private String company;
    private int position;
    private int salary;
    private int house;
    private int car;
    private int height;
    private int weight;
    private String monolog;
    private String tags;
    private String photos;
    /**
     * Setting this does not fill relationBean, and setting relationBean does not change this; the
     * two are separate fields.
     */
    private String relation;
    private RelationBean relationBean;
    private String remark;
    /**
     * A single String kept apart from tags; neither is derived from the other.
     */
    private String tag;
    private String talent;
    private String reason;
    /**
     * These three flags start false and change only through their setters.
     */
    private boolean verified;
    private boolean impressed;
    private boolean following;
    private String impression;
    /**
     * Counters are stored as given; nothing here increments them or keeps them in step with other
     * fields.
     */
    private int impressions_count;
    private int followers_count;
    /**
     * Percentages are plain ints with no clamp, so values outside 0 to 100 are kept as received.
     */
    private int profile_percent;
    private int req_percent;
    /**
     * Serialized with the rest of the object because it is not marked transient.
     */
    private String im_password;
    /**
     * Starts a run of req_ fields that share names with profile fields such as gender, area_id,
     * birthplace, education and tags, but are never read from or written to them here.
     */
    private int req_gender;
    private int req_relation;
    /**
     * Each _start/_end pair is two independent ints; nothing here requires start to be at most
     * end, and 0 is stored like any other value.
     */
    private int req_age_start;
    private int req_age_end;
    private int req_height_start;
    private int req_height_end;
    private int req_salary_start;
    private int req_salary_end;
    private int req_area_id;
    private int req_birthplace;
    private int req_education;
    private String req_tags;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    /**
     * No mapping from the int to a label exists in this class.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getBirthyear() {
        return birthyear;
    }

    public void setBirthyear(int birthyear) {
        this.birthyear = birthyear;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getBirthplace() {
        return birthplace;
    }

    public void setBirthplace(int birthplace) {
        this.birthplace = birthplace;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public int getJob() {
        return job;
    }

    public void setJob(int job) {
        this.job = job;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSalary() {
        return salary;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public int getHouse() {
        return house;
    }

    public void setHouse(int house) {
        this.house = house;
    }

    public int getCar() {
        return car;
    }

    public void setCar(int car) {
        this.car = car;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getMonolog() {
        return monolog;
    }

    public void setMonolog(String monolog) {
        this.monolog = monolog;
    }

    public String getTags() {
        return tags;
    }

    /**
     * No parsing happens here, so a caller must parse the text on each read or cache the result
     * itself.
     */
    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    /**
     * Returns the stored reference or null; relation is not parsed into it here.
     */
    public RelationBean getRelationBean() {
        return relationBean;
    }

    /**
     * Stores the reference, so later changes to the RelationBean show through this user.
     */
    public void setRelationBean(RelationBean relationBean) {
        this.relationBean = relationBean;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTalent() {
        return talent;
    }

    public void setTalent(String talent) {
        this.talent = talent;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isImpressed() {
        return impressed;
    }

    /**
     * A flag only; impressions_count and impression are not updated when it changes.
     */
    public void setImpressed(boolean impressed) {
        this.impressed = impressed;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public String getImpression() {
        return impression;
    }

    public void setImpression(String impression) {
        this.impression = impression;
    }

    public int getImpressions_count() {
        return impressions_count;
    }

    public void setImpressions_count(int impressions_count) {
        this.impressions_count = impressions_count;
    }

    public int getFollowers_count() {
        return followers_count;
    }

    public void setFollowers_count(int followers_count) {
        this.followers_count = followers_count;
    }

    public int getProfile_percent() {
        return profile_percent;
    }

    public void setProfile_percent(int profile_percent) {
        this.profile_percent = profile_percent;
    }

    public int getReq_percent() {
        return req_percent;
    }

    public void setReq_percent(int req_percent) {
        this.req_percent = req_percent;
    }

    public String getIm_password() {
        return im_password;
    }

    /**
     * Assigns the value unchanged, with no hashing or encoding here.
     */
    public void setIm_password(String im_password) {
        this.im_password = im_password;
    }

    public int getReq_gender() {
        return req_gender;
    }

    public void setReq_gender(int req_gender) {
        this.req_gender = req_gender;
    }

    public int getReq_relation() {
        return req_relation;
    }

    public void setReq_relation(int req_relation) {
        this.req_relation = req_relation;
    }

    public int getReq_age_start() {
        return req_age_start;
    }

    public void setReq_age_start(int req_age_start) {
        this.req_age_start = req_age_start;
    }

    public int getReq_age_end() {
        return req_age_end;
    }

    public void setReq_age_end(int req_age_end) {
        this.req_age_end = req_age_end;
    }

    public int getReq_height_start() {
        return req_height_start;
    }

    public void setReq_height_start(int req_height_start) {
        this.req_height_start = req_height_start;
    }

    public int getReq_height_end() {
        return req_height_end;
    }

    public void setReq_height_end(int req_height_end) {
        this.req_height_end = req_height_end;
    }

    public int getReq_salary_start() {
        return req_salary_start;
    }

    public void setReq_salary_start(int req_salary_start) {
        this.req_salary_start = req_salary_start;
    }

    public int getReq_salary_end() {
        return req_salary_end;
    }

    public void setReq_salary_end(int req_salary_end) {
        this.req_salary_end = req_salary_end;
    }

    public int getReq_area_id() {
        return req_area_id;
    }

    public void setReq_area_id(int req_area_id) {
        this.req_area_id = req_area_id;
    }

    public int getReq_birthplace() {
        return req_birthplace;
    }

    public void setReq_birthplace(int req_birthplace) {
        this.req_birthplace = req_birthplace;
    }

    public int getReq_education() {
        return req_education;
    }

    public void setReq_education(int req_education) {
        this.req_education = req_education;
    }

    public String getReq_tags() {
        return req_tags;
    }

    public void setReq_tags(String req_tags) {
        // Any String, including an empty one, is stored as given.
        this.req_tags = req_tags;
    }
}
