/*
 * Holds one untyped value in data and reads it as a different type in each method. colorAt reads
 * an HSV float array, event forwarding a BreadcrumbHandler, writeJson a byte array, the result
 * callbacks a RemoteClient, and getMediaType a JSONObject. Which methods can run depends on what a
 * constructor or registerBreadcrumbHandler stored last; a call that meets another type fails with
 * a ClassCastException. Analytics events become JSON for the breadcrumb handler, and remote
 * results and errors go to the client.
 */
package app.palette2;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;

import android.graphics.Color;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import common.Digests;
import common.ErrorInfo;
import common.ErrorMapper;
import common.JsonWritable;
import common.RemoteClient;
import common.ResultCallback;

import remote.ErrorParcel;
import remote.Logs;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generates colors based on the hue component of the HSV model.
 */
public class HueColorGenerator implements ColorGenerator, JsonWritable, ResultCallback, BreadcrumbSource, AnalyticsEventReceiver {
    public Object data;

    public HueColorGenerator() {
        this.data = null;
    }

    public HueColorGenerator(float saturation, float value) {
        // Saturation and value are fixed here; colorAt only ever rewrites the hue slot.
        float[] hsv = new float[]{0f, 0f, 0f};
        data = hsv;
        hsv[1] = saturation;
        hsv[2] = value;
    }

    public HueColorGenerator(Object data) {
        this.data = data;
    }

    @Override
    public int colorAt(int index, int count) {
        float[] hsv = (float[]) data;
        // Float division over count + 1: with 16 colors, index 0 gives hue 0, index 8 about 169.4
        // and index 15 about 317.6.
        hsv[0] = 360f * index / (count + 1);
        return Color.HSVToColor(0xff, hsv);
    }

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
        // Replaces whatever data held, so after this only the methods that expect a
        // BreadcrumbHandler can use this object.
        this.data = breadcrumbHandler;
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public void writeJson(JsonWriter jsonWriter) throws IOException {
        byte[] bytes = (byte[]) this.data;

        jsonWriter.name("params").beginObject();
        int length = bytes.length;

        // Base64.DEFAULT wraps lines in the output.
        String encodedBody = Base64.encodeToString(bytes, Base64.DEFAULT);
        // Small bodies are written whole, larger ones only as a digest
        if (length < 10000) {
            jsonWriter.name("body").value(encodedBody);
        } else {
            // The digest is taken over the Base64 text, not the raw bytes. When it is null, the
            // body is left out and only its length is written.
            String digest = Digests.digest(encodedBody);
            if (digest != null) {
                jsonWriter.name("bodydigest").value(digest);
            }
        }
        jsonWriter.name("bodylength").value(length);

        jsonWriter.endObject();
    }

    public static String buildEventJson(String event,
                                        Bundle breadcrumbData) throws JSONException {
        JSONObject data = new JSONObject();
        JSONObject params = new JSONObject();
        for (String key : breadcrumbData.keySet()) {
            params.put(key, breadcrumbData.get(key));
        } 
        data.put("name", event);
        data.put("parameters", params);
        return data.toString();
    }

    @Override
    public void onFailure(Throwable throwable) {
        try {
            RemoteClient client = (RemoteClient) this.data;
            ErrorInfo errorInfo = ErrorMapper.toErrorInfo(throwable);
            String rawMessage = throwable.getMessage();
            // A null or empty throwable message is replaced by the message ErrorMapper produced;
            // the mapped code is sent in both cases.
            String message = (rawMessage == null || rawMessage.isEmpty()) ?
                      errorInfo.message : throwable.getMessage();
            ErrorParcel error =
                      new ErrorParcel(message, errorInfo.code);
            client.sendError(error);
        } catch (RemoteException e) {
            Logs.logError("Service can't call client", e);
        }
    }

    @Override
    public void onEvent(String event, Bundle breadcrumbData) {
        BreadcrumbHandler breadcrumbHandler = (BreadcrumbHandler) this.data;
        // With no handler stored, events are dropped; a serialization failure is only logged.
        if (breadcrumbHandler != null) {
            try {
                breadcrumbHandler.handleBreadcrumb("$A$:" + buildEventJson(event, breadcrumbData));
            } catch (JSONException e) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    public int getMediaType() {
        // A missing "media_type" reads as -1 and, like any value other than 0 or 1, maps to 3.
        switch (((JSONObject) this.data).optInt("media_type", -1)) {
            case 0:
                return 2;
            case 1:
                return 1;
            default:
                return 3;
        }
    }

    @Override
    public void onSuccess(Object object) {
        try {
            ((RemoteClient)data).sendDescriptor((ParcelFileDescriptor)object);
        } catch (RemoteException e) {
            Logs.logError("Service can't call client", e);
        }
    }

}
