/*
 * Runs one of several small actions, chosen by the type byte, on the target and argument objects
 * it was built with. run() casts both objects to the types that the chosen case expects, so a
 * caller must pair each type with matching objects or a ClassCastException follows. Cases 0 to 8
 * perform side effects such as dispatching an event, clearing a listener, starting a permission
 * flow or unregistering a callback or receiver, and return Kotlin's Unit. Case 9 returns a Boolean
 * from a camera capability check. Every other type value falls to the default case, which returns
 * an Executor.
 */
package unnamed;

import android.app.Service;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import kotlin.Unit;

public final class ActionTask implements Task {
    /**
     * Fixed at construction; values 0 to 9 select a case and any other value selects the executor
     * case.
     */
    public final byte type;
    public final Object target;
    public final Object argument;

    /**
     * The parameter order (target, argument, type) differs from the field order, so callers must
     * pass type last.
     */
    public ActionTask(Object target, Object argument, byte type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object run() {
        // The type selects which action is applied to target and argument.
        switch (this.type) {
            case 0: {
                // Both casts happen before dispatch, so wrong object types fail before any event
                // is delivered.
                Dispatcher dispatcher = (Dispatcher) this.target;
                Event event = (Event) this.argument;
                dispatcher.dispatch(event);
                return Unit.INSTANCE;
            }

            case 1: {
                final Session session = (Session) this.target;
                Callback callback = (Callback) this.argument;
                ListenerSlot slot = session.listenerSlot;
                // Fails with a NullPointerException when the session has no slot, before the lock
                // is taken.
                slot.getClass();
                synchronized (slot.lock) {
                    // Clears the listener only if it is still this exact callback (identity
                    // comparison), so a listener registered later by someone else survives.
                    if (slot.listener == callback) {
                        slot.listener = null;
                    }
                }
                return Unit.INSTANCE;
            }

            case 2: {
                Session session = (Session) this.target;
                NotificationPrompt prompt = (NotificationPrompt) this.argument;
                // Records the prompt as not yet answered before any permission check, so the
                // result handler can find it.
                session.notificationPrompts.put(prompt, Boolean.FALSE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    String permission = "android.permission.POST_NOTIFICATIONS";

                    // Below API 33, or once the permission is granted, the flow drops through to a
                    // positive result.
                    if (PermissionHelper.checkPermission(AppContext.get(), permission) != PackageManager.PERMISSION_GRANTED) {
                        if (!session.notificationPermissionSkipped) {
                            // A request already in flight returns without a result; the pending
                            // prompt waits for that answer.
                            if (session.notificationPermissionRequested) {
                                return Unit.INSTANCE;
                            }
                            session.notificationPermissionRequested = true;
                            HostActivity activity = session.activity;
                            if (activity != null) {
                                PermissionHelper.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1002);
                                return Unit.INSTANCE;
                            } else {
                                session.onNotificationPermissionResult(true);
                                return Unit.INSTANCE;
                            }
                        }
                    }
                }
                session.onNotificationPermissionResult(true);
                return Unit.INSTANCE;
            }

            case 3: {
                Session session = (Session) this.target;
                Dispatcher prompt = (Dispatcher) this.argument;
                // Records the prompt as unanswered first, mirroring the notification case.
                session.localNetworkPrompts.put(prompt, Boolean.FALSE);

                // Below API level 37 the check is skipped and the result is true.
                if (Build.VERSION.SDK_INT >= 37) {
                    String permission = "android.permission.ACCESS_LOCAL_NETWORK";

                    if (PermissionHelper.checkPermission(AppContext.get(), permission) != PackageManager.PERMISSION_GRANTED) {
                        // An earlier denial short-circuits to false without asking again.
                        if (session.localNetworkPermissionDenied) {
                            session.onLocalNetworkPermissionResult(false);
                            return Unit.INSTANCE;
                        } else if (session.localNetworkPermissionRequested) {
                            return Unit.INSTANCE;
                        } else {
                            HostActivity activity = session.activity;
                            if (activity == null) {
                                session.onLocalNetworkPermissionResult(false);
                                return Unit.INSTANCE;
                            } else {
                                // The flag is set only when a request is really sent; the
                                // no-activity path reports false and leaves it clear.
                                session.localNetworkPermissionRequested = true;
                                PermissionHelper.requestPermissions(activity, new String[]{"android.permission.ACCESS_LOCAL_NETWORK"}, 1004);
                                return Unit.INSTANCE;
                            }
                        }
                    }
                }

                session.onLocalNetworkPermissionResult(true);
                return Unit.INSTANCE;
            }

            case 4: {
                Session session = (Session) this.target;
                AppListPrompt prompt = (AppListPrompt) this.argument;
                // Unlike the other permission cases, no request-in-flight flag is checked or set
                // here.
                session.appListPrompts.put(prompt, Boolean.FALSE);
                HostActivity activity = session.activity;

                // The grant check comes first; the activity matters only when access is missing,
                // to show the request or to report false.
                if (session.installedAppsAccess().isGranted()) {
                    session.onInstalledAppsPermissionResult(true);
                } else {
                    if (activity == null) {
                        session.onInstalledAppsPermissionResult(false);
                    } else {
                        String permission = "com.android.permission.GET_INSTALLED_APPS";
                        PermissionHelper.requestPermissions(activity, new String[]{permission}, 1003);
                    }
                }

                return Unit.INSTANCE;
            }

            case 5: {
                // Cases 5 and 7 both unregister directly on a CameraManager; case 6 reaches it
                // through the holder's cameraManager field.
                CameraManager cameraManager = (CameraManager) this.target;
                CameraAvailabilityCallback callback = (CameraAvailabilityCallback) this.argument;
                cameraManager.unregisterAvailabilityCallback(callback);
                return Unit.INSTANCE;
            }

            case 6: {
                CameraHolder holder = (CameraHolder) this.target;
                AvailabilityListener listener = (AvailabilityListener) this.argument;
                holder.cameraManager.unregisterAvailabilityCallback(listener);
                return Unit.INSTANCE;
            }

            case 7: {
                CameraManager cameraManager = (CameraManager) this.target;
                AvailabilityListener listener = (AvailabilityListener) this.argument;
                cameraManager.unregisterAvailabilityCallback(listener);
                return Unit.INSTANCE;
            }

            case 8: {
                Service service = (Service) this.target;
                Receiver receiver = (Receiver) this.argument;
                // Unregisters the receiver from the service that registered it.
                service.unregisterReceiver(receiver);
                return Unit.INSTANCE;
            }

            case 9: {
                // True only when the camera reports every requested stream use case.
                Probe probe = (Probe) this.target;
                List<StreamSpec> specs = (List<StreamSpec>) this.argument;
                CameraProperties properties = probe.cameraProperties;
                properties.getClass();
                // Before API 33 this characteristic key is not available, so support is reported
                // as false.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    return Boolean.FALSE;
                }
                CharacteristicsProperties characteristics = (CharacteristicsProperties) properties;
                CameraCharacteristics.Key<long[]> key = CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES;

                key.getClass();

                long[] useCases = characteristics.get(key);

                // A missing or empty array means no use case is reported, so even an empty spec
                // list yields false here.
                if (useCases == null || useCases.length == 0) {
                    return Boolean.FALSE;
                }

                // For example, if the camera reports {1, 3}, specs with use cases 1 and 3 give
                // true, while any spec with 2 gives false; an empty spec list gives true once the
                // array is non-empty.
                final HashSet<Long> reported = new HashSet<Long>();
                for (long useCase : useCases) {
                    reported.add(useCase);
                }
                for (StreamSpec spec : specs) {
                    if (!(reported.contains(spec.useCase.value()))) {
                        return Boolean.FALSE;
                    }
                }
                return Boolean.TRUE;
            }

            default: {
                Holder holder = (Holder) this.target;
                CleanupRegistry registry = (CleanupRegistry) this.argument;
                CameraConfig config = holder.config;
                Executor executor = config.executor;

                // A configured executor is returned as is; otherwise a one-thread pool is created.
                if (executor == null) {
                    ThreadNameSpec nameSpec = ThreadNaming.named(ThreadNaming.DEFAULT, "CXCP-Camera-E");
                    ThreadFactory threadFactory = new NamedThreadFactory(-3, nameSpec);
                    executor = Executors.newFixedThreadPool(1, threadFactory);
                    ResourceType resourceType = ResourceType.THREAD;
                    // Registering the shutdown action under THREAD ties the new pool's lifetime to
                    // the registry that the caller passed.
                    ExecutorAction shutdown = new ExecutorAction(executor, (byte) 1);
                    registry.register(resourceType, shutdown);
                }

                return executor;
            }
        }
    }
}
