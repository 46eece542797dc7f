// Stand-in for an obfuscated layout params type of the Yandex Div kit that no published artifact has under this name:
// margin layout params carrying text ascent (d) and descent (i) and two extra values (e/o, f/p).
package com.yandex.div.internal.widget;

import android.view.ViewGroup;

public class d_2 extends ViewGroup.MarginLayoutParams {
    private final float ascent;
    private final float descent;
    private float e;
    private float f;

    public d_2(int width, int height, float ascent, float descent) {
        super(width, height);
        this.ascent = ascent;
        this.descent = descent;
    }

    public float d() {
        return ascent;
    }

    public float i() {
        return descent;
    }

    public float e() {
        return e;
    }

    public float f() {
        return f;
    }

    public void o(float value) {
        e = value;
    }

    public void p(float value) {
        f = value;
    }
}
