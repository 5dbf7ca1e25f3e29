package com.meltebex.user;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.meltebex.TestSupport;
import com.meltebex.user.entity.UserInfo;

import stub.server.Account;

/** What the impression and profile editing screen tests share. */
final class Impressions {

    private Impressions() {
    }

    /** The account as the viewer's app gets it from /user/detail (the "user" extra the screens receive). */
    static UserInfo detail(Account viewer, Account shown) {
        return ((JSONObject) TestSupport.post(viewer, "/user/detail", TestSupport.params("id", "" + shown.id))).toJavaObject(UserInfo.class);
    }

    /** The screen showing the account as the viewer gets it. */
    static <T extends Activity> T open(Class<T> screen, Account viewer, Account shown) {
        return TestSupport.open(screen, "user", detail(viewer, shown));
    }

    /** n impressions of the user, each from a fresh writer. */
    static void impress(Account user, int n) {
        for (int i = 0; i < n; i++) {
            TestSupport.post(TestSupport.otherAccount("写者" + i, 1), "/impression/create",
                    TestSupport.params("uid", "" + user.id, "relation", "朋友", "tags", "开朗,靠谱"));
        }
    }
}
