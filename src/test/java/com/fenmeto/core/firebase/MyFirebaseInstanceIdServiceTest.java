/*
 * Checks that the app routes the messaging event to MyFirebaseInstanceIdService. The service is
 * then started first with a new-token intent and then with a message, and it must stop itself.
 */
package com.fenmeto.core.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceIdServiceTest {

    @Test
    public void messagingEventReachesTheServiceWhichTakesATokenAndAMessage() {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the lookup to this app's own services, so exactly one match is
        // expected.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(event, 0);
        assertEquals(1, services.size());
        assertEquals(MyFirebaseInstanceIdService.class.getName(), services.get(0).serviceInfo.name);

        Intent token = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "abc");
        ServiceController<MyFirebaseInstanceIdService> controller =
                Robolectric.buildService(MyFirebaseInstanceIdService.class, token).create().startCommand(0, 1);
        // The second start reuses the same service with the message intent and start id 2.
        // isStoppedBySelf then reports whether the service stopped itself.
        controller.withIntent(event.putExtra("message", "hello")).startCommand(0, 2);
        assertTrue(org.robolectric.Shadows.shadowOf(controller.get()).isStoppedBySelf());
    }
}
