/*
 * Describes one line item: its text fields, category code, currency, amount, nested
 * TransactionItem list, payment plan, and editable and visible flags. Presentation values are
 * worked out on each call rather than stored. The icon resource and colour come from
 * DfCategoriesUtil and the bitmap from CategoriesUtil, all keyed by categoryCode, while the
 * currency symbol comes from CurrencyFormatter using the Context given at construction.
 */
package com.selmelor.dralerel.model;

import android.content.Context;
import android.graphics.Bitmap;

import app.core2.CurrencyFormatter;
import com.selmelor.dralerel.ui.util.DfCategoriesUtil;
import com.bridenix.ui.util.CategoriesUtil;
import plans.PaymentPlans;
import transactions.TransactionItem;

import java.util.Currency;
import java.util.List;

import lib.ibm.model.PaymentPlan;

public class DfLineItem {

    public String name;
    public String description;
    public String reference;
    public String tag;
    public String categoryCode;

    public Currency currency;

    public double amount;

    public List<TransactionItem> items;

    /**
     * Each item starts with PaymentPlans.createDefault() instead of null. setPaymentPlan can still
     * store null.
     */
    public PaymentPlan paymentPlan = PaymentPlans.createDefault();

    public boolean editable;

    public boolean visible;

    /**
     * Held for the item's whole lifetime and used here only by getFormattedCurrency; an Android
     * Context kept in this field stays reachable as long as the item does.
     */
    public Context context;

    /**
     * Sets only the context. Every other field keeps its default, so amount is 0.0, the flags are
     * false, and the text fields, currency and items are null.
     */
    public DfLineItem(Context c) {
        context = c;
    }

    public double getAmount() {
        return amount;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    /**
     * Looks the category up again on each call, so a new categoryCode set through setCategoryCode
     * takes effect at once, here and in the colour lookup.
     */
    public int getCategoryIconResId() {
        return DfCategoriesUtil.getDfCategory(categoryCode).getIconId();
    }

    public int getCategoryColorResId() {
        return DfCategoriesUtil.getDfCategory(categoryCode).getForegroundColor();
    }

    /**
     * Uses CategoriesUtil rather than DfCategoriesUtil, so the bitmap comes from a different
     * lookup than the icon and colour ids.
     */
    public Bitmap getCategoryIcon() {
        return CategoriesUtil.getBitmap(categoryCode);
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getFormattedCurrency() {
        return CurrencyFormatter.getCurrencySymbol(context, currency);
    }

    public List<TransactionItem> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getReference() {
        return reference;
    }

    public String getTag() {
        return tag;
    }

    public PaymentPlan getPaymentPlan() {
        return paymentPlan;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setItems(List<TransactionItem> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPaymentPlan(PaymentPlan paymentPlan) {
        this.paymentPlan = paymentPlan;
    }
}
