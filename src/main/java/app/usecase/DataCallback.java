/*
 * Callback for a loaded, failed or position-updated value of type E.
 */
package app.usecase;

public interface DataCallback<E> {
    void onLoaded(E data);
    void onFailed(E data);

    void onItemUpdated(E data, int position);
}
