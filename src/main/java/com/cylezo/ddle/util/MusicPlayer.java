package com.cylezo.ddle.util;

import android.content.Context;
import android.media.MediaPlayer;

import ren.android.ddle.R;

/**
 * Background sound played in a loop (one at a time).
 */
public class MusicPlayer {

    private static MediaPlayer player;

    public static synchronized void startLoop(Context context) {
        stop();
        player = MediaPlayer.create(context.getApplicationContext(), R.raw.beep);
        if (player != null) {
            player.setLooping(true);
            player.start();
        }
    }

    public static synchronized void stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
