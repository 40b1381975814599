/* Stand-in for AndEngine's SoundFactory (GLES1 API). */
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

/**
 * Takes no SoundManager, unlike AndEngine's createSoundFromAsset.
 */
public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final Context pContext, final String pAssetPath) throws IOException {
		return new Sound(pContext, sAssetBasePath + pAssetPath);
	}
}
