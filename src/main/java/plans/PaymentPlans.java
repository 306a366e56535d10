package plans;

import app.credit.CreditPlan;
import lib.ibm.model.PaymentPlan;

/**
 * The plan a transaction or plan item holds before the server has named one.
 */
public final class PaymentPlans {

    private PaymentPlans() {
    }

    /**
     * A new plan each call, so no two holders share one: not eligible, no terms.
     */
    public static PaymentPlan createDefault() {
        return new CreditPlan();
    }
}
