/*
 * Drives one product application as a use case. execute loads products from the manager actor and
 * shows them on the UI actor. It then reads the chosen product and a phone number, validates the
 * number, asks the manager to create the application and completes with the returned SR number.
 * The nested interfaces are the contracts the injected actors must meet, and collectViews and
 * collectActions register the UI and the manager with the base class. A load failure ends the flow
 * with abort, while validation or manager failures show the error and call retry.
 */
package app.usecase2;

import app.di3.AppStores;
import app.flow2.FlowState;
import com.selmelor.dralerel.uc.LoadProductsException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import lib.ibm.model.PhoneNumber;
import lib.ibm.model.Product;
import lib.ibm.uc.ManagerException;
import lib.ibm.uc.ValidationException;

public class ApplyForProduct extends lib.ibm.uc.VoidUseCase<String> {
    //actors
    @Inject public ApplyForProductUi ui;
    @Inject public ProductManager productManager;
    @Inject public ProductValidator validator;


    @Override
    public void injectComponent() {
        super.injectComponent();

        AppStores.exchangeStore.unregister(this);
    }

    @Override public void collectViews(Set<PrimaryActor> uiActors) {
        super.collectViews(uiActors);
        uiActors.add(ui);
    }

    @Override public void collectActions(Set<SecondaryActor> useCases) {
        useCases.add(productManager);
    }

    /**
     * Steps run in a fixed order: the product is chosen before the phone number is read, and
     * validation runs before createApplication, so a number that fails validation never reaches
     * the manager.
     */
    @Override public void execute() throws InterruptedException, UndoException {
        try {
            List<Product> products = productManager.loadProducts();
            ui.showProducts(products);

            Product selectedProduct = ui.getSelectedProduct();

            ui.clearErrors();
            PhoneNumber mobileNumber = ui.getPhoneNumber();
            validator.validatePhone(mobileNumber);

            String srNumber = productManager.createApplication(selectedProduct, mobileNumber);
            ui.finishUi();
            // Hands the SR number returned by createApplication to the base class as this use
            // case's result, after the UI has been finished.
            complete(srNumber);

        } catch (LoadProductsException e) {
            ui.showError(e);
            abort();
        } catch (ValidationException | ManagerException e) {
            ui.showError(e);
            retry();
        }
    }

    public interface ProductManager<E> extends SecondaryActor<E> {

        List<Product> loadProducts() throws InterruptedException, LoadProductsException, UndoException;

        String createApplication(Product product, PhoneNumber mobileNumber)
                throws UndoException, InterruptedException, ManagerException;
    }

    public interface ProductValidator<E> extends SecondaryActor<E> {

        void validatePhone(PhoneNumber phone) throws ValidationException;
    }

    /**
     * getSelectedProduct also declares LoadProductsException, which execute routes to the abort
     * branch just like a failed product load.
     */
    public interface ApplyForProductUi<E> extends PrimaryActor<FlowState> {

        void showProducts(List<Product> products);

        void showError(Exception e);

        void showProgress();

        void hideProgress();

        void finishUi() throws UndoException, InterruptedException;

        PhoneNumber getPhoneNumber() throws UndoException, InterruptedException;

        void clearErrors() throws UndoException, InterruptedException;

        Product getSelectedProduct() throws UndoException, InterruptedException, LoadProductsException;
    }
}
