/*
 * Opens TableOfContents, checks that it lists 109 entries labelled from the first card to the
 * last, then taps position 41 and checks that the started intent targets StudyModeEx with menuidx
 * 41 while the list stays open.
 */
package cn.jalbevo.cz9.xx1sxsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TableOfContentsTest {
    @Test
    public void listsEveryCardAndOpensTheChosenOne() {
        TableOfContents toc = Robolectric.buildActivity(TableOfContents.class).setup().get();
        ListView list = toc.getListView();
        assertEquals(109, list.getCount());
        assertEquals("第1页", list.getItemAtPosition(0));
        // Position 108 is the last entry, and its label is one more than its position.
        assertEquals("第109页", list.getItemAtPosition(108));

        // Position 41 is passed on as is, with no +1, since StudyModeEx counts from zero.
        shadowOf(list).performItemClick(41);
        Intent started = shadowOf(toc).getNextStartedActivity();
        assertEquals(StudyModeEx.class.getName(), started.getComponent().getClassName());
        assertEquals(41, started.getIntExtra("menuidx", -1));
        // The list does not finish after a tap, so going back from a card returns to it.
        assertFalse(toc.isFinishing());
    }
}
