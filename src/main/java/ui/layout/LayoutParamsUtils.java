/*
 * Copies layout values from one ViewGroup.LayoutParams onto another in place and returns the same
 * target. Width and height are copied whenever the source is non-null. Margins are copied only
 * when both objects are MarginLayoutParams, and two further values only when both are
 * com.yandex.div.internal.widget.d_2.
 */
package ui.layout;

import android.view.ViewGroup;

public abstract class LayoutParamsUtils {

    /**
     * Copies size, margins and the div layout extras from the source onto the target.
     * @param target Target layout params
     * @param source Source layout params
     * @return Target layout params
     */
    public static final ViewGroup.LayoutParams copyLayoutParams(final ViewGroup.LayoutParams target, final ViewGroup.LayoutParams source) {
        return copyLayoutParamsFields(target, source);
    }

    private static final ViewGroup.LayoutParams copyLayoutParamsFields(final ViewGroup.LayoutParams target, final ViewGroup.LayoutParams source) {
        // A null source leaves the target untouched. A null target with a non-null source throws
        // NullPointerException.
        if (source == null) {
            return target;
        }
        target.width = source.width;
        target.height = source.height;

        // If only one side carries margins, the target's margins keep their previous values.
        if (target instanceof ViewGroup.MarginLayoutParams && source instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams targetLp = (ViewGroup.MarginLayoutParams) target;
            final ViewGroup.MarginLayoutParams sourceLp = (ViewGroup.MarginLayoutParams) source;

            targetLp.leftMargin = sourceLp.leftMargin;
            targetLp.topMargin = sourceLp.topMargin;
            targetLp.rightMargin = sourceLp.rightMargin;
            targetLp.bottomMargin = sourceLp.bottomMargin;

            // Start and end are copied only when the source uses relative margins; otherwise the
            // target keeps its earlier start and end.
            if (sourceLp.isMarginRelative()) {
                targetLp.setMarginStart(sourceLp.getMarginStart());
                targetLp.setMarginEnd(sourceLp.getMarginEnd());
            }
        }

        if (target instanceof com.yandex.div.internal.widget.d_2
                && source instanceof com.yandex.div.internal.widget.d_2) {
            com.yandex.div.internal.widget.d_2 targetLp = (com.yandex.div.internal.widget.d_2) target;
            final com.yandex.div.internal.widget.d_2 sourceLp = (com.yandex.div.internal.widget.d_2) source;

            // The source's f() value goes into the target's p(), and e() goes into o().
            targetLp.p(sourceLp.f());
            targetLp.o(sourceLp.e());
        }

        return target;
    }
}
