/*
 * Runs the coloring screen for one page passed in the intent. The page image is drawn in a
 * ColourImageView, colors come from a horizontal palette list or a palette sheet, and undo
 * restores earlier pixel snapshots from the view's history. Work is saved on the disk IO executor
 * when leaving by back and when instance state is saved. A banner sits in adsContainer, and an
 * AdController receiver, registered from onResume to onPause, reports network state to this
 * activity. The page field must be read from the intent before loadPage runs.
 */
package com.fenmeto.core.ui.paint;

import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import app.ui2.BaseBindingActivity;

import com.fenmeto.gachagame.R;

import common.AppExecutors;

import app.coloring.databinding.GalleryBinding;

import java.util.Stack;

import app.model.PageWithOptions;

import app.ui.BaseViewModel;

import paintcallbacks.ColorPickListener;
import app.picker.ColorPickerActions;
import app.picker.ColorPickerViewModel;
import paintcallbacks.InitPageRunnable;
import paintcallbacks.LoadFileRunnable;
import paintcallbacks.NoOpClickListener;
import paintcallbacks.RequestPermissionRunnable;
import paintcallbacks.ResetConfirmListener;
import paintcallbacks.SaveArtworkRunnable;
import paintcallbacks.SaveStateRunnable;
import paintcallbacks.UndoStateListener;

import app.palette.PaletteListAdapter;
import app.palette.PaletteSheetFragment;

import app.ads.AdController;

import com.weldedor.photoview.ColourImageView;

import app.image.AdUtils;
import app.image.WorkBitmapCache;

public class PaintActivity extends BaseBindingActivity implements ColorPickerActions, PaletteListAdapter.OnColorSelectedListener, PaletteSheetFragment.OnPaletteChosenListener, AdController.NetworkListener {

    public static final int INITIAL_STATE = 0;

    public GalleryBinding binding;
    public ColorPickerViewModel viewModel;
    /**
     * Used in onCreate to give adsContainer the banner's height in pixels before any ad is shown.
     */
    public com.google.android.gms.ads.AdSize adSize;

    public LinearLayoutManager layoutManager;
    public PaletteListAdapter colorAdapter;
    /**
     * A non-cancelable dialog with the check-connection message; showLoading and hideLoading
     * toggle it and act only when its state differs.
     */
    public AlertDialog loadingDialog;
    public com.google.android.gms.ads.AdView bannerView;
    /**
     * Read from the pageWithOptions extra in onCreate; loadPage reads page.page.imageFilename, so
     * this must be set first.
     */
    public PageWithOptions page;

