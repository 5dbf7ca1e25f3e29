package com.meltebex.user;

import com.meltebex.account.AccountInfoConfig;
import com.meltebex.common.entity.PushMsg;
import com.meltebex.common.entity.UnReadBean;
import com.meltebex.utils.dao.DataBaseHelper;

import org.robolectric.RuntimeEnvironment;

import java.sql.SQLException;

import stub.server.Account;

import static com.meltebex.TestSupport.params;
import static com.meltebex.TestSupport.post;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** What the homepage and relation screen tests share: follows made on the server, pushes as the push receiver keeps them. */
final class HomepageSupport {

    private HomepageSupport() {
    }

    static void follow(Account who, Account whom) {
        post(who, "/friendship/create", params("uid", String.valueOf(whom.id)));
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
