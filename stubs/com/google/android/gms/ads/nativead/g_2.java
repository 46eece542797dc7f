// Stand-in for an obfuscated type of the Google Mobile Ads SDK (Play services ads) that no published artifact has under this name:
// the delegate b_2 hands its image scale type to (field a, method d).
package com.google.android.gms.ads.nativead;

import android.widget.ImageView;

public final class g_2 {
    public final Target a;

    public g_2(Target a) {
        this.a = a;
    }

    public interface Target {
        void d(ImageView.ScaleType scaleType);
    }
}
