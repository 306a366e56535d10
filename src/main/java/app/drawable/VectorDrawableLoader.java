/*
 * Loads drawable resources, preferring the AppCompat loader and falling back to ResourcesCompat.
 * getDrawable and getDrawableFromContext both go through loadDrawable, which tries
 * getThemedDrawable and falls back to getCompatDrawable. The static vectorEnabled flag is shared
 * by all calls and, once cleared, makes every later load skip AppCompat.
 */
package app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class VectorDrawableLoader {

    /**
     * Cleared only on NoClassDefFoundError and never set back to true here; volatile so other
     * threads see the change.
     */
    public static volatile boolean vectorEnabled = true;

    private VectorDrawableLoader() {
        //Util class
    }

    public static Drawable getDrawable(Context context, @DrawableRes int resId,
                                       @Nullable Resources.Theme theme) {
        // Uses one context for both roles, so the package names match and an IllegalStateException
        // from AppCompat is rethrown.
        return loadDrawable(context, context, resId, theme);
    }

    public static Drawable getDrawableFromContext(Context context,
                                                  Context themeInflationContext,
                                                  @DrawableRes int resId) {
        // With no theme, the compat fallback in loadDrawable uses the inflation context's own
        // theme.
        return loadDrawable(context, themeInflationContext, resId, null);
    }

    public static Drawable loadDrawable(Context context, Context themeInflationContext,
                                        @DrawableRes int resId, @Nullable Resources.Theme theme) {

        try {
            if (vectorEnabled) {
                return getThemedDrawable(themeInflationContext, resId, theme);
            }
        } catch (NoClassDefFoundError e) {
            // AppCompat loading is unavailable; stop trying it.
            vectorEnabled = false;
        } catch (IllegalStateException e) {
            // Only tolerated when the resource comes from another package's context.
            if (context.getPackageName().equals(themeInflationContext.getPackageName())) {
                throw e;
            } else {
                // The theme argument is not applied on this path.
                return ContextCompat.getDrawable(themeInflationContext, resId);
            }
        } catch (Resources.NotFoundException e) {
            // Fall through to the compat loader below.
        }
        // Reached when the flag is off, after NoClassDefFoundError, or after NotFoundException; a
        // null theme is replaced by themeInflationContext's theme.
        return getCompatDrawable(themeInflationContext, resId, theme == null ? themeInflationContext.getTheme() : theme);
    }

    public static Drawable getCompatDrawable(Context context, @DrawableRes int resId,
                                             @Nullable Resources.Theme theme) {

        return ResourcesCompat.getDrawable(context.getResources(), resId, theme);
    }

    public static Drawable getThemedDrawable(Context context, @DrawableRes int resId,
                                             @Nullable Resources.Theme theme) {

        // A given theme is applied by wrapping the context; with no theme the context's own theme
        // is used.
        context = theme != null ? new ContextThemeWrapper(context, theme) : context;
        return AppCompatResources.getDrawable(context, resId);
    }

}
