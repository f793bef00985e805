package app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import androidx.appcompat.view.ContextThemeWrapper;

public final class DrawableDecoderCompat {

    /**
     * Volatile so that a switch-off made on one thread is seen by all. Nothing shown ever sets it
     * back to true.
     */
    public static volatile boolean useResourcesCompat = true;

    /**
     * Returns the drawable for the given resource, using {@link AppCompatResources#getDrawable} when appropriate.
     *
     * <p>If that throws {@link Resources.NotFoundException} a second attempt will be made to
     * obtain the drawable through {@link ResourcesCompat#getDrawable}.
     *
     * <p>This method swallows {@link NoClassDefFoundError} once and then disables
     * usages of {@link AppCompatResources#getDrawable} for all later calls.
     *
     * <p>An {@link IllegalStateException} is rethrown when both contexts share a package; otherwise
     * the drawable is loaded through {@link ContextCompat#getDrawable}.
     *
     * @param context         The context for loading resources.
     * @param resourceContext The context used to get the resource drawable.
     * @param id              The drawable resource to load.
     * @param theme           The theme to use to load the drawable, or {@code null}.
     * @return Drawable The drawable for the given resource.
     */
    public static Drawable getDrawable(
            Context context, Context resourceContext, int id, Resources.Theme theme) {
        try {
            if (useResourcesCompat) {
                // Wrapping in the given theme lets AppCompat resolve theme attributes against it
                // instead of the context's own theme.
                Context wrappedContext = theme != null ? new ContextThemeWrapper(resourceContext, theme) : resourceContext;
                return AppCompatResources.getDrawable(wrappedContext, id);
            }
        } catch (NoClassDefFoundError ignore) {
            // No point retrying if we get this once
            useResourcesCompat = false;
        } catch (IllegalStateException ignore) {
            // A drawable from another package is loaded directly through resourceContext. For the
            // same package the exception is rethrown.
            if (!context.getPackageName().equals(resourceContext.getPackageName())) {
                return ContextCompat.getDrawable(resourceContext, id);
            } else {
                throw ignore;
            }
        } catch (Resources.NotFoundException ignore) {
            // Ignored
        }

        // This path runs after NotFoundException, after NoClassDefFoundError, or whenever
        // AppCompat is switched off. A null theme falls back to resourceContext's own theme.
        if (theme == null) {
            theme = resourceContext.getTheme();
        }
        return ResourcesCompat.getDrawable(resourceContext.getResources(), id, theme);
    }
}
