/*
 * Keeps accounts in memory, seeded from the seed's "accounts" list into both the server's id map
 * and byMobile. Endpoints answer from these maps. A six-digit code from sendCode waits in codes
 * until useCode matches it and removes it, and a later code for the same number replaces the
 * earlier one. Register and login both end in session, which makes a new random token, so later
 * signed calls that still use an earlier token fail the sign check.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Part of the API stand-in server: accounts (SMS codes, registration, login, password reset and change).
 * SMS codes are made here, printed on the console and kept until used.
 */
public class AccountApi {

    /** How long an access token lasts; the app reads expires_in in milliseconds. */
    public static final long EXPIRES_IN = 30L * 24 * 60 * 60 * 1000;

    private final ApiServer server;
    private final Random random = new SecureRandom();
    private final Map<String, Account> byMobile = new HashMap<>();
    /** Pending SMS codes by mobile number. */
    final Map<String, String> codes = new HashMap<>();

    AccountApi(ApiServer server) {
        this.server = server;
        JSONArray seeded = server.seed.getJSONArray("accounts");
        for (int i = 0; i < seeded.size(); i++) {
            JSONObject item = seeded.getJSONObject(i);
            Account account = new Account(item.getIntValue("id"));
            account.mobile = item.getString("mobile");
            account.password = item.getString("password");
            account.imPassword = item.getString("im_password");
            account.complete = true;
            account.profile.putAll(item.getJSONObject("profile"));
            server.accounts.put(account.id, account);
            if (account.mobile != null) {
                byMobile.put(account.mobile, account);
            }
        }

        server.open("/account/sms_regist", request -> {
            String mobile = request.str("mobile");
            if (byMobile.containsKey(mobile)) {
                throw new Refused("手机号已注册");
            }
            sendCode(mobile, "注册");
            return new JSONObject();
        });
        server.open("/account/regist", request -> {
            String mobile = request.str("mobile");
            String password = request.str("password");
            if (byMobile.containsKey(mobile)) {
                throw new Refused("手机号已注册");
            }
            useCode(mobile, request.str("code"));
            Account account = server.newAccount();
            account.mobile = mobile;
            account.password = password;
            account.imPassword = hex(8);
            byMobile.put(mobile, account);
            return session(account);
        });
        server.open("/account/login", request -> {
            Account account = registered(request.str("mobile"));
            if (!account.password.equals(request.str("password"))) {
                throw new Refused("密码错误");
            }
            return session(account);
        });
        server.open("/account/sms_repwd", request -> {
            String mobile = request.str("mobile");
            registered(mobile);
            sendCode(mobile, "重置密码");
            return new JSONObject();
        });
        server.open("/account/reset_pwd", request -> {
            Account account = registered(request.str("mobile"));
            String password = request.str("password");
            useCode(account.mobile, request.str("code"));
            account.password = password;
            return new JSONObject();
        });
        server.post("/user/modify_pwd", request -> {
            if (!request.me.password.equals(request.str("old_password"))) {
                throw new Refused("旧密码错误");
            }
            request.me.password = request.str("new_password");
            return new JSONObject();
        });
    }

    private Account registered(String mobile) {
        Account account = byMobile.get(mobile);
        if (account == null) {
            throw new Refused("手机号未注册");
        }
        return account;
    }

    private void sendCode(String mobile, String purpose) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(mobile, code);
        System.out.println("[短信] " + mobile + " " + purpose + "验证码：" + code);
    }

    private void useCode(String mobile, String code) {
        if (!code.equals(codes.get(mobile))) {
            throw new Refused("验证码错误");
        }
        codes.remove(mobile);
    }

    /** A new access token and the session the app keeps. */
    private JSONObject session(Account account) {
        account.token = hex(16);
        JSONObject session = new JSONObject(true);
        session.put("id", account.id);
        session.put("access_token", account.token);
        // expires_in is only reported here, and nothing in this server ever refuses a token
        // because of its age.
        session.put("expires_in", EXPIRES_IN);
        session.put("im_password", account.imPassword);
        session.put("is_complete", account.complete);
        session.put("gender", account.profile.getIntValue("gender"));
        session.put("nickname", account.profile.getString("nickname"));
        session.put("avatar", account.profile.getString("avatar"));
        return session;
    }

    private String hex(int bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            hex.append(String.format("%02x", random.nextInt(256)));
        }
        return hex.toString();
    }
}
