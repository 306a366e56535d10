package injection;

/**
 * Where a screen (activity or view model) hands itself over once it is up, so the flow step
 * waiting for it can go on with it.
 */
public interface ActivityInjector {

    /**
     * @param requester what the screen was opened with, or the activity that binds it
     * @param target    the screen itself
     */
    void dispatch(Object requester, Object target);
}
