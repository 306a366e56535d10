package app.biometric;

import androidx.fragment.app.FragmentManager;

/**
 * A sheet or dialog that the login screen keeps a handle on while it is shown.
 */
public interface BiometricSheet {

    void show(FragmentManager manager, String tag);

    String getTag();
}
