/*
 * This messaging service subclass overrides the token and message callbacks with empty bodies, so
 * new tokens and received messages are not handled here.
 */
package com.fenmeto.core.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;


public class MyFirebaseInstanceIdService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
