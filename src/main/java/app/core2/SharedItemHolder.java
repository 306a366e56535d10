/*
 * Lazily created holder for a shared list of LocalizedItem entries. The list is static and gets an
 * empty list only on the first getInstance call. Unlike SessionListHolder, setItems accepts null.
 */
package app.core2;

import java.util.ArrayList;
import java.util.List;

import app.model2.LocalizedItem;

public class SharedItemHolder {

  public static SharedItemHolder instance;
  public static List<LocalizedItem> items;

  private SharedItemHolder() {
    items = new ArrayList<>();
  }

  public static SharedItemHolder getInstance() {
    if (instance == null) {
      instance = new SharedItemHolder();
    }
    return instance;
  }

  public List<LocalizedItem> getItems() {
    return items;
  }

  public void setItems(List<LocalizedItem> list) {
    SharedItemHolder.items = list;
  }
}
