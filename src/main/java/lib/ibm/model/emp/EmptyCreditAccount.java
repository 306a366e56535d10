/*
 * Provides one shared BaseCreditAccount whose isJoint and isPrimary both return false; getInstance
 * creates it on the first call and returns that same object afterwards.
 */
package lib.ibm.model.emp;

import lib.ibm.model.def.BaseCreditAccount;

public class EmptyCreditAccount extends BaseCreditAccount {

    public static EmptyCreditAccount instance;

    private EmptyCreditAccount() {
    }

    public static EmptyCreditAccount getInstance() {
        if (instance == null) {
            instance = new EmptyCreditAccount();
        }
        return instance;
    }

    @Override
    public boolean isJoint() {
        return false;
    }

    @Override
    public boolean isPrimary() {
        return false;
    }
}
