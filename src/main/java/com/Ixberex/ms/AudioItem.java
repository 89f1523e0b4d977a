/*
 * A Parcelable with no fields. writeToParcel writes nothing, and CREATOR builds a fresh empty
 * AudioItem whatever the parcel holds, so an item survives parcelling only as its type.
 */
package com.Ixberex.ms;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The audio that was playing when playback paused. Nothing reads its contents in this build.
 */
public class AudioItem implements Parcelable {
    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {
        @Override // android.os.Parcelable.Creator
        public AudioItem createFromParcel(Parcel parcel) {
            return new AudioItem();
        }

        @Override // android.os.Parcelable.Creator
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    @Override // android.os.Parcelable
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
