/*
 * Runs the colouring screen for one page passed in the intent. onCreate adds itself to a network
 * receiver, builds a connectivity dialog and loads the page into colourImageView through
 * refreshPalette. It then sets up a horizontal snapping colour list and queues the ad layout. The
 * receiver is registered in onResume and unregistered in onPause; losing the network shows the
 * dialog and dismissDialog hides it. Saving runs on the shared AppExecutors executor when the user
 * goes back and when instance state is saved. Undo restores pixel arrays popped from the view's
 * undo stack.
 */
package com.lanletec.core.ui.paint;

import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import base.BaseActivity;
import base.BaseViewModel;

import com.fenmeto.gachagame.R;
import com.weldedor.photoview.ColourImageView;

import databinding.ActivityPaintBinding;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import listeners.UndoListener;

import network.NetworkStateReceiver;

import pages.PageWithOptions;

import paint.CancelListener;
import paint.PaintView;
import paint.PaintViewModel;
import paint.PickColorListener;
import paint.ResetOkListener;
import paint.SaveStateTask;
import paint.ScrollToPositionScroller;

import palette.ColourAdapter;
import palette.PaletteSheet;

import tasks.ErrorRunnable;
import tasks.LayoutRunnable;
import tasks.SaveRunnable;

import util.AdSizeHelper;
import util.AppExecutors;
import util.NetworkUtils;

