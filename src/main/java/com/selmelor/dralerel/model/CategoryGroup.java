/*
 * Names a top-level category by name and code, with an optional description and a list of
 * CategoryItem children that stays null until setChildren is called.
 */
package com.selmelor.dralerel.model;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

public class CategoryGroup {


    public String name;
    public String code;
    public String description;
    public ArrayList<CategoryItem> children;


    public CategoryGroup(String n, String c) {
        name = n;
        code = c;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public ArrayList<CategoryItem> getChildren() {
        return children;
    }

    public String getCode() {
        return code;
    }

    /**
     * StringUtils.isNotEmpty gives false for null and for "", but true for whitespace such as " ",
     * so a blank description still counts as present.
     */
    public boolean hasDescription() {
        return StringUtils.isNotEmpty(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChildren(ArrayList<CategoryItem> children) {
        this.children = children;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
