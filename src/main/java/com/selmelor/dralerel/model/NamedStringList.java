/*
 * NamedStringList pairs a label with a list of strings.
 */
package com.selmelor.dralerel.model;

import java.util.ArrayList;

public class NamedStringList{
  public ArrayList<String> items;
  public String label;

  /**
   * The list reference is stored without copying, so later changes through the caller's reference
   * show up here.
   */
  public NamedStringList(String label, ArrayList<String> items) {
    this.label = label;
    this.items = items;
  }

  public ArrayList<String> getItems() {
    return items;
  }

  public String getLabel() {
    return label;
  }

  public void setItems(ArrayList<String> items) {
    this.items = items;
  }

  public void setLabel(String label) {
    this.label = label;
  }
}
