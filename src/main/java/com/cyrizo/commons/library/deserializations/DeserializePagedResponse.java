package com.cyrizo.commons.library.deserializations;

import com.cyrizo.commons.library.models.internal.PagedResponse;
import com.cyrizo.commons.library.models.internal.Pagination;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads a list response, {"data": [...], "pagination": {"limit", "offset", "totalRecords"}},
 * parsing each item with the item deserializer. A bare array is one page holding all its items.
 * Items the item deserializer can't read are left out; a response without data gives null.
 */
public class DeserializePagedResponse<T> extends IDeserializer<PagedResponse<T>> {

    private final IDeserializer<T> itemDeserializer;

    public DeserializePagedResponse(IDeserializer<T> itemDeserializer) {
        this.itemDeserializer = itemDeserializer;
    }

    @Override
    public PagedResponse<T> fromJson(JSONObject jObj) {
        try {
            if (jObj == null || jObj.isNull(KEY_LIST_ITEM)) {
                return null;
            }
            ArrayList<T> items = items(jObj.getJSONArray(KEY_LIST_ITEM));
            JSONObject paging = jObj.optJSONObject(KEY_PAGING);
            Pagination pagination = paging == null
                    ? new Pagination(items.size(), 0, items.size())
                    : new Pagination(paging.optInt("limit", items.size()), paging.optInt("offset", 0),
                    paging.optInt("totalRecords", items.size()));
            return new PagedResponse<>(items, pagination);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public PagedResponse<T> fromJson(JSONArray jsonArray) {
        try {
            ArrayList<T> items = items(jsonArray);
            return new PagedResponse<>(items, new Pagination(items.size(), 0, items.size()));
        } catch (JSONException e) {
            return null;
        }
    }

    private ArrayList<T> items(JSONArray array) throws JSONException {
        ArrayList<T> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            T item = itemDeserializer.fromJson(array.getJSONObject(i));
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public String toJson(PagedResponse<T> response) {
        try {
            JSONArray data = new JSONArray();
            for (T item : response.getItems()) {
                data.put(new JSONObject(itemDeserializer.toJson(item)));
            }
            JSONObject paging = new JSONObject();
            paging.put("limit", response.getPagination().getLimit());
            paging.put("offset", response.getPagination().getOffset());
            paging.put("totalRecords", response.getPagination().getTotalRecords());
            return new JSONObject().put(KEY_LIST_ITEM, data).put(KEY_PAGING, paging).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
