/*
 * Stand-in for the SmartFoxServer 1.x Java client library (it.gotoandplay.smartfoxclient), which no
 * registry serves. Only the members the game code calls. It talks to stub.server.GameStubServer.
 */
package it.gotoandplay.smartfoxclient;

public interface ISFSEventListener {
    void handleEvent(SFSEvent event);
}
