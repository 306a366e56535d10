/*
 * Holds one category entry by name and code, with a selection flag and its own CategoryItem
 * children, so entries can nest to any depth.
 */
package com.selmelor.dralerel.model;

import java.util.ArrayList;

public class CategoryItem {

    public String name;
    public String code;

    public boolean selected;
    /**
     * Null until setChildren runs, so an entry with no children can hold either null or an empty
     * list; code walking the tree must handle both.
     */
    public ArrayList<CategoryItem> children;

    public CategoryItem(String n, String c) {
        name = n;
        code = c;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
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
