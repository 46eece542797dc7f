/*
 * Holds native ad request options as immutable fields filled from the nested builder a_2. A caller
 * chains the builder's setters, each of which returns the builder. a() then copies the current
 * values into a new c_2 through the builder's static accessors, so later setter calls do not
 * change options already built. No setter checks its argument, so any int or null reaches the
 * options as given.
 */
package com.google.android.gms.ads.nativead;

import i2.y_2;

public final class c_2 {
    private final boolean returnUrlsForImages;
    private final int adChoicesPlacement;
    private final boolean startMuted;
    private final int mediaAspectRatio;
    private final y_2 videoOptions;
    private final boolean customControlsRequested;
    private final boolean requestMultipleImages;
    private final int imageAspectRatio;
    private final int mediaLayout;

    /**
     * The second parameter is never read; a() passes null for it.
     */
    c_2(a_2 builder, e_2 unused) {
        this.returnUrlsForImages = a_2.o(builder);
        this.adChoicesPlacement = a_2.k(builder);
        this.startMuted = a_2.n(builder);
        this.mediaAspectRatio = a_2.i(builder);
        this.videoOptions = a_2.l(builder);
        this.customControlsRequested = a_2.p(builder);
        this.requestMultipleImages = a_2.m(builder);
        this.imageAspectRatio = a_2.j(builder);
        this.mediaLayout = a_2.r(builder);
    }

    /**
     * Returns the value given to c() on the builder, or 1 if c() was never called.
     */
    public int a() {
        return this.mediaAspectRatio;
    }

    public int b() {
        return this.adChoicesPlacement;
    }

    /**
     * Null unless h() was called on the builder with a non-null value.
     */
    public y_2 c() {
        return this.videoOptions;
    }

    public boolean d() {
        return this.startMuted;
    }

    public boolean e() {
        return this.returnUrlsForImages;
    }

    public final int f() {
        return this.imageAspectRatio;
    }

    public final boolean g() {
        return this.requestMultipleImages;
    }

    public final boolean h() {
        return this.customControlsRequested;
    }

    public final int i() {
        return this.mediaLayout;
    }

    /**
     * Any value left unset keeps its default: media aspect ratio and media layout start at 1, ad
     * choices placement and image aspect ratio at 0, every boolean at false and video options at
     * null. For example, new a_2().c(3).a() yields a() 3, i() 1, b() 0 and f() 0.
     */
    public static final class a_2 {
        private y_2 videoOptions;
        private boolean returnUrlsForImages = false;
        private int adChoicesPlacement = 0;
        private boolean startMuted = false;
        private int mediaAspectRatio = 1;
        private boolean customControlsRequested = false;
        private boolean requestMultipleImages = false;
        private int imageAspectRatio = 0;
        private int mediaLayout = 1;

        /**
         * These package-level accessors let the outer constructor read the builder's private
         * fields.
         */
        static int i(a_2 builder) {
            return builder.mediaAspectRatio;
        }

        static int j(a_2 builder) {
            return builder.imageAspectRatio;
        }

        static int k(a_2 builder) {
            return builder.adChoicesPlacement;
        }

        static y_2 l(a_2 builder) {
            return builder.videoOptions;
        }

        static boolean m(a_2 builder) {
            return builder.requestMultipleImages;
        }

        static boolean n(a_2 builder) {
            return builder.startMuted;
        }

        static boolean o(a_2 builder) {
            return builder.returnUrlsForImages;
        }

        static boolean p(a_2 builder) {
            return builder.customControlsRequested;
        }

        static int r(a_2 builder) {
            return builder.mediaLayout;
        }

        /**
         * Each call builds a separate c_2, so one builder can produce several option sets, with
         * values adjusted between calls.
         */
        public c_2 a() {
            return new c_2(this, null);
        }

        /**
         * Sets both image fields in one call; neither can be changed alone.
         */
        public a_2 b(int imageAspectRatio, boolean requestMultipleImages) {
            this.requestMultipleImages = requestMultipleImages;
            this.imageAspectRatio = imageAspectRatio;
            return this;
        }

        public a_2 c(int mediaAspectRatio) {
            this.mediaAspectRatio = mediaAspectRatio;
            return this;
        }

        public a_2 d(int adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        public a_2 e(boolean customControlsRequested) {
            this.customControlsRequested = customControlsRequested;
            return this;
        }

        public a_2 f(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public a_2 g(boolean returnUrlsForImages) {
            this.returnUrlsForImages = returnUrlsForImages;
            return this;
        }

        public a_2 h(y_2 videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public final a_2 q(int mediaLayout) {
            this.mediaLayout = mediaLayout;
            return this;
        }
    }
}
