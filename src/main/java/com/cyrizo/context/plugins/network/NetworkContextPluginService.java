package com.cyrizo.context.plugins.network;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.context.models.ContextData;
import com.cyrizo.context.services.CyrizoContextPluginService;

/**
 * Service form of {@link NetworkContextPluginWorker}: reports the active network. With no active
 * network getData throws, so the run fails.
 */
public class NetworkContextPluginService extends CyrizoContextPluginService {
    private static final String TAG_NETWORK_PLUGIN = "PluginNetwork";

    @Override
    public void initialize(Bundle extras) { }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public ContextData getData() {
        Logger.appendTag(TAG_NETWORK_PLUGIN).d("Fetching Network Data...");
        Object systemService = getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (systemService instanceof ConnectivityManager) {
            NetworkInfo info = ((ConnectivityManager) systemService).getActiveNetworkInfo();
            if (info != null) {
                return new NetworkData(getApplicationContext(), info);
            }
        }
        throw new NullPointerException("getSystemService() returns null");
    }

    @Override
    public String[] getRequiredPermissions() {
        return new String[]{Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE};
    }
}
