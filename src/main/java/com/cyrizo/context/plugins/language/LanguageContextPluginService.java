package com.cyrizo.context.plugins.language;

import android.os.Bundle;

import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.context.models.ContextData;
import com.cyrizo.context.services.CyrizoContextPluginService;

/**
 * Service form of {@link LanguageContextPluginWorker}: reports the device language. No runtime
 * permission is needed.
 */
public class LanguageContextPluginService extends CyrizoContextPluginService {
    private static final String TAG_LANGUAGE_PLUGIN = "PluginLanguage";

    @Override
    public void initialize(Bundle extras) { }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public ContextData getData() {
        Logger.appendTag(TAG_LANGUAGE_PLUGIN).d("Fetching Language Data ...");
        return new LanguageData();
    }

    @Override
    public String[] getRequiredPermissions() {
        return new String[0];
    }
}
