package contracts;

import java.util.List;

import lib.ibm.model.PhoneNumber;
import lib.ibm.model.Product;

import app.flow2.FlowState;
import app.navigation.NavigationTarget;

public interface ProductContracts {
    /**
     * Adds getters and setNavigator to ApplyProductFlow; isRetryable is redeclared unchanged.
     */
    interface ProductsFlow extends ErrorContracts.ApplyProductFlow {
        /**
         * Same values as LeadInformationFlow's STEP_ONE and STEP_TWO; there is no step 1.
         */
        public static final int STEP_ONE = 0;
        public static final int STEP_TWO = 2;

        String getMessage();

        String getProductId();

        String getTitle();

        @Override
        boolean isRetryable();

        /** Whether the flow runs before login (lead creation without a session). */
        boolean isPreLogin();

        void onPhoneNumber(PhoneNumber phoneNumber);

        void onProductDetails(Product product);

        void onProductPicked(Product product);

        void setNavigator(NavigationTarget navigationTarget);
    }

    interface ProductNavigator extends NavigationTarget {
    }

    /**
     * A screen that follows the steps of the flow it started (CountryCheckViewModel).
     */
    interface StepView {
        void onStep(FlowState step);
    }

    interface ProductInfoView extends NavigationTarget {
        void showProduct(Product product);
    }

    interface ProductListView extends NavigationTarget {
        void showProducts(List<Product> products);
    }

    /**
     * Card and product selection share ProductBaseView's three callbacks, so a change there
     * reaches both.
     */
    interface CardSelectionListener extends ProductBaseView {
    }

    interface ProductSelectionListener extends ProductBaseView {
    }

    /**
     * The product details screen (its view model): shown the product the flow loaded, and told to
     * drop what it waits on when the customer leaves.
     */
    interface ProductDetailsView extends NavigationTarget {
        void onProductLoaded(Product product);

        void cancelPending();
    }

    interface ProductBaseView extends NavigationTarget {
        void onError(Exception e);

        void showLoading();

        void hideLoading();
    }

    interface ProductsView extends NavigationTarget {
        void onProductsLoaded(List<Product> products);
    }

    /** Opens the activity named by Emulator.getRedirectClass() (see ScreenRouter). */
    interface ProductRedirectView extends NavigationTarget {
    }

    interface ConfirmContactView extends NavigationTarget {
        void showFieldError(int code);

        void onError(Exception e);

        void showLoading();

        void hideLoading();
    }

    interface ApplyProductSuccessView extends NavigationTarget {
    }
}
