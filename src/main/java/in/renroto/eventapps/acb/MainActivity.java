/*
 * Defines an Android activity that takes all its behavior unchanged from Capacitor's
 * BridgeActivity.
 */
package in.renroto.eventapps.acb;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