    @Override
    public BaseViewModel createViewModel() {
        return viewModel = new ViewModelProvider(this).get(ColorPickerViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paint;
    }


    /**
     * A cached work file is loaded directly; otherwise the blank page is fetched. Both are posted
     * to photoView, so they run on the UI thread after pending layout.
     */
    public final synchronized void loadPage() {

        if (WorkBitmapCache.hasCachedFile(this, page.page.imageFilename)) {
            binding.photoView.post(new LoadFileRunnable(this));

        } else {

            binding.photoView.post(new RequestPermissionRunnable(this));

        }

    }

    /**
     * Clears the error and loading flags of the view model.
     */
    public void resetState() {
        // The error check comes first: clearing it also clears loading, and the second check then
        // clears loading when only that flag was set.
        if (viewModel.errorState.get()) {
            viewModel.errorState.set(false);
            viewModel.setLoading(false);
        }
        if (viewModel.loadingState.get()) {
            viewModel.setLoading(false);
        }
    }

    @Override
    public void onCloseClick() {
        onBackPressed();
    }

    @Override
    public void onColorSelected(int color) {
        binding.photoView.setColor(color);
        // The card's stroke takes the color the view reports back, not the argument, so both show
        // the same value.
        binding.paletteCard.setStrokeColor(binding.photoView.getColor());
    }

    @Override
    public void showLoading() {
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    @Override
    public void onPaletteChosen(String id, String color, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(this){
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics dm) {
                // Returns milliseconds per pixel. At 480 dpi this is about 0.0104 ms, so a 960
                // pixel scroll takes about 10 ms, five times faster than the LinearSmoothScroller
                // default.
                return 5f / dm.densityDpi;
            }
            @Override
            public int getHorizontalSnapPreference() {
                // Aligns the chosen palette's left edge with the start of the list.
                return SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(position);
        RecyclerView.LayoutManager layoutManager = binding.listView.getLayoutManager();
        if (layoutManager != null) {
            // Initiate smooth scroll with calculated target position.
            layoutManager.startSmoothScroll(smoothScroller);
        }
    }

    @Override
    public void showPaletteSheet() {
        // The sheet opens at the palette first visible in the list, and its choice comes back
        // through onPaletteChosen via the listener field.
        int position = layoutManager.findFirstVisibleItemPosition();
        Bundle bundle = new Bundle();
        bundle.putInt("adapterPosition", position);
        PaletteSheetFragment paletteSheetFragment = new PaletteSheetFragment();
        paletteSheetFragment.setArguments(bundle);
        paletteSheetFragment.listener = this;
        paletteSheetFragment.show(getSupportFragmentManager(), "sheetPalette");
    }

    @Override
    public void onBackPressed() {
        // The save is queued before the activity finishes and runs on the disk thread, so it may
        // complete after the screen is gone.
        AppExecutors.getInstance().diskIO.execute(new SaveStateRunnable(this));
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkReceiver = new AdController();

        Log.i("NetworkStateReceiver", "addListener() - listeners.add(networkStateReceiverListener) + notifyState(networkStateReceiverListener);");
        // Adds this activity as a listener and reports the current network state to it at once.
        networkReceiver.listeners.add(this);
        networkReceiver.notifyState(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.check_internet_connection));
        AlertDialog dialog = builder.create();
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        loadingDialog = dialog;
        viewModel.setView(this);

        // The cast requires that activity_paint's binding class be GalleryBinding.
        binding = (GalleryBinding) super.binding;
        adSize = AdUtils.getAdSize(PaintActivity.this);
        binding.adsContainer.setMinimumHeight(adSize.getHeightInPixels(this));

        // Get from the extras the page we want to display on this view.
        page = (PageWithOptions) getIntent().getSerializableExtra("pageWithOptions");

        // This is called before the palette list is set up; the load itself is posted to photoView
        // and runs later.
        loadPage();

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        colorAdapter = new PaletteListAdapter(this);

        binding.listView.setHasFixedSize(true);
        binding.listView.setLayoutManager(layoutManager);
        binding.listView.setAdapter(colorAdapter);

        // Snaps the horizontal palette list so that an item settles centered after a fling.
        final LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(binding.listView);

        binding.undoCard.setVisibility(View.INVISIBLE);
        binding.photoView.setOnUndoClickListener(new UndoStateListener(this));
        binding.photoView.setOnColorPickListener(new ColorPickListener(this));

        // Paints the palette card with the view's starting color.
        binding.paletteCard.setStrokeColor(binding.photoView.getColor());

        // Posted so banner setup runs after adsContainer has been laid out.
        binding.adsContainer.post(new InitPageRunnable(this));

    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before its views are removed.
        if (bannerView != null) {
            bannerView.destroy();
            binding.adsContainer.removeAllViews();
        }
        // The listeners are cleared so that the view holds no callbacks into this activity after
        // it is destroyed.
        binding.photoView.setOnUndoClickListener(null);
        binding.photoView.setOnColorPickListener(null);
        ColourImageView view = binding.photoView;
        // Clears the undo history and stops when it is null or empty; one clear normally empties
        // it.
        while (true) {
            Stack stack = view.history;
            if (stack == null || stack.empty()) {
                break;
            }
            view.history.clear();
        }
        Bitmap bitmap = view.sourceBitmap;
        if (bitmap != null) {
            // Recycling frees the pixel memory, so the bitmap must not be drawn after this point.
            bitmap.recycle();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (bannerView != null) {
            bannerView.pause();
        }
        // Pairs with registerReceiver in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(networkReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        super.onResume();
        if (bannerView != null) {
            bannerView.resume();
        }
    }

    @Override
    public void onRetryClickListener(View view) {
        // Loading is set and the error cleared before loadPage posts the next load.
        viewModel.setLoading(true);
        viewModel.errorState.set(false);
        loadPage();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The same disk save as onBackPressed, queued whenever the system saves instance state.
        AppExecutors.getInstance().diskIO.execute(new SaveStateRunnable(this));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void undo() {
        ColourImageView view = binding.photoView;
        try {
            // peek throws EmptyStackException on an empty history, and the empty catch makes undo
            // do nothing in that case.
            if (view.history.peek() != null) {
                view.pixels = (int[]) view.history.pop();
                int width = view.sourceBitmap.getWidth();
                int height = view.sourceBitmap.getHeight();
                // The popped array must hold width times height pixels; it replaces the whole
                // bitmap row by row with a stride of width.
                view.sourceBitmap.setPixels(view.pixels, 0, width, 0, 0, width, height);
                view.invalidate();
                ColourImageView.OnUndoClickListener undoListener = view.undoClickListener;
                if (undoListener != null) {
                    int size = view.history.size();
                    // Reports how many snapshots remain after the pop.
                    undoListener.onUndoCountChanged(size);
                }
            }
        } catch (Exception e) {}
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void saveArtwork() {
        // The saving itself runs on the disk IO executor, off the UI thread.
        AppExecutors.getInstance().diskIO.execute(new SaveArtworkRunnable(this));
    }

    @Override
    public void setPickColorMode() {
        binding.photoView.setModel(ColourImageView.DrawModel.PICK_COLOR);
    }

    @Override
    public void showResetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.are_you_sure_want_to_reset));
        builder.setPositiveButton(getString(R.string.yes), new ResetConfirmListener(this));
        // Cancel does nothing; only the positive button runs the reset.
        builder.setNegativeButton(getString(android.R.string.cancel), NoOpClickListener.INSTANCE);
        AlertDialog dialog = builder.create();
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        dialog.show();
    }

    /**
     * The done dialog's finish button: the work is saved, so the paint screen ends.
     */
    public void onPaintDone() {
        finish();
    }

}
