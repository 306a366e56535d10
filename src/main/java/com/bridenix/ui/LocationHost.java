/*
 * Supplies the location and geo point that the location bottom sheet displays.
 */
package com.bridenix.ui;

import ledger.AbstractGeoPoint;
import app.model2.DistanceProvider;

public interface LocationHost extends BottomSheetListener {
    DistanceProvider getLocation();
    AbstractGeoPoint getDetails();
}
