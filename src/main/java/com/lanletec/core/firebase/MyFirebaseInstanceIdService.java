/*
 * Extends the Firebase messaging service and overrides two of its callbacks with empty bodies.
 */
package com.lanletec.core.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanceIdService extends FirebaseMessagingService {

    @Override
    public final void d() {
    }

    @Override
    public final void e() {
    }
}
