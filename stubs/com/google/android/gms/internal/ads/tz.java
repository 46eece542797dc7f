// Stand-in for an obfuscated type of the Google Mobile Ads SDK (Play services ads) that no published artifact has under this name:
// the media content's implementation, which is offered the native ad view (b_2.setMediaContent).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface tz {

    /** Offers the wrapped view (t3.b_2.B1) for the first kind of content; true when it takes it. */
    boolean k0(Object view) throws RemoteException;

    /** Offers the wrapped view for the second kind of content; true when it takes it. */
    boolean b0(Object view) throws RemoteException;
}
