/*
 * Pre-round ticker on the show thread, driven by the shared countdown value.
 */
package app.drabelio.game;

class PreGameCountdown implements Runnable {
    final DdleGameController controller;

    PreGameCountdown(DdleGameController controller) {
        this.controller = controller;
    }

    public void run() {
        // A positive value is decremented, posted and repeated each second. Example: 2 posts 1,
        // then 0, and the next run takes the end branch.
        if (this.controller.countdown > 0) {
            this.controller.countdown--;
            this.controller.showHandler.postDelayed(this, 1000);
            this.controller.uiHandler.obtainMessage(1, new String[]{"onDdlePreGameDjs", "djs=" + this.controller.countdown}).sendToTarget();
        } else if (this.controller.countdown == -5) {
            this.controller.showHandler.postDelayed(this, 3000);
        } else if (this.controller.countdown == -6) {
            this.controller.showHandler.postDelayed(this, 3000);
        } else if (this.controller.countdown == -7) {
            this.controller.showHandler.removeCallbacks(this);
        } else {
            this.controller.uiHandler.obtainMessage(1, new String[]{"onBeForGameDjsEnd", null}).sendToTarget();
            this.controller.showHandler.removeCallbacks(this);
            if (this.controller.smartFox == null || this.controller.reconnect) {
                this.controller.refreshProductState();
            } else {
                this.controller.refreshLogo("-5");
            }
        }
    }
}
