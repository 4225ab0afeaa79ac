package com.cylezo.ddle.chat;

import android.media.MediaRecorder;

import com.cylezo.ddle.AppConfig;

import java.io.File;

/**
 * Records the microphone as AMR into the cache directory (AppConfig.getCachePath()), where the chat
 * list plays local voice files (names ending in ".l") from.
 */
public class VoiceRecorder {
	private MediaRecorder recorder;

	/** Starts recording into AppConfig.getCachePath()/name; a failure leaves nothing recording. */
	public void start(String name) {
		stop();
		try {
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.RAW_AMR);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(getFile(name).getAbsolutePath());
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			e.printStackTrace();
			release();
		}
	}

	public void stop() {
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
			release();
		}
	}

	/** The loudness since the last call, 0 to about 12 (MediaRecorder's max amplitude / 2700). */
	public double getAmplitude() {
		if (recorder == null) {
			return 0;
		}
		try {
			return recorder.getMaxAmplitude() / 2700.0;
		} catch (Exception e) {
			return 0;
		}
	}

	/** The file a recording named name is written to. */
	public static File getFile(String name) {
		return new File(AppConfig.getCachePath(), name);
	}

	private void release() {
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
	}
}
