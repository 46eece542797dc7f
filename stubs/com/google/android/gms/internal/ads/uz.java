// Stand-in for an obfuscated type of the Google Mobile Ads SDK (Play services ads) that no published artifact has under this name:
// a loaded native ad object, as AdLoadListener and AdEventListener receive it.
package com.google.android.gms.internal.ads;

public interface uz {
}
