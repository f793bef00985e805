/*
 * Turns an inflated layout's root view into its binding object for the 45 layouts registered
 * below. A static table maps each R.layout id to a small case key. getDataBinder looks that key
 * up, requires the root view to carry a tag, and builds the binding whose expected tag string
 * "layout/<name>_0" equals that tag, throwing when it differs. Layout ids missing from the table
 * yield null. collectDependencies names two further mappers, and the multi-view overload only
 * checks the first view's tag before returning null.
 */
package com.lanletec.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmeto.gachagame.R;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityMainBinding;
import databinding.ActivityMoreAppBinding;
import databinding.ActivityPaintBinding;
import databinding.BottomSheetPaletteBinding;
import databinding.DialogBuyPageBinding;
import databinding.DialogEarnDiamondBinding;
import databinding.DialogEarnSuccessBinding;
import databinding.DialogPaintDoneBinding;
import databinding.FragmentCatalogBinding;
import databinding.FragmentCatalogDetailBinding;
import databinding.FragmentColoringGamesBinding;
import databinding.FragmentFavoriteBinding;
import databinding.FragmentGameCatalogBinding;
import databinding.FragmentGamesBinding;
import databinding.FragmentHomeBinding;
import databinding.FragmentHomeSingleBinding;
import databinding.FragmentItemDetailBinding;
import databinding.FragmentLoginBinding;
import databinding.FragmentProfileBinding;
import databinding.FragmentRecentBinding;
import databinding.FragmentSettingsBinding;
import databinding.FragmentWorkBinding;
import databinding.ItemBinding;
import databinding.ItemCatalogAdBinding;
import databinding.ItemCatalogBinding;
import databinding.ItemCatalogEmptyBinding;
import databinding.ItemCatalogInlineAdBinding;
import databinding.ItemCatalogInlineBinding;
import databinding.ItemClrMainBinding;
import databinding.ItemEmptyBinding;
import databinding.ItemFooterBinding;
import databinding.ItemGameAdBinding;
import databinding.ItemGameAdEmptyBinding;
import databinding.ItemGameAdHomeBinding;
import databinding.ItemGameBinding;
import databinding.ItemGameEmptyBinding;
import databinding.ItemHexagonBinding;
import databinding.ItemImageDetailBinding;
import databinding.ItemLoadStateBinding;
import databinding.ItemLoadingBinding;
import databinding.ItemMainImageEmptyBinding;
import databinding.ItemPaletteHorizontalBinding;
import databinding.ItemRetryBinding;
import databinding.ItemRewardDailyBinding;
import databinding.ItemWorkBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are R.layout ids and values are the case keys 1 to 45 used by the switch in
     * getDataBinder; the capacity of 45 equals the number of entries put below. SparseIntArray.get
     * returns 0 for an absent key, so a key of 0 could not be told apart from an unknown layout;
     * the lookups treat only values above 0 as registered.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(45);

    static {
        // The static block fills the table once, when the class loads, so it is complete before
        // either getDataBinder overload runs. Each value must match the case label that builds the
        // same layout's binding: activity_main is put as 1, and case 1 tests for
        // "layout/activity_main_0". Adding a layout takes a new put with the next free key, 46, a
        // matching case and an import of its binding class.
        layoutIds.put(R.layout.activity_main, 1);
        layoutIds.put(R.layout.activity_more_app, 2);
        layoutIds.put(R.layout.activity_paint, 3);
        layoutIds.put(R.layout.bottom_sheet_palette, 4);
        layoutIds.put(R.layout.dialog_buy_page, 5);
        layoutIds.put(R.layout.dialog_earn_diamond, 6);
        layoutIds.put(R.layout.dialog_earn_success, 7);
        layoutIds.put(R.layout.dialog_paint_done, 8);
        layoutIds.put(R.layout.fragment_catalog, 9);
        layoutIds.put(R.layout.fragment_catalog_detail, 10);
        layoutIds.put(R.layout.fragment_coloring_games, 11);
        layoutIds.put(R.layout.fragment_favorite, 12);
        layoutIds.put(R.layout.fragment_game_catalog, 13);
        layoutIds.put(R.layout.fragment_games, 14);
        layoutIds.put(R.layout.fragment_home, 15);
        layoutIds.put(R.layout.fragment_home_single, 16);
        layoutIds.put(R.layout.fragment_item_detail, 17);
        layoutIds.put(R.layout.fragment_login, 18);
        layoutIds.put(R.layout.fragment_profile, 19);
        layoutIds.put(R.layout.fragment_recent, 20);
        layoutIds.put(R.layout.fragment_settings, 21);
        layoutIds.put(R.layout.fragment_work, 22);
        // The layout named just item takes key 23, and its tag "layout/item_0" differs as a whole
        // string from every item_* tag, so the exact equals test keeps them apart.
        layoutIds.put(R.layout.item, 23);
        layoutIds.put(R.layout.item_catalog, 24);
        layoutIds.put(R.layout.item_catalog_ad, 25);
        layoutIds.put(R.layout.item_catalog_empty, 26);
        layoutIds.put(R.layout.item_catalog_inline, 27);
        layoutIds.put(R.layout.item_catalog_inline_ad, 28);
        layoutIds.put(R.layout.item_clr_main, 29);
        layoutIds.put(R.layout.item_empty, 30);
        layoutIds.put(R.layout.item_footer, 31);
        layoutIds.put(R.layout.item_game, 32);
        layoutIds.put(R.layout.item_game_ad, 33);
        layoutIds.put(R.layout.item_game_ad_empty, 34);
        layoutIds.put(R.layout.item_game_ad_home, 35);
        layoutIds.put(R.layout.item_game_empty, 36);
        layoutIds.put(R.layout.item_hexagon, 37);
        layoutIds.put(R.layout.item_image_detail, 38);
        layoutIds.put(R.layout.item_load_state, 39);
        layoutIds.put(R.layout.item_loading, 40);
        layoutIds.put(R.layout.item_main_image_empty, 41);
        layoutIds.put(R.layout.item_palette_horizontal, 42);
        layoutIds.put(R.layout.item_retry, 43);
        layoutIds.put(R.layout.item_reward_daily, 44);
        // item_work is the last entry, so 45 is the highest key and matches the last case in the
        // switch.
        layoutIds.put(R.layout.item_work, 45);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added. The list names the mappers this one depends
        // on, so the data binding library can also consult them for layouts this table lacks.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The photoview mapper's table is empty, so it adds no bindings itself and lists only the
        // base adapters mapper in turn.
        result.add(new com.calritec.photoview.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.fragment_home yields 15 and leads to case 15. A layout id that no
        // put registered yields 0, skips the whole block and ends at the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root view's tag names the layout variant that was inflated. Only registered
            // layouts read it, so views of unregistered layouts may carry any tag or none.
            final Object tag = view.getTag();
            if(tag == null) {
                // A registered layout whose root has no tag cannot be matched to a variant, so the
                // call fails with a RuntimeException instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
            // Every case follows one pattern. It compares the tag with the single variant
            // "layout/<name>_0", constructs that layout's binding on a match with bindingComponent
            // and view passed through, and otherwise throws IllegalArgumentException naming the
            // layout and the tag received. There is no default branch, but the keys put above are
            // exactly 1 to 45, so every key found reaches a case.
            switch(localizedLayoutId) {
                case  1:
                    // The literal is the receiver of equals, so a tag that is not a String
                    // compares false and ends in the IllegalArgumentException rather than a cast
                    // failure.
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBinding(bindingComponent, view);
                    }
                    // The message carries the tag actually found, so a view tagged
                    // "layout/fragment_home_0" passed with R.layout.activity_main reports that
                    // string here.
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                case  2:
                    if ("layout/activity_more_app_0".equals(tag)) {
                        return new ActivityMoreAppBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_more_app is invalid. Received: " + tag);
                case  3:
                    if ("layout/activity_paint_0".equals(tag)) {
                        return new ActivityPaintBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_paint is invalid. Received: " + tag);
                case  4:
                    if ("layout/bottom_sheet_palette_0".equals(tag)) {
                        return new BottomSheetPaletteBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_palette is invalid. Received: " + tag);
                case  5:
                    if ("layout/dialog_buy_page_0".equals(tag)) {
                        return new DialogBuyPageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_buy_page is invalid. Received: " + tag);
                case  6:
                    if ("layout/dialog_earn_diamond_0".equals(tag)) {
                        return new DialogEarnDiamondBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_earn_diamond is invalid. Received: " + tag);
                case  7:
                    if ("layout/dialog_earn_success_0".equals(tag)) {
                        return new DialogEarnSuccessBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_earn_success is invalid. Received: " + tag);
                case  8:
                    if ("layout/dialog_paint_done_0".equals(tag)) {
                        return new DialogPaintDoneBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_paint_done is invalid. Received: " + tag);
                case  9:
                    if ("layout/fragment_catalog_0".equals(tag)) {
                        return new FragmentCatalogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_catalog is invalid. Received: " + tag);
                // Key 10 accepts only "layout/fragment_catalog_detail_0". A fragment_catalog root,
                // tagged "layout/fragment_catalog_0", passed with this layout id lands in the
                // throw below, because equals compares the whole string.
                case  10:
                    if ("layout/fragment_catalog_detail_0".equals(tag)) {
                        return new FragmentCatalogDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_catalog_detail is invalid. Received: " + tag);
                case  11:
                    if ("layout/fragment_coloring_games_0".equals(tag)) {
                        return new FragmentColoringGamesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_coloring_games is invalid. Received: " + tag);
                case  12:
                    if ("layout/fragment_favorite_0".equals(tag)) {
                        return new FragmentFavoriteBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_favorite is invalid. Received: " + tag);
                case  13:
                    if ("layout/fragment_game_catalog_0".equals(tag)) {
                        return new FragmentGameCatalogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_game_catalog is invalid. Received: " + tag);
                case  14:
                    if ("layout/fragment_games_0".equals(tag)) {
                        return new FragmentGamesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_games is invalid. Received: " + tag);
                case  15:
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                case  16:
                    if ("layout/fragment_home_single_0".equals(tag)) {
                        return new FragmentHomeSingleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_single is invalid. Received: " + tag);
                case  17:
                    if ("layout/fragment_item_detail_0".equals(tag)) {
                        return new FragmentItemDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_item_detail is invalid. Received: " + tag);
                case  18:
                    if ("layout/fragment_login_0".equals(tag)) {
                        return new FragmentLoginBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
                case  19:
                    if ("layout/fragment_profile_0".equals(tag)) {
                        return new FragmentProfileBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
                case  20:
                    if ("layout/fragment_recent_0".equals(tag)) {
                        return new FragmentRecentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recent is invalid. Received: " + tag);
                case  21:
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new FragmentSettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                case  22:
                    if ("layout/fragment_work_0".equals(tag)) {
                        return new FragmentWorkBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_work is invalid. Received: " + tag);
                case  23:
                    if ("layout/item_0".equals(tag)) {
                        return new ItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item is invalid. Received: " + tag);
                case  24:
                    if ("layout/item_catalog_0".equals(tag)) {
                        return new ItemCatalogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_catalog is invalid. Received: " + tag);
                case  25:
                    if ("layout/item_catalog_ad_0".equals(tag)) {
                        return new ItemCatalogAdBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_catalog_ad is invalid. Received: " + tag);
                case  26:
                    if ("layout/item_catalog_empty_0".equals(tag)) {
                        return new ItemCatalogEmptyBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_catalog_empty is invalid. Received: " + tag);
                case  27:
                    if ("layout/item_catalog_inline_0".equals(tag)) {
                        return new ItemCatalogInlineBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_catalog_inline is invalid. Received: " + tag);
                // item_catalog_inline_ad (28) sits beside item_catalog_inline (27). Passing this
                // layout id with an inline root's view fails here; it does not fall back to the
                // other binding.
                case  28:
                    if ("layout/item_catalog_inline_ad_0".equals(tag)) {
                        return new ItemCatalogInlineAdBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_catalog_inline_ad is invalid. Received: " + tag);
                case  29:
                    if ("layout/item_clr_main_0".equals(tag)) {
                        return new ItemClrMainBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_clr_main is invalid. Received: " + tag);
                case  30:
                    if ("layout/item_empty_0".equals(tag)) {
                        return new ItemEmptyBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
                case  31:
                    if ("layout/item_footer_0".equals(tag)) {
                        return new ItemFooterBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_footer is invalid. Received: " + tag);
                case  32:
                    if ("layout/item_game_0".equals(tag)) {
                        return new ItemGameBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_game is invalid. Received: " + tag);
                case  33:
                    if ("layout/item_game_ad_0".equals(tag)) {
                        return new ItemGameAdBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_game_ad is invalid. Received: " + tag);
                // item_game_ad_empty and item_game_ad_home, keys 34 and 35, extend the name of
                // item_game_ad at key 33, yet each case accepts only its own full tag.
                case  34:
                    if ("layout/item_game_ad_empty_0".equals(tag)) {
                        return new ItemGameAdEmptyBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_game_ad_empty is invalid. Received: " + tag);
                case  35:
                    if ("layout/item_game_ad_home_0".equals(tag)) {
                        return new ItemGameAdHomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_game_ad_home is invalid. Received: " + tag);
                case  36:
                    if ("layout/item_game_empty_0".equals(tag)) {
                        return new ItemGameEmptyBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_game_empty is invalid. Received: " + tag);
                case  37:
                    if ("layout/item_hexagon_0".equals(tag)) {
                        return new ItemHexagonBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_hexagon is invalid. Received: " + tag);
                case  38:
                    if ("layout/item_image_detail_0".equals(tag)) {
                        return new ItemImageDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_image_detail is invalid. Received: " + tag);
                case  39:
                    if ("layout/item_load_state_0".equals(tag)) {
                        return new ItemLoadStateBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_load_state is invalid. Received: " + tag);
                case  40:
                    if ("layout/item_loading_0".equals(tag)) {
                        return new ItemLoadingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
                case  41:
                    if ("layout/item_main_image_empty_0".equals(tag)) {
                        return new ItemMainImageEmptyBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_main_image_empty is invalid. Received: " + tag);
                case  42:
                    if ("layout/item_palette_horizontal_0".equals(tag)) {
                        return new ItemPaletteHorizontalBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_palette_horizontal is invalid. Received: " + tag);
                case  43:
                    if ("layout/item_retry_0".equals(tag)) {
                        return new ItemRetryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_retry is invalid. Received: " + tag);
                case  44:
                    if ("layout/item_reward_daily_0".equals(tag)) {
                        return new ItemRewardDailyBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_reward_daily is invalid. Received: " + tag);
                // Key 45 is the last case; a key of 46 or higher would find no case and fall
                // through to the null return.
                case  45:
                    if ("layout/item_work_0".equals(tag)) {
                        return new ItemWorkBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_work is invalid. Received: " + tag);
            }
        }
        // Reached only when the layout id is absent from the table, since every registered key
        // either returns a binding or throws inside its case.
        return null;
    }

    /**
     * The array form receives several root views for one layout. It reads the same table and
     * applies the same tag check, but builds no binding for any key, so once the check passes it
     * returns null for registered and unregistered layouts alike.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // An empty array returns null before views[0] is read, which would otherwise throw
        // ArrayIndexOutOfBoundsException.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root view's tag is examined; the other views in the array are never
            // looked at.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

}
