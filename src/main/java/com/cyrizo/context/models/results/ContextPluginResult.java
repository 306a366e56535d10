package com.cyrizo.context.models.results;

import android.content.Context;
import android.os.Handler;

import com.cyrizo.commons.library.api.results.PagedResult;
import com.cyrizo.commons.library.api.results.callbacks.PagedResultCallback;
import com.cyrizo.commons.library.models.internal.QueryParameters;
import com.cyrizo.context.models.internal.Plugin;

import java.util.concurrent.ExecutorService;

/**
 * The pages of context plugins asked for with {@link Plugin#get}; the next page is fetched with the
 * same parameters moved on by one page.
 */
public class ContextPluginResult extends PagedResult<Plugin> {

    public ContextPluginResult(Context context, QueryParameters params, PagedResultCallback<Plugin> callback,
                               ExecutorService executor, Handler handler) {
        super(context, params, callback, handler, executor);
    }

    @Override
    public <K extends QueryParameters> void getMoreRequest(K filter, PagedResultCallback<Plugin> callback) {
        Plugin.get(getContext(), filter, callback);
    }
}
