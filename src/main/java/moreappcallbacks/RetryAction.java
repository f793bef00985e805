/*
 * Keeps the page number and force flag of a failed request. When run, it hands both back to the
 * failed observer's view model, so page 3 is asked for again as page 3.
 */
package moreappcallbacks;

import io.reactivex.functions.Action;

import network.ObserverSingle;

/**
 * Loads the page whose observer failed again, as it was first asked for.
 */
public final class RetryAction implements Action {
    public final ObserverSingle<?> observer;
    public final int page;
    public final boolean force;

    public RetryAction(ObserverSingle<?> observer, int page, boolean force) {
        this.observer = observer;
        this.page = page;
        this.force = force;
    }

    @Override
    public final void run() {
        this.observer.viewModel.loadPage(this.page, this.force);
    }
}
