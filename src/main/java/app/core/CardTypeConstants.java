/*
 * Shared string keys for the two card kinds and the two plan lists, plus the tab indexes used for
 * active and completed plans.
 */
package app.core;

public class CardTypeConstants {

    // Card Types
    public static final String cardTypeBnpl = "BNPL_CARD";
    public static final String cardTypeConventional = "CONVENTIONAL_CARD";

    public static final String bnplActivePlans = "BNPL_ACTIVE_PLANS";
    public static final String bnplCompletedPlans = "BNPL_COMPLETED_PLANS";

    public final static int activePlansTab = 3;
    public final static int completedPlansTab = 4;
}
