/*
 * Wraps one shared AudioRecord for microphone capture and one AudioTrack for streamed PCM
 * playback, and also switches the system audio mode between normal and in-communication. Callers
 * start capture or playback, then pull bytes with readCapture or push them with writeAudio, and
 * finally call stopCapture or stopPlayback. The stop methods null the objects so that the next
 * start call builds new ones. writeAudio keeps a 1280-byte staging buffer and a fill position
 * between calls.
 */
package com.briririo.cameramodule.manager;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;

import com.briririo.util.log.ViseLog;

public class AudioStreamManager {
	/**
	 * Built on the first getInstance call and kept for the life of the process, so the
	 * AudioManager and headset state it captures stay fixed after that.
	 */
	private static AudioStreamManager instance;
	protected AudioRecord audioRecord;
	protected AudioTrack audioTrack;
	/**
	 * Read only once, in the constructor, so setCommunicationMode uses the headset state from when
	 * the singleton was created.
	 */
	private boolean wiredHeadsetOn = false;
	private AudioManager audioManager;
	/**
	 * Staging area for writeAudio, holding exactly two 640-byte chunks; playBufferPos is either 0
	 * or 640 between calls.
	 */
	private byte[] playBuffer = new byte[1280];
	int playBufferPos = 0;


	private AudioStreamManager(Context context) {
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		wiredHeadsetOn = audioManager.isWiredHeadsetOn();
	}

	/**
	 * Synchronized so that concurrent first calls cannot create two instances; the context passed
	 * on later calls is ignored.
	 */
	public static synchronized AudioStreamManager getInstance(Context context) {
		if (instance == null) {
			instance = new AudioStreamManager(context);
		}
		return instance;
	}

