/*
 * Bottom sheet with the details of one location: name, address, distance from the host's position,
 * a marker icon and, for CountryAddress entries, a tappable phone number that opens the dialer.
 * After the first layout the sheet is expanded and its peek height is set to the content height.
 * The icon comes from getMarkerIconRes, which subclasses override to pick other drawables, and
 * both direction controls lead to openMap.
 */
package app.telrevel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.ui.LocationBottomSheetFragment;
import com.cyrizo.fab.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;
import app.constants.ViewUtils;
import app.model2.CountryAddress;
import app.model2.ThresholdSettings;
import util.DistanceFormatter;

public class LocationDetailFragment extends LocationBottomSheetFragment {
    private void expandSheet(View v) {
        // design_bottom_sheet is the material library's container inside BottomSheetDialog; when
        // it is not found, the sheet state is left unchanged.
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog())
                .findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // A peek height equal to the content's height makes the collapsed state show the whole
            // content as well.
            behavior.setPeekHeight(v.getHeight());
        }
    }

    private void onMapClick(View View) {
        openMap();
    }

    private void onBackClick(View View) {
        openMap();
    }

    private void dialNumber(TextView phoneNumbers, View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is the first digit sequence in the TextView's text at tap time. ACTION_DIAL
        // only opens the dialer with it filled in and places no call.
        Matcher matcher = Pattern.compile("\\+?[0-9][0-9 ().-]*").matcher(phoneNumbers.getText().toString());
        // Example: "Tel 04 123 4567" matches "04 123 4567", and stripping the spaces gives
        // "041234567", so the URI becomes "tel:041234567".
        String number = matcher.find() ? matcher.group().replaceAll("[^+0-9]", "") : "";
        intent.setData(Uri.parse(StringBuilderHelper.newBuilder("tel:")
                .append(number).toString()));
        startActivity(intent);
    }

    @Override
    public void initViews(View view) {
        ImageView icon = view.findViewById(com.selmelor.pbg.ae.dubaifirst.R.id.ic_icon);
        TextView name = view.findViewById(com.selmelor.pbg.ae.dubaifirst.R.id.tv_location_name);
        TextView address = view.findViewById(com.selmelor.pbg.ae.dubaifirst.R.id.tv_location_address);
        TextView distance = view.findViewById(com.selmelor.pbg.ae.dubaifirst.R.id.tv_distance);
        ImageView callIcon = view.findViewById(com.selmelor.pbg.ae.dubaifirst.R.id.img_call);
        TextView pNumber = view.findViewById(com.selmelor.pbg.ae.dubaifirst.R.id.tv_location_phone);

        View mapView = view.findViewById(com.selmelor.pbg.ae.dubaifirst.R.id.btn_directions);

        // Runs after the first layout, so that v.getHeight() has a measured value, and only then.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                expandSheet(view);
            }
        });

        // Both location and details (the host's current location) must be set before initViews runs.
        String distanceText = DistanceFormatter.formatDistance(
                location.distance(details.getLatitude(), details.getLongitude()),
                getString(com.selmelor.pbg.ae.dubaifirst.R.string.kilo_meter),
                getString(com.selmelor.pbg.ae.dubaifirst.R.string.meter));

        name.setText(location.getName());
        if (location instanceof CountryAddress) {
            address.setText(location.getAddress().getFullAddress());
            // The note holds the phone text shown; an empty note leaves the phone row and call
            // icon as the layout sets them.
            String pn = ((CountryAddress) location).getNote();

            if (!pn.isEmpty()){
                pNumber.setText(pn);
                pNumber.setVisibility(View.VISIBLE);
                callIcon.setVisibility(View.VISIBLE);
                // Only offer dialing when the text contains at least one digit
                Pattern pattern = Pattern.compile("[0-9]");
                Matcher matcher = pattern.matcher(pNumber.getText().toString());
                // Any digit is enough for the dial pattern to find a match, so dialNumber never
                // builds an empty number from here.
                if (matcher.find()) {
                    ViewUtils.setClickListener(pNumber, v -> dialNumber(pNumber, v));
                }
            }

        } else if (location instanceof ThresholdSettings) {
            // Address and branch name are joined by one space, so "12 Sample Road" and "Marina"
            // give "12 Sample Road Marina". Other location kinds leave the address view untouched.
            address.setText(String.format("%s %s", location.getAddress().getFullAddress(),
                    location.getAddress().getBranch().getName()));
        }

        icon.setImageDrawable(getResources().getDrawable(getMarkerIconRes()));
        distance.setText(distanceText);

        ViewUtils.setClickListener(mapView, this::onMapClick);
        // The directions button and the directions image both call openMap, so they behave the
        // same.
        ViewUtils.setClickListener(view.findViewById(com.selmelor.pbg.ae.dubaifirst.R.id.img_directions), this::onBackClick);
    }

    public int getMarkerIconRes() {
        // One drawable id for CountryAddress, and for ThresholdSettings one for enabled and
        // another for disabled; any other kind yields 0.
        if (location instanceof CountryAddress) {
            return 2131231107;
        } else if (location instanceof ThresholdSettings) {
            return ((ThresholdSettings) location).isEnabled() ? 2131231108 : 2131231106;
        }

        return 0;
    }
}
