/*
 * Splash screen: it shows one layout, then after 1000 ms opens TableOfContents with a custom
 * transition and finishes itself, so back does not return here.
 */
package cn.jalbevo.cz9.xx1sxsc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class Welcome extends AppCompatActivity {
    private final Handler handler = new Handler();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_single);
        handler.postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent();
                intent.setClass(Welcome.this, TableOfContents.class);
                Welcome.this.startActivityForResult(intent, 10);
                Welcome.this.overridePendingTransition(R.anim.anim_fromright_toup6, R.anim.anim_down_toleft6);
                Welcome.this.finish();
            }
        }, 1000);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending launch so it does not fire after this activity is destroyed, for
        // example when the user leaves within the first second.
        handler.removeCallbacksAndMessages(null);
    }
}
