/*
 * Callback for game events: an event name and an ampersand-joined key=value string, which may be
 * null.
 */
package app.drabelio.game;

public interface GameEventListener {

	 void onEvent(String event, String params);
	
}
