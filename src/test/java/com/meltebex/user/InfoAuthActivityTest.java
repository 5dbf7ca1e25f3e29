/*
 * Tests two screens built from the signed-in user's own detail. One shows how many impressions the
 * user has and invites others, through QQ or inside the app. The other lets the user apply for
 * verification: with 8 impressions the apply button gives no toast, and with 9 it verifies the
 * account on the server.
 */
package com.meltebex.user;

import android.app.Dialog;

import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.user.activity.ApplyVerifyActivity;
import com.meltebex.user.activity.FriendCritiqueActivity;
import com.meltebex.user.activity.InfoAuthActivity;
import com.meltebex.user.activity.InviteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Account;

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static com.meltebex.user.Impressions.detail;
import static com.meltebex.user.Impressions.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InfoAuthActivityTest {
    /**
     * Signed in again for each test, so impression counts start at zero.
     */
    private Account me;

    @Before
    public void setUp() {
        TestSupport.server();
        me = TestSupport.newAccount("小红", 2);
    }

    @Test
    public void showsTheImpressionCountAndInvitesInTheAppOrThroughQq() {
        Impressions.impress(me, 2);
        InfoAuthActivity activity = open(InfoAuthActivity.class, me, me);
        // Two impressions show as "2".
        assertEquals("2", text(activity, R.id.activity_info_auth_count));
        click(activity, R.id.activity_info_auth_button);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // QQ must end with the success toast; the in-app entry must open the invite screen.
        click(sheet.findViewById(R.id.item_share_qq));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.item_share_zdt).performClick();
        started(activity, InviteActivity.class);
    }

    @Test
    public void applyingNeedsNineImpressionsThenVerifiesTheAccount() {
        Impressions.impress(me, 8);
        ApplyVerifyActivity activity = open(ApplyVerifyActivity.class, me, me);
        // Eight impressions: the button below must show no toast.
        assertEquals("已完成8个", text(activity, R.id.activity_apply_verify_yinxiang_count));
        click(activity, R.id.activity_apply_verify_btn);
        assertNull(ShadowToast.getTextOfLatestToast());
        // The impressions row leads to the impression list, where more can be gathered.
        click(activity, R.id.activity_apply_verify_yinxiang_lay);
        started(activity, FriendCritiqueActivity.class);

        Impressions.impress(me, 1);
        // Reopened because the count comes from the detail loaded when the screen opens.
        activity = open(ApplyVerifyActivity.class, me, me);
        assertEquals("已完成9个", text(activity, R.id.activity_apply_verify_yinxiang_count));
        // Checked first, so the verification below is shown to be caused by the button.
        assertFalse(detail(me, me).isVerified());
        click(activity, R.id.activity_apply_verify_btn);
        TestSupport.toast("认证成功");
        assertTrue(detail(me, me).isVerified());
    }
}
