/*
 * Intent actions and extra keys shared by senders and receivers of context broadcasts.
 * ContextRulesService sends BROADCAST_RULE_CHANGED with the rule under
 * BROADCAST_RULE_CHANGED_PARAM_RULE. Each split string literal is a compile-time constant.
 */
package com.cyrizo.context;

public class FlyingContextConstants {

    ////////////////////////
    /// BROADCAST EVENTS ///
    ////////////////////////

    public static final String BROADCAST_RULE_CHANGED              = "com.cyrizo.broadcasts.rule" +
            ".status.UPDATED";
    public static final String BROADCAST_RULE_CHANGED_PARAM_RULE   = "com.cyrizo.broadcasts" +
            ".extras.RULE";

    public static final String BROADCAST_CONTEXT_UPDATE            = "com.cyrizo.broadcasts" +
            ".context.status.UPDATED";
    public static final String BROADCAST_CONTEXT_UPDATE_EXTRA_DATA = "com.cyrizo.broadcasts" +
            ".context.extras.DATA";
    public static final String BROADCAST_CONTEXT_UPDATE_EXTRA_PLUGIN = "com.cyrizo.broadcasts" +
            ".context.extras.PLUGIN";
    public static final String BROADCAST_CONTEXT_UPDATE_EXTRA_TIME = "com.cyrizo.broadcasts" +
            ".context.extras.TIME";

}
