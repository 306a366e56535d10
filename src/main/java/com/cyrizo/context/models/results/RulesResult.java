package com.cyrizo.context.models.results;

import android.content.Context;
import android.os.Handler;

import com.cyrizo.commons.library.api.results.PagedResult;
import com.cyrizo.commons.library.api.results.callbacks.PagedResultCallback;
import com.cyrizo.commons.library.models.internal.QueryParameters;
import com.cyrizo.context.models.Rule;
import com.cyrizo.context.utils.RulesQueryParameters;

import java.util.concurrent.ExecutorService;

/**
 * The pages of context rules asked for with {@link Rule#get}; the next page is fetched with the
 * same parameters moved on by one page.
 */
public class RulesResult extends PagedResult<Rule> {

    public RulesResult(Context context, RulesQueryParameters params, PagedResultCallback<Rule> callback,
                       ExecutorService executor, Handler handler) {
        super(context, params, callback, handler, executor);
    }

    @Override
    public <K extends QueryParameters> void getMoreRequest(K filter, PagedResultCallback<Rule> callback) {
        Rule.get(getContext(), (RulesQueryParameters) filter, callback);
    }
}
