// Stand-in for the Umeng analytics SDK's MobclickAgent: the analytics service is not rebuilt, so
// the session calls do nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
