package com.meltebex.topic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltebex.TestSupport;
import com.meltebex.topic.entity.TopicGroup;
import com.meltebex.user.entity.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import stub.server.Account;

import static com.meltebex.TestSupport.params;
import static org.robolectric.Shadows.shadowOf;

/** What the topic screen tests share: topics posted as another user would, opening screens, reading rows. */
final class Topics {

    private Topics() {
    }

    /** A topic posted through the server by the account; withPic adds one picture. */
    static JSONObject post(Account as, int gid, String content, boolean anonymous, boolean withPic) {
        return (JSONObject) TestSupport.post(as, "/topic/create", params("gid", "" + gid, "content", content,
                "is_anonymous", "" + anonymous), withPic ? new String[]{"pics"} : new String[0]);
    }

    /** A group as the discover tab hands it on. */
    static TopicGroup group(int gid) {
        return JSON.parseObject(TestSupport.server().topic.group(gid).toJSONString(), TopicGroup.class);
    }

    static UserInfo user(Account account) {
        return JSON.parseObject(TestSupport.server().user.json(account, account).toJSONString(), UserInfo.class);
    }

    static <T extends Activity> T open(Class<T> screen, String key, java.io.Serializable value) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value)).setup().get();
    }

    /** Row i of a list as its adapter binds it (the list's own header row counted). */
    static View row(Activity activity, int listId, int i) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().bindViewHolder(holder, i);
        return holder.itemView;
    }

    static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** A tap, then the main looper runs; ButterKnife's static "enabled" flag, which a reset looper may leave off, is set first. */
    static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks item i of the dialog last shown (an ActionDialog). */
    static void choose(int i) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf((ListView) dialog.findViewById(com.meltebex.R.id.dialog_list_view)).performItemClick(i);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
