package com.cylezo.ddle.util;

/**
 * A step that runs once until it is finished: {@link #takeOver(Runnable)} runs it the first time,
 * waits while it runs, and once {@link #finish()} has been called runs the follow-up action.
 */
public abstract class RunOnceTask implements Runnable {

    private static final byte PREPARE = 0;
    private static final byte RUNNING = 1;
    private static final byte FINISHED = 2;

    private byte state = PREPARE;
    private Runnable followUp;

    public void takeOver(Runnable followUp) {
        if (followUp != null) {
            this.followUp = followUp;
        }
        switch (state) {
            case PREPARE:
                state = RUNNING;
                run();
                break;
            case RUNNING:
                break;
            case FINISHED:
                finish();
                break;
        }
    }

    public void setFollowUp(Runnable followUp) {
        this.followUp = followUp;
    }

    public void reset() {
        state = PREPARE;
    }

    /** The step is over: run the follow-up action. */
    public void finish() {
        if (followUp != null) {
            followUp.run();
        }
        state = FINISHED;
    }
}
