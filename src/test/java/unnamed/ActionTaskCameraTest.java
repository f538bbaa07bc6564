/*
 * Robolectric tests for ActionTask's camera and resource types: 5 to 7 remove camera availability
 * callbacks, 8 unregisters a broadcast receiver, 9 checks stream use cases against camera
 * characteristics, and 10 picks or builds an executor. Each test builds real framework objects,
 * runs one ActionTask, then triggers the platform event a still-registered listener would receive.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class ActionTaskCameraTest {
    /**
     * Collects camera ids or intent actions reaching any listener; staying empty proves each one
     * was removed.
     */
    private final List<String> heard = new ArrayList<>();

    public static class PlainService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    @Test
    public void types5To7UnregisterAvailabilityCallbacks() {
        CameraManager manager = AppContext.get().getSystemService(CameraManager.class);
        CameraAvailabilityCallback callback = new CameraAvailabilityCallback() {
            @Override
            public void onCameraAvailable(String cameraId) {
                heard.add(cameraId);
            }
        };
        AvailabilityListener held = new AvailabilityListener() {
            @Override
            public void onCameraAvailable(String cameraId) {
                heard.add(cameraId);
            }
        };
        AvailabilityListener listener = new AvailabilityListener() {
            @Override
            public void onCameraAvailable(String cameraId) {
                heard.add(cameraId);
            }
        };
        // A null handler makes callbacks arrive on the calling thread's looper.
        manager.registerAvailabilityCallback(callback, null);
        manager.registerAvailabilityCallback(held, null);
        manager.registerAvailabilityCallback(listener, null);
        // Types 5 and 7 take the manager directly, while type 6 takes it wrapped in a
        // CameraHolder.
        new ActionTask(manager, callback, (byte) 5).run();
        new ActionTask(new CameraHolder(manager), held, (byte) 6).run();
        new ActionTask(manager, listener, (byte) 7).run();
        // Adding a camera notifies registered availability callbacks, so any entry in heard would
        // mean one survived.
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        assertEquals(List.of(), heard);
    }

    @Test
    public void type8UnregistersReceiver() {
        Service service = Robolectric.setupService(PlainService.class);
        Receiver receiver = new Receiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        };
        // Not exported, so the broadcast below is scoped to this package to be deliverable.
        service.registerReceiver(receiver, new IntentFilter("unnamed.PING"), Context.RECEIVER_NOT_EXPORTED);
        new ActionTask(service, receiver, (byte) 8).run();
        service.sendBroadcast(new Intent("unnamed.PING").setPackage(service.getPackageName()));
        // Broadcasts are delivered on the main looper, so idling it flushes delivery before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), heard);
    }

    /**
     * Builds characteristics holding the given use cases, or lacking the key when null, makes one
     * StreamSpec per requested use case, and returns type 9's result.
     */
    private Object supports(long[] cameraUseCases, long... specUseCases) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        if (cameraUseCases != null) {
            shadowOf(characteristics).set(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES, cameraUseCases);
        }
        List<StreamSpec> specs = new ArrayList<>();
        for (long useCase : specUseCases) {
            specs.add(new StreamSpec(new StreamUseCase(useCase)));
        }
        return new ActionTask(new Probe(new CharacteristicsProperties(characteristics)), specs, (byte) 9).run();
    }

    @Test
    public void type9NeedsEverySpecsUseCase() {
        long[] camera = {0, 1, 3};
        // Requested 1 and 3 are both in {0, 1, 3}, so true; next, 2 is absent, so false; no specs
        // gives true; a camera without the key rejects any request.
        assertEquals(Boolean.TRUE, supports(camera, 1, 3));
        assertEquals(Boolean.FALSE, supports(camera, 1, 2));
        assertEquals(Boolean.TRUE, supports(camera));
        assertEquals(Boolean.FALSE, supports(null, 1));
    }

    @Test
    public void defaultKeepsAConfiguredExecutorAndMakesANamedOneForTheRegistry() throws Exception {
        ExecutorService configured = Executors.newSingleThreadExecutor();
        CleanupRegistry registry = new CleanupRegistry();
        // A configured executor comes back as the same object and is not registered for shutdown.
        assertSame(configured, new ActionTask(new Holder(new CameraConfig(configured)), registry, (byte) 10).run());
        ExecutorService made = (ExecutorService) new ActionTask(new Holder(new CameraConfig(null)), registry, (byte) 10).run();
        // The made thread is named CXCP-Camera-E and runs at priority -3, read from inside it
        // since the factory sets priority there.
        assertEquals("CXCP-Camera-E -3",
                made.submit(() -> Thread.currentThread().getName() + " " + Process.getThreadPriority(Process.myTid())).get());
        // Shutdown stops only the executor type 10 made, so the configured one stays running until
        // the test stops it.
        registry.shutdown();
        assertTrue(made.isShutdown());
        assertFalse(configured.isShutdown());
        configured.shutdown();
    }
}
