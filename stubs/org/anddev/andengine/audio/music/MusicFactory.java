/* Stand-in for AndEngine's MusicFactory (GLES1 API). */
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/**
 * Takes no MusicManager, unlike AndEngine's createMusicFromAsset.
 */
public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final Context pContext, final String pAssetPath) throws IOException {
		return new Music(pContext, sAssetBasePath + pAssetPath);
	}
}
