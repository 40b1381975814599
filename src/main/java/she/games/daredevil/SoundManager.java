/*
 * Keeps a pair of sounds, both replaced together by SetSound.
 */
package she.games.daredevil;

import org.anddev.andengine.audio.sound.Sound;

public class SoundManager {

	private Sound sound1;
	private Sound sound2;

	public void SetSound(Sound pSound1, Sound pSound2) {
		sound1 = pSound1;
		sound2 = pSound2;
	}
}
