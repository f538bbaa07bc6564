/*
 * Robolectric tests for ActionTask's permission types: 0 dispatches an event, 1 clears a session
 * listener, 2 asks for notifications, 3 for local network access and 4 for installed apps. Helpers
 * make a recording prompt per call, attach a HostActivity linked both ways to the session, and
 * feed fake results through that activity so the session's waiting prompts are answered.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ActionTaskPermissionTest {
    /**
     * Read at construction so the After hook can undo tests that override SDK_INT, a static shared
     * across tests.
     */
    private final int sdk = Build.VERSION.SDK_INT;
    private final Session session = new Session();
    private final List<Boolean> heard = new ArrayList<>();

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /** Runs the type with a new prompt of its kind that adds what it hears to heard. */
    private void ask(int type) {
        // Each call makes a new lambda, so the session sees a distinct prompt key every time.
        Object prompt = type == 2 ? (NotificationPrompt) heard::add
                : type == 3 ? (Dispatcher) event -> heard.add(event.granted) : (AppListPrompt) heard::add;
        new ActionTask(session, prompt, (byte) type).run();
    }

    private void attachActivity() {
        // The session holds the activity used to ask, and the activity holds the session its
        // results go to.
        session.activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        session.activity.session = session;
    }

    private PermissionsRequest lastRequest() {
        return shadowOf(session.activity).getLastRequestedPermission();
    }

    private void answer(int requestCode, int result) {
        // One permission per answer; -1 is PERMISSION_DENIED and 0 PERMISSION_GRANTED.
        session.activity.onRequestPermissionsResult(requestCode, new String[1], new int[]{result});
    }

    @Test
    public void type0DispatchesEvent() {
        List<Event> dispatched = new ArrayList<>();
        Event event = new Event(true);
        new ActionTask((Dispatcher) dispatched::add, event, (byte) 0).run();
        assertEquals(List.of(event), dispatched);
    }

    @Test
    public void type1ClearsOnlyItsOwnCallback() {
        Callback mine = new Callback() {};
        session.listenerSlot.listener = mine;
        // A different callback leaves the slot untouched; only the identical one clears it.
        new ActionTask(session, new Callback() {}, (byte) 1).run();
        assertSame(mine, session.listenerSlot.listener);
        new ActionTask(session, mine, (byte) 1).run();
        assertNull(session.listenerSlot.listener);
    }

    @Test
    public void type2ReportsTrueWhenGranted() {
        shadowOf(AppContext.get()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        attachActivity();
        ask(2);
        assertEquals(List.of(true), heard);
        // Already granted, so no request is made.
        assertNull(lastRequest());
    }

    @Test
    public void type2RequestsOnceAndHandsTheResultToWaitingPrompts() {
        attachActivity();
        ask(2);
        PermissionsRequest request = lastRequest();
        ask(2);
        // The second call makes no new request; both prompts wait for the first request's answer.
        assertSame(request, lastRequest());
        assertEquals(1002, request.requestCode);
        assertEquals(List.of(), heard);
        answer(1002, -1);
        assertEquals(List.of(false, false), heard);
    }

    @Test
    public void type2ReportsTrueWithoutActivityOrWhenSkipped() {
        // Without an activity the first call reports true and the second adds nothing, leaving its
        // prompt waiting.
        ask(2);
        ask(2);
        assertEquals(List.of(true), heard);

        // Skipped reports true, also to the prompt left waiting by the call before.
        session.notificationPermissionSkipped = true;
        ask(2);
        assertEquals(List.of(true, true, true), heard);
    }

    @Test
    public void type3ReportsTrueBelowSdk37() {
        // At the default test SDK, below 37, the answer is true without asking.
        ask(3);
        assertEquals(List.of(true), heard);
    }

    @Test
    public void type3AtSdk37ReportsFalseWithoutActivityOrWhenDenied() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 37);
        ask(3);
        assertEquals(List.of(false), heard);
        attachActivity();
        ask(3);
        // With an activity, SDK 37 makes a 1004 request; denial answers the waiting prompt and
        // sets the denied flag, after which calls report false without asking.
        assertEquals(1004, lastRequest().requestCode);
        answer(1004, -1);
        assertEquals(List.of(false, false), heard);
        assertTrue(session.localNetworkPermissionDenied);
        ask(3);
        assertEquals(List.of(false, false, false), heard);
    }

    @Test
    public void type4ReportsFalseWithoutActivityAndTrueWhenGranted() {
        ask(4);
        shadowOf(AppContext.get()).grantPermissions("com.android.permission.GET_INSTALLED_APPS");
        ask(4);
        assertEquals(List.of(false, true), heard);
    }

    @Test
    public void type4RequestsOnEveryCall() {
        attachActivity();
        ask(4);
        PermissionsRequest first = lastRequest();
        ask(4);
        // Unlike type 2, each call issues a new request, yet one answer reaches both waiting
        // prompts.
        assertNotSame(first, lastRequest());
        assertEquals(1003, lastRequest().requestCode);
        assertEquals(List.of(), heard);
        answer(1003, 0);
        assertEquals(List.of(true, true), heard);
    }
}
