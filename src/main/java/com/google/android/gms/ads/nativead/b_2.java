/*
 * Keeps a media content and an image scale type and hands each to a delegate, whether the delegate
 * registers before or after the value is set: the setters store the value, raise a flag and
 * forward it, while a() and b() register a delegate and replay any stored value. setMediaContent
 * also passes this view, wrapped by t3.b_2.B1, to the content's i() object and removes all
 * children unless that call returns true.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.tz;

import i2.o_2;

import t2.m_2;

public class b_2 extends FrameLayout {
    private o_2 mediaContent;
    private boolean mediaContentSet;
    private f_2 mediaContentDelegate;
    private g_2 scaleTypeDelegate;
    private ImageView.ScaleType scaleType;
    private boolean scaleTypeSet;

    public b_2(Context context) {
        super(context);
    }


    protected final synchronized void a(f_2 delegate) {
        this.mediaContentDelegate = delegate;
        // Replay depends on the flag, not on null, so content explicitly set to null is still
        // replayed as null.
        if (this.mediaContentSet) {
            delegate.a.c(this.mediaContent);
        }
    }


    protected final synchronized void b(g_2 delegate) {
        this.scaleTypeDelegate = delegate;
        if (this.scaleTypeSet) {
            delegate.a.d(this.scaleType);
        }
    }

    public o_2 getMediaContent() {
        return this.mediaContent;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleTypeSet = true;
        this.scaleType = scaleType;
        g_2 delegate = this.scaleTypeDelegate;
        if (delegate != null) {
            delegate.a.d(scaleType);

        }
    }

    public void setMediaContent(o_2 mediaContent) {
        this.mediaContentSet = true;
        this.mediaContent = mediaContent;
        f_2 delegate = this.mediaContentDelegate;
        if (delegate != null) {
            delegate.a.c(mediaContent);
        }

        if (mediaContent == null) {
            // A null content skips the view handling and leaves the current children in place.
            return;
        }

        try {
            tz contentImpl = mediaContent.i();
            if (contentImpl == null) {
                return;
            }

            if (mediaContent.a()) {
                if (contentImpl.k0(t3.b_2.B1(this))) {
                    return;
                }
            } else if (mediaContent.q()) {
                if (contentImpl.b0(t3.b_2.B1(this))) {
                    return;
                }
            }
            // Reached when neither a() nor q() holds, or when the chosen call returns false.
            removeAllViews();
        } catch (RemoteException e) {
            removeAllViews();
            m_2.e("", e);
        }

    }
}
