/* Stand-in for AndEngine's BaseAudioEntity (GLES1 API): no sound is made; it keeps its asset's name and whether it plays. */
package org.anddev.andengine.audio;

import android.content.Context;

import java.io.IOException;

public abstract class BaseAudioEntity {
	private final String mName;
	private boolean mPlaying;

	protected BaseAudioEntity(final Context pContext, final String pAssetPath) throws IOException {
		// Opened once, so that a missing file fails as it would on a device.
		pContext.getAssets().open(pAssetPath).close();
		this.mName = pAssetPath;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}
}
