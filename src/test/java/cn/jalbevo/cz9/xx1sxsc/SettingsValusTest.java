/*
 * Stores one value of each type through SettingsValus and reads it back, checks that the values
 * sit in the private SharedPreferences file named "data", and checks that a key never written
 * yields the caller's default.
 */
package cn.jalbevo.cz9.xx1sxsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsValusTest {
    @Test
    public void writesAndReadsEachTypeInTheDataFile() {
        Context context = RuntimeEnvironment.getApplication();
        SettingsValus.setValusString(context, "s", "card");
        SettingsValus.setValusInt(context, "i", 7);
        // 1L << 40 lies outside int range, so this value only reads back intact if it is kept as a
        // long.
        SettingsValus.setValusLong(context, "l", 1L << 40);
        SettingsValus.setValusBoolean(context, "b", true);

        assertEquals("card", SettingsValus.getValusString(context, "s", null));
        assertEquals(7, SettingsValus.getValusInt(context, "i", 0));
        assertEquals(1L << 40, SettingsValus.getValusLong(context, "l", 0L));
        assertTrue(SettingsValus.getValusBoolean(context, "b", false));
        // Reads the file directly, not through SettingsValus, which pins down the file name and
        // mode it writes to.
        assertEquals(7, context.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("i", 0));
        assertEquals("none", SettingsValus.getValusString(context, "absent", "none"));
    }
}
