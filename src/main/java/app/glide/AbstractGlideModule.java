package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Base implementation of {@link GlideModule} that registers nothing.
 */
public abstract class AbstractGlideModule implements GlideModule {
  /**
   * Registers nothing; subclasses override this to add their components.
   */
  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    // Default Implementation
  }
}
