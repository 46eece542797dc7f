package adapi;

/**
 * The media content a NativeAdView shows.
 */
public interface MediaContent {
}
