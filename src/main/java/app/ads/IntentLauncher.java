/*
 * Static helpers used around ad overlays. launchOverlay either takes the intent an OverlayInfo
 * already carries or builds a VIEW intent from its fields, then hands it to launchIntent.
 * launchIntent either opens the data URI in a browser or starts the activity, and reports the
 * outcome to the optional click and launch listeners. Beside these sit ASCII case conversion, a
 * header-name matcher, enum-to-code and ad-request mappings, a lock factory and a builder that
 * shares a stream in a scope. Instances have no fields and act only as small callbacks through the
 * four implemented interfaces.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import adcore.Action;
import adcore.AdRequestParcel;
import adcore.ClientSingletons;
import adcore.Flag;
import adcore.Flags;
import adcore.ObjectConsumer;
import adcore.SharedFlows;
import adcore.StateHolder;

import adutil.AdLog;
import adutil.AdUtilities;
import adutil.SharingConfig;

import channels.Channels;
import channels.Overflow;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import components.ComponentContainer;

import contexts.EmptyExecutionContext;
import contexts.ExecutionContext;

import converters.StreamConversions;

import coroutines.JobHandle;
import coroutines.Scope;

import errors.ErrorCode;

import flags.FlagRegistry;
import flags.FlagSupplier;
import flags.FlagValue;

import flagvalues.FeatureFlags;

import flowinternal.OperatorFlow;
import flowinternal.Slot;
import flowinternal.Slots;

import flows.BlockFlow;
import flows.FlowSource;
import flows.MutableShared;
import flows.OnCompletionFlow;
import flows.OnStartFlow;
import flows.ReadonlyShared;
import flows.SharingLauncher;
import flows.StartPolicy;

import functions.TriFunction;

import fusion.FusibleFlow;

import java.util.Date;
import java.util.HashSet;
import java.util.List;

import locks.Lock;
import locks.LockState;
import locks.SimpleLock;

import mediation.MediationRequest;

import paging.CompletionStep;
import paging.MapLatestStep;
import paging.MappedFlow;
import paging.ReduceStep;
import paging.RunningReduceFlow;
import paging.StartStep;
import paging.Transforms;

import runtime.AdRuntime;
import runtime.Builders;

import streams.DataStream;

import symbols.Marker;

public class IntentLauncher implements ObjectConsumer, Continuation, SuccessContinuation, FlagSupplier {
    /**
     * instance, defaultInstance and sharedInstance are three distinct objects that differ only by
     * identity.
     */
    public static final IntentLauncher instance = new IntentLauncher();
    public static final StateHolder cookieStore = new StateHolder();
    public static final IntentLauncher defaultInstance = new IntentLauncher();

    public static final Marker unlockFailTag = new Marker("UNLOCK_FAIL");
    public static final Marker lockedState = new Marker("LOCKED");
    public static final Marker unlockedState = new Marker("UNLOCKED");

    public static final LockState lockedResult = new LockState(IntentLauncher.lockedState);
    public static final LockState unlockedResult = new LockState(IntentLauncher.unlockedState);

    public static final IntentLauncher sharedInstance = new IntentLauncher();

    public IntentLauncher() {}

    /** Creates a lock; when bit 0 of the mask is set the lock starts unlocked. */
    public static Lock newLock(boolean locked, int mask) {
        // Every other bit of mask is ignored, so newLock(true, 2) still starts locked, while
        // newLock(true, 3) starts unlocked.
        boolean initiallyLocked = (mask & 1) != 0 ? false : locked;
        return new SimpleLock(initiallyLocked);
    }

    /** Shares the given stream in the scope, started lazily and replaying the latest value. */
    public static final DataStream shareFlowInScope(DataStream stream, Scope scope) {
        Slot[] emptySlots = Slots.EMPTY;
        // Each stage wraps the previous one: mapLatest, a running reduce, a block flow, a mapping,
        // then start and completion hooks, so completed is the outermost flow.
        FlowSource latest = Transforms.mapLatest(new OperatorFlow<>(stream, null, 0, null, 14), new MapLatestStep(null, scope));
        ReduceStep reduceStep = new ReduceStep(null);
        RunningReduceFlow reduced = new RunningReduceFlow(latest, (TriFunction) reduceStep, null);
        BlockFlow blockFlow = new BlockFlow<>(reduced);
        MappedFlow mapped = new MappedFlow(blockFlow);
        StartStep startStep = new StartStep(null, null);
        OnStartFlow started = new OnStartFlow(startStep, mapped);
        CompletionStep completionStep = new CompletionStep(null, null);
        OnCompletionFlow completed = new OnCompletionFlow(started, completionStep);
        StartPolicy lazily = StartPolicy.Defaults.LAZILY;
        Overflow suspend = Overflow.SUSPEND;
        int defaultCapacity = Channels.Defaults.bufferSize;
        // Extra buffer is the default channel size minus one, never below zero; a default of 64
        // gives 63, and a default of 0 or 1 gives 0.
        int capacity = (1 >= defaultCapacity ? 1 : defaultCapacity) - 1;
        SharingConfig config;
        configure: {
            if ((Object) completed instanceof FusibleFlow) {
                FusibleFlow fusible = (FusibleFlow) (Object) completed;
                FlowSource fusedUpstream = fusible.dropChannelOperators();
                if (fusedUpstream != null) {
                    int fusedCapacity = fusible.capacity;
                    // A fused capacity other than -3, -2 or 0 is taken as is. For those three
                    // values the default-derived capacity stays, unless the fused overflow is not
                    // SUSPEND or the capacity is 0; in that case it drops to 0.
                    if (fusedCapacity != -3 && fusedCapacity != -2 && fusedCapacity != 0) {
                        capacity = fusedCapacity;
                    } else if (fusible.onBufferOverflow != suspend || fusedCapacity == 0) {
                        capacity = 0;
                    }
                    Overflow fusedOverflow = fusible.onBufferOverflow;
                    ExecutionContext fusedContext = fusible.context;
                    config = new SharingConfig(fusedUpstream, capacity, fusedOverflow, fusedContext);
                    break configure;
                }
            }
            // Without fusion, completed itself is shared with SUSPEND overflow and an empty
            // context.
            EmptyExecutionContext emptyContext = EmptyExecutionContext.INSTANCE;
            config = new SharingConfig(completed, capacity, suspend, emptyContext);
        }
        MutableShared shared = SharedFlows.mutableShared(1, config.extraBufferCapacity, (Overflow) config.onBufferOverflow);
        ExecutionContext context = (ExecutionContext) config.context;
        FlowSource upstream = (FlowSource) config.upstream;
        Marker noValue = SharedFlows.NO_VALUE;
        // Collecting upstream into shared is launched in scope with the lazy policy, and the
        // resulting job is kept together with the read-only view returned to the caller.
        JobHandle job = Builders.launch(scope, context, 0, new SharingLauncher(lazily, upstream, shared, noValue, null), 2, null);
        return StreamConversions.toDataStream(new ReadonlyShared<>(shared, job), null, 1);
    }

    /**
     * Maps by ordinal, not by name: 0 gives 1, 1 gives 3, 2 gives 2, and any later constant gives
     * 0, so reordering ErrorCode changes the results.
     */
    public static int toErrorCode(ErrorCode errorCode) {
        int ordinal = errorCode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    return 0;
                }
                return 2;
            }
            return 3;
        }
        return 1;
    }

    public static String toLowerCaseAscii(String value) {
        // A string with no 'A'–'Z' character is returned as the same instance, without copying.
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char c = value.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                // From the first uppercase hit onward, a copy is edited; flipping bit 0x20 turns
                // 'A'–'Z' into 'a'–'z', so "abC1" becomes "abc1", and non-ASCII letters stay
                // unchanged.
                char[] newValue = value.toCharArray();
                for (; i < length; i++) {
                    c = newValue[i];
                    if (c >= 'A' && c <= 'Z') {
                        newValue[i] = (char) (c ^ 0x20);
                    }
                }
                return String.valueOf(newValue);
            }
        }

        return value;
    }

    public static final boolean launchIntent(Context context, Intent intent, ClickListener clickListener, LaunchListener launchListener, boolean useBrowser) {
        // On the browser path only the intent's data URI is passed on, so its action, extras and
        // flags play no part.
        if (useBrowser) {
            Uri uri = intent.getData();
            int result;
            try {
                // The click listener fires whenever openInBrowser returns without throwing,
                // whatever code it returns; the launch listener always gets the code, which is 6
                // when no activity was found.
                result = AdRuntime.instance.utilities.openInBrowser(context, uri);
                if (clickListener != null) {
                    clickListener.onClicked();
                }
            } catch (ActivityNotFoundException e) {
                AdLog.warn(e.getMessage());
                result = 6;
            }
            if (launchListener != null) {
                launchListener.onBrowserResult(result);
            }
            // Only code 5 counts as success, so the ActivityNotFoundException path, which records
            // 6, returns false.
            return result == 5;
        } else {
            // Only ActivityNotFoundException is caught; any other exception from starting the
            // activity propagates before either listener is told.
            try {
                String uri = String.valueOf(intent.toURI());
                AdLog.debug(uri.length() != 0 ? "Launching an intent: ".concat(uri) : new String("Launching an intent: "));
                AdUtilities utilities = AdRuntime.instance.utilities;
                AdUtilities.startActivity(context, intent);
                if (clickListener != null) {
                    clickListener.onClicked();
                }
                if (launchListener != null) {
                    launchListener.onIntentLaunched(true);
                }
                return true;
            } catch (ActivityNotFoundException e) {
                AdLog.warn(e.getMessage());
                if (launchListener != null) {
                    launchListener.onIntentLaunched(false);
                }
                return false;
            }
        }
    }

    public static MediationRequest toMediationRequest(AdRequestParcel request, boolean isTesting) {
        // Null keywords stay null; otherwise they are copied into a set, so duplicates collapse
        // and order is lost.
        List keywords = request.keywords;
        HashSet keywordSet = keywords != null ? new HashSet<>(keywords) : null;
        long birthday = request.birthday;
        Date date = new Date(birthday);
        int gender = request.gender;
        // Gender codes shift: 1 becomes 2, 2 becomes 3, and any other value, including 0, becomes
        // 1.
        int mappedGender = 1;
        if (gender != 1) {
            if (gender == 2) {
                mappedGender = 3;
            }
        } else {
            mappedGender = 2;
        }
        Location location = request.location;
        return new MediationRequest(date, mappedGender, keywordSet, isTesting, location);
    }

    /**
     * Mirror of toLowerCaseAscii for 'a'–'z': "Ab" becomes "AB", and a string with no lowercase
     * ASCII letter comes back as the same instance.
     */
    public static String toUpperCaseAscii(String value) {
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char c = value.charAt(i);
            if (c >= 'a' && c <= 'z') {
                char[] newValue = value.toCharArray();
                for (; i < length; i++) {
                    c = newValue[i];
                    if (c >= 'a' && c <= 'z') {
                        newValue[i] = (char) (c ^ 0x20);
                    }
                }
                return String.valueOf(newValue);
            }
        }

        return value;
    }

    public static final boolean launchOverlay(Context context, OverlayInfo intent, ClickListener clickListener, LaunchListener launchListener) {
        if (intent == null) {
            AdLog.warn("No intent data for launcher overlay.");
            return false;
        }
        // Flags are initialized before either launch path, including the custom-tabs flag reads
        // further down.
        Flags.initialize(context);
        // A prebuilt intent wins outright; url, mimeType, packageName, component and intentFlags
        // are then ignored.
        if (intent.intent != null) {
            return launchIntent(context, intent.intent, clickListener, launchListener, intent.useBrowser);
        }
        Intent intent2 = new Intent();
        // Without a prebuilt intent a URL is required; an empty or null url returns false and no
        // listener is called.
        if (TextUtils.isEmpty(intent.url)) {
            AdLog.warn("Open GMSG did not contain a URL.");
            return false;
        } else {
            if (TextUtils.isEmpty(intent.mimeType)) {
                intent2.setData(Uri.parse(intent.url));
            } else {
                intent2.setDataAndType(Uri.parse(intent.url), intent.mimeType);
            }
            intent2.setAction("android.intent.action.VIEW");
            if (!TextUtils.isEmpty(intent.packageName)) {
                intent2.setPackage(intent.packageName);
            }
            if (!TextUtils.isEmpty(intent.component)) {
                // Splits only at the first slash, so "pkg/a/b" gives package "pkg" and class
                // "a/b"; a value with no slash aborts the whole launch.
                String[] split = intent.component.split("/", 2);
                if (split.length < 2) {
                    String str = String.valueOf(intent.component);
                    AdLog.warn(str.length() != 0 ? "Could not parse component name from open GMSG: ".concat(str) : new String("Could not parse component name from open GMSG: "));
                    return false;
                }
                intent2.setClassName(split[0], split[1]);
            }
            String str2 = intent.intentFlags;
            if (!TextUtils.isEmpty(str2)) {
                try {
                    // intentFlags is read as a decimal integer, so "16" adds flag 16; an
                    // unparsable value is logged and the launch goes on without it.
                    intent2.addFlags(Integer.parseInt(str2));
                } catch (NumberFormatException e) {
                    AdLog.warn("Could not parse intent flags.");
                }
            }
            Flag<Boolean> optOutFlag = Flags.CUSTOM_TABS_OPT_OUT;
            ClientSingletons singletons = ClientSingletons.INSTANCE;
            // The opt-out flag is checked first. When it is on, the session flag is never read and
            // the intent gets an extra flag plus the user_opt_out extra; only otherwise may the
            // intent be prepared for custom tabs.
            if (singletons.flags.get(optOutFlag).booleanValue()) {
                intent2.addFlags(268435456);
                intent2.putExtra("android.support.customtabs.extra.user_opt_out", true);
            } else {
                Flag<Boolean> sessionFlag = Flags.CUSTOM_TABS_SESSION;
                if (singletons.flags.get(sessionFlag).booleanValue()) {
                    AdUtilities utilities = AdRuntime.instance.utilities;
                    AdUtilities.prepareCustomTabsIntent(context, intent2);
                }
            }
            return launchIntent(context, intent2, clickListener, launchListener, intent.useBrowser);
        }
    }

    /** ASCII case-insensitive check of the second argument against "content-length"; the first is not used. */
    public static boolean equalsContentLengthHeader(CharSequence value, CharSequence name) {
        // This reference check succeeds only when the very same string instance is passed.
        if (name == "content-length") {
            return true;
        }
        if (14 == name.length()) {
            for (int i = 0; i < 14; i++) {
                char expectedChar = "content-length".charAt(i);
                char actualChar = name.charAt(i);
                if (expectedChar != actualChar) {
                    // Characters that differ are both lowered with 0x20 and offset by 'a'. A
                    // non-letter expected character wraps to 26 or more and fails, so 'C' matches
                    // 'c' but '-' never matches '_'.
                    char letter = (char) ((expectedChar | 0x20) - 97);
                    if (letter >= '\u001a' || letter != (char) ((actualChar | 0x20) - 97)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public Task then(Object result) {
        return Tasks.forResult(Boolean.TRUE);
    }

    /**
     * Only Action objects are accepted; anything else fails the cast with a ClassCastException.
     */
    @Override
    public void accept(Object action) {
        ((Action) action).perform();
    }

    /**
     * Reads FeatureFlags.INSTANCE on every call instead of keeping a value.
     */
    @Override
    public Object get() {
        FlagValue current = FlagRegistry.current;
        return FeatureFlags.INSTANCE.get().value();
    }

    public IntentLauncher(ComponentContainer container) {}

    @Override
    public Object then(Task task) {
        return task.n();
    }
}
