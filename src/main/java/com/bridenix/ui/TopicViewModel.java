/*
 * Holds title, subtitle and loading state for a topic screen as three LiveData. Each is created on
 * first access and reused after that, so every caller observes and sets the same instance for the
 * ViewModel's lifetime.
 */
package com.bridenix.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class TopicViewModel extends ViewModel {
    public MutableLiveData<String> titleData;
    public MutableLiveData<String> subtitleData;
    public MutableLiveData<Boolean> loadingData;

    public MutableLiveData<String> getTitleData() {
        if (titleData == null) {
            titleData = new MutableLiveData<>();
        }
        return titleData;
    }

    public MutableLiveData<String> getSubtitleData() {
        if (subtitleData == null) {
            subtitleData = new MutableLiveData<>();
        }
        return subtitleData;
    }

    public MutableLiveData<Boolean> getLoadingData() {
        if (loadingData == null) {
            loadingData = new MutableLiveData<>();
        }
        return loadingData;
    }
}
