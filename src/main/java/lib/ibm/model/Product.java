/*
 * A serializable catalogue product: identity, names and texts, price, fee and currency code, a
 * list of features, a map of tier rates, and featured, active and enabled flags. It is a plain
 * holder: setters store what they are given and getters return it, with no checks or derived
 * values.
 */
package lib.ibm.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Product implements Serializable {


    /**
     * Every field starts at its Java default: null for text, the lists and the map, 0.0 for price
     * and fee, and false for the flags.
     */
    public Product() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public boolean isActive() {
        return active;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getCategory() {
        return category;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    /**
     * Keeps the map reference, so later changes the caller makes to the map show through
     * getTierRates.
     */
    public void setTierRates(Map<String, Double> tierRates) {
        this.tierRates = tierRates;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Reads enabled, a field separate from active; setting one does not change the other.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public double getPrice() {
        return price;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public List<String> getFeatures() {
        return features;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getFee() {
        return fee;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Map<String, Double> getTierRates() {
        return tierRates;
    }

    public String getTerms() {
        return terms;
    }

    public String getSku() {
        return sku;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Keeps the list reference, as setTierRates does with its map.
     */
    public void setFeatures(List<String> features) {
        this.features = features;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String sku;
    public Map<String, Double> tierRates;
    public String category;
    public String currencyCode;
    public boolean featured;
    public boolean active;
    public String id;
    public String name;
    public String description;
    public String imageUrl;
    /**
     * price and fee are independent doubles; nothing here adds them or checks their sign.
     */
    public double price;
    public double fee;
    public String summary;
    public List<String> features;
    public boolean enabled;
    public String terms;
}
