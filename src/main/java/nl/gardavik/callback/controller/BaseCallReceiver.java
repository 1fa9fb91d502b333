/*
 * Forwards call broadcasts to two hooks for subclasses: an outgoing-call broadcast passes the
 * dialled number, and a ringing phone-state broadcast passes the incoming number. Both hooks get
 * the time of receipt as the start.
 */
package nl.gardavik.callback.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Date;

/**
 * Turns the phone's call broadcasts into the start of an outgoing or a ringing incoming call.
 */
public abstract class BaseCallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast, including phone-state changes to off-hook or idle, matches neither
        // branch and is ignored.
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            onOutgoingCallStarted(context, intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER), new Date());
        } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            onIncomingCallStarted(context, intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER), new Date());
        }
    }

    protected abstract void onIncomingCallStarted(Context ctx, String number, Date start);

    protected abstract void onOutgoingCallStarted(Context ctx, String number, Date start);
}
