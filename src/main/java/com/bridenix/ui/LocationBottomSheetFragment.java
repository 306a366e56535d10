/*
 * Shows one location in an expandable bottom sheet: name, address, a details line, an optional
 * note and a map button. The host, cast to LocationHost, supplies the location and a geo point in
 * onAttach, and initViews builds the text from them, choosing fields by the location's runtime
 * type. After the first layout pass the sheet is forced open at the content's height. A note
 * containing a digit becomes a dial link.
 */
package com.bridenix.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bridenix.ui.base.BaseViewModel;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core2.BitmapResources;
import ledger.AbstractGeoPoint;
import app.model2.CountryAddress;
import app.model2.DistanceProvider;
import app.model2.ThresholdSettings;
import app.constants.ViewUtils;

public class LocationBottomSheetFragment extends BaseBottomSheetFragment<BaseViewModel, LocationHost> {

    /**
     * Set from the host in onAttach; initViews and openMap dereference it.
     */
    public DistanceProvider location;
    public AbstractGeoPoint details;

    private void expandSheet(View view) {
        // design_bottom_sheet is the container BottomSheetDialog puts around the content; if it is
        // absent the sheet is left as it is.
        FrameLayout bottomSheet = ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<FrameLayout> from = BottomSheetBehavior.from(bottomSheet);
            from.setState(BottomSheetBehavior.STATE_EXPANDED);
            // A peek height equal to the content height keeps the whole view visible even when
            // collapsed.
            from.setPeekHeight(view.getHeight());
        }
    }

    private void dialNumber(TextView noteView, View v1) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer. The number is the first digit sequence found in the
        // note, placed after the tel: scheme.
        Matcher matcher = Pattern.compile("\\+?[0-9][0-9 ().-]*").matcher(noteView.getText().toString());
        // For a note "Ring 02 123-45 daily" the match is "02 123-45 " and the number becomes
        // "0212345"; with no match the number is empty.
        String number = matcher.find() ? matcher.group().replaceAll("[^+0-9]", "") : "";
        intent.setData(Uri.parse(ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper.newBuilder("tel:")
                .append(number)
                .toString()));

        startActivity(intent);
    }

    private void onMapClick(View view) {
        openMap();
    }

    @Override
    public int getLayoutId() {
        return com.bridenix.R.layout.fragment_location;
    }

    @Override
    public void initViews(View rootView) {
        TextView tvLocationName = rootView.findViewById(com.bridenix.R.id.tv_location_name);
        TextView tvLocationAddress = rootView.findViewById(com.bridenix.R.id.tv_location_address);
        TextView tvLocationDetails = rootView.findViewById(com.bridenix.R.id.tv_location_details);
        TextView tvLocationNote = rootView.findViewById(com.bridenix.R.id.tv_location_note);
        View btnOpenMap = rootView.findViewById(com.bridenix.R.id.btn_open_map);

        // The listener removes itself on the first layout pass, so the sheet is expanded once.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                expandSheet(rootView);
            }
        });

        // details here is still the geo point field; the String local declared below hides it from
        // then on.
        String openingTimes = location.distanceTo(details.getLatitude(), details.getLongitude());
        String dailyTime = getString(com.bridenix.R.string.daily_time);
        String openAllWeek = getString(com.bridenix.R.string.open_all_week);

        String details = BitmapResources.format(openingTimes, dailyTime, openAllWeek);

        if (location instanceof CountryAddress) {
            tvLocationName.setText(location.getName());

            String label = ((CountryAddress) location).getLabel();
            if (label == null) {
                label = "";
            }

            // The separator is added only when there is earlier text. With empty details and label
            // "A", the result is the prefix string, a space and "A".
            if (details.isEmpty()) {
                details += (getString(com.bridenix.R.string.label_prefix) + " " + label);
            } else {
                details += (" | " + getString(com.bridenix.R.string.label_prefix) + " " + label);
            }

            tvLocationAddress.setText(location.getAddress().getFullAddress() + " - "
                    + ((CountryAddress) location).getCountry().getName());

            String note = ((CountryAddress) location).getNote();
            // getNote must not return null, as isEmpty is called on it directly.
            if (!note.isEmpty()) {
                tvLocationNote.setText(note);
                tvLocationNote.setVisibility(View.VISIBLE);

                Pattern pattern = Pattern.compile("[0-9]");
                Matcher matcher = pattern.matcher(tvLocationNote.getText().toString());

                // The dial link is attached only when the note has a digit, so dialNumber's
                // pattern always finds a match.
                if (matcher.find()) {
                    ViewUtils.setClickListener(tvLocationNote, v -> dialNumber(tvLocationNote, v));
                }
            }
        } else if (location instanceof ThresholdSettings) {
            StringBuilder name = new StringBuilder(location.getName());
            if (((ThresholdSettings) location).isEnabled()) {
                name.append(" - ").append(getString(com.bridenix.R.string.enabled_suffix));
            }

            tvLocationName.setText(name);
            tvLocationAddress.setText(location.getAddress().getFullAddress());
        }

        // Set for every location type; a type matching neither branch keeps the layout's own name
        // and address text.
        tvLocationDetails.setText(details);

        ViewUtils.setClickListener(btnOpenMap, this::onMapClick);
    }

    public void openMap() {
        String geoUri = ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper.newBuilder("http://maps.google.com/?q=")
                .append(location.getLatitude())
                .append(",")
                .append(location.getLongitude())
                .toString();

        // ACTION_VIEW on an http URL lets the system pick a browser or a maps app to show the
        // lat,lng query.
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
        startActivity(mapIntent);
    }

    @Override
    public LocationHost getListener(Context context) {
        // A host that does not implement LocationHost throws ClassCastException here.
        return (LocationHost) context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both values are read once per attach from listener, after super.onAttach.
        location = listener.getLocation();
        details = listener.getDetails();
    }
}
