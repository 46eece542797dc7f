/*
 * Robolectric checks on native-ad settings builders and on the native-ad view. The first test
 * shows that builder settings come back unchanged and that unset settings return their defaults.
 * The second sets media content and a scale type on the view before any delegate exists. It then
 * checks that delegates registered later still receive those values, and what happens to the
 * view's children when the content changes.
 */
package com.google.android.gms.ads.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import ads.nativeview.NativeAdOptions;

import com.google.android.gms.internal.ads.tz;

import i2.o_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeAdViewsTest {

    /**
     * Builds content whose i() returns an object answering takesView from both k0 and b0, with a()
     * true and q() false. The flag lets one test drive the view down either path.
     */
    private static o_2 content(boolean takesView) {
        tz impl = new tz() {
            public boolean k0(Object view) { return takesView; }
            public boolean b0(Object view) { return takesView; }
        };
        return new o_2() {
            public tz i() { return impl; }
            public boolean a() { return true; }
            public boolean q() { return false; }
        };
    }

    @Test
    public void buildersKeepTheirSettings() {
        NativeAdOptions options = new NativeAdOptions.Builder().setMediaAspectRatio(3).setStartMuted(true).build();
        assertEquals(3, options.getMediaAspectRatio());
        assertTrue(options.isStartMuted());
        // -1 and null come back for the settings this builder never set.
        assertEquals(-1, options.getImageOrientation());
        assertNull(options.getVideoOptions());

        c_2 built = new c_2.a_2().c(3).d(2).b(4, true).f(true).a();
        assertEquals(3, built.a());
        assertEquals(2, built.b());
        assertEquals(4, built.f());
        assertTrue(built.g() && built.d());
        assertFalse(built.e());
        // A builder with nothing set still gives 1 from i().
        assertEquals(1, new c_2.a_2().a().i());
    }

    @Test
    public void viewReplaysContentAndScaleTypeToLaterDelegates() {
        b_2 view = new b_2(RuntimeEnvironment.getApplication());
        List<Object> media = new ArrayList<>();
        List<Object> scales = new ArrayList<>();
        // A child is added first, so the child counts below show whether setting content keeps it
        // or removes it.
        view.addView(new View(view.getContext()));
        o_2 taking = content(true);
        view.setMediaContent(taking);
        // The delegate is added after the content was set, so getting the content here means the
        // view passes on what it already holds.
        view.a(new f_2(media::add));
        assertEquals(List.of(taking), media);
        assertSame(taking, view.getMediaContent());
        assertEquals(1, view.getChildCount());

        view.b(new g_2(scales::add));
        // No scale type has been set yet, so registering the delegate passes nothing.
        assertTrue(scales.isEmpty());
        view.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        assertEquals(List.of(ImageView.ScaleType.CENTER_CROP), scales);

        // With content whose checks answer false, the delegate still gets it as a second entry,
        // and the view is left with no children.
        view.setMediaContent(content(false));
        assertEquals(2, media.size());
        assertEquals(0, view.getChildCount());
    }
}
