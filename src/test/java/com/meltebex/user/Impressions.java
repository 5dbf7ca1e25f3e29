package com.meltebex.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.meltebex.TestSupport;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.event.UpdateEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import stub.server.Account;

import static org.robolectric.Shadows.shadowOf;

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
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("user", detail(viewer, shown))).setup().get();
    }

    /** Taps an item of a list in the dialog showing last. */
    static void choose(int list, int position) {
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(list)).performItemClick(position);
    }

    /** n impressions of the user, each from a fresh writer. */
    static void impress(Account user, int n) {
        for (int i = 0; i < n; i++) {
            TestSupport.post(TestSupport.otherAccount("写者" + i, 1), "/impression/create",
                    TestSupport.params("uid", "" + user.id, "relation", "朋友", "tags", "开朗,靠谱"));
        }
    }

    /** Counts the UPDATE_USER events posted from its creation on, as the homepages would receive them. */
    public static class Updates {
        int count;

        Updates() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onEvent(UpdateEvent event) {
            count += event.getStatus() == UpdateEvent.UPDATE_USER ? 1 : 0;
        }

        int stop() {
            EventBus.getDefault().unregister(this);
            return count;
        }
    }
}
