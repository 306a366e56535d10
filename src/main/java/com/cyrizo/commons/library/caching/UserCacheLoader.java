package com.cyrizo.commons.library.caching;

import android.app.Activity;
import android.content.Context;

import com.cyrizo.commons.library.SharedElementsFactory;
import com.cyrizo.commons.library.models.User;
import com.cyrizo.internal.db.CommonsDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Class extended from {@link CyrizoCacheLoader} that helps fetch
 * data from CommonsDatabase in Background. Class overrides {@link #load(String)} to retrieve the active User.
 * If you wish to change the way the CacheDB gets its information from each of the provided caches
 * for a particular item, simply override {@link #load(String)}.
 * <br>The content resolving is done in the background to prevent UI lag.</p>
 **/
public class UserCacheLoader extends CyrizoCacheLoader<User> {

    public UserCacheLoader(Activity activity) {
        super(activity);
    }

    @Deprecated
    public UserCacheLoader(Context context) {
        super(context);
    }

    /**
     * The id is null because load(String) ignores it and always returns the active user. Returns
     * this so calls can be chained.
     */
    public UserCacheLoader get(final CacheObjectLoader<User> userResolver) {
        super.getItem(null, userResolver);
        return this;
    }

    @Override
    public List<User> load(List<String> cachedIds, int limit) {

        SharedElementsFactory.INSTANCE.get(getContext());
        CommonsDatabase db = CommonsDatabase.getDatabase(getContext());

        List<User> arr = new ArrayList<>();

        // cachedIds and limit are ignored. The list always has exactly one element, which is null
        // if getActiveUser returns null.
        User user = db.userDao().getActiveUser();

        arr.add(user);

        return arr;
    }

    @Override
    public User load(String id) {
        CommonsDatabase db = CommonsDatabase.getDatabase(getContext());
        // If this returns null, getItem reports onNotFound.
        return db.userDao().getActiveUser();
    }


}
