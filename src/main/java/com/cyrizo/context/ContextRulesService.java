/*
 * Mirrors the server's evaluated rules in the local rule table. A BROADCAST_RULE_CHANGED intent
 * carrying the rule is sent for each newly inserted rule and for each rule whose last result
 * flipped. onRunTask calls getRules. getRules first deletes stored rules the server no longer
 * returns, then updates matched rules and inserts the rest. onInitializeTasks re-registers the
 * periodic task with the rate kept in the context preferences.
 */
package com.cyrizo.context;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;

import com.cyrizo.commons.library.api.FlyAway;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.http.RequestStatus;
import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.commons.library.models.internal.PagedResponse;
import com.cyrizo.commons.library.models.internal.QueryBuilder;
import com.cyrizo.commons.library.models.internal.QueryParameters;
import com.cyrizo.commons.library.models.internal.Result;
import com.cyrizo.context.db.ContextDatabase;
import com.cyrizo.context.deserializations.DeserializeEvaluatedRules;
import com.cyrizo.context.models.RuleEvalutated;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * This class is responsible for pulling down the list of Rules that have been tied to the
 * Application from the Cyrizo server and also be saved on the device to be used if necessary.
 */
public class ContextRulesService extends GcmTaskService {

    private static final String TAG_CONTEXT_RULES = "ContextRulesService";

    /**
     * Rule refresh period in seconds; ContextScope.setup writes it converted from minutes, and
     * onInitializeTasks falls back to 3600, one hour.
     */
    public static final  String PREF_RULES_REFRESH_TIME = "updateRate-ContextRules";

    /**
     * this method removes older rules that are no longer in the list of new rules.
     *
     * @param mContext                rules context
     * @param listOfOldRules          list of current rules
     * @param returnedCurrentRulesIds list of new rules
     */
    public void deleteRules(Context mContext, List<RuleEvalutated> listOfOldRules, ArrayList<RuleEvalutated> returnedCurrentRulesIds) {
        // If either list is null nothing is deleted. Membership uses indexOf, so it depends on how
        // RuleEvalutated defines equality.
        if (returnedCurrentRulesIds != null && listOfOldRules != null) {
            for (RuleEvalutated r : listOfOldRules) {
                if (returnedCurrentRulesIds.indexOf(r) == -1) {
                    ContextDatabase.getDatabase(mContext).ruleDao().delete(r);
                    Logger.appendTag(TAG_CONTEXT_RULES).d("Deleted old Rule: " + r.getId());
                }
            }
        }
    }

    /**
     * Requests list of rule for a server.
     *
     * @return true if rule retrieval was successfull, otherwise false.
     */
    public boolean getRules() {
        try {
            // No paging is set on this query, unlike the plugin request.
            QueryBuilder                            qBuilder     = new QueryBuilder();
            DeserializeEvaluatedRules getterDs = new DeserializeEvaluatedRules();
            Result                                  tempResponse = FlyAway.get(getBaseContext(), ContextScope.ROOT + "/rules/evaluations",
                    new QueryParameters(qBuilder), getterDs, "ContextRulesService.getRules");
            // The result must be present and COMPLETED before the cast; otherwise nothing is
            // changed and false is returned.
            if (tempResponse != null&& tempResponse.getResult() != null && tempResponse.getStatus() == RequestStatus.COMPLETED) {

                // oldData is read before deleteRules runs, so it still holds the deleted rows;
                // those rows are absent from the response, so the lookup below never matches them.
                List<RuleEvalutated> oldData = ContextDatabase.getDatabase(getBaseContext()).ruleDao().getAll();
                deleteRules(getBaseContext(), oldData, ((PagedResponse<RuleEvalutated>)tempResponse.getResult()).getItems());

                // Rules found in oldData go to updateOldRule, which writes only when the result
                // changed; all others are inserted and broadcast.
                for (RuleEvalutated rule: ((PagedResponse<RuleEvalutated>)tempResponse.getResult()).getItems()) {
                    int index = oldData.indexOf(rule);
                    if (index != -1) {
                        RuleEvalutated oldRuleSaved = oldData.get(index);
                        updateOldRule(getBaseContext(), rule, oldRuleSaved);
                    } else {
                        Logger.appendTag(TAG_CONTEXT_RULES).d("New Rule: " + rule.getId());
                        insertNewRule(getBaseContext(), rule);
                    }
                }
                return true;
            }
        } catch (CyrizoException | SQLException e) {
            Logger.exception("ContextRulesService.onRunTask_II" , e);
        }

        return false;
    }

    /**
     * insert new rule
     *
     * @param rule new rule entry
     */
    public void insertNewRule(Context mContext, RuleEvalutated rule) {
        // The broadcast is sent only after the insert succeeds; an IllegalStateException from the
        // insert is logged and no broadcast is sent.
        try {
            ContextDatabase.getDatabase(mContext).ruleDao().insert(rule);
            Logger.appendTag(TAG_CONTEXT_RULES).d("DATA INSERTED Amount: " + rule.getId());
            Intent ruleUpdate = new Intent(FlyingContextConstants.BROADCAST_RULE_CHANGED);
            ruleUpdate.putExtra(FlyingContextConstants.BROADCAST_RULE_CHANGED_PARAM_RULE, rule);
            mContext.sendBroadcast(ruleUpdate);
        } catch (IllegalStateException e) {
            Logger.exception("ContextRulesService.insertNewRule",e);
        }
    }


    @Override
    public void onDestroy() {
        Logger.appendTag(TAG_CONTEXT_RULES).d("Destroyed Context Rules Retrieval");
        super.onDestroy();
    }

    @Override
    public void onInitializeTasks() {
        super.onInitializeTasks();

        SharedPreferences sharedPreferences = ContextScope.getContextPreferences(getBaseContext());
        // The stored period, or 3600 seconds by default, is passed as both time arguments.
        long              updateRate        = sharedPreferences.getLong(PREF_RULES_REFRESH_TIME, 3600); // hourly

        ContextManager.registerForRules(getBaseContext(), updateRate, updateRate,
                TimeUnit.SECONDS);
    }

    @Override
    public int onRunTask(TaskParams taskParams) {
        Logger.appendTag(TAG_CONTEXT_RULES).d("Starting Context Rules Retrieval...");

        // Success or failure follows directly from whether getRules completed.
        return getRules() ? GcmNetworkManager.RESULT_SUCCESS : GcmNetworkManager.RESULT_FAILURE;
    }

    /**
     * update
     *
     * @param newRule      new rule
     * @param oldRuleSaved old rule
     */
    public void updateOldRule(Context context, RuleEvalutated newRule, RuleEvalutated oldRuleSaved) {
        // Only a change in isLastResult is acted on, so other differences between the two copies
        // are neither saved nor broadcast. For example, stored false and server true send a
        // broadcast carrying newRule and then update the row.
        if (oldRuleSaved.isLastResult() != newRule.isLastResult()) {
            Intent ruleUpdate = new Intent(FlyingContextConstants.BROADCAST_RULE_CHANGED);
            ruleUpdate.putExtra(FlyingContextConstants.BROADCAST_RULE_CHANGED_PARAM_RULE, newRule);
            context.sendBroadcast(ruleUpdate);

            ContextDatabase.getDatabase(context).ruleDao().update(newRule);
            Logger.appendTag(TAG_CONTEXT_RULES).d("DATA UPDATED Amount: " + newRule.getId());
        }
    }


}
