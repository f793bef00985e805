/*
 * Callback that receives a changed count as a boxed Integer.
 */
package app.home;

public interface CountListener {
    void onCountChanged(Integer count);
}
