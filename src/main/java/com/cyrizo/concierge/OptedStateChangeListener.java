package com.cyrizo.concierge;

import com.cyrizo.concierge.enums.DisplayType;

/**
 * Gets notified when the user's opted state in Concierge changes.
 */
public interface OptedStateChangeListener {

    /**
     * This gets called upon the change of the user's Opted state.
     *
     * @param newOptedState <code>true</code> if newly user opted-in to Concierge.
     */
    void onOptedStateChange(boolean newOptedState);

    void onSwitchFragment(DisplayType displayType);

}
