/*
 * NamedCode is a Gson-mapped entry of three strings: code, name and category. It does not override
 * toString, so showing it as text gives the default Object form rather than the name.
 */
package com.selmelor.dralerel.model;

import com.google.gson.annotations.SerializedName;

public class NamedCode {


    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    /**
     * category is stored as given; nothing here groups or filters entries by it.
     */
    @SerializedName("category")
    private String category;

    public String getCategory() {
        return category;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