	/**
	 * Returns 0 on success and -1 if the recorder fails to initialize; if a recorder already
	 * exists, the arguments only affect the log line and the existing recorder is kept.
	 */
	public int startCapture(int sampleRate, boolean sampleSize16Bit, boolean stereo,int desiredFrames) {

		int channels = stereo ? AudioFormat.CHANNEL_CONFIGURATION_STEREO : AudioFormat.CHANNEL_CONFIGURATION_MONO;
		int audioFormat = sampleSize16Bit ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;
		// Bytes per frame: channels times bytes per sample, e.g. stereo 16-bit gives 2*2 = 4.
		int frameSize = (stereo ? 2 : 1) * (sampleSize16Bit ? 2 : 1);
		ViseLog.w("SDL capture: wanted " + (stereo ? "stereo" : "mono") + " " + (sampleSize16Bit ? "16-bit" : "8-bit")
				+ " " + (sampleRate / 1000f) + "kHz, " + desiredFrames + " frames buffer");

		// Raises the request to at least the platform minimum, converting bytes to frames with
		// rounding up; e.g. a 3841-byte minimum at frameSize 4 gives (3841+3)/4 = 961 frames.
		desiredFrames = Math.max(desiredFrames, (AudioRecord.getMinBufferSize(sampleRate, channels, audioFormat) + frameSize - 1) / frameSize);

		if (audioRecord == null) {
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate,
					channels, audioFormat, desiredFrames * frameSize);
			// The constructor can return without throwing while the recorder is unusable, so the
			// state is checked and the object released before reporting failure.
			if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
				ViseLog.e("Failed during initialization of AudioRecord");
				audioRecord.release();
				audioRecord = null;
				return -1;
			}
			audioRecord.startRecording();
		}
		ViseLog.w("SDL capture: got " + ((audioRecord.getChannelCount() >= 2) ? "stereo" : "mono") + " "
				+ ((audioRecord.getAudioFormat() == AudioFormat.ENCODING_PCM_16BIT) ? "16-bit" : "8-bit") + " "
				+ (audioRecord.getSampleRate() / 1000f) + "kHz, " + desiredFrames + " frames buffer");

		return 0;
	}

	/**
	 * isHulk selects the music stream instead of the voice-call stream; the other arguments are
	 * only used when no track exists yet.
	 */
	public int startPlayback(int sampleRate, boolean sampleSize16Bit, boolean stereo,int desiredFrames,boolean isHulk) {

		if (audioTrack == null) {

			int channels = stereo ? AudioFormat.CHANNEL_CONFIGURATION_STEREO : AudioFormat.CHANNEL_CONFIGURATION_MONO;
			int audioFormat = sampleSize16Bit ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;
			int frameSize = (stereo ? 2 : 1) * (sampleSize16Bit ? 2 : 1);
			int hulkStreamMode=isHulk?AudioManager.STREAM_MUSIC:AudioManager.STREAM_VOICE_CALL;


			ViseLog.i("SDL audio: wanted " + (stereo ? "stereo" : "mono") + " " + (sampleSize16Bit ? "16-bit" : "8-bit")
					+ " " + (sampleRate / 1000f) + "kHz, " + desiredFrames + " frames buffer");


			// Same rounded-up bytes-to-frames conversion as in startCapture, against the playback
			// minimum.
			desiredFrames = Math.max(desiredFrames, (AudioTrack.getMinBufferSize(sampleRate, channels, audioFormat) + frameSize - 1) / frameSize);

			audioTrack = new AudioTrack(hulkStreamMode, sampleRate,
					channels, audioFormat, desiredFrames * frameSize, AudioTrack.MODE_STREAM);
			// Instantiating AudioTrack can "succeed" without an exception
			// and the track may still be invalid
			if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
				ViseLog.e("Failed during initialization of Audio Track");
				audioTrack.release();
				audioTrack = null;
				return -1;
			}
			audioTrack.play();
		}

		ViseLog.w("SDL audio: got " + ((audioTrack.getChannelCount() >= 2) ? "stereo" : "mono") + " "
				+ ((audioTrack.getAudioFormat() == AudioFormat.ENCODING_PCM_16BIT) ? "16-bit" : "8-bit") + " "
				+ (audioTrack.getSampleRate() / 1000f) + "kHz, " + desiredFrames + " frames buffer");

		return 0;
	}

	/**
	 * Fills the whole buffer and returns the AudioRecord result (bytes read or a negative error
	 * code), or 0 when capture is not running. The non-blocking option exists only from API 23;
	 * below that, reads always block.
	 */
	public int readCapture(byte[] buffer, boolean isBlocking) {
		if (audioRecord != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				return audioRecord.read(buffer, 0, buffer.length, isBlocking ? AudioRecord.READ_BLOCKING : AudioRecord.READ_NON_BLOCKING);
			} else {
				return audioRecord.read(buffer, 0, buffer.length);
			}
		} else {
			return 0;
		}
	}

	/**
	 * Only acts when the mode is in-communication, so it does not override a mode that something
	 * else set.
	 */
	public void resetAudioMode() {
		if (audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(false);
		}
	}

	/**
	 * The speakerphone is forced on only when no wired headset was detected at construction.
	 */
	public void setCommunicationMode(boolean hulk) {
		if(hulk){
			audioManager.setMode(AudioManager.MODE_NORMAL);
		}else {
			audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			if (!wiredHeadsetOn) {
				audioManager.setSpeakerphoneOn(true);
			}
		}
	}

	/**
	 * Assumes each buffer holds at least 640 bytes; only the first 640 are used. Trace: first call
	 * copies to 0..639 and sets the position to 640; second call copies to 640..1279, resets the
	 * position to 0 and writes all 1280 bytes.
	 */
	public void writeAudio(byte[] buffer) {
		// Two 640-byte chunks are collected before the buffer is written out
		System.arraycopy(buffer,0,playBuffer,playBufferPos,640);
		if(playBufferPos<640){
			playBufferPos+=640;
			return;
		}
		playBufferPos=0;
		if (audioTrack != null) {
			int i = 0;
			// write may accept fewer bytes than offered, so the loop advances by each result until
			// the whole buffer is out.
			while (i < playBuffer.length) {
				int result = audioTrack.write(playBuffer, i, playBuffer.length - i);
				if (result > 0) {
					i += result;
				} else if (result == 0) {
					try {
						// A result of 0 means the track could not take data yet; a short sleep
						// avoids busy-spinning before retrying.
						Thread.sleep(3L);
						ViseLog.e("=======Audio Track write is sleep======");
					} catch (InterruptedException e) {
						// Restores the interrupt flag for the caller and drops the rest of this
						// buffer.
						Thread.currentThread().interrupt();
						return;
					}
				} else {
					ViseLog.w("SDL audio: error return from write(byte)");
					// On a negative error code the remaining bytes of this buffer are dropped.
					return;
				}
			}
		} else {
			ViseLog.e("Attempted to make audio call with uninitialized audio!");
		}
	}

	public void stopPlayback() {
		if (audioTrack != null) {
			// stop and release are in separate try blocks so that release still runs when stop
			// throws.
			try {
				audioTrack.stop();
			}catch (Exception e){
				ViseLog.e(e.toString());
			}

			try {
				audioTrack.release();
			}catch (Exception e){
				ViseLog.e(e.toString());
			}
			audioTrack = null;
		}
	}

	public void stopCapture() {
		if (audioRecord != null) {
			try {
				audioRecord.stop();
			}catch (Exception e){

			}

			try {
				audioRecord.release();
			}catch (Exception e){
				ViseLog.e(e.toString());
			}
			audioRecord = null;
		}
	}
}
