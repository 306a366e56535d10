/*
 * The same location detail sheet with its own drawable ids for the marker icon, chosen by location
 * kind and enabled flag as in the parent.
 */
package app.welvetro;

import app.telrevel.LocationDetailFragment;
import app.model2.CountryAddress;
import app.model2.ThresholdSettings;

public class WelveTroMapDetailFragment extends LocationDetailFragment {

    @Override
    public int getMarkerIconRes() {
        if (location instanceof CountryAddress) {
            return 2131232056;
        } else if (location instanceof ThresholdSettings) {
            return ((ThresholdSettings) location).isEnabled() ? 2131232057 : 2131232055;
        }

        return 0;
    }
}
