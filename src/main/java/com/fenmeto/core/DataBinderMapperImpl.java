/*
 * Maps a layout resource id and its inflated root view to the generated binding object for that
 * layout. A static table turns each of eighteen resource ids into a small local id. The
 * single-view getDataBinder switches on that local id, checks the root view's tag against the
 * expected "layout/<name>_0" string and constructs the matching binding. Unknown layouts yield
 * null, a missing tag throws RuntimeException and a wrong tag throws IllegalArgumentException. The
 * view-array overload only checks that a tag is present and never builds a binding, and
 * collectDependencies returns a fresh list of further mappers.
 */
package com.fenmeto.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import app.coloring.databinding.AdDialogBinding;
import app.coloring.databinding.BuyDialogBinding;
import app.coloring.databinding.CardItemBindingImpl;
import app.coloring.databinding.ColorPickerBinding;
import app.coloring.databinding.DialogPaintDoneBinding;
import app.coloring.databinding.FragmentHomeBinding;
import app.coloring.databinding.FragmentSettingsBinding;
import app.coloring.databinding.FragmentWorkBinding;
import app.coloring.databinding.ItemGameAdBinding;
import app.coloring.databinding.ItemGameAdEmptyBinding;
import app.coloring.databinding.MainBindingImpl;
import app.coloring.databinding.MoreAppBindingImpl;
import app.coloring.databinding.PaletteDialogBinding;
import app.coloring.databinding.PaletteItemBinding;
import app.coloring.databinding.WorkItemBinding;
import app.coloring.databinding.PictureItemBindingImpl;
import app.coloring.databinding.RewardDialogBinding;
import app.coloring.databinding.RootBindingImpl;

import com.fenmeto.gachagame.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run densely from 1 to 18 so the switch below can dispatch on them; 0 is left unused
   * because SparseIntArray.get returns 0 for a missing key, and the callers test for a value above
   * 0 to mean "known layout".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYMOREAPP = 2;

  private static final int LAYOUT_ACTIVITYPAINT = 3;

  private static final int LAYOUT_BOTTOMSHEETPALETTE = 4;

  private static final int LAYOUT_DIALOGBUYPAGE = 5;

  private static final int LAYOUT_DIALOGEARNDIAMOND = 6;

  private static final int LAYOUT_DIALOGEARNSUCCESS = 7;

  private static final int LAYOUT_DIALOGPAINTDONE = 8;

  private static final int LAYOUT_FRAGMENTHOME = 9;

  private static final int LAYOUT_FRAGMENTSETTINGS = 10;

  private static final int LAYOUT_FRAGMENTWORK = 11;

  private static final int LAYOUT_ITEMGAMEAD = 12;

  private static final int LAYOUT_ITEMGAMEADEMPTY = 13;

  private static final int LAYOUT_ITEMHEXAGON = 14;

  private static final int LAYOUT_ITEMHOME = 15;

  private static final int LAYOUT_ITEMMAINIMAGEEMPTY = 16;

  private static final int LAYOUT_ITEMPALETTEHORIZONTAL = 17;

  private static final int LAYOUT_ITEMWORK = 18;

  /**
   * The initial capacity of 18 matches the number of put calls below, so filling the table never
   * grows it; adding a layout means adding a constant, a put here and a switch case.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Runs once when the class loads, so the table is complete before any getDataBinder call reads
    // it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_app, LAYOUT_ACTIVITYMOREAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_paint, LAYOUT_ACTIVITYPAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_palette, LAYOUT_BOTTOMSHEETPALETTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_buy_page, LAYOUT_DIALOGBUYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_earn_diamond, LAYOUT_DIALOGEARNDIAMOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_earn_success, LAYOUT_DIALOGEARNSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_paint_done, LAYOUT_DIALOGPAINTDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_work, LAYOUT_FRAGMENTWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_ad, LAYOUT_ITEMGAMEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_ad_empty, LAYOUT_ITEMGAMEADEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hexagon, LAYOUT_ITEMHEXAGON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home, LAYOUT_ITEMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_image_empty, LAYOUT_ITEMMAINIMAGEEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_palette_horizontal, LAYOUT_ITEMPALETTEHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_work, LAYOUT_ITEMWORK);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table comes back as 0, fails the test below and falls through to
    // the final null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts; a known layout whose root view has no tag is
      // treated as an error rather than a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Binding classes are chosen by this switch, not by name. For example, activity_paint gives
      // ColorPickerBinding and item_work gives WorkItemBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The tag must match the layout name exactly, with the "_0" suffix. For example,
          // R.layout.fragment_home looks up to 9, and a root tagged "layout/fragment_home_0"
          // yields a FragmentHomeBinding, while any other tag string throws with the received tag
          // in the message.
          if("layout/activity_main_0".equals(tag)) {
            return new MainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOREAPP: {
          if("layout/activity_more_app_0".equals(tag)) {
            return new MoreAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAINT: {
          if("layout/activity_paint_0".equals(tag)) {
            return new ColorPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paint is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETPALETTE: {
          if("layout/bottom_sheet_palette_0".equals(tag)) {
            return new PaletteItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_palette is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBUYPAGE: {
          if("layout/dialog_buy_page_0".equals(tag)) {
            return new BuyDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_buy_page is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEARNDIAMOND: {
          if("layout/dialog_earn_diamond_0".equals(tag)) {
            return new AdDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_earn_diamond is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEARNSUCCESS: {
          if("layout/dialog_earn_success_0".equals(tag)) {
            return new RewardDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_earn_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAINTDONE: {
          if("layout/dialog_paint_done_0".equals(tag)) {
            return new DialogPaintDoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_paint_done is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORK: {
          if("layout/fragment_work_0".equals(tag)) {
            return new FragmentWorkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_work is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEAD: {
          if("layout/item_game_ad_0".equals(tag)) {
            return new ItemGameAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEADEMPTY: {
          if("layout/item_game_ad_empty_0".equals(tag)) {
            return new ItemGameAdEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_ad_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEXAGON: {
          if("layout/item_hexagon_0".equals(tag)) {
            return new CardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hexagon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOME: {
          if("layout/item_home_0".equals(tag)) {
            return new PictureItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINIMAGEEMPTY: {
          if("layout/item_main_image_empty_0".equals(tag)) {
            return new RootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_image_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPALETTEHORIZONTAL: {
          if("layout/item_palette_horizontal_0".equals(tag)) {
            return new PaletteDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_palette_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORK: {
          if("layout/item_work_0".equals(tag)) {
            return new WorkItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_work is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in the table; null tells the caller that this
    // mapper has no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, so the index below cannot go out
    // of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout, only the first view's tag is checked. Every path after this check ends
    // in null or an exception.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies(
      ) {
    // A new list is built on each call; its capacity of 3 matches the three add calls that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calritec.photoview.DataBinderMapperImpl());
    result.add(new com.calritec.photoview.DataBinderMapperImpl());
    return result;
  }
}
