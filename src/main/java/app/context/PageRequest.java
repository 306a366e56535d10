/*
 * Paging and sorting parameters that default to an empty sort key, page 0 and size 0. The full
 * constructor and the setters store values as given, with no range checks.
 */
package app.context;

public class PageRequest {
   public String sortBy = "";
   public int page = 0;
   public int size = 0;

   public int getSize() {
      return this.size;
   }

   public int getPage() {
      return this.page;
   }

   public String getSortBy() {
      return this.sortBy;
   }

   public void setSize(int size) {
      this.size = size;
   }

   public void setPage(int page) {
      this.page = page;
   }

   public void setSortBy(String sortBy) {
      this.sortBy = sortBy;
   }

   public PageRequest() {}

   public PageRequest(String sortBy, int page, int size) {
      this.sortBy = sortBy;
      this.page = page;
      this.size = size;
   }
}
