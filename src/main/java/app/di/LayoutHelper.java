package app.di;

/**
 * The root graph's helper that the onboarding code calls when it builds a KYC request (refresh)
 * and when it checks a scanned document's liveness (verify). The callers use no result, and
 * nothing in the tree says more of what the two calls do, so they change no state here.
 */
public class LayoutHelper {

    public void refresh() {
    }

    public void verify() {
    }
}
