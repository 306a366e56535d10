/*
 * Lazily created single holder for a list of TransferBase items shared across the app. getItems
 * returns the live list itself, and setItems ignores null, so the list is never null.
 */
package app.core2;

import java.util.ArrayList;
import java.util.List;

import app.context.TransferBase;

public class SessionListHolder {
  public static SessionListHolder instance;
  public List<TransferBase> items = new ArrayList<>();

  public static SessionListHolder getInstance() {
    if (instance == null) {
      instance = new SessionListHolder();
    }
    return instance;
  }

  public List<TransferBase> getItems() {
    return items;
  }

  public void setItems(List<TransferBase> items) {
    if (items == null) return;
    this.items = items;
  }
}
