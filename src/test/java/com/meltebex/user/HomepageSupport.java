package com.meltebex.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meltebex.account.AccountInfoConfig;
import com.meltebex.common.entity.PushMsg;
import com.meltebex.common.entity.UnReadBean;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.dao.DataBaseHelper;
import com.meltebex.utils.event.MsgEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.sql.SQLException;

import butterknife.internal.DebouncingOnClickListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import stub.server.Account;

import static com.meltebex.TestSupport.params;
import static com.meltebex.TestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the homepage and relation screen tests share: opening a screen as the app does and reading it. */
final class HomepageSupport {

    private HomepageSupport() {
    }

    /** The screen opened with the "user" extra holding just the id, as the chat and message screens send it. */
    static <T extends Activity> T open(Class<T> screen, Account shown) {
        UserInfo userInfo = new UserInfo();
        userInfo.setId(shown.id);
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("user", userInfo)).setup().get();
    }

    /**
     * A tap. ButterKnife's click listeners ignore taps until a post on the main looper sets a static flag
     * back, which a test's reset looper may drop: the flag is set before and after, so no test inherits it.
     */
    static void click(View view) {
        enableClicks();
        view.performClick();
        enableClicks();
    }

    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The next screen started, checked against the expected class. */
    static Intent started(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void follow(Account who, Account whom) {
        post(who, "/friendship/create", params("uid", String.valueOf(whom.id)));
    }

    /** Counts the MsgEvents posted while it is registered. */
    public static class MsgEvents {
        int posted;

        MsgEvents() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onEvent(MsgEvent event) {
            posted++;
        }
    }

    /** A push of this type for the signed-in account with its unread count, as the push receiver keeps them. */
    static void pushed(int type) throws SQLException {
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        PushMsg push = new PushMsg();
        push.setType(String.valueOf(type));
        push.setUid(AccountInfoConfig.getId(RuntimeEnvironment.getApplication()));
        db.getPushMsgDao().create(push);
        UnReadBean unread = new UnReadBean();
        unread.setId(type);
        unread.setCount(1);
        db.getUnReadBeanDao().createOrUpdate(unread);
    }

    static void assertCleared(int type) throws SQLException {
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        assertTrue(db.getPushMsgDao().queryForEq("type", String.valueOf(type)).isEmpty());
        assertNull(db.getUnReadBeanDao().queryForId(type));
    }
}
