package app.navigation;

/**
 * Gives a flow step the screen for a view interface: the screen on show that implements it, or
 * the one opened for it.
 */
public interface Injector {

    <T> T create(Class<T> type);

    /** As create, telling the screen what it is opened for. */
    <T> T createWith(Class<T> type, Object argument);
}
