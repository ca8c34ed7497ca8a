// Stand-in for the Baidu ad SDK's banner view: an empty View that fetches and shows no ads, so its
// listener is never called.
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    /**
     * The placement id is ignored; the SDK's view loads ads for it.
     */
    public AdView(Context context, String adPlaceId) {
        super(context);
    }

    public void setListener(AdViewListener listener) {
    }

    public void destroy() {
    }
}
