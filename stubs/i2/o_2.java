// Stand-in for an obfuscated type of the Google Mobile Ads SDK (Play services ads) that no published artifact has under this name:
// a native ad's media content (b_2.setMediaContent): its implementation i() and which kind it is (a(), q()).
package i2;

import com.google.android.gms.internal.ads.tz;

public interface o_2 {

    tz i();

    boolean a();

    boolean q();
}
