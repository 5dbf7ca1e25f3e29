package stub.server;

import com.alibaba.fastjson.JSONObject;

/**
 * Part of the API stand-in server: an account with its session and its profile. The profile holds the
 * stored fields under their JSON names (UserApi turns it into the UserInfo the app reads).
 */
public class Account {

    public final int id;
    public String mobile;
    public String password;
    public String token;
    public String imPassword;
    /** true once /user/create has filled the profile */
    public boolean complete;
    public final JSONObject profile = new JSONObject(true);

    public Account(int id) {
        this.id = id;
    }
}
