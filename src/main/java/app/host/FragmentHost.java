package app.host;

/**
 * Marks an activity that hosts BaseBindingFragments; BaseBindingFragment keeps such a host as its
 * listener while attached.
 */
public interface FragmentHost {
}