public class PaintActivity extends BaseActivity
        implements PaintView, ColourAdapter.OnColorClickListener, PaletteSheet.OnPaletteListener,
        NetworkStateReceiver.Listener {
    public static final int FLAG_NONE = 0b0;
    public ActivityPaintBinding binding;
    public PageWithOptions pageOptions;
    public PaintViewModel viewModel;
    public AdView adView;

    /**
     * adSize is computed once in onCreate and used to reserve the ad container's height; adView
     * may be null, and every use of it is null-checked.
     */
    public AdSize adSize;
    public ColourAdapter colorAdapter;
    public LinearLayoutManager layoutManager;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_paint;
    }

    @Override
    public final BaseViewModel createViewModel() {
        viewModel = new ViewModelProvider(this).get(PaintViewModel.class);
        return viewModel;
    }

    public AlertDialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkReceiver = new NetworkStateReceiver();
        Log.i("NetworkStateReceiver",
                "addListener() - listeners.add(networkStateReceiverListener) + notifyState(networkStateReceiverListener);");
        // Adds this activity as a listener; if the receiver already has a last state, true
        // dismisses the dialog and false shows it.
        networkReceiver.listeners.add(this);
        if (networkReceiver.lastState != null) {
            if (networkReceiver.lastState) {
                dismissDialog();
            } else {
                onNetworkLost();
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so back presses and outside taps cannot close it; only dismissDialog
        // hides it.
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.check_internet_connection));
        dialog = builder.create();

        viewModel.observe(this);

        binding = (ActivityPaintBinding) rootBinding;
        adSize = AdSizeHelper.getAdSize(this);
        // Gives the container the banner's height in pixels before any ad is added to it.
        binding.adContainer.setMinimumHeight(adSize.getHeightInPixels(this));

        // The page extra must be present under pageWithOptions, because refreshPalette reads its
        // path and name straight away.
        pageOptions = (PageWithOptions) getIntent().getSerializableExtra("pageWithOptions");
        // Runs before the colour list exists; it only posts work to colourImageView, and
        // openPalette, which reads layoutManager, runs 500 ms after that.
        refreshPalette();

        // Horizontal and not reversed; with the snap helper below, a fling settles with one colour
        // centred.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        colorAdapter = new ColourAdapter();
        colorAdapter.listener = this;

        binding.colorRecycler.setHasFixedSize(true);
        binding.colorRecycler.setLayoutManager(layoutManager);
        binding.colorRecycler.setAdapter(colorAdapter);

        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(binding.colorRecycler);

        binding.loadingView.setVisibility(View.INVISIBLE);
        binding.colourImageView.setOnUndoClickListener(new UndoListener(this));
        binding.colourImageView.setOnColorPickListener(new PickColorListener(this));
        // The preview ring starts with the colour the image view currently holds.
        binding.colorPreview.setStrokeColor(binding.colourImageView.getColor());

        // Posting to adContainer queues the runnable on the main thread, so it runs after onCreate
        // returns.
        binding.adContainer.post(new LayoutRunnable(1, this));
    }

    @Override
    public final void onNetworkLost() {
        // Checks first so that repeated loss events keep a single dialog on screen.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onRetryClickListener(View view) {
        // Marks loading and clears the error flag before reloading, so the screen leaves its error
        // state at once.
        viewModel.setLoading(true);
        viewModel.hasError.set(false);
        refreshPalette();
    }

    /**
     * Clears the error and loading flags. Example: with hasError and loading both true, the first
     * branch sets both to false and the second check then skips.
     */
    public final void resetState() {
        if (viewModel.hasError.get()) {
            viewModel.hasError.set(false);
            viewModel.setLoading(false);
        }
        if (viewModel.loading.get()) {
            viewModel.setLoading(false);
        }
    }

    /**
     * Synchronized on the activity. If NetworkUtils.canLoad accepts the page's path and name, a
     * post to colourImageView clears the flags, resets the view, sets the source and opens the
     * palette 500 ms later. Otherwise it posts an ErrorRunnable.
     */
    public final synchronized void refreshPalette() {
        if (NetworkUtils.canLoad(this, pageOptions.page.path, pageOptions.page.name))
            binding.colourImageView.post(() -> {
                resetState();
                binding.colourImageView.reset();
                binding.colourImageView.setSource(this,
                        pageOptions.page.path, pageOptions.page.name);
                new Handler(Looper.getMainLooper()).postDelayed(this::openPalette, 500);
            });
        else
            binding.colourImageView.post(new ErrorRunnable(2, this));
    }

    @Override
    public final void openPalette() {
        // Each call builds a new PaletteSheet, passes the colour list's position as
        // adapterPosition in its arguments, and makes this activity its listener before showing it
        // under the tag sheetPalette.
        int adapterPosition = layoutManager.O0();
        int position = PaletteSheet.DEFAULT_POSITION;
        Bundle bundle = new Bundle();
        bundle.putInt("adapterPosition", adapterPosition);
        PaletteSheet sheetInstance = new PaletteSheet();
        sheetInstance.g0(bundle);
        sheetInstance.listener = this;
        sheetInstance.n0(A(), "sheetPalette");
    }

    @Override
    public final void onResume() {
        // Registered on every resume and unregistered in onPause, so the two calls stay paired.
        registerReceiver(networkReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
        unregisterReceiver(networkReceiver);
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
            // The destroyed ad view is also taken out of its container.
            binding.adContainer.removeAllViews();
        }

        // Detaching both listeners stops the image view from calling back into this finished
        // activity.
        binding.colourImageView.setOnUndoClickListener(null);
        binding.colourImageView.setOnColorPickListener(null);

        ColourImageView colourImageView = binding.colourImageView;
        // clear empties the stack, so this loop body runs at most once.
        while (colourImageView.undoStack != null && !colourImageView.undoStack.empty()) {
            colourImageView.undoStack.clear();
        }

        // recycle frees the bitmap's pixel memory; it must not be drawn afterwards, so it is done
        // just before super.onDestroy.
        Bitmap bitmap = colourImageView.bitmap;
        if (bitmap != null)
            bitmap.recycle();
        super.onDestroy();
    }

    @Override
    public final void onBackPressedCompat() {
        // Routes the compat back action through onBackPressed so that it saves as well.
        onBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // The save is queued on the executor before super.onBackPressed finishes the activity, so
        // it runs asynchronously and may finish after the screen has closed.
        AppExecutors.getInstance().executor.execute(new SaveStateTask(this));
        super.onBackPressed();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves whenever the system asks for instance state, such as on a configuration change or
        // when the app goes to the background.
        AppExecutors.getInstance().executor.execute(new SaveStateTask(this));
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void undo() {
        // Any exception, for example from an empty stack or a missing bitmap, is swallowed and
        // leaves the image as it was.
        ColourImageView colourImageView = binding.colourImageView;
        try {
            if (colourImageView.undoStack.peek() != null) {
                // Restore the previous pixels from the undo stack
                colourImageView.pixels = (int[]) colourImageView.undoStack.pop();
                int width = colourImageView.bitmap.getWidth();
                int height = colourImageView.bitmap.getHeight();
                // Copies the whole array with a stride equal to the width, so it needs width ×
                // height ints; a 100 × 50 bitmap needs 5000.
                colourImageView.bitmap.setPixels(colourImageView.pixels, 0, width, 0, 0, width, height);
                colourImageView.invalidate();
                ColourImageView.OnUndoClickListener listener = colourImageView.undoListener;
                if (listener != null) {
                    // Reports the count left after the pop: a stack of 3 arrays reports 2.
                    int size = colourImageView.undoStack.size();
                    listener.onUndoCountChanged(size);
                }
                colourImageView.undoStack.empty();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void reset() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.are_you_sure_want_to_reset));
        // Only the positive button resets the image, through ResetOkListener; cancel just closes
        // the dialog.
        builder.setPositiveButton(getString(R.string.yes), new ResetOkListener(this));
        builder.setNegativeButton(
                getString(android.R.string.cancel), new CancelListener());
        builder.create().show();
    }

    @Override
    public final void pickColor() {
        // Switches the image view's draw model so that the next touch picks a colour instead of
        // filling.
        binding.colourImageView.setModel(ColourImageView.DrawModel.PICK_COLOR);
    }

    @Override
    public final void saveBitmap() {
        // Saving runs on the executor thread, not on the main thread.
        AppExecutors.getInstance().executor.execute(new SaveRunnable(2, this));
    }

    @Override
    public final void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public final void scrollTo(int position) {
        // Smooth-scrolls the colour list to a position; the scroll is skipped if the recycler has
        // no layout manager.
        RecyclerView.SmoothScroller scroller = new ScrollToPositionScroller(this);
        scroller.setTargetPosition(position);
        RecyclerView.LayoutManager recyclerLayoutManager = binding.colorRecycler.getLayoutManager();
        if (recyclerLayoutManager != null) {
            recyclerLayoutManager.startSmoothScroll(scroller);
        }
    }
}
