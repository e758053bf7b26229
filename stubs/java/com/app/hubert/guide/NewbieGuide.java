// Stand-in for com.app.hubert.guide.NewbieGuide (NewbieGuide library, not served): entry point of
// the guide overlay built with Builder.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
