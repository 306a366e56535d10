/*
 * Holds one int seek position for video playback so it can survive activity recreation; it stays 0
 * until setSeekPosition is called.
 */
package com.cyrizo.concierge.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class VideoViewModel extends AndroidViewModel {

    private int seekPosition;

    public VideoViewModel(@NonNull Application application) {
        super(application);
    }

    public int getSeekPosition() {
        return seekPosition;
    }

    public void setSeekPosition(int seekPosition) {
        this.seekPosition = seekPosition;
    }
}
