/*
 * Runs on the main looper and sorts messages by what. Code 1 carries a UI event to the listener,
 * and codes 2, 3 and 4 carry HTTP replies for credit, product state and round time. Each code's
 * negative form only reports an error.
 */
package app.drabelio.game;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.NumberUtils;

class MessageHandler extends Handler {
    final DdleGameController controller;
    final GameEventListener listener;

    MessageHandler(DdleGameController controller, Looper looper, GameEventListener listener) {
        super(looper);
        this.controller = controller;
        this.listener = listener;
    }

    public void handleMessage(Message message) {
        if (message.what == 1) {
            // obj is a two-element array holding the event name and parameters, which may be null.
            String[] event = (String[]) message.obj;
            this.listener.onEvent(event[0], event[1]);
        } else if (message.what == 2 || message.what == -2) {
            if (message.what > 0) {
                String credit = (String) message.obj;
                // A non-empty credit updates userScore and prefs and starts the round timers; an
                // empty one is reported like a failure.
                if (credit.length() > 0) {
                    this.controller.userScore = NumberUtils.parseIntSafe(credit);
                    AppHelper.getUserPrefs().setUserCred(credit);
                    this.controller.startDjsTimer();
                    this.controller.startShowTimer();
                    return;
                }
                this.listener.onEvent("onError", "msgint=-2&msg=\u83b7\u53d6\u7528\u6237\u79ef\u5206\u5931\u8d25");
                return;
            }
            this.listener.onEvent("onError", "msgint=-2&msg=\u83b7\u53d6\u7528\u6237\u79ef\u5206\u5931\u8d25");
        } else if (message.what == 3 || message.what == -3) {
            if (message.what > 0) {
                String state = (String) message.obj;
                if (state.length() > 0) {
                    this.controller.gameState = NumberUtils.parseIntSafe(state);
                    // This runs on the main thread; connect hands the socket work to
                    // ConnectThread.
                    this.controller.connect();
                    return;
                }
                this.listener.onEvent("onError", "msgint=-3");
                return;
            }
            this.listener.onEvent("onError", "msgint=-3&msg=\u83b7\u53d6\u7528\u6237\u72b6\u6001\u5931\u8d25");
        } else if (message.what != 4 && message.what != -4) {
            this.listener.onEvent("onError", "msgint=-4&msg=\u7f51\u7edc\u8fde\u63a5\u9519\u8bef");
        } else if (this.controller.djsHandler != null) {
            if (message.what > 0) {
                String roundTime = (String) message.obj;
                if (roundTime.equals("")) {
                    this.controller.countdown = -6;
                } else {
                    this.controller.countdown = NumberUtils.parseIntSafe(roundTime);
                }
                // Example: "25" polls again in 30 s while PreGameCountdown counts down; an empty
                // reply (-6) retries after 1 s; 0 or another negative value cancels polling.
                if (this.controller.countdown > 0) {
                    this.controller.djsHandler.postDelayed(this.controller.djsRunnable, 30000);
                } else if (this.controller.countdown != -6) {
                    if (!(this.controller.djsHandler == null || this.controller.djsRunnable == null)) {
                        this.controller.djsHandler.removeCallbacks(this.controller.djsRunnable);
                    }
                } else if (this.controller.countdown == -6) {
                    this.controller.djsHandler.postDelayed(this.controller.djsRunnable, 1000);
                }
            } else {
                this.listener.onEvent("onError", "msgint=-4");
            }
        }
    }
}
