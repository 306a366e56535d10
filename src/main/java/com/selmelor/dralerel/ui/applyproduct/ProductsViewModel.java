/*
 * Holds the product list and the category list for the products screen and passes picks to the
 * products flow. On its first result it registers with the status store and dispatches through the
 * repository. When products load, it posts the category names from CardProductManager and then the
 * full list. Selecting a category replaces the products holder with a filtered list, and
 * selectProduct indexes into whatever list is held at the time.
 */
package com.selmelor.dralerel.ui.applyproduct;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.core.CardProductManager;
import app.di3.AppStores;
import app.ui.viewmodel.ObservableData;

import com.bridenix.ui.base.BaseViewModel;

import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Product;

import contracts.ProductContracts;

public class ProductsViewModel extends BaseViewModel implements ProductContracts.ProductsView {

    public ObservableData<List<Product>> products;
    public ObservableData<List<String>> categories;
    @Inject public ProductContracts.ProductsFlow flow;

    public ProductsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent in) {
        AppStores.statusStore.injectProducts(this);
        repository.dispatch(result, this);
    }

    @Override public void cancelPending() {
        flow.setNavigator(this);
    }

    @Override public void onProductsLoaded(List<Product> products) {
        // Categories come from the manager, not from the products argument.
        getCategories().postValue(CardProductManager.getInstance(getAppContext()).getCategories());
        getProducts().postValue(products);
    }

    public ObservableData<List<String>> getCategories() {
        if (categories == null)
            categories = new ObservableData<>();
        return categories;
    }

    public ObservableData<List<Product>> getProducts() {
        if (products == null)
            products = new ObservableData<>();
        return products;
    }

    public void selectCategory(String category) {
        // Overwrites the held list, so later positions passed to selectProduct refer to this
        // filtered list.
        getProducts().postValue(CardProductManager.getInstance(getAppContext()).filterByCategory(category));
    }

    public void selectProduct(int position) {
        // position must index the list currently held, which is the one the grid shows.
        flow.onProductPicked(getProducts().getValue().get(position));
    }
}
