/*
 * Wraps one Android MediaPlayer for a single URI. Starting this thread runs run, which sets the
 * data source and music stream and prepares synchronously, swallowing any failure. Callers then
 * use startPlay, pause and ResumePlay. StopPlay stops, releases and clears the player; afterwards
 * the controls and listener setters do nothing, isPlaying returns false, and both duration getters
 * throw NullPointerException.
 */
package com.bupt.pharmacyclient.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class Mediaplayer extends Thread implements Runnable {
	private MediaPlayer mPlayer;
	private Context mContext;
	private String uri;
	private MediaPlayer.OnCompletionListener mCompletionListener;
	private MediaPlayer.OnPreparedListener mPreparedListener;
	private MediaPlayer.OnErrorListener mErrorListener;
	public Mediaplayer(Context context, String uri) throws Exception {
		mContext = context;
		this.uri = uri;
		mPlayer = new MediaPlayer();
		if(mPlayer == null){
			throw new Exception("mediaplayer init failed");
		}
	}
	
	/**
	 * Unlike StopPlay, this keeps the field set, so later calls still reach the released player
	 * instead of hitting the null checks.
	 */
	public void release(){
		if (mPlayer != null) {
			mPlayer.release();
		}	
	}
	
	public int getCurrentDurration(){
		if(mPlayer == null){
			throw new NullPointerException();
		}
		return mPlayer.getCurrentPosition();
	}
	
	public int getDurration(){
		if(mPlayer == null){
			throw new NullPointerException();
		}
		return mPlayer.getDuration();
	}	

	@Override
	public void run() {
		try {
			mPlayer.setDataSource(uri);
			mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// prepare blocks this thread until the source is ready; any exception here is caught
			// and dropped, so this method gives no signal of failure.
			mPlayer.prepare();
		} catch (Exception e) {
		}
	}

	public boolean isPlaying() {
		return mPlayer != null ? mPlayer.isPlaying() : false;
	}

	public void pause() {
		if (mPlayer!=null) {	
			if(mPlayer.isPlaying()){
				mPlayer.pause();
			}
		}
	}

	/**
	 * Starts only when not already playing, so a call during playback is ignored.
	 */
	public void ResumePlay() {
		if (mPlayer != null) {
			if(!mPlayer.isPlaying()){
				mPlayer.start();
			}
		}
	}

	
	public void startPlay(){
		if(mPlayer != null){
			mPlayer.start();
		}
	}
	
	/**
	 * Stops before releasing, then clears the field so every later call takes its null branch.
	 */
	public void StopPlay() {
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}
	/**
	 * Listeners set here act only on the current player; after StopPlay the call is silently
	 * ignored.
	 */
	public void setOnCompleteListerner(MediaPlayer.OnCompletionListener completionListener){
		if(mPlayer !=null){
			mPlayer.setOnCompletionListener(completionListener);
		}
	}
	public void setOnErrorListerner(MediaPlayer.OnErrorListener onErrorListener){
		if(mPlayer != null){
			mPlayer.setOnErrorListener( onErrorListener);
		}
	}
	public void setOnPreparedListerner(MediaPlayer.OnPreparedListener preparedListener){
		if(mPlayer != null){
			mPlayer.setOnPreparedListener(preparedListener);
		}
	}
}
