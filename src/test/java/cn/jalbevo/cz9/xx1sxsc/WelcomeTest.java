/*
 * Runs Welcome on Robolectric's paused main looper and checks the splash timing. Nothing is
 * started at 900 ms. By 1000 ms Welcome has started TableOfContents for a result with request code
 * 10, set a pending transition with two animations, and finished.
 */
package cn.jalbevo.cz9.xx1sxsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    @Test
    public void opensTableOfContentsAfterOneSecondAndFinishes() {
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        ShadowActivity shadow = shadowOf(welcome);
        // The paused looper only runs tasks when the clock is moved, so this runs everything due
        // within 900 ms and shows the launch is not due yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadow.peekNextStartedActivity());
        assertFalse(welcome.isFinishing());

        // The total is now 1000 ms, so the launch must be scheduled after 900 ms and no later than
        // 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The for-result record keeps the request code, which a plain started intent would not
        // show.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(TableOfContents.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(10, started.requestCode);
        assertEquals(R.anim.anim_fromright_toup6, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.anim_down_toleft6, shadow.getPendingTransitionExitAnimationResourceId());
        // Welcome finishes itself after the launch, so going back from the list does not return to
        // the splash.
        assertTrue(welcome.isFinishing());
    }
}
