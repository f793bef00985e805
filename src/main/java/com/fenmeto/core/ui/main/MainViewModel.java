/*
 * Holds the main screen's counters as observable ints for data binding and the rewarded-ad flag as
 * LiveData. MainActivity builds it through Factory with values read from preferences.
 */
package com.fenmeto.core.ui.main;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import navigation.MainNavigator;

import app.ui.BaseViewModel;

/**
 * Diamond and page counters seeded from preferences. adLoaded is true only while a rewarded
 * ad is loaded.
 */
public class MainViewModel extends BaseViewModel<MainNavigator, Object> {

  public final ObservableInt numDiamonds;
  public final ObservableInt numPagesWorked;
  public final ObservableInt numPages;

  /**
   * Starts false, so observers see no ad before the first load reports.
   */
  public final MutableLiveData<Boolean> adLoaded = new MutableLiveData<>(false);


  /**
   * Private, so instances come only from Factory.
   */
  private MainViewModel(int diamonds, int pagesWorked, int pages) {
    numDiamonds = new ObservableInt(diamonds);
    numPagesWorked = new ObservableInt(pagesWorked);
    numPages = new ObservableInt(pages);
  }

  public static class Factory extends ViewModelProvider.NewInstanceFactory {

    public final int diamonds;

    public final int pagesWorked;

    public final int pages;


    public Factory(int diamonds, int pagesWorked, int pages) {
      this.diamonds = diamonds;
      this.pagesWorked = pagesWorked;
      this.pages = pages;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
      // Ignores modelClass and always builds a MainViewModel, so the unchecked cast holds only
      // when that class is requested.
      return (T) new MainViewModel(this.diamonds, pagesWorked, pages);
    }
  }

}
