package com.cyrizo.concierge.fragments;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

/**
 * A page of the concierge pager: a fragment that names the string resource of its page title.
 */
public abstract class BasePagerFragment extends Fragment {

    @StringRes
    public abstract int titleRes();
}
