/*
 * Preference file and key names shared by the activity and the call receiver.
 */
package nl.gardavik.callback;

public class Enums {
    public final static String APP_DATA = "APP_DATA";
    public final static String SHOULD_I_CALL_BACK = "SHOULD_I_CALL_BACK";
}
