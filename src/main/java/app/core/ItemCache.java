/*
 * Holds wallet cards in memory as one flat list and as lists grouped by a string key. The setters
 * replace both wholesale, and the filter methods read them. Each lookup builds a new result list,
 * but the cards in it are the cached objects themselves, so the consume methods change cached
 * state.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import app.wallet.WalletCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemCache {
    public static ItemCache instance;

    public List<WalletCard> items = new ArrayList<>();

    public Map<String, List<WalletCard>> itemsByKey = new HashMap<>();

    public ItemCache(Context context) {
    }

    public static ItemCache getInstance(@NonNull final Context context) {
        if (instance == null) {
            instance = new ItemCache(context.getApplicationContext());
        }
        return instance;
    }

    public List<WalletCard> getVisibleItems(String key) {
        List<WalletCard> list = new ArrayList<>();
        // A key with no entry is treated as an empty list, so the result is empty rather than
        // null.
        List<WalletCard> source = this.itemsByKey.containsKey(key) ? this.itemsByKey.get(key) : new ArrayList<>();
        for (WalletCard item : source) {
            if (item.isSelected()) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Returns the expanded cards under key and sets each one's linked flag to false along the way;
     * cards that are not expanded are left untouched.
     */
    public List<WalletCard> consumeItemsByKey(String key) {
        List<WalletCard> list = new ArrayList<>();
        List<WalletCard> source = this.itemsByKey.containsKey(key) ? this.itemsByKey.get(key) : new ArrayList<>();
        for (WalletCard item : source) {
            if (item.isExpanded()) {
                item.setLinked(false);
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Works like consumeItemsByKey, but over the flat items list.
     */
    public List<WalletCard> consumeItems() {
        List<WalletCard> list = new ArrayList<>();
        for (WalletCard item : items) {
            if (item.isExpanded()) {
                item.setLinked(false);
                list.add(item);
            }
        }
        return list;
    }

    public void setItems(List<WalletCard> items) {
        this.items = items;
    }

    public void setItemsByKey(Map<String, List<WalletCard>> itemsByKey) {
        this.itemsByKey = itemsByKey;
    }
}
