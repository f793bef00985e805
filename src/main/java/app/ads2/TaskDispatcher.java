/*
 * One class serves many callback roles, chosen by the type code given at construction, while kind
 * holds the object that role works on. Most methods cast kind to the type their role needs, so a
 * method reached on an instance of another role throws ClassCastException. The roles include
 * parsing a codec string, sending a binder request, opening a URL connection, recording success or
 * failure in an AtomicInteger, pinging impression URLs, ranking codecs, sending AFMA events to a
 * publisher web view and notifying listeners.
 */
package app.ads2;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbvw;
import com.google.android.gms.internal.ads.zzdoa;
import com.google.android.gms.internal.ads.zzos;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import api.ApiClient;
import model.RequestParcel;
import remote.RemoteCall;
import runtime.Services;
import service.ParcelUtils;
import service.ResultCallbackBinder;
import service.ServiceClient;
import service.ServiceProxy;
import tasks.TaskSource;
import util.AdLog;
import util.DeviceUtils;

public class TaskDispatcher implements EngineCallback, FutureListener, ListenerAction, ConnectionSource, InitCallback, CodecRanker, RemoteCall {
   public final int type;
   public final Object kind;

   public TaskDispatcher(Object kind, int type) {
       this.type = type;
       this.kind = kind;
   }

    public static TaskDispatcher parseCodec(ParsableBuffer buffer) {
      String codec;
       buffer.skipBytes(2);
       int vars = buffer.readUnsignedByte();
       // kindA is the top 7 bits of the third byte; varsB joins its low bit, as bit 5, with the
       // top 5 bits of the fourth byte.
       int kindA = vars >> 1;
       int kindB = buffer.readUnsignedByte();
       int varsB = kindB >> 3 | (vars & 1) << 5;
      if (kindA != 4 && kindA != 5 && kindA != 7) {
         if (kindA == 8) {
            codec = "hev1";
         } else {
            if (kindA != 9) {
               return null;
            }

            codec = "avc3";
         }
      } else {
         codec = "dvhe";
      }

      // Both numbers are padded to two digits: kindA 5 with varsB 6 gives "dvhe.05.06", and 8 with
      // 12 gives "hev1.08.12".
      String sep = varsB < 10 ? ".0" : ".";
      return new TaskDispatcher(codec + ".0" + kindA + sep + varsB, 9);
   }

   @Override
   public void accept(Object client, Object taskSource) throws RemoteException {
      ApiClient apiClient = (ServiceClient) client;
      TaskSource source = (TaskSource) taskSource;
      ServiceProxy proxy = (ServiceProxy) apiClient.getService();
      RequestParcel request = new RequestParcel(null, null);
      ResultCallbackBinder callback = new ResultCallbackBinder(source);
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(proxy.descriptor);
      int marker = ParcelUtils.MARKER;
      // The 1 before the request marks the parcelable as present for the receiving side.
      data.writeInt(1);
      request.writeToParcel(data, 0);
      data.writeStrongBinder(callback);
      Parcel reply = Parcel.obtain();
      try {
         proxy.remote.transact(1, data, reply, 0);
         // readException rethrows an exception that the service wrote into the reply, and both
         // parcels are recycled either way.
         reply.readException();
      } finally {
         data.recycle();
         reply.recycle();
      }
   }

   public URLConnection openConnection2() throws IOException {
      return ((URL)this.kind).openConnection();
   }

   @Override
   public void onSuccess(Object result) {
       int type = this.type;
       int defaultPingType = 1;
       // Type 1 records success as 1; any other type treats the result as a URL and pings the
       // tracking URLs built from it.
       switch (type) {
           case 1:
               ((AtomicInteger) ((CompositeHandler)this.kind).state).set(1);
               return;
           default:
               String url = (String)result;
               AdImpressionReporter reporter = (AdImpressionReporter)this.kind;
               UrlPinger pinger = reporter.pinger;
               TrackingUrlBuilder urlBuilder = reporter.urlBuilder;
               AdConfig adConfig = reporter.adConfig;
               AdResponse adResponse = reporter.adResponse;
               List<String> urls = urlBuilder.build(adConfig, adResponse, false, "", url, adResponse.urls);
               DeviceUtils deviceUtils = Services.INSTANCE.deviceUtils;
               // The ping type is 2 when the device is in alternate mode and 1 otherwise.
               pinger.ping(urls, DeviceUtils.isAlternateMode(((AdImpressionReporter)this.kind).context) ? 2 : defaultPingType);
       }
   }

