package app.work;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.paint.PaintDoneFragment;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * kind decides which cast onClick makes. Kind 0 must be paired with a WorkFragment and any
     * other kind with a PaintDoneFragment, or onClick throws ClassCastException.
     */
    public ClickListener(Fragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // 0 retries the paging footer of a WorkFragment; any other kind dismisses a PaintDoneFragment.
        switch (this.kind) {
            case 0:
                // Without an adapter the click does nothing.
                WorkAdapter adapter = ((WorkFragment) this.target).adapter;
                if (adapter != null) {
                    adapter.retry();
                    return;
                }
                return;
            default:
                PaintDoneFragment paintDoneFragment = (PaintDoneFragment) this.target;
                // Dismisses without further action.
                paintDoneFragment.dismiss();
                return;
        }
    }
}
