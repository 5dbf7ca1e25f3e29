/*
 * Tests the screen for writing an impression of another user. setUp opens it as 小明 about 小芳 and
 * waits for eleven chips in the unselected flow, the last being the "＋添加" chip for own tags.
 * Tapping a chip moves it into the chosen flow, and the text dialog adds, renames or deletes an
 * own tag. The rules checked are: a relation and at least one tag before posting, at most five
 * tags of which three are own, own tags stripped of spaces and symbols, symbol-only input refused,
 * and one impression per writer.
 */
package com.meltebex.user;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.user.activity.WriteCritiqueActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.server.Account;
import stub.server.ApiServer;

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.params;
import static com.meltebex.TestSupport.post;
import static com.meltebex.TestSupport.text;
import static com.meltebex.TestSupport.waitFor;
import static com.meltebex.user.Impressions.detail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WriteCritiqueActivityTest {
    private ApiServer server;
    private Account her;
    private Account me;
    private WriteCritiqueActivity activity;
    /**
     * Flow of chips still to pick; its last child is the add chip.
     */
    private ViewGroup tags;
    /**
     * Flow of picked chips, in the order they were added.
     */
    private ViewGroup chosen;

    @Before
    public void setUp() {
        server = TestSupport.server();
        her = TestSupport.otherAccount("小芳", 2);
        me = TestSupport.newAccount("小明", 1);
        activity = Impressions.open(WriteCritiqueActivity.class, me, her);
        tags = activity.findViewById(R.id.activity_write_impression_unselect_tag_lay);
        chosen = activity.findViewById(R.id.activity_write_impression_selected_tag_lay);
        // Ten preset chips plus the trailing add chip. The tests index into this flow, so they
        // must wait for it to fill.
        waitFor("tags", () -> tags.getChildCount() == 11);
    }

    /** Taps a chip or button; the toast it must show, or null. */
    private void tap(View view, String toast) {
        click(view);
        // With null, only the click happens, because the latest toast may be left over from an
        // earlier step.
        if (toast != null) {
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
    }

    /** Taps "＋添加" and types an own tag. */
    private void addOwn(String word) {
        // The add chip is the last child whatever has been picked, so it is found by count.
        tap(tags.getChildAt(tags.getChildCount() - 1), null);
        input(word, R.id.dialog_input_ok);
    }

    /** Types into the open tag dialog and presses its button (ok, or cancel = 删除). */
    private void input(String text, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input_edit)).setText(text);
        // The cancel button is labelled 删除, so on an existing own tag it removes that tag.
        dialog.findViewById(button).performClick();
    }

    /**
     * Joins the tag_text of every chip in a flow into a string such as "[甜美, 音乐]" for one-line
     * comparisons.
     */
    private static String words(ViewGroup flow) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            words.add(text(flow.getChildAt(i), R.id.tag_text));
        }
        return words.toString();
    }

    @Test
    public void writesAnImpressionWithTagsOfTheUsersGenderAndAnOwnTag() {
        assertEquals("甜美", text(tags.getChildAt(0), R.id.tag_text));
        // Checks run in order: the relation first, then the tags.
        tap(activity.findViewById(R.id.activity_write_impression_add_tag_btn), "请选择关系");
        click(activity, R.id.activity_write_impression_relation_school);
        tap(activity.findViewById(R.id.activity_write_impression_add_tag_btn), "至少添加一个标签");

        tap(tags.getChildAt(0), null);
        // Switching the tag group replaces the unselected chips, and the first one is now 音乐.
        click(activity, R.id.activity_write_impression_huan);
        assertEquals("音乐", text(tags.getChildAt(0), R.id.tag_text));
        tap(tags.getChildAt(0), null);
        // The own tag is kept as "爱唱歌", without the space or the full-width mark.
        addOwn("爱 唱歌！");
        assertEquals("已选择3/5", text(activity, R.id.activity_write_impression_selected_tag_hint));
        assertEquals("[甜美, 音乐, 爱唱歌]", words(chosen));
        TestSupport.type(activity, R.id.activity_write_impression_add_tag_edit, "人很好");
        post(TestSupport.otherAccount("小刚", 1), "/impression/create", params("uid", "" + her.id, "relation", "朋友", "tags", "音乐"));
        click(activity, R.id.activity_write_impression_add_tag_btn);

        waitFor("posted", activity::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, detail(me, her).getImpressions_count());
        // 音乐, counted 2, comes first, ahead of the two tags counted 1.
        assertEquals("[{\"tag\":\"音乐\",\"count\":2},{\"tag\":\"甜美\",\"count\":1},{\"tag\":\"爱唱歌\",\"count\":1}]",
                server.impression.tags(her.id).toJSONString());
        assertEquals(5, server.notices.get(server.notices.size() - 1).getIntValue("type"));
    }

    @Test
    public void atMostFiveTagsOfWhichThreeOwnAndOwnTagsAreRenamedAndDeletedOneByOne() {
        // The first five preset chips fill all five slots.
        for (int i = 0; i < 5; i++) {
            tap(tags.getChildAt(i), null);
        }
        // Both a sixth preset and the add chip (index 10) are refused with the full toast.
        tap(tags.getChildAt(5), "您选择的标签已满，请删除后重试");
        tap(tags.getChildAt(10), "您选择的标签已满，请删除后重试");
        // Four taps free four slots, leaving one preset chosen, 高挑 as the later check shows.
        for (int i : new int[]{0, 2, 3, 4}) {
            tap(tags.getChildAt(i), null);
        }
        addOwn("学霸");
        addOwn("吃货");
        // Input made only of symbols is refused and adds nothing.
        addOwn("？！");
        assertEquals("请认真填写哦", ShadowToast.getTextOfLatestToast());
        addOwn("暖男");
        // With three own tags, the add chip refuses more even though only 4 of 5 slots are used.
        tap(tags.getChildAt(tags.getChildCount() - 1), "最多只能添加3个自定义标签");

        // Tapping an own tag in the chosen flow reopens the dialog. Index 2 is 吃货, and 删除 removes
        // it.
        tap(chosen.getChildAt(2), null);
        input("", R.id.dialog_input_cancel);
        assertEquals("[高挑, 学霸, 暖男]", words(chosen));
        tap(tags.getChildAt(0), null);
        // These two presets fill all five slots again.
        tap(tags.getChildAt(2), null);
        assertEquals("已选择5/5", text(activity, R.id.activity_write_impression_selected_tag_hint));
        tap(chosen.getChildAt(1), null);
        input("学神", R.id.dialog_input_ok);
        // Renaming keeps the tag's position in the chosen flow.
        assertEquals("[高挑, 学神, 暖男, 甜美, 长发]", words(chosen));
    }

    @Test
    public void oneImpressionPerWriter() {
        // The writer already has an impression of her on the server before the screen posts.
        post(me, "/impression/create", params("uid", "" + her.id, "relation", "朋友", "tags", "独立"));
        click(activity, R.id.activity_write_impression_relation_friend);
        tap(tags.getChildAt(0), null);
        click(activity, R.id.activity_write_impression_add_tag_btn);
        // The server refuses the second impression and its message is shown, so the count stays at
        // 1.
        TestSupport.toast("你已经贴过了！");
        assertEquals(1, detail(me, her).getImpressions_count());
        assertTrue(detail(me, her).isImpressed());
    }
}
