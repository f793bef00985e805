/*
 * Inflates every data-bound layout under Robolectric and checks, by reflection, that each one
 * gives the expected binding class with all its view fields filled. Two more tests bind view
 * models and watch the bound text and visibility follow observable changes once the main looper
 * has run.
 */
package app.coloring.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.fenmeto.core.ui.main.MainViewModel;
import com.fenmeto.gachagame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import app.databinding.ItemClickBinding;
import app.databinding.ItemLoadingBinding;
import app.databinding.ItemRetryBinding;
import app.home.ItemState;
import app.model.Page;
import app.model.PageWithOptions;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    /**
     * The app theme is applied so the layouts' theme attributes resolve when they are inflated
     * outside an activity.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * Inflating against a new FrameLayout without attaching to it gives the root that parent's
     * layout params while leaving the root detached.
     */
    private ViewDataBinding inflate(int layoutId) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, new FrameLayout(context), false);
    }

    @Test
    public void everyBoundLayoutInflatesIntoItsBindingWithItsViews() throws Exception {
        // Each row pairs a layout id with the exact class DataBindingUtil must return for it.
        Object[][] layouts = {
            {R.layout.activity_main, MainBindingImpl.class},
            {R.layout.activity_more_app, MoreAppBindingImpl.class},
            {R.layout.activity_paint, ColorPickerBinding.class},
            {R.layout.bottom_sheet_palette, PaletteItemBinding.class},
            {R.layout.dialog_buy_page, BuyDialogBinding.class},
            {R.layout.dialog_earn_diamond, AdDialogBinding.class},
            {R.layout.dialog_earn_success, RewardDialogBinding.class},
            {R.layout.dialog_paint_done, DialogPaintDoneBinding.class},
            {R.layout.fragment_home, FragmentHomeBinding.class},
            {R.layout.fragment_settings, FragmentSettingsBinding.class},
            {R.layout.fragment_work, FragmentWorkBinding.class},
            {R.layout.item_game_ad, ItemGameAdBinding.class},
            {R.layout.item_game_ad_empty, ItemGameAdEmptyBinding.class},
            {R.layout.item_hexagon, CardItemBindingImpl.class},
            {R.layout.item_home, PictureItemBindingImpl.class},
            {R.layout.item_main_image_empty, RootBindingImpl.class},
            {R.layout.item_palette_horizontal, PaletteDialogBinding.class},
            {R.layout.item_work, WorkItemBinding.class},
            {R.layout.item_loading, ItemLoadingBinding.class},
            {R.layout.item_retry, ItemRetryBinding.class},
            {R.layout.item_load_state, ItemClickBinding.class},
        };
        for (Object[] layout : layouts) {
            ViewDataBinding binding = inflate((Integer) layout[0]);
            String name = ((Class<?>) layout[1]).getSimpleName();
            assertEquals(layout[1], binding.getClass());
            // DataBindingUtil tags the root with its binding under R.id.dataBinding, and the same
            // instance must come back.
            assertSame(name, binding, binding.getRoot().getTag(R.id.dataBinding));
            // Every view field is set, and every id of the class's id table is in the layout.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Static fields are skipped, so only the instance view references of each
                    // binding have to be non-null.
                    if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())) {
                        assertNotNull(name + "." + field.getName(), field.get(binding));
                    } else if (field.getType() == SparseIntArray.class) {
                        // The id table is static, hence get(null). Each key is a view id that must
                        // be found under the root, and the failure message names the entry's
                        // value.
                        SparseIntArray ids = (SparseIntArray) field.get(null);
                        for (int i = 0; i < ids.size(); i++) {
                            assertNotNull(name + " slot " + ids.valueAt(i), binding.getRoot().findViewById(ids.keyAt(i)));
                        }
                    }
                }
            }
        }
    }

    @Test
    public void pagesCounterFollowsTheViewModel() {
        MainBindingImpl binding = (MainBindingImpl) inflate(R.layout.activity_main);
        // The factory's numbers are the ones the assertions trace: 5000 shows as the title, and 3
        // of 10 shows as "3/10".
        MainViewModel viewModel = new ViewModelProvider(new ViewModelStore(), new MainViewModel.Factory(5000, 3, 10)).get(MainViewModel.class);
        binding.setVariable(1, viewModel);
        // executePendingBindings applies the first values at once; later changes need the main
        // looper to run.
        binding.executePendingBindings();
        assertEquals("3/10", binding.pagesCountView.getText().toString());
        assertEquals(View.VISIBLE, binding.pagesCountView.getVisibility());
        assertEquals("5000", binding.titleView.getText().toString());

        viewModel.numPagesWorked.set(4);
        // Setting numPagesWorked to 4 schedules a rebind, and the rebind runs only once the main
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4/10", binding.pagesCountView.getText().toString());

        // A total of 0 hides the counter completely, as GONE.
        viewModel.numPages.set(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.pagesCountView.getVisibility());
    }

    @Test
    public void lockLabelHidesWhenThePageIsUnlocked() {
        PictureItemBindingImpl binding = (PictureItemBindingImpl) inflate(R.layout.item_home);
        Page page = new Page();
        // The price of 20 is what the lock label shows while the page is not bought.
        page.numberOfDiamond = 20;
        PageWithOptions item = new PageWithOptions();
        item.page = page;
        ItemState state = new ItemState(item, null);
        binding.setPicture(state);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.titleView.getVisibility());
        assertEquals("20", binding.titleView.getText().toString());

        // Marking the page bought through the state's observable flag hides the label after the
        // looper runs.
        state.bought.set(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.titleView.getVisibility());
    }
}
