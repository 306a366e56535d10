/*
 * A beneficiary without a balance: setBalance ignores its argument and getBalance always returns
 * 0.0.
 */
package lib.ibm.model;

import lib.ibm.model.def.BaseBeneficiary;

public class Merchant extends BaseBeneficiary {
    @Override
    public void setBalance(double balance) {

    }

    @Override
    public double getBalance() {
        return 0.0;
    }
}
