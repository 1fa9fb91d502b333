/*
 * Robolectric tests drive MainActivity through its lifecycle controller while sending call
 * broadcasts, then check the result text, image, waiting indicator and call-back button. Each
 * broadcast goes through the activity, and the main looper is idled so receivers run before the
 * next step.
 */
package nl.gardavik.callback;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCallLogCalls;
import org.robolectric.shadows.ShadowLooper;

import static android.telephony.TelephonyManager.*;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    /**
     * The activity object exists before setup runs its lifecycle, so tests can broadcast before it
     * is created.
     */
    private final MainActivity activity = controller.get();

    private void assertShows(int text, int image, int wait, int button) {
        assertEquals(activity.getString(text), activity.result.getText());
        // Drawables are compared by the resource id the shadow records they were created from.
        assertEquals(image, shadowOf(activity.image.getDrawable()).getCreatedFromResId());
        assertEquals(wait, activity.wait.getVisibility());
        assertEquals(button, activity.callBackButton.getVisibility());
    }

    private void send(String action, String name, String value) {
        activity.sendBroadcast(new Intent(action).putExtra(name, value));
        // Without idling, the broadcast would still be queued when the following lifecycle call or
        // assertion runs.
        ShadowLooper.idleMainLooper();
    }

    private void sendOutgoingCall() {
        send(Intent.ACTION_NEW_OUTGOING_CALL, Intent.EXTRA_PHONE_NUMBER, "0612345678");
    }

    @Test
    public void showsWhetherToCallBackOnEveryResume() {
        controller.setup();
        assertShows(R.string.no, R.drawable.wait, VISIBLE, GONE);
        controller.pause();
        sendOutgoingCall();
        controller.resume();
        assertShows(R.string.yes, R.drawable.call_guy, GONE, VISIBLE);
    }

    @Test
    public void callBackDialsTheLastOutgoingNumber() {
        // Seeds the call log's last outgoing number, which the expected tel: URI below matches.
        ShadowCallLogCalls.setLastOutgoingCall("0612345678");
        sendOutgoingCall();
        controller.setup();
        activity.callBackButton.performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0612345678", call.getDataString());
    }

    @Test
    public void theCallReceiverRecordsTheLatestCallsDirection() {
        sendOutgoingCall();
        // Off-hook is ignored by the receiver, so the earlier outgoing call still decides the
        // button.
        send(ACTION_PHONE_STATE_CHANGED, EXTRA_STATE, EXTRA_STATE_OFFHOOK);
        controller.setup();
        assertEquals(VISIBLE, activity.callBackButton.getVisibility());
        controller.pause();
        // Ringing records an incoming call; the idle that follows is ignored, so the button is
        // hidden on resume.
        send(ACTION_PHONE_STATE_CHANGED, EXTRA_STATE, EXTRA_STATE_RINGING);
        send(ACTION_PHONE_STATE_CHANGED, EXTRA_STATE, EXTRA_STATE_IDLE);
        controller.resume();
        assertEquals(GONE, activity.callBackButton.getVisibility());
    }
}
