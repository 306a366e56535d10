/*
 * Holds three shared do-nothing implementations of listener contracts. Each method has an empty
 * body or returns null for text and false for flags; they hold no state, so one instance of each
 * can serve every caller.
 */
package app.card.flow;

import app.dralerel.callbacks.AccountContracts;
import app.payment.EmptyListeners;

import com.selmelor.dralerel.model.LeadInformation;

import lib.ibm.model.PhoneNumber;
import lib.ibm.model.Product;

import app.navigation.NavigationTarget;

import contracts.ProductContracts;
import contracts.StatusContracts;

public class EmptyFlowListeners extends EmptyListeners {

    /**
     * Callers get null for both texts, and retry does nothing.
     */
    public static final StatusContracts.LeadInformationFlow EMPTY_DEVICE_LISTENER = new StatusContracts.LeadInformationFlow() {

        @Override
        public String messageText() {
            return null;
        }

        @Override
        public String titleText() {
            return null;
        }

        @Override
        public void setNavigator(NavigationTarget useCase) {

        }

        @Override
        public void retry() {

        }

        @Override
        public boolean isRetryable() {
            // Reports not retryable, so callers that check this flag will not offer retry.
            return false;
        }

        @Override
        public void onBankDetails(LeadInformation bankDetails2) {

        }
    };

    /**
     * All actions are empty bodies, and the status checks always report unlinked and unverified.
     */
    public static final AccountContracts.AccountPresenter EMPTY_PHONE_LISTENER = new AccountContracts.AccountPresenter() {
        @Override
        public void linkAccount(String email, PhoneNumber phone, String cid) {

        }

        @Override
        public void verifyAccount(String email, String cid, String password) {

        }

        @Override
        public void redeem(String type, String reference, String value) {

        }

        @Override
        public boolean isLinked() {
            // Always false, as is isVerified below.
            return false;
        }

        @Override
        public boolean isVerified() {
            return false;
        }

        @Override
        public void start() {

        }

        @Override
        public void attachView(NavigationTarget useCase) {

        }

        @Override
        public void stop() {

        }
    };

    /**
     * Every text and the product id are null, every callback is an empty body, and both flags are
     * false.
     */
    public static final ProductContracts.ProductsFlow EMPTY_PRODUCT_LISTENER = new ProductContracts.ProductsFlow() {
        @Override
        public boolean isPreLogin() {
            // Reports not pre-login.
            return false;
        }

        @Override
        public String getTitle() {
            return null;
        }

        @Override
        public String getMessage() {
            return null;
        }

        @Override
        public void onProductDetails(Product product) {

        }

        @Override
        public void onPhoneNumber(PhoneNumber phone) {

        }

        @Override
        public String getProductId() {
            return null;
        }

        @Override
        public String messageText() {
            return null;
        }

        @Override
        public void setNavigator(NavigationTarget useCase) {

        }

        @Override
        public void onProductPicked(Product product) {

        }

        @Override
        public void retry() {

        }

        @Override
        public boolean isRetryable() {
            // Reports not retryable, the same as the device listener above.
            return false;
        }

        @Override
        public String titleText() {
            return null;
        }
    };

}
