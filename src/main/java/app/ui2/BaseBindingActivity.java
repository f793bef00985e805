/*
 * Base activity for data-bound screens. onCreate reads ad unit ids from the application's manifest
 * metadata and sets the subclass's layout as content. It binds those views, then hands the view
 * model to the binding. Subclasses supply the layout id and the view model.
 */
package app.ui2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.BaseViewModel;

import app.ads.AdController;

public abstract class BaseBindingActivity<VDB extends ViewDataBinding, VM extends BaseViewModel<?, ?>> extends AppCompatActivity {
    public VDB binding;
    public AdController networkReceiver;
    public String bannerAdId;
    public String bannerAdIdHome;
    public String rewardedAdId;
    public VM viewModel;

    /**
     * Called from onCreate only while viewModel is still null, so a subclass may assign one before
     * super.onCreate.
     */
    public abstract VM createViewModel();

    public abstract int getLayoutId();

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar Up button behaves exactly like Back; returning true marks Up as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // Without GET_META_DATA, metaData is not filled in.
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A key that is absent from the metadata leaves its id null.
            this.bannerAdId = metaData.getString("admob_banner_id");
            this.bannerAdIdHome = metaData.getString("admob_banner_id_home");
            this.rewardedAdId = metaData.getString("admob_rewarded_id");
        } catch (PackageManager.NameNotFoundException e) {
            // When the lookup fails, the error is only logged; the ids stay null and onCreate goes
            // on to set up the layout.
            e.printStackTrace();
        }
        int layoutId = getLayoutId();
        setContentView(layoutId);
        // Bind to the views that setContentView placed under the content frame.
        View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // Starting at child index 0 covers the views that setContentView just added to the content
        // frame.
        this.binding = DataBindingUtil.bindToAddedViews(null, (ViewGroup) contentView, 0, layoutId);
        // Lets LiveData used in the layout expressions follow this activity's lifecycle.
        this.binding.setLifecycleOwner(this);
        if (this.viewModel == null) {
            this.viewModel = createViewModel();
        }
        this.binding.setVariable(1, this.viewModel);
        // Applies the bindings at once rather than on the next frame, so the first drawn layout
        // already shows the view model's values.
        this.binding.executePendingBindings();
    }
}
