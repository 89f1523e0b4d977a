/*
 * Static fields that hold one value for the whole process and start at 0.
 */
package com.Ixberex.ms;

/**
 * The largest bitmap a hardware canvas takes, as MaxTextureSizeLinearLayout records it.
 */
public final class TextureLimits {
    public static int maxTextureWidth;
    public static int maxTextureHeight;

    private TextureLimits() {
    }
}
