package app.navigation;

/**
 * The screen navigation as the screens see it: the title of the screen on show.
 */
public interface Navigator {

    String getTitle();
}
