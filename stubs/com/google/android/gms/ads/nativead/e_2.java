// Stand-in for an obfuscated type of the Google Mobile Ads SDK (Play services ads) that no published artifact has under this name:
// the unused second argument of c_2's constructor (a_2.a passes null).
package com.google.android.gms.ads.nativead;

public final class e_2 {
}
