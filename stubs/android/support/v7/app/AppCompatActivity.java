// Stand-in for the Android support library's AppCompatActivity, which no registry here serves:
// a plain Activity, which is all that Welcome uses of it.
package android.support.v7.app;

import android.app.Activity;

/**
 * Unlike the library class, this accepts any theme and has no support action bar.
 */
public class AppCompatActivity extends Activity {
}
