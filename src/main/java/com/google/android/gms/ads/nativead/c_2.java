package com.google.android.gms.ads.nativead;

import i2.y_2;

/**
 * Immutable snapshot of the builder's fields, taken when a_2.a() is called. Later builder changes
 * do not reach it.
 */
public final class c_2 {
    private final boolean a;
    private final int b;
    private final boolean c;
    private final int d;
    private final y_2 e;
    private final boolean f;
    private final boolean g;
    private final int h;
    private final int i;

    /**
     * The second argument is never read; a_2.a passes null.
     */
    c_2(a_2 builder, e_2 unused) {
        this.a = a_2.o(builder);
        this.b = a_2.k(builder);
        this.c = a_2.n(builder);
        this.d = a_2.i(builder);
        this.e = a_2.l(builder);
        this.f = a_2.p(builder);
        this.g = a_2.m(builder);
        this.h = a_2.j(builder);
        this.i = a_2.r(builder);
    }

    /**
     * Getter and setter letters differ. a() returns the media aspect ratio (set by a_2.c), b()
     * returns the AdChoices placement (set by a_2.d), and c() returns the video options (set by
     * a_2.h).
     */
    public int a() {
        return this.d;
    }

    public int b() {
        return this.b;
    }

    public y_2 c() {
        return this.e;
    }

    /**
     * d() returns startMuted (set by a_2.f) and e() returns returnUrlsForImages (set by a_2.g).
     */
    public boolean d() {
        return this.c;
    }

    public boolean e() {
        return this.a;
    }

    /**
     * f() returns the image aspect ratio and g() returns requestMultipleImages, both set by a_2.b.
     * h() returns customControlsRequested (a_2.e) and i() returns the media layout (a_2.q).
     */
    public final int f() {
        return this.h;
    }

    public final boolean g() {
        return this.g;
    }

    public final boolean h() {
        return this.f;
    }

    public final int i() {
        return this.i;
    }

    /**
     * Defaults are: all flags false, AdChoices placement 0, image aspect ratio 0, media aspect
     * ratio 1, media layout 1, video options null.
     */
    public static final class a_2 {
        private y_2 d;
        private boolean a = false;
        private int b = 0;
        private boolean c = false;
        private int e = 1;
        private boolean f = false;
        private boolean g = false;
        private int h = 0;
        private int i = 1;

        /**
         * These package-level accessors let c_2 read the builder's private fields.
         */
        static int i(a_2 builder) {
            return builder.e;
        }

        static int j(a_2 builder) {
            return builder.h;
        }

        static int k(a_2 builder) {
            return builder.b;
        }

        static y_2 l(a_2 builder) {
            return builder.d;
        }

        static boolean m(a_2 builder) {
            return builder.g;
        }

        static boolean n(a_2 builder) {
            return builder.c;
        }

        static boolean o(a_2 builder) {
            return builder.a;
        }

        static boolean p(a_2 builder) {
            return builder.f;
        }

        static int r(a_2 builder) {
            return builder.i;
        }

        /**
         * Each call builds a new, independent c_2, so the builder can be reused.
         */
        public c_2 a() {
            return new c_2(this, null);
        }

        public a_2 b(int imageAspectRatio, boolean requestMultipleImages) {
            this.g = requestMultipleImages;
            this.h = imageAspectRatio;
            return this;
        }

        public a_2 c(int mediaAspectRatio) {
            this.e = mediaAspectRatio;
            return this;
        }

        public a_2 d(int adChoicesPlacement) {
            this.b = adChoicesPlacement;
            return this;
        }

        public a_2 e(boolean customControlsRequested) {
            this.f = customControlsRequested;
            return this;
        }

        public a_2 f(boolean startMuted) {
            this.c = startMuted;
            return this;
        }

        public a_2 g(boolean returnUrlsForImages) {
            this.a = returnUrlsForImages;
            return this;
        }

        public a_2 h(y_2 videoOptions) {
            this.d = videoOptions;
            return this;
        }

        public final a_2 q(int mediaLayout) {
            this.i = mediaLayout;
            return this;
        }
    }
}