   public void reportInterstitialFailure(long objectId, int errorCode) {
      AfmaEvent event = new AfmaEvent("interstitial");
      event.objectId = objectId;
      event.eventName = "onAdFailedToLoad";
      event.errorCode = errorCode;
      dispatchEvent(event);
   }

   public void reportObjectNotCreated(long objectId) {
      AfmaEvent event = new AfmaEvent("creation");
      event.objectId = objectId;
      event.eventName = "nativeObjectNotCreated";
      dispatchEvent(event);
   }

   @Override
   public void onFailure(Throwable error) {
       // Only type 1 records a failure, storing -1; other types ignore it.
       switch (type) {
           case 1:
               ((AtomicInteger)((CompositeHandler)kind).state).set(-1);
               break;
       }
   }

   @Override
   public int rank(Object candidate) {
      Format format = (Format)this.kind;
      CodecInfo codecInfo = (CodecInfo)candidate;
      Pattern pattern = CodecUtils.PROFILE_PATTERN;
      int score;

      try {
         // The score is 1 if the codec supports the format, 0 if it does not, and -1 when the
         // check throws zzos.
         score = codecInfo.supportsFormat(format) ? 1 : 0;
      } catch (zzos e) {
         score = -1;
      }

      return score;
   }

   public void reportRewardedLoadFailure(long objectId, int errorCode) {
      AfmaEvent event = new AfmaEvent("rewarded");
      event.objectId = objectId;
      event.eventName = "onRewardedAdFailedToLoad";
      event.errorCode = errorCode;
      dispatchEvent(event);
   }

   public void reportRewardedShowFailure(long objectId, int errorCode) {
      AfmaEvent event = new AfmaEvent("rewarded");
      event.objectId = objectId;
      event.eventName = "onRewardedAdFailedToShow";
      event.errorCode = errorCode;
      dispatchEvent(event);
   }

   public void dispatchEvent(AfmaEvent event) {
      String serialized = AfmaEvent.serialize(event);
      String message;
      // An empty event string leaves only the prefix in the log message.
      if (serialized.length() != 0) {
         message = "Dispatching AFMA event on publisher webview: ".concat(serialized);
      } else {
         message = new String("Dispatching AFMA event on publisher webview: ");
      }

      AdLog.info(message);
      ((PublisherWebView)this.kind).sendEvent(serialized);
   }

   @Override
   public String toString() {
      switch (type) {
         // Type 11 prints the wrapped URL.
         case 11:
            return ((URL)this.kind).toString();
         default:
            return super.toString();
      }
   }

   @Override
   public void execute() {
       switch (type) {
           // Type 0 fails the pending result because no JavaScript engine is available; every
           // other type sends an initialize event.
           case 0:
               ((SettableResult)this.kind).setException(new zzbvw("Cannot get Javascript Engine"));
               break;
           default:
               dispatchEvent(new AfmaEvent("initialize"));
       }
  }

  @Override
  public void applyTo(Object listener) {
      switch (type) {
          case 3:
              zzdoa error = (zzdoa) this.kind;
              ((AdLoadListener)listener).onAdFailedToLoad(AdErrors.create(12, error.getMessage(), null));
              break;
          case 5:
              ConfigInfo info = (ConfigInfo) this.kind;
              ((ConfigListener)listener).onConfig(info);
              break;
          case 6:
              AdErrorParcel adError = (AdErrorParcel) this.kind;
              ((FailureListener)listener).onAdFailed(adError);
              break;
          default:
              TrackEvent event = (TrackEvent) listener;
      }
  }
}
