/*
 * Keeps one shared catalogue of card products and the flags screens read about it, and loads card
 * images through a single Picasso instance. setProducts stores the full list and rebuilds
 * filteredProducts from its enabled entries. Category listing and filtering work on that enabled
 * subset, while id lookups, rate lookups and the eligibility checks search the full list. The
 * ready, enabled, notEligible and uhnw flags are plain fields set from outside, and
 * getNotEligibleMessageId chooses its message from notEligible.
 */
package app.core;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import lib.ibm.model.Product;

import okhttp3.OkHttpClient;

import org.apache.commons.lang3.StringUtils;

public class CardProductManager {
    /**
     * Created lazily by getInstance from the application context, so the shared object holds no
     * Activity; being public, it can also be replaced directly.
     */
    public static  CardProductManager instance;
    public  List<Product> products = new ArrayList<>();
    public  final Picasso picasso;

    /**
     * Final because setProducts clears and refills this same list object, so a caller that kept
     * the reference from getFilteredProducts sees later updates.
     */
    public final List<Product> filteredProducts = new ArrayList<>();
    public boolean uhnw;

    public boolean notEligible = false;
    public boolean ready;
    public boolean enabled;
    public double extraRate;
    public double baseRate;

    public String categoryFilter = "";

    public CardProductManager(Context context) {
        // Failed image loads are reported to PicassoErrorLogger, and Picasso's own logging is
        // switched on for this instance.
        this.picasso = new Picasso.Builder(context).listener(new PicassoErrorLogger()).build();
        this.picasso.setLoggingEnabled(true);
    }

    public static CardProductManager getInstance(@NonNull final Context context) {
        if (instance == null) {
            instance = new CardProductManager(context.getApplicationContext());
        }
        return instance;
    }

    public final OkHttpClient createHttpClient(Context context) {
        return new OkHttpClient.Builder().build();
    }

    /**
     * Appends to products only, so id lookups find the new product, but it stays out of
     * filteredProducts, getCategories and filterByCategory until setProducts runs again.
     */
    public void addProduct(Product product) {
        products.add(product);
    }

    /**
     * Scans the list and returns the first product whose id equals productId, or null when none
     * does; Objects.equals lets a null id match a product with a null id.
     */
    public Product findProductById(final String productId) {
        for (Product product : products) {
            if (Objects.equals(productId, product.getId())) {
                return product;
            }
        }
        return null;
    }


    public  List<Product> getFilteredProducts() {
        return filteredProducts;
    }

    /**
     * category must not be null. For "all" in any case the live filteredProducts list itself is
     * returned, so changing the result changes the manager. Any other value gives a new list of
     * enabled products whose category matches ignoring case, so "TRAVEL" matches "travel".
     */
    public List<Product> filterByCategory(String category) {
        List<Product> result = new ArrayList<>();
        if (category.equalsIgnoreCase("all")) {
            return filteredProducts;
        }
        for (Product item : filteredProducts) {
            if (category.equalsIgnoreCase(item.getCategory())) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Collects the distinct categories of the enabled products, sorts them and puts "all" first to
     * pair with filterByCategory; categories travel, cashback, travel give [all, cashback,
     * travel].
     */
    public List<String> getCategories() {
        Set<String> set = new HashSet<>();
        for (Product product : filteredProducts) {
            set.add(product.getCategory());
        }

        List<String> categories = new ArrayList<>(set);
        Collections.sort(categories);
        categories.add(0, "all");

        return categories;
    }

    /**
     * Returns the tier rate for key. A missing key falls back to the "ECOM" entry, and to 0.0 when
     * that is also absent; an unknown product or one with no tier map also gives 0.0. Example:
     * GOLD absent and ECOM at 1.5 gives 1.5.
     */
    public double getRate(String productId, String key) {
        Product product = findProductById(productId);
        if (product != null && product.getTierRates() !=null) {
            if (product.getTierRates().containsKey(key)) {
                return product.getTierRates().get(key);
            } else {
                Double ecomRate = product.getTierRates().get("ECOM");
                return ecomRate == null ? 0.0 : ecomRate;
            }
        }
        return 0.0;
    }

    /**
     * Same lookup as getRate, except that the fallback entry is "LOCAL" and a present key mapped
     * to null gives 0.0.
     */
    public double getRateWithDefault(String productId, String key, boolean flag) {
        Product product = findProductById(productId);
        if (product != null && product.getTierRates() !=null) {
            if (product.getTierRates().containsKey(key)) {
                Double v = product.getTierRates().get(key);
                return v == null ? 0.0 : v;
            } else {
                Double localRate = product.getTierRates().getOrDefault(key, product.getTierRates().get("LOCAL"));
                return localRate == null ? 0.0 : localRate;
            }
        }
        return 0.0;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Reports the product's featured flag; an unknown id gives false.
     */
    public boolean isEligible(String productId) {
        Product product = findProductById(productId);
        if (product != null) {
            return product.isFeatured();
        }
        return false;
    }


    /**
     * Reports the product's active flag; an unknown id gives false.
     */
    public boolean isApplicable(String productId) {
        Product product = findProductById(productId);
        if (product != null) {
            return product.isActive();
        }
        return false;
    }

    public boolean isNotEligible() {
        return notEligible;
    }


    public boolean isEnabled() {
        return enabled;
    }





    /**
     * A null or empty source loads only the placeholder drawable; otherwise the URL loads, with
     * the placeholder shown until the image arrives.
     */
    public void loadImage(String imageSrc, ImageView imageView) {
        if (StringUtils.isNotEmpty(imageSrc)) {
            picasso.load(imageSrc).placeholder(R.drawable.card_placeholder).into(imageView);
        } else {
            picasso.load(R.drawable.card_placeholder).into(imageView);
        }
    }

    /**
     * The product's summary text is loaded as the image source; a null product or an empty summary
     * shows only the placeholder.
     */
    public  void loadProductImage(Product product, ImageView imageView) {
        if (product != null) {
            if (StringUtils.isNotEmpty(product.getSummary())) {
                picasso.load(product.getSummary()).placeholder(R.drawable.card_placeholder).into(imageView);
            } else {
                picasso.load(R.drawable.card_placeholder).into(imageView);
            }
        } else {
            picasso.load(R.drawable.card_placeholder).into(imageView);
        }
    }

    /**
     * A notEligible value of true selects the _rl message variant, false the plain one.
     */
    public int getNotEligibleMessageId() {
        if (notEligible) {
            return R.string.contact_dial_number_not_eligible_to_apply_card_rl;
        } else {
            return R.string.contact_dial_number_not_eligible_to_apply_card;
        }
    }


    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Keeps the passed list itself as products, then rebuilds filteredProducts from its enabled
     * items in their original order; the list must not be null.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
        this.filteredProducts.clear();
        for (Product item : products) {
            if (item.isEnabled()) {
                this.filteredProducts.add(item);
            }
        }
    }

    public void setNotEligible(boolean notEligible) {
        this.notEligible = notEligible;
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Whether the customer is an ultra-high-net-worth (UHNW) customer; false until set.
     */
    public boolean isUhnw() {
        return uhnw;
    }

    public void setUhnw(boolean uhnw) {
        this.uhnw = uhnw;
    }



}
