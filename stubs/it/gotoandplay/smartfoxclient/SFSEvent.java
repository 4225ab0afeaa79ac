/*
 * Stand-in for the SmartFoxServer 1.x client's event (it.gotoandplay.smartfoxclient.SFSEvent):
 * a name and its parameters.
 */
package it.gotoandplay.smartfoxclient;

import it.gotoandplay.smartfoxclient.data.SFSObject;

public class SFSEvent {
    private final String name;
    private final SFSObject params;

    public SFSEvent(String name, SFSObject params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public SFSObject getParams() {
        return params;
    }
}
