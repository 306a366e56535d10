/*
 * Holds the product-details screen state as LiveData and passes the user's choice on.
 * onFirstResult registers the model with AppStores.statusStore and hands the incoming result to
 * the inherited repository, passing itself as the ProductDetailsView. onProductLoaded then spreads
 * one Product across the LiveData fields, and each field is created lazily by its getter.
 * submitProduct forwards the stored Product to the injected flow, and cancelPending makes this
 * model the flow's navigator.
 */
package com.selmelor.dralerel.ui.applyproduct;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.context.Payee;
import app.core.CardNumberMasker;
import app.di3.AppStores;
import app.flow2.LocaleUtils;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Product;

import org.apache.commons.lang3.StringUtils;

import text.NumberFormats;

import contracts.ProductContracts;

public class ProductDetailsViewModel extends BaseViewModel implements ProductContracts.ProductDetailsView {


    /**
     * Injected field that must be set before submitProduct or cancelPending run, because both
     * dereference it.
     */
    @Inject
    public ProductContracts.ProductsFlow flow;

    public MutableLiveData<Product> product;

    public MutableLiveData<String> productName;

    public MutableLiveData<String> description;

    public MutableLiveData<Double> amount;

    public MutableLiveData<String> alternateName;

    public MutableLiveData<List<String>> features;

    public MutableLiveData<String> contactNumber;

    public MutableLiveData<String> currency;
    @Inject
    public Payee bank;
    public MutableLiveData<String> feesText;
    public MutableLiveData<String> rateText;

    public ProductDetailsViewModel(@NonNull Application app) {
        super(app);

    }

    @Override
    public void onFirstResult(Object result, Intent originIntent) {
        // Registration comes before dispatch, so the model is already in the status store when the
        // repository handles the result.
        AppStores.statusStore.register(this);
        repository.dispatch(result, this);
        
    }

    
    /**
     * Each getter creates its LiveData on first use and returns the same instance after that, so
     * observers and onProductLoaded share one object. The null check is not synchronized.
     */
    public MutableLiveData<String> getRateText() {
        if (rateText == null) {
            rateText = new MutableLiveData<>();
        }
        return rateText;
    }

    
    /**
     * Uses postValue, so it may run off the main thread, and observers see the values later on the
     * main thread. The product must not be null, since getName is called on it directly. rateText
     * gets the fee grouped by NumberFormats, and feesText gets the image URL in parentheses.
     */
    @Override
    public void onProductLoaded(Product product) {
        getProduct().postValue(product);

        getProductName().postValue(product.getName());

        getDescription().postValue(localizeText(product.getSku()));
        getContactNumber().postValue(CardNumberMasker.formatCardNumber("0000000000001234"));
        getAmount().postValue(product.getPrice());

        getCurrency().postValue(getAppContext().getString(R.string.aed));
        
        // When the code is null or empty nothing is posted, so alternateName keeps its earlier
        // value. feesText below behaves the same way; otherwise a code of USD posts "(USD)".
        if(StringUtils.isNotEmpty(product.getCurrencyCode())){
            getAlternateName().postValue(String.format("(%s)", product.getCurrencyCode()));
        }
        getRateText().postValue(NumberFormats.formatGroupedAmount(product.getFee()));
        if(StringUtils.isNotEmpty(product.getImageUrl())){
            getFeesText().postValue(String.format("(%s)",product.getImageUrl()));
        }
        getFeatures().postValue(product.getFeatures());

    }

    @Override
    public void cancelPending() {
        flow.setNavigator(this);
    }

    
    public MutableLiveData<String> getFeesText() {
        if (feesText == null) {
            feesText = new MutableLiveData<>();
        }
        return feesText;
    }

    
    public MutableLiveData<Product> getProduct() {
        if(product == null){
            product = new MutableLiveData<>();
        }
        return product;
    }

    
    public MutableLiveData<String> getProductName() {
        if(productName == null){
            productName = new MutableLiveData<>();
        }
        return productName;
    }

    
    public MutableLiveData<String> getDescription() {
        if(description == null){
            description = new MutableLiveData<>();
        }
        return description;
    }

    /**
     * getValue returns the last value delivered to the LiveData. A postValue still pending from
     * onProductLoaded is not seen yet, and before any load this passes null.
     */
    public void submitProduct() {
        flow.onProductDetails(getProduct().getValue());
    }

    // Text comes as "first|second"; the first part is used for English, the second otherwise.
    public final String localizeText(String source){

        // A null source gives an empty string, and text without a bar is returned unchanged.
        if(source != null){
            // split with limit -1 keeps trailing empty parts, so "abc|" yields ["abc", ""] and
            // index 1 exists. When both of the first two parts are empty, as in "|", the source is
            // returned as is. With "a|b|c" only the first two parts count: English gets "a" and
            // other languages get "b".
            if(source.contains("|") && (!source.split("[|]", -1)[0].equals("") || !source.split("[|]", -1)[1].equals(""))){
                // Any language code other than "en" takes the second part, e.g. "Hello|Hola" gives
                // "Hola".
                if ("en".equals(LocaleUtils.getLanguage(getAppContext()))) {
                    source = source.split("[|]", -1)[0];
                } else {
                    source = source.split("[|]", -1)[1];
                }
            }
            return source;
        }else {
            return "";
        }
    }

 
    public MutableLiveData<Double> getAmount() {
        if(amount == null){
            amount = new MutableLiveData<>();
        }
        return amount;
    }

    
    public MutableLiveData<String> getAlternateName() {

        if(alternateName == null){
            alternateName = new MutableLiveData<>();
        }

        return alternateName;
    }

    
    public MutableLiveData<List<String>> getFeatures() {

        if (features == null) {
            features = new MutableLiveData<>();
        }
        return features;
    }

    
    public MutableLiveData<String> getContactNumber() {
        if(contactNumber == null){
            contactNumber = new MutableLiveData<>();
        }
        return contactNumber;
    }

    
    public MutableLiveData<String> getCurrency() {
        
        if (currency == null) {
            currency = new MutableLiveData<>();
        }
        return currency;
    }
}
