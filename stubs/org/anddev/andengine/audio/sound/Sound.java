/* Stand-in for AndEngine's Sound (GLES1 API). */
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

import org.anddev.andengine.audio.BaseAudioEntity;

/**
 * Makes no sound, unlike AndEngine's Sound, which plays through an Android SoundPool.
 */
public class Sound extends BaseAudioEntity {
	Sound(final Context pContext, final String pAssetPath) throws IOException {
		super(pContext, pAssetPath);
	}
}
