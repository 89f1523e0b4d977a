/*
 * AdLoader.loadBanner takes a value of this enum, and DEFAULT is its only one.
 */
package com.Ixberex.ms.ads;

/**
 * How a banner is placed. This build places every banner the same way.
 */
public enum AdConfig {
    DEFAULT
}
