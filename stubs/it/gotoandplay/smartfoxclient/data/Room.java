/*
 * Stand-in for the SmartFoxServer 1.x client's room (it.gotoandplay.smartfoxclient.data.Room).
 */
package it.gotoandplay.smartfoxclient.data;

public class Room {
    private final int id;
    private final String name;

    public Room(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
