/*
 * Checks how PlayerProfileManager reads progress from its private settings2 file and from its text
 * copy in the external Download folder, starting every test with neither file present. The text
 * copy holds the stored level number and the money on two lines, and a stored level of n reads as
 * levels up to n + 1 unlocked.
 */
package she.games.daredevil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerProfileManagerTest {

	private GameLogicController game;
	private File privateCopy;
	private File externalCopy;

	@Before
	public void startWithNoSavedFiles() {
		game = Robolectric.buildActivity(GameLogicController.class).setup().get();
		privateCopy = game.getFileStreamPath("settings2");
		externalCopy = new File(Environment.getExternalStorageDirectory(), "Download/daredevil.txt");
		privateCopy.delete();
		externalCopy.delete();
	}

	private PlayerProfileManager read() {
		PlayerProfileManager profile = new PlayerProfileManager(game);
		profile.ReadSettings();
		return profile;
	}

	private void writeExternalCopy(String text) throws IOException {
		Files.write(externalCopy.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Checks the exact boundary: the given level is open and the one after it is not.
	 */
	private void assertUnlocked(PlayerProfileManager profile, int lastUnlockedLevel, int money) {
		assertTrue(profile.isLevelUnlocked(lastUnlockedLevel));
		assertFalse(profile.isLevelUnlocked(lastUnlockedLevel + 1));
		assertEquals(money, profile.money);
	}

	@Test
	public void withNoSavedFilesTheDefaultsAreReadAndBothCopiesWritten() throws IOException {
		assertUnlocked(read(), 1, 100);
		assertTrue(privateCopy.exists());
		// A stored 0 with 100 money is what reads as level 1 unlocked.
		assertEquals("0\n100", new String(Files.readAllBytes(externalCopy.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void progressIsReadBackFromThePrivateFileBeforeTheExternalCopy() throws IOException {
		read().increaseUnlockedLevelNumber(2, 350);
		// The external copy is changed after saving, so the private file's values must win.
		writeExternalCopy("7\n900");
		assertUnlocked(read(), 2, 350);
	}

	@Test
	public void withOnlyTheExternalCopyProgressIsReadFromIt() throws IOException {
		writeExternalCopy("7\n900");
		assertUnlocked(read(), 8, 900);
		assertTrue(privateCopy.exists());
	}

	@Test
	public void anExternalCopyWithoutBothNumbersFallsBackToLevel10() throws IOException {
		writeExternalCopy("none");
		// When the text copy lacks a level or the money, the stored level falls back to 10 and the
		// money to 100.
		assertUnlocked(read(), 11, 100);
		privateCopy.delete();
		writeExternalCopy("7");
		assertUnlocked(read(), 11, 100);
	}
}
