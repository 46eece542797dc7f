// Stand-in for an obfuscated type of the Google Mobile Ads SDK (Play services ads) that no published artifact has under this name:
// the delegate b_2 hands its media content to (field a, method c).
package com.google.android.gms.ads.nativead;

import i2.o_2;

public final class f_2 {
    public final Target a;

    public f_2(Target a) {
        this.a = a;
    }

    public interface Target {
        void c(o_2 mediaContent);
    }
}
