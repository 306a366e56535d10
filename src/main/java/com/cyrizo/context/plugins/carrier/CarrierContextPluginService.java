/*
 * Carrier plugin service that declares READ_PHONE_STATE as its required permission and reports
 * itself supported everywhere. On each getData call it reads the SIM operator code from the
 * telephony service and hands it to CarrierData, which splits it into country and network codes.
 * initialize ignores its extras.
 */
package com.cyrizo.context.plugins.carrier;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.context.models.ContextData;
import com.cyrizo.context.services.CyrizoContextPluginService;

public class CarrierContextPluginService extends CyrizoContextPluginService {
    private static final String TAG_CARRIER_PLUGIN = "PluginCarrier";

    @Override
    public String[] getRequiredPermissions() {
        return new String[]{Manifest.permission.READ_PHONE_STATE};
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public ContextData getData() {
        Logger.appendTag(TAG_CARRIER_PLUGIN).d("Fetching Data... ");
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // An empty or too-short operator string yields empty codes, not nulls.
        return new CarrierData(manager.getSimOperator());
    }

    @Override
    public void initialize(Bundle extras) { }

    @Override
    public void onDestroy() {
        Logger.appendTag(TAG_CARRIER_PLUGIN).d("Destroyed");
        super.onDestroy();
    }
}
