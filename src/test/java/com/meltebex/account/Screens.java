package com.meltebex.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.meltebex.R;
import com.meltebex.TestSupport;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** What the account tests do on a screen as a user would: type, tap, confirm a dialog, wait for the next screen or a toast. */
final class Screens {

    private Screens() {
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps and lets the tap settle (ButterKnife allows the next tap once the main looper has run). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps OK on the message dialog on top. */
    static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_ok));
    }

    static String started(final Activity activity) {
        TestSupport.waitFor("a new screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).peekNextStartedActivity().getComponent().getClassName();
    }

    static Intent next(Activity activity) {
        started(activity);
        return shadowOf(activity).getNextStartedActivity();
    }

    static void waitForToast(final String text) {
        TestSupport.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
