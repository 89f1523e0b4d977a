/*
 * Holds only the AudioState enum, and the private constructor keeps the class from being created.
 */
package com.Ixberex.ms;

public final class AudioPlayback {
    public enum AudioState {
        Playing,
        Paused,
        Stopped
    }

    private AudioPlayback() {
    }
}
