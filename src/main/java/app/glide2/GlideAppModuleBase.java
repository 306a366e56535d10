/*
 * Base for app Glide modules: subclasses must supply a non-null set of excluded classes; the
 * request manager factory stays null unless overridden.
 */
package app.glide2;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import app.glide.BaseGlideModule;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Set;

public abstract class GlideAppModuleBase extends BaseGlideModule {

    @NonNull
    public abstract Set<Class<?>> getExcludedClasses();

    @Nullable
    public RequestManagerRetriever.RequestManagerFactory getRequestOptionsFactory() {
        return null;
    }
}
