/*
 * Ticks the djs countdown once a second on the good-djs thread, posting each remaining value to
 * uiHandler until zero and then the end event.
 */
package app.drabelio.game;

class GoodDjsCountdown implements Runnable {
    final DdleGameController controller;

    GoodDjsCountdown(DdleGameController controller) {
        this.controller = controller;
    }

    public void run() {
        // A pause ends the chain without an end event and frees the flag for the next djs reply.
        if (this.controller.stopped) {
            this.controller.goodDjsRunning = false;
        } else if (this.controller.goodDjsCount > 0) {
            this.controller.goodDjsCount--;
            this.controller.uiHandler.obtainMessage(1, new String[]{"onDdleGameingGoodDjsOne", "djs=" + this.controller.goodDjsCount}).sendToTarget();
            this.controller.goodDjsHandler.postDelayed(this, 1000);
        } else {
            this.controller.uiHandler.obtainMessage(1, new String[]{"onDdleGameingGoodDjsEnd", "djs=" + this.controller.goodDjsCount}).sendToTarget();
            this.controller.goodDjsRunning = false;
        }
    }
}
