/*
 * Drives StudyModeEx under Robolectric: it opens the activity with or without a "menuidx" extra,
 * checks the page label and card picture, turns cards with simulated swipes, and closes it through
 * the home button and the back key. Before each test a media provider is registered so that the
 * players the activity creates can play. The last test checks that the banner follows the network
 * state.
 */
package cn.jalbevo.cz9.xx1sxsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class StudyModeExTest {
    @Before
    public void registerMedia() {
        // Gives every data source a 100 ms duration and no preparation delay, so a player built
        // from any card's sound can prepare and start at once.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private static StudyModeEx open(Intent intent) {
        return Robolectric.buildActivity(StudyModeEx.class, intent).setup().get();
    }

    private static StudyModeEx openAt(int index) {
        return open(new Intent(RuntimeEnvironment.getApplication(), StudyModeEx.class).putExtra("menuidx", index));
    }

    /** Asserts the page label reads 第 n 页 and the card shows pic/a<n>.jpg. */
    private static void assertCard(StudyModeEx activity, int n) throws Exception {
        // The label is the joined text of every direct TextView child of the layout, so it still
        // matches when the page text is split over several views.
        ViewGroup layout = activity.findViewById(R.id.studymode);
        StringBuilder label = new StringBuilder();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof TextView) {
                label.append(((TextView) layout.getChildAt(i)).getText());
            }
        }
        assertEquals("第" + n + "页", label.toString());
        // The card picture is found by view id 0 and the home button by id 1 (see the home test),
        // so those ids must stay as they are.
        ImageView card = activity.findViewById(0);
        assertTrue(((BitmapDrawable) card.getDrawable()).getBitmap().sameAs(
                BitmapFactory.decodeStream(activity.getAssets().open("pic/a" + n + ".jpg"))));
    }

    /**
     * Sends down, move and up events 10 ms apart at y = 500; fromX greater than toX is a
     * right-to-left swipe, and the reverse goes left to right.
     */
    private static void fling(StudyModeEx activity, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 500, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 500, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 500, 0));
    }

    @Test
    public void opensAtTheGivenCard() throws Exception {
        // menuidx is zero-based: index 5 shows card 6.
        assertCard(openAt(5), 6);
    }

    @Test
    public void opensAtTheFirstCardWithoutAnIndex() throws Exception {
        assertCard(open(new Intent(RuntimeEnvironment.getApplication(), StudyModeEx.class)), 1);
    }

    @Test
    public void flingsTurnCardsAndWrapAtBothEnds() throws Exception {
        // Index 108 is the last card, number 109, so the first swipe tests wrapping forward.
        StudyModeEx activity = openAt(108);
        MediaPlayer before = activity.mediaPlayer1;
        // A right-to-left swipe on the last card wraps to card 1.
        fling(activity, 400, 50);
        assertCard(activity, 1);
        assertTrue(activity.mediaPlayer1.isPlaying());
        // The player that was active before the swipe has been released (END state) while a new
        // one plays, so each turn replaces the player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
        fling(activity, 400, 50);
        assertCard(activity, 2);
        // A left-to-right swipe goes back one card.
        fling(activity, 50, 400);
        assertCard(activity, 1);
        // Going back from card 1 wraps around to card 109.
        fling(activity, 50, 400);
        assertCard(activity, 109);
    }

    @Test
    public void homeButtonAndBackKeyClose() {
        StudyModeEx home = openAt(3);
        home.findViewById(1).performClick();
        assertTrue(home.isFinishing());

        StudyModeEx back = openAt(3);
        // Only the ACTION_DOWN event is sent, so the activity must close on the key-down alone.
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
    }

    /**
     * Searches the whole view tree, because the banner may sit inside nested layouts.
     */
    private static boolean hasBanner(View view) {
        if (view instanceof AdView) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasBanner(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void bannerOnlyWithANetwork() {
        // Robolectric's connectivity service starts with a connected active network, so the banner
        // is added.
        assertTrue(hasBanner(openAt(0).findViewById(R.id.studymode)));

        Context context = RuntimeEnvironment.getApplication();
        // With no active network info, NetworkDetector returns false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A new activity is opened, because the network is checked when the activity is created.
        assertFalse(hasBanner(openAt(0).findViewById(R.id.studymode)));
    }
}
