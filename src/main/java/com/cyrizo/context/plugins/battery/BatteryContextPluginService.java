/*
 * Battery plugin service that needs no permissions and reports itself supported on every device.
 * Each getData call takes a fresh battery snapshot. initialize ignores its extras, and onDestroy
 * only logs before delegating to the superclass.
 */
package com.cyrizo.context.plugins.battery;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.context.models.ContextData;
import com.cyrizo.context.services.CyrizoContextPluginService;

public class BatteryContextPluginService extends CyrizoContextPluginService {
    private static final String TAG_BATTERY_PLUGIN = "PluginBattery";

    @Override
    public String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public ContextData getData() {
        Logger.appendTag(TAG_BATTERY_PLUGIN).d("Starting... ");
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // The filter selects the sticky battery-changed broadcast, which BatteryData reads twice,
        // once for the level and once for the charging status.
        return new BatteryData(getBaseContext(), ifilter);
    }

    @Override
    public void initialize(Bundle extras) { }

    @Override
    public void onDestroy() {
        Logger.appendTag(TAG_BATTERY_PLUGIN).d("Destroyed");
        super.onDestroy();
    }
}
