/* Stand-in for AndEngine's Music (GLES1 API). */
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

import org.anddev.andengine.audio.BaseAudioEntity;

/**
 * Makes no sound, unlike AndEngine's Music, which wraps an Android MediaPlayer.
 */
public class Music extends BaseAudioEntity {
	Music(final Context pContext, final String pAssetPath) throws IOException {
		super(pContext, pAssetPath);
	}
}
