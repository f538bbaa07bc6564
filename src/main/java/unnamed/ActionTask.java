package unnamed;

import android.app.Service;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import kotlin.Unit;

/**
 * Runs one of several actions chosen by type. Target and argument must be of the classes that case
 * casts them to, or the cast throws ClassCastException.
 */
public final class ActionTask implements Task {
    public final byte type;
    public final Object target;
    public final Object argument;

    public ActionTask(Object target, Object argument, byte type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object run() {
        byte handledType = this.type;

        // The type selects which action is applied to target and argument.
        switch (handledType) {
            case 0: {
                Dispatcher communicationDispatcher = (Dispatcher) this.target;
                Event communicationChannel = (Event) this.argument;
                communicationDispatcher.dispatch(communicationChannel);
                return Unit.INSTANCE;
            }

            case 1: {
                final Session rotationReceiver = (Session) this.target;
                Callback framesProcessor = (Callback) this.argument;
                ListenerSlot frameProcessor = rotationReceiver.listenerSlot;
                // Throws NullPointerException here if the session has no listener slot, before the
                // lock is taken.
                frameProcessor.getClass();
                synchronized (frameProcessor.lock) {
                    // Clears the listener only if it is still this callback, so a listener set
                    // later by another caller is kept.
                    if (frameProcessor.listener == framesProcessor) {
                        frameProcessor.listener = null;
                    }
                }
                return Unit.INSTANCE;
            }

            case 2: {
                Session sensorListener = (Session) this.target;
                NotificationPrompt measurementCallback = (NotificationPrompt) this.argument;
                // Marks the prompt as pending before any result is reported for it.
                sensorListener.notificationPrompts.put(measurementCallback, Boolean.FALSE);

                // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that, or when
                // it is granted, the result is true.
                if (Build.VERSION.SDK_INT >= 33) {
                    String applySlipThreshold = "android.permission.POST_NOTIFICATIONS";

                    if (PermissionHelper.checkPermission(AppContext.get(), applySlipThreshold) != 0) {
                        // When the prompt was skipped, control falls through and reports true even
                        // without the permission.
                        if (!sensorListener.notificationPermissionSkipped) {
                            // Only one request is made. Later calls return without reporting any
                            // result.
                            if (sensorListener.notificationPermissionRequested) {
                                return Unit.INSTANCE;
                            }
                            // The flag is set before the request, and before checking for an
                            // activity, so later calls return at the check above.
                            sensorListener.notificationPermissionRequested = true;
                            HostActivity compatSpec = sensorListener.activity;
                            if (compatSpec != null) {
                                PermissionHelper.requestPermissions(compatSpec, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1002);
                                return Unit.INSTANCE;
                            } else {
                                // With no activity to ask from, the result is still reported as
                                // true.
                                sensorListener.onNotificationPermissionResult(true);
                                return Unit.INSTANCE;
                            }
                        }
                    }
                }
                sensorListener.onNotificationPermissionResult(true);
                return Unit.INSTANCE;
            }

            case 3: {
                Session communicationManager = (Session) this.target;
                Dispatcher contactCallback = (Dispatcher) this.argument;
                communicationManager.localNetworkPrompts.put(contactCallback, Boolean.FALSE);

                if (Build.VERSION.SDK_INT >= 37) {
                    String contextualResult = "android.permission.ACCESS_LOCAL_NETWORK";

                    if (PermissionHelper.checkPermission(AppContext.get(), contextualResult) != 0) {
                        // Unlike notifications, a denial or a missing activity reports false here.
                        if (communicationManager.localNetworkPermissionDenied) {
                            communicationManager.onLocalNetworkPermissionResult(false);
                            return Unit.INSTANCE;
                        } else if (communicationManager.localNetworkPermissionRequested) {
                            return Unit.INSTANCE;
                        } else {
                            HostActivity communicationResponder = communicationManager.activity;
                            if (communicationResponder == null) {
                                communicationManager.onLocalNetworkPermissionResult(false);
                                return Unit.INSTANCE;
                            } else {
                                // The flag is set only when a request is actually sent, so calls
                                // made with no activity can try again.
                                communicationManager.localNetworkPermissionRequested = true;
                                PermissionHelper.requestPermissions(communicationResponder, new String[]{"android.permission.ACCESS_LOCAL_NETWORK"}, 1004);
                                return Unit.INSTANCE;
                            }
                        }
                    }
                }

                communicationManager.onLocalNetworkPermissionResult(true);
                return Unit.INSTANCE;
            }

            case 4: {
                Session queryCallback = (Session) this.target;
                AppListPrompt queryResultCallback = (AppListPrompt) this.argument;
                queryCallback.appListPrompts.put(queryResultCallback, Boolean.FALSE);
                HostActivity queryHandler = queryCallback.activity;

                // There is no requested flag here, so each call without a grant sends a new
                // request. Codes 1002, 1003 and 1004 keep the three kinds of result apart.
                if (queryCallback.installedAppsAccess().isGranted()) {
                    queryCallback.onInstalledAppsPermissionResult(true);
                } else {
                    if (queryHandler == null) {
                        queryCallback.onInstalledAppsPermissionResult(false);
                    } else {
                        String zero = "com.android.permission.GET_INSTALLED_APPS";
                        PermissionHelper.requestPermissions(queryHandler, new String[]{zero}, 1003);
                    }
                }

                return Unit.INSTANCE;
            }

            case 5: {
                CameraManager systemCameraService = (CameraManager) this.target;
                CameraAvailabilityCallback stateCallback = (CameraAvailabilityCallback) this.argument;
                systemCameraService.unregisterAvailabilityCallback((CameraAvailabilityCallback) stateCallback);
                return Unit.INSTANCE;
            }

            case 6: {
                CameraHolder reconnectConnection = (CameraHolder) this.target;
                AvailabilityListener reconnectHandler = (AvailabilityListener) this.argument;
                reconnectConnection.cameraManager.unregisterAvailabilityCallback(reconnectHandler);
                return Unit.INSTANCE;
            }

            case 7: {
                CameraManager activityService = (CameraManager) this.target;
                AvailabilityListener callbackService = (AvailabilityListener) this.argument;
                activityService.unregisterAvailabilityCallback((AvailabilityListener) callbackService);
                return Unit.INSTANCE;
            }

            case 8: {
                Service currentService = (Service) this.target;
                Receiver activeReceiver = (Receiver) this.argument;
                currentService.unregisterReceiver((Receiver) activeReceiver);
                return Unit.INSTANCE;
            }

            case 9: {
                // True only when the camera reports every requested stream use case.
                Probe measurementProbe = (Probe) this.target;
                List<StreamSpec> selectedMeasureList = (List<StreamSpec>) this.argument;
                StreamUseCaseConfig poolyLight = StreamUseCases.CONFIG;
                CameraProperties captureRequest = measurementProbe.cameraProperties;
                captureRequest.getClass();
                // The stream use case key exists only from API 33, so older devices always get
                // false.
                if (Build.VERSION.SDK_INT < 33) {
                    return Boolean.FALSE;
                }
                CharacteristicsProperties cameraSessionExtension = (CharacteristicsProperties) captureRequest;
                CameraCharacteristics.Key<long[]> cc = CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES;

                // Throws NullPointerException here if the key field is null.
                cc.getClass();

                long[] cx = (long[]) cameraSessionExtension.get(cc);

                if (cx == null || cx.length == 0) {
                    return Boolean.FALSE;
                }

                // Copies the reported use cases into a set so each spec is checked by lookup. With
                // camera values {0, 1, 3}, specs with use cases 1 and 3 give true, and a spec with
                // 2 gives false.
                final HashSet<Long> cameraPrimaryRatio = new HashSet<Long>();
                for (long r : cx) {
                    cameraPrimaryRatio.add(r);
                }
                Iterator<StreamSpec> cSet = selectedMeasureList.iterator();

                // An empty spec list gives true.
                for (StreamSpec currStep = null; cSet.hasNext(); ) {
                    currStep = cSet.next();
                    if (!(cameraPrimaryRatio.contains(currStep.useCase.value()))) {
                        return Boolean.FALSE;
                    }
                }
                return Boolean.TRUE;
            }

            default: {
                Holder holder = (Holder) this.target;
                CleanupRegistry registry = (CleanupRegistry) this.argument;
                CameraConfig config = (CameraConfig) holder.config;
                Executor executor = config.executor;

                // A configured executor is returned as is and is not registered for shutdown, so
                // its owner must stop it.
                if (executor == null) {
                    ThreadNameSpec nameSpec = ThreadNaming.named(ThreadNaming.DEFAULT, "CXCP-Camera-E");
                    ThreadFactory threadFactory = new NamedThreadFactory(-3, nameSpec);
                    Executor newExecutor = Executors.newFixedThreadPool(1, threadFactory);
                    executor = newExecutor;
                    ResourceType resourceType = ResourceType.THREAD;
                    ExecutorAction shutdown = new ExecutorAction(newExecutor, (byte) 1);
                    // The single-thread pool made here is registered with the registry so that the
                    // registry's shutdown action covers it.
                    registry.register(resourceType, shutdown);
                }

                return executor;
            }
        }
    }
}
