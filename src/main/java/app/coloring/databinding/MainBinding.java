/*
 * Holds final references to a layout's title text, its ads and content FrameLayouts, a line view,
 * the BottomNavigationView and the root LinearLayout. It also holds the MainViewModel, which
 * MainBindingImpl assigns in setVariable and reads in executeBindings and onClick.
 */
package app.coloring.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.fenmeto.core.ui.main.MainViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainBinding extends ViewDataBinding {
  public final FrameLayout adsContainer;

  public final FrameLayout containerLayout;

  public final View lineView;

  public final BottomNavigationView navView;

  public final LinearLayout rootLayout;

  public final AppCompatTextView titleView;

  /**
   * Null until setVariable assigns it; executeBindings and onClick both treat null as having no
   * data.
   */
  public MainViewModel mViewModel;

  public MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adsContainer, AppCompatTextView titleView, FrameLayout containerLayout,
      View lineView, BottomNavigationView navView, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsContainer = adsContainer;
    this.titleView = titleView;
    this.containerLayout = containerLayout;
    this.lineView = lineView;
    this.navView = navView;
    this.rootLayout = rootLayout;
  }
}
