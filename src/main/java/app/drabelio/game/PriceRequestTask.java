/*
 * Posted on the djs thread; each run makes one getkaipaitimeyq request, and MessageHandler reposts
 * it.
 */
package app.drabelio.game;

class PriceRequestTask implements Runnable {
    final DdleGameController controller;

    PriceRequestTask(DdleGameController controller) {
        this.controller = controller;
    }

    public void run() {
        this.controller.requestKaipaiTime();
    }
}
