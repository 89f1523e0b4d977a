/*
 * Reads the canvas's maximum bitmap width and height into TextureLimits during a
 * hardware-accelerated draw, so other code can size images within those limits.
 */
package com.Ixberex.ms;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // LinearLayout skips onDraw by default; this flag makes it draw so the limits can be read.
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && canvas.isHardwareAccelerated()) {
            TextureLimits.maxTextureWidth = canvas.getMaximumBitmapWidth();
            TextureLimits.maxTextureHeight = canvas.getMaximumBitmapHeight();
        }
        // After the first draw onDraw stops being called, so the limits are recorded only if that
        // first draw was hardware-accelerated.
        setWillNotDraw(true);
    }
}
