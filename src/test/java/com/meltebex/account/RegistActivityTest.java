/*
 * Robolectric tests of registration. One test requests an SMS code through a confirmation dialog,
 * watches the resend label count down, and registers with the code the stub server issued.
 * Registering must start ImproveInfoActivity and UploadService. Other tests cover an empty number,
 * a wrong code, and leaving the screen while the code request is still running. The last checks
 * that UploadService turns a last-known network location into a province and city that the profile
 * screen later shows. setUp clicks activity_regist_check once before each test.
 */
package com.meltebex.account;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.account.activity.ImproveInfoActivity;
import com.meltebex.account.activity.RegistActivity;
import com.meltebex.app.service.UploadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

import stub.server.Account;

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.clickDialog;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static com.meltebex.TestSupport.toast;
import static com.meltebex.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private RegistActivity regist;

    @Before
    public void setUp() {
        TestSupport.server();
        regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        click(regist, R.id.activity_regist_check);
    }

    /**
     * Shared steps for getting a code: type the number, press get, confirm the dialog, wait for
     * the sent toast, then fill in a six-character password.
     */
    private void requestCode(String mobile) {
        type(regist, R.id.activity_regist_phone_edit, mobile);
        click(regist, R.id.activity_regist_var_get);
        clickDialog(R.id.dialog_msg_ok);
        toast("验证码已发送");
        type(regist, R.id.activity_regist_pwd_edit, "abc123");
    }

    @Test
    public void registersWithTheSmsCodeThenStartsTheUploadAndTheProfile() {
        requestCode("13800000001");
        // After one second of main-looper time the label must show a countdown in the fifties,
        // such as 59秒后重新获取; the pattern accepts 50 to 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String label = text(regist, R.id.activity_regist_var_get);
        assertTrue(label, label.matches("5\\d秒后重新获取"));

        // The code is read back from the stub server for that number, so the test never has to
        // know how codes are made.
        type(regist, R.id.activity_regist_var_edit, TestSupport.server().smsCode("13800000001"));
        click(regist, R.id.activity_regist_next);

        started(regist, ImproveInfoActivity.class);
        // Checked after the activity; getNextStartedService returns the started service that has
        // not yet been taken.
        assertEquals(UploadService.class.getName(), shadowOf(regist).getNextStartedService().getComponent().getClassName());
        // The account is found by the id stored locally, tying the local session to the
        // server-side account that has this mobile.
        Account account = TestSupport.server().accountById(Integer.parseInt(AccountInfoConfig.getId(context)));
        assertEquals("13800000001", account.mobile);
        assertEquals(account.token, AccountInfoConfig.getAccess_token(context));
    }

    @Test
    public void checksTheNumberAndRefusesAWrongSmsCodeWithTheServersMessage() {
        // With the phone field still empty, next must fail on the number before any code is
        // checked.
        click(regist, R.id.activity_regist_next);
        toast("请填写正确的手机号码");
        requestCode("13800000002");
        // Six zeros is expected not to match the issued code; the toast shows the server's own
        // error text.
        type(regist, R.id.activity_regist_var_edit, "000000");
        click(regist, R.id.activity_regist_next);
        toast("验证码错误");
        assertNull(shadowOf(regist).getNextStartedActivity());
    }

    @Test
    public void leavingWhileTheCodeIsOnItsWayIsQuiet() {
        type(regist, R.id.activity_regist_phone_edit, "13800000003");
        click(regist, R.id.activity_regist_var_get);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_ok).performClick();
        TestSupport.enableClicks();
        // Leaves through the toolbar's left layout while the code request is still outstanding.
        regist.findViewById(R.id.toobar_left_layout).performClick();
        assertTrue(regist.isFinishing());
        // Waits until the server has issued the code, then a further 500 ms, so that the late
        // answer reaches the finishing activity; the test passes if nothing throws in that window.
        TestSupport.waitFor("the code sent", () -> TestSupport.server().smsCode("13800000003") != null);
        long late = System.currentTimeMillis() + 500;
        TestSupport.waitFor("the late answer", () -> System.currentTimeMillis() > late);
    }

    @Test
    public void theUploadServiceKeepsTheDevicesCityForTheProfileAndUploadsIt() throws Exception {
        final Account account = TestSupport.newAccount();
        // The coordinates are only input; the Geocoder result is set directly below, so they never
        // decide the city.
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(22.54);
        location.setLongitude(114.06);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        ServiceController<UploadService> service = Robolectric.buildService(UploadService.class).create();
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("广东省");
        address.setLocality("深圳市");
        // UploadService keeps its Geocoder in a private field named geocoder; reflection reaches
        // it so its shadow can return the one Address for the lookup.
        Field geocoder = UploadService.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        shadowOf((Geocoder) geocoder.get(service.get())).setFromLocation(Collections.singletonList(address));

        // startCommand runs with flags 0 and start id 1; the area reaches the server
        // asynchronously, so the test polls until area_id becomes 302.
        service.startCommand(0, 1);
        TestSupport.waitFor("the area upload", () -> account.profile.getIntValue("area_id") == 302);
        ImproveInfoActivity improve = Robolectric.buildActivity(ImproveInfoActivity.class).setup().get();
        // The profile screen joins the province and city with a dash, without their 省 and 市
        // suffixes: 广东省 and 深圳市 become 广东-深圳.
        assertEquals("广东-深圳", text(improve, R.id.activity_imporve_livingarea_txt));
    }
}
