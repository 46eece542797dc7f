/*
 * An immutable set of native-ad options, filled in through the nested Builder. Each Builder setter
 * overwrites one field and returns the same Builder, so calls can be chained. build() copies every
 * current value into a new instance, and the getters only read those values back. A Builder can be
 * reused after build(), and later setter calls do not change instances already built. The
 * VideoOptions object is the one exception: its reference is shared, not copied.
 */
package ads.nativeview;

import adapi.VideoOptions;

public final class NativeAdOptions {
    private final boolean returnUrlsForImageAssets;
    private final int imageOrientation;
    private final int adChoicesPlacement;
    private final VideoOptions videoOptions;
    private final boolean startMuted;
    private final int mediaAspectRatio;
    private final boolean requestMultipleImages;

    /**
     * Starts with imageOrientation -1, adChoicesPlacement 0, mediaAspectRatio 1, no VideoOptions
     * and all flags false. None of the int setters checks its range.
     */
    public static final class Builder {
        private boolean returnUrlsForImageAssets = false;
        /**
         * Stays -1 in the built options unless setImageOrientation is called.
         */
        private int imageOrientation = -1;
        private int adChoicesPlacement = 0;
        private VideoOptions videoOptions = null;
        private boolean startMuted = false;
        private int mediaAspectRatio = 1;
        private boolean requestMultipleImages = false;

        public final Builder setImageOrientation(int imageOrientation) {
            this.imageOrientation = imageOrientation;
            return this;
        }

        public final Builder setAdChoicesPlacement(int adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        public final Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public final Builder setReturnUrlsForImageAssets(boolean returnUrlsForImageAssets) {
            this.returnUrlsForImageAssets = returnUrlsForImageAssets;
            return this;
        }

        /**
         * Each call returns a fresh instance taken from the Builder's current state, so two
         * build() calls with a setter call between them give two different option sets.
         */
        public final NativeAdOptions build() {
            return new NativeAdOptions(this);
        }

        public final Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public final Builder setMediaAspectRatio(int mediaAspectRatio) {
            this.mediaAspectRatio = mediaAspectRatio;
            return this;
        }

        public final Builder setRequestMultipleImages(boolean requestMultipleImages) {
            this.requestMultipleImages = requestMultipleImages;
            return this;
        }
    }

    /**
     * Private, so the Builder is the only way to create options. A null builder throws
     * NullPointerException on the first read.
     */
    private NativeAdOptions(Builder builder) {
        this.returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
        this.imageOrientation = builder.imageOrientation;
        this.adChoicesPlacement = builder.adChoicesPlacement;
        this.videoOptions = builder.videoOptions;
        this.startMuted = builder.startMuted;
        this.mediaAspectRatio = builder.mediaAspectRatio;
        this.requestMultipleImages = builder.requestMultipleImages;
    }

    public final boolean shouldRequestMultipleImages() {
        return this.requestMultipleImages;
    }

    public final boolean shouldReturnUrlsForImageAssets() {
        return this.returnUrlsForImageAssets;
    }

    public final int getImageOrientation() {
        return this.imageOrientation;
    }

    public final int getAdChoicesPlacement() {
        return this.adChoicesPlacement;
    }

    public final VideoOptions getVideoOptions() {
        return this.videoOptions;
    }

    public final boolean isStartMuted() {
        return this.startMuted;
    }

    public final int getMediaAspectRatio() {
        return this.mediaAspectRatio;
    }
}
