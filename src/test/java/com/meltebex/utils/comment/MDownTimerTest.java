/*
 * Runs the countdown timer on Robolectric's paused main looper and records every TimerEvent it
 * posts on the default EventBus. The test instance subscribes itself and unregisters after each
 * test so it receives no later events. Idling the looper by simulated time shows one tick a second
 * from 60000 down to a final 0.
 */
package com.meltebex.utils.comment;

import android.os.Looper;

import com.meltebex.utils.event.TimerEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MDownTimerTest {
    private final List<Long> ticks = new ArrayList<>();

    /**
     * Collects the remaining milliseconds of each tick in posting order.
     */
    @Subscribe
    public void onEvent(TimerEvent event) {
        ticks.add(event.getMillisUntilFinished());
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void countsDownSixtySecondsOnceASecondThenPostsZero() {
        EventBus.getDefault().register(this);
        new MDownTimer().start();
        // Idling runs the immediate first tick, which reports the full 60000.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Long.valueOf(60000), ticks.get(0));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Thirty simulated seconds add thirty ticks, 1 + 30 = 31. The 31st reports above 29000 and
        // at most 30000.
        assertEquals(31, ticks.size());
        assertTrue(ticks.get(30) > 29000 && ticks.get(30) <= 30000);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(Long.valueOf(0), ticks.get(ticks.size() - 1));
        // The last tick is 0 while the one before it is still positive, so the 0 comes as a
        // separate final post.
        assertTrue(ticks.get(ticks.size() - 2) > 0);
    }
}
