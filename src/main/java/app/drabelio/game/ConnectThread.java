/*
 * Makes the SmartFox connect call on a separate thread, using the client, host and port that
 * DdleGameController.connectSocket passes in.
 */
package app.drabelio.game;

import it.gotoandplay.smartfoxclient.SmartFoxClient;

class ConnectThread extends Thread {
    final DdleGameController controller;
    final String host;
    final SmartFoxClient client;
    final int port;

    ConnectThread(DdleGameController controller, SmartFoxClient client, String host, int port) {
        this.controller = controller;
        this.client = client;
        this.host = host;
        this.port = port;
    }

    public void run() {
        // The outcome comes back as an onConnection event to the listeners that connect registered
        // beforehand.
        this.client.connect(this.host, this.port);
    }
}
