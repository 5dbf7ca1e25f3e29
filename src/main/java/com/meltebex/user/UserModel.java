/*
 * Sends the signed-in user's profile requests through the inherited HTTP helper: account creation
 * with an avatar upload, info center, detail, and three kinds of profile edit. Each response comes
 * back through success or fail to one OnUserNetCallback. Each request method first records its
 * kind in requestType, and success switches on that field, so one instance should have only one
 * request in flight at a time. Create and info-center responses also write account fields through
 * AccountInfoConfig and store the raw response JSON in the local account table, which getMe reads
 * back.
 */
package com.meltebex.user;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.j256.ormlite.dao.Dao;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.account.entity.AccountInfo;
import com.meltebex.account.entity.TagBean;
import com.meltebex.base.BaseModel;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.comment.MD5Util;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class UserModel extends BaseModel {

    private static final int REQUEST_USER_CREATE = 1;
    private static final int REQUEST_USER_CENTER = 2;
    private static final int REQUEST_USER_MODIFY = 3;
    private static final int REQUEST_USER_DETAIL = 4;
    private static final int REQUEST_MODIFY_BASIC_INFO = 5;
    private static final int REQUEST_MODIFY_REQ_INFO = 6;
    private static final int REQUEST_MODIFY_USER_TAG = 7;
    private UserInfo userInfo;
    private OnUserNetCallback onUserNetCallback;
    /**
     * Kind of the last request sent; it is the only thing that tells success how to treat a
     * response, since the three profile edits share one endpoint.
     */
    private int requestType;


    /**
     * Local account table, obtained once from the inherited database helper; rows are looked up by
     * uid and hold the user's response JSON.
     */
    private Dao<AccountInfo, Integer> accountDao;

    public UserModel(Context context, OnUserNetCallback onUserNetCallback) {
        super(context);
        this.onUserNetCallback = onUserNetCallback;
        accountDao = dataBaseHelper.getAccountInfoDao();
    }

    public void createUser(UserInfo userInfo) {
        this.requestType = REQUEST_USER_CREATE;
        // The timestamp is one of the signed fields, so it is put in params before the signature
        // is computed.
        long time = System.currentTimeMillis();

        TreeMap<String, String> params = new TreeMap<>();
        params.put("area_id", String.valueOf(userInfo.getArea_id()));
        params.put("birthyear", String.valueOf(userInfo.getBirthyear()));
        params.put("constellation", userInfo.getConstellation());
        params.put("gender", String.valueOf(userInfo.getGender()));
        params.put("nickname", userInfo.getNickname());
        params.put("taid", AccountInfoConfig.getId(context));
        params.put("birthplace", String.valueOf(userInfo.getBirthplace()));
        params.put("timestamp", String.valueOf(time));

        // sign = MD5 of sorted key=value pairs followed by the access token
        Set<String> keys = params.keySet();
        // The TreeMap iterates keys in sorted order and the pairs are joined with no separator,
        // e.g. area_id=3birthplace=12birthyear=1990... ending with timestamp=<time>; the access
        // token is then appended before hashing.
        StringBuffer stringBuffer = new StringBuffer();
        for (String key : keys) {
            stringBuffer.append(key);
            stringBuffer.append("=");
            stringBuffer.append(params.get(key));
        }
        String sign = MD5Util.getMD5(stringBuffer.toString() + AccountInfoConfig.getAccess_token(context));
        // sign is added only after hashing, so it is not part of its own input; the avatar path
        // from userInfo is sent as a file part named avatar.
        params.put("sign", sign);
        httpManager.uploadFile(context, "/user/create", params, "avatar",this, new File(userInfo.getAvatar()));
    }

    public void getUserCenter() {
        this.requestType = REQUEST_USER_CENTER;
        TreeMap<String, String> params = new TreeMap<>();
        // Both center and detail ask for the stored account id, not an id passed in by the caller.
        params.put("id", AccountInfoConfig.getId(context));
        httpManager.postData(context, "/user/infocenter", params, this);
    }

    public void getUserDetail() {
        this.requestType = REQUEST_USER_DETAIL;
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", AccountInfoConfig.getId(context));
        httpManager.postData(context, "/user/detail", params, this);
    }

    public void modifyBasicInfo(UserInfo userInfo) {
        this.requestType = REQUEST_MODIFY_BASIC_INFO;
        TreeMap<String, String> params = new TreeMap<>();
        params.put("area_id", userInfo.getArea_id() + "");
        params.put("birthyear", userInfo.getBirthyear() + "");
        params.put("constellation", userInfo.getConstellation());
        params.put("education", userInfo.getEducation() + "");
        params.put("school", userInfo.getSchool());
        params.put("job", userInfo.getJob() + "");
        params.put("company", userInfo.getCompany());
        params.put("position", userInfo.getPosition() + "");
        params.put("salary", userInfo.getSalary() + "");
        params.put("house", userInfo.getHouse() + "");
        params.put("car", userInfo.getCar() + "");
        params.put("height", userInfo.getHeight() + "");
        params.put("weight", userInfo.getWeight() + "");
        params.put("birthplace", String.valueOf(userInfo.getBirthplace()));
        params.put("nickname", userInfo.getNickname());
        httpManager.postData(context, "/user/profile", params, this);
    }

    public void modifyReqInfo(String tagstr, UserInfo userInfo) {
        this.requestType = REQUEST_MODIFY_REQ_INFO;
        TreeMap<String, String> params = new TreeMap<>();
        params.put("req_height_start", userInfo.getReq_height_start() + "");
        params.put("req_height_end", userInfo.getReq_height_end() + "");
        params.put("req_age_start", userInfo.getReq_age_start() + "");
        params.put("req_age_end", userInfo.getReq_age_end() + "");
        params.put("req_salary_start", userInfo.getReq_salary_start() + "");
        params.put("req_area_id", userInfo.getReq_area_id() + "");
        params.put("req_education", userInfo.getReq_education() + "");
        params.put("req_birthplace", userInfo.getReq_birthplace() + "");
        // req_tags is left out entirely when tagstr is null or empty, so that request does not
        // send the field.
        if (!TextUtils.isEmpty(tagstr)) {
            params.put("req_tags", tagstr);
        }
        httpManager.postData(context, "/user/profile", params, this);
    }

    public void modifyTags(String tagstr) {
        this.requestType = REQUEST_MODIFY_USER_TAG;
        TreeMap<String, String> params = new TreeMap<>();

        if (!TextUtils.isEmpty(tagstr)) {
            // Only one trailing comma is removed, so "1,4," is sent as "1,4"; with no tags the
            // request posts no parameters at all.
            if (tagstr.endsWith(",")) {
                tagstr = tagstr.substring(0, tagstr.length() - 1);
            }
            params.put("tags", tagstr);
        }
        httpManager.postData(context, "/user/profile", params, this);
    }

    /**
     * Reads only the local table, so it returns null until a create or info-center response has
     * been stored for the current account id, and also when the query or the JSON parse throws.
     */
    public UserInfo getMe() {
        UserInfo userInfo = null;
        try {
            List<AccountInfo> accountInfoList = accountDao.queryForEq("uid", AccountInfoConfig.getId(context));
            if ((accountInfoList != null) && (accountInfoList.size() != 0)) {
                AccountInfo accountInfo = accountInfoList.get(0);
                userInfo = JSONObject.parseObject(accountInfo.getJsonString(), UserInfo.class);
            } else {
                userInfo = null;
            }
        } catch (Exception e) {
            userInfo = null;
        }

        return userInfo;
    }

    @Override
    public void success(String data) {
        switch (requestType) {
            case REQUEST_USER_CREATE:
                UserInfo userInfo = JSONObject.parseObject(data, UserInfo.class);

                AccountInfoConfig.setIMPwd(context, userInfo.getIm_password());
                AccountInfoConfig.setGender(context, userInfo.getGender());
                // The callback runs before the account row is saved, so a listener that calls
                // getMe from userSuccess may not yet see this response.
                onUserNetCallback.userSuccess(userInfo);
                AccountInfo accountInfo = new AccountInfo();
                accountInfo.setUid(userInfo.getId());
                // The whole response text is stored, and getMe later parses it back into a
                // UserInfo.
                accountInfo.setJsonString(data);
                try {
                    accountDao.createOrUpdate(accountInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_USER_CENTER:
                UserInfo centerUserInfo = JSONObject.parseObject(data, UserInfo.class);

                // Info center refreshes the cached account fields, including the id, before
                // notifying the callback.
                AccountInfoConfig.setId(context, centerUserInfo.getId() + "");
                AccountInfoConfig.setGender(context, centerUserInfo.getGender());
                AccountInfoConfig.setAvatar(context, centerUserInfo.getAvatar());
                AccountInfoConfig.setIMPwd(context, centerUserInfo.getIm_password());
                AccountInfoConfig.setNickname(context, centerUserInfo.getNickname());
                onUserNetCallback.userSuccess(centerUserInfo);

                AccountInfo centerAccountInfo = new AccountInfo();
                centerAccountInfo.setUid(centerUserInfo.getId());
                centerAccountInfo.setJsonString(data);
                try {
                    accountDao.createOrUpdate(centerAccountInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            case REQUEST_USER_DETAIL:
                // Detail only passes the parsed user on; nothing is cached.
                UserInfo detailUserInfo = JSONObject.parseObject(data, UserInfo.class);
                if (onUserNetCallback != null) {
                    onUserNetCallback.userSuccess(detailUserInfo);
                }

                break;
            case REQUEST_MODIFY_BASIC_INFO:
                if (onUserNetCallback != null) {
                    // The three profile edits report success with a null user, so the listener
                    // must not read the argument for these.
                    onUserNetCallback.userSuccess(null);
                }
                break;
            case REQUEST_MODIFY_REQ_INFO:
                if (onUserNetCallback != null) {
                    onUserNetCallback.userSuccess(null);
                }
                break;
            case REQUEST_MODIFY_USER_TAG:
                if (onUserNetCallback != null) {
                    onUserNetCallback.userSuccess(null);
                }
                break;
        }
    }

    @Override
    public void fail(String msg) {
        // Failures for every request kind reach the same userFail, carrying only the helper's
        // message.
        onUserNetCallback.userFail(msg);
    }

    /**
     * Joins the ids of the three tag lists with commas, in img, inter, char order, and drops the
     * final comma; e.g. ids 1 and 4 then 7 give "1,4,7", and three empty lists give an empty
     * string.
     */
    private String getTagStr(List<TagBean> imgTagSelectedList, List<TagBean> interTagSelectedList, List<TagBean> charTagSelectedList) {
        StringBuffer stringBuffer = new StringBuffer();
        for (TagBean tagBean : imgTagSelectedList) {
            stringBuffer.append(tagBean.getId() + ",");
        }

        for (TagBean tagBean : interTagSelectedList) {
            stringBuffer.append(tagBean.getId() + ",");
        }

        for (TagBean tagBean : charTagSelectedList) {
            stringBuffer.append(tagBean.getId() + ",");
        }
        String tagStr = stringBuffer.toString();
        if (tagStr.endsWith(",")) {
            tagStr = tagStr.substring(0, tagStr.length() - 1);
        }
        return tagStr;
    }

    public interface OnUserNetCallback {
        void userSuccess(UserInfo userInfo);

        void userFail(String msg);
    }
}
