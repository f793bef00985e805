/*
 * Turns an overlay completion callback into a COMPLETED event on the target controller.
 */
package app.ads2;

import overlay.OverlayListener;
import state.OverlayEvent;

public final class ActionRunner implements OverlayListener {
   public final AdOverlayController target;

   public ActionRunner(AdOverlayController target) {
      this.target = target;
   }

   @Override
   public final void onComplete() {
      this.target.notifyEvent(OverlayEvent.COMPLETED);
   }
}
