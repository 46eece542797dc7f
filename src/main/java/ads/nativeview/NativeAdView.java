/*
 * A FrameLayout made from a Context only. Its two setters have no body, so calling them leaves the
 * view as it is.
 */
package ads.nativeview;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import adapi.MediaContent;

public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }

    public void setMediaContent(MediaContent mediaContent) {
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }
}
