/*
 * Stores in the shared flag whether the latest call start was incoming or outgoing: an outgoing
 * call sets it true, an incoming call false.
 */
package nl.gardavik.callback.controller;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

import nl.gardavik.callback.Enums;

public class CallReceiver extends BaseCallReceiver {

    @Override
    protected void onIncomingCallStarted(final Context ctx, String number, Date start) {
        SharedPreferences settings = ctx.getSharedPreferences(Enums.APP_DATA, Context.MODE_PRIVATE);
        // commit writes synchronously, so the flag is stored before the method returns.
        settings.edit().putBoolean(Enums.SHOULD_I_CALL_BACK, false).commit();
    }

    @Override
    protected void onOutgoingCallStarted(final Context ctx, String number, Date start) {
        SharedPreferences settings = ctx.getSharedPreferences(Enums.APP_DATA, Context.MODE_PRIVATE);
        settings.edit().putBoolean(Enums.SHOULD_I_CALL_BACK, true).commit();
    }
}
