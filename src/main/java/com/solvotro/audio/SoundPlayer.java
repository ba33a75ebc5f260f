/*
 * Wraps one MediaRecorder and one MediaPlayer. start records microphone audio as AMR narrowband,
 * play plays a file, stop releases whichever exists, and getAmplitude polls the recorder's level
 * while it records.
 */
package com.solvotro.audio;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;

/**
 * Records a voice message as AMR into a file of external storage's root, and plays one.
 */
public final class SoundPlayer {
	private MediaRecorder recorder;
	private MediaPlayer player;

	/** Plays the voice file at path; a failure plays nothing. */
	public final void play(String path) {
		try {
			player = new MediaPlayer();
			player.setDataSource(path);
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Starts recording into the named file; a failure leaves nothing recording. */
	public final void start(String name) {
		try {
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			// The name is joined to the external storage root, so "a.amr" is written as
			// root/a.amr.
			recorder.setOutputFile(Environment.getExternalStorageDirectory() + "/" + name);
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			e.printStackTrace();
			// Cleared on failure, so stop and getAmplitude treat the player as not recording.
			recorder = null;
		}
	}

	public final void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
		if (recorder != null) {
			try {
				// MediaRecorder.stop throws a RuntimeException when no audio was captured; the
				// exception is caught so that release still runs.
				recorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			recorder.release();
			recorder = null;
		}
	}

	/** The loudness since the last call, 0 to 12. */
	public final double getAmplitude() {
		// getMaxAmplitude peaks at 32767, which divides to about 12.1; a reading of 27000 gives
		// 10.0.
		return recorder == null ? 0 : recorder.getMaxAmplitude() / 2700.0;
	}
}
