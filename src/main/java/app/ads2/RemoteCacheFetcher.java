/*
 * Fetches an HTTP request through a bound cache service. The URL and headers go out as a parcel,
 * and the service answers with a file descriptor holding a length-prefixed marshalled
 * CacheResponseParcel, which is rebuilt into an HttpResponse. fetch blocks the caller until the
 * background transform finishes or the configured timeout passes. Each call replaces the client
 * field with a newly connected client. A null return means no usable answer, while a response
 * flagged as failed throws zzahb.
 */
package app.ads2;

import android.content.Context;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzahb;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import parcel.BaseParcelable;
import runtime.Services;
import util.AdLog;

public final class RemoteCacheFetcher implements HttpNetwork {
    public volatile CacheServiceClient client;
    public final Context context;

    public RemoteCacheFetcher(Context context) {
        this.context = context;
    }

    @Override
    public final HttpResponse fetch(HttpRequest<?> request) throws zzahb {
        Map<String, String> headers = request.getHeaders();
        // Headers become two arrays kept in step by index, matching the parallel key and value
        // arrays of the request parcel.
        String[] keys = new String[headers.size()];
        String[] values = new String[headers.size()];
        int index = 0;

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            keys[index] = entry.getKey();
            values[index] = entry.getValue();
            ++index;
        }

        CacheRequestParcel cacheRequest = new CacheRequestParcel(request.url, keys, values);
        Services services = Services.INSTANCE;
        long start = services.clock.now();

        ParcelFileDescriptor descriptor;
        try {
            SettableResult result = new SettableResult();
            CacheConnectionCallbacks callbacks = new CacheConnectionCallbacks(this, result);
            CacheConnectionFailedListener failedListener = new CacheConnectionFailedListener(result);
            // The result is completed either by the connection callbacks or by the failure
            // listener built around it.
            this.client = new CacheServiceClient(this.context, services.looperProvider.getLooper(), callbacks, failedListener);
            this.client.connect();
            CacheRequestFunction function = new CacheRequestFunction(cacheRequest, 0);
            // The timeout in milliseconds comes from the REMOTE_CACHE_TIMEOUT_MS flag; the
            // transform runs on the background executor and the timeout on the scheduler.
            ExecutableFuture future = FutureUtils.withTimeout(FutureUtils.transform(result, function, AdExecutors.BACKGROUND), (long)((Integer) ConfigRegistry.INSTANCE.flags.get(ConfigFlags.REMOTE_CACHE_TIMEOUT_MS)).intValue(), TimeUnit.MILLISECONDS, AdExecutors.SCHEDULER);
            future.addListener(new DispatchRunnable(this, 2), AdExecutors.BACKGROUND);
            descriptor = (ParcelFileDescriptor) future.get();
        } catch (InterruptedException | ExecutionException e) {
            // An interrupted wait or a failed future yields null, and the finally block still logs
            // the elapsed time.
            return null;
        } finally {
            AdLog.debug("Http assets remote cache took " + (services.clock.now() - start) + "ms");
        }

        ParcelableHolder holder = new ParcelableHolder(descriptor);
        Parcelable.Creator<CacheResponseParcel> creator = CacheResponseParcel.CREATOR;
        BaseParcelable parcelable;
        // Once the value has been parsed, pending is false and the cached value is reused without
        // reading the descriptor.
        if (holder.pending) {
            ParcelFileDescriptor source = holder.descriptor;
            if (source == null) {
                AdLog.warn("File descriptor is empty, returning null.");
                parcelable = null;
            } else {
                // The payload is a length-prefixed marshalled parcel.
                DataInputStream input = new DataInputStream(new ParcelFileDescriptor.AutoCloseInputStream(source));
                int length;
                byte[] bytes;
                try {
                    // The first int gives the byte count of the parcel; a shorter stream makes
                    // readFully throw, and bytes then stays null.
                    length = input.readInt();
                    bytes = new byte[length];
                    input.readFully(bytes, 0, length);
                } catch (IOException e) {
                    AdLog.error("Could not read from parcel file descriptor", e);
                    length = 0;
                    bytes = null;
                } finally {
                    try {
                        input.close();
                    } catch (IOException ignored) {
                    }
                }

                if (bytes == null) {
                    parcelable = null;
                } else {
                    Parcel parcel = Parcel.obtain();
                    try {
                        parcel.unmarshall(bytes, 0, length);
                        // The position is rewound so createFromParcel reads from the start of the
                        // unmarshalled data.
                        parcel.setDataPosition(0);
                        holder.value = creator.createFromParcel(parcel);
                    } finally {
                        // The parcel is recycled even when createFromParcel throws.
                        parcel.recycle();
                    }
                    holder.pending = false;
                    parcelable = (BaseParcelable) holder.value;
                }
            }
        } else {
            parcelable = (BaseParcelable) holder.value;
        }

        HttpResponse result;
        CacheResponseParcel response = (CacheResponseParcel) parcelable;
        if (response == null) {
            result = null;
        } else {
            String errorMessage;
            if (response.failed) {
                errorMessage = response.errorMessage;
                throw new zzahb(errorMessage);
            } else if (response.headerKeys.length != response.headerValues.length) {
                result = null;
            } else {
                HashMap<String, String> responseHeaders = new HashMap<>();

                // A repeated key keeps its last value: keys a, a with values 1, 2 give a=2.
                for (int i = 0; i < response.headerKeys.length; ++i) {
                    responseHeaders.put(response.headerKeys[i], response.headerValues[i]);
                }

                int statusCode = response.statusCode;
                byte[] data = response.data;
                boolean notModified = response.notModified;
                List<HttpHeader> headerList = HttpResponse.toHeaderList(responseHeaders);
                result = new HttpResponse(statusCode, data, responseHeaders, headerList, notModified);
            }
        }
        return result;
    }
}
