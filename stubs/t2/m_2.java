// Stand-in for an obfuscated type of the Google Mobile Ads SDK (Play services ads) that no published artifact has under this name:
// its error log (e).
package t2;

import android.util.Log;

public final class m_2 {

    public static void e(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
