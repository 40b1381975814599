/*
 * Keeps the player's unlocked level id and money. They are saved as two binary ints in the
 * app-private file settings2 and as two text lines in Download/daredevil.txt on external storage.
 * ReadSettings loads the private file first, falls back to the text copy and then to defaults,
 * rewriting the files as it goes. increaseUnlockedLevelNumber changes the values and saves them
 * through WriteSettings, which writes the private file and then the external copy.
 * GameLogicController supplies openFileInput and openFileOutput.
 */
package she.games.daredevil;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Scanner;

public class PlayerProfileManager {

	private static final String TAG = "MEDIA";

	private int unlockedLevelId;
	public int money;
	public boolean firstLoad = true;
	private GameLogicController gameLogicController;

	/* Checks if external storage is available for read and write */
	public boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		// Only the fully mounted state counts; read-only media gives false here but true in the
		// check below.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		return false;
	}

	/* Checks if external storage is available to at least read */
	public boolean isExternalStorageReadable() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			return true;
		}
		return false;
	}

	private void writeToSDFile() {

		// Find the root of the external storage.
		File root = android.os.Environment.getExternalStorageDirectory();

		// mkdirs makes sure Download exists under the storage root before the file is opened.
		File dir = new File(root.getAbsolutePath() + "/Download");
		dir.mkdirs();
		File file = new File(dir, "daredevil.txt");

		try {
			FileOutputStream f = new FileOutputStream(file);
			PrintWriter pw = new PrintWriter(f);
			// Writes the level id, a line break, then money, e.g. 3 then 250, the layout the
			// Scanner fallback in ReadSettings reads back.
			pw.print(unlockedLevelId);
			pw.println();
			pw.print(money);
			pw.flush();
			pw.close();
			f.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private void readRaw() {

		// Read text from file
		File root = android.os.Environment.getExternalStorageDirectory();
		FileInputStream is;
		try {
			is = new FileInputStream(root.getAbsolutePath() + "/Download/daredevil.txt");
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr, 8192);
			String line;
			try {
				// Reads through every line of the external copy without keeping its contents.
				while ((line = br.readLine()) != null) {
				}
				isr.close();
				is.close();
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

	}

	public PlayerProfileManager(GameLogicController nGameLogicController) {
		gameLogicController = nGameLogicController;
		// -1 marks that nothing is loaded yet; isLevelUnlocked treats it as every level being
		// open.
		unlockedLevelId = -1;
		money = 500;
	}

	public boolean isLevelUnlocked(int levelId) {
		// A level is open if it is at most one past the unlocked id: with unlockedLevelId 2,
		// levels up to 3 pass and 4 fails. With -1 the first test passes levelId 0 and below, and
		// the second branch opens all others.
		if (unlockedLevelId + 1 >= levelId) {
			return true;
		} else if (unlockedLevelId == -1) {
			return true;
		} else
			return false;
	}

	public void increaseUnlockedLevelNumber(int levelId, int moneyAdd) {
		// money becomes moneyAdd itself, not a sum with the old balance.
		money = moneyAdd;
		// The id rises by at most one per call: unlocked 2 with levelId 5 gives 3, while levelId 2
		// leaves it at 2.
		if (levelId > unlockedLevelId) {
			unlockedLevelId++;
		}
		WriteSettings();
	}

	private void WriteSettings() {

		// Create a new output stream to write the local settings file
		final String FILENAME = "settings2";

		// save the new settings to the local settings file
		FileOutputStream fos = null;
		try {
			fos = gameLogicController.openFileOutput(FILENAME, Context.MODE_PRIVATE);
		} catch (FileNotFoundException e) {
		}

		// Write settings to the output stream
		try {
			DataOutputStream dos = new DataOutputStream(fos);
			// Order is level id then money; ReadSettings reads the two ints in the same order.
			dos.writeInt(unlockedLevelId);
			dos.writeInt(money);
		} catch (IOException e) {
		}

		try {
			fos.close();
		} catch (IOException e) {
		}
		writeToSDFile();
	}

	public void ReadSettings() {
		// Create a new input stream to read the local settings file
		final String FILENAME = "settings2";
		FileInputStream fis = null;

		File root = Environment.getExternalStorageDirectory();

		// Read the settings from local storage and store to local variables
		try {
			// Private file first; if it is absent, the catch below falls back to the external text
			// copy.
			fis = gameLogicController.openFileInput(FILENAME);
			DataInputStream dis = new DataInputStream(fis);
			try {
				// If the file holds fewer than two ints, readInt throws and any value not yet read
				// keeps its previous value.
				unlockedLevelId = dis.readInt();
				money = dis.readInt();
			} catch (IOException e) {
			}
			try {
				fis.close();
			} catch (IOException e) {
			}
		} catch (FileNotFoundException e) {
			// Fall back to the copy on external storage
			FileInputStream is;
			try {
				is = new FileInputStream(root.getAbsolutePath() + "/Download/daredevil.txt");
			} catch (FileNotFoundException e1) {
				// Neither copy exists: start from level 0 with 100 money and create both files.
				unlockedLevelId = 0;
				money = 100;
				WriteSettings();
				return;
			}
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr, 8192);
			try {
				@SuppressWarnings("resource")
				Scanner scan = new Scanner(is);
				if (scan.hasNextInt()) {
					unlockedLevelId = scan.nextInt();
					if (scan.hasNextInt()) {
						money = scan.nextInt();
					} else {
						// Text holding only one int falls back to level id 10 and money 100, the
						// same as text with none.
						unlockedLevelId = 10;
						money = 100;
						WriteSettings();
					}
				} else {
					unlockedLevelId = 10;
					money = 100;
					WriteSettings();
				}
				isr.close();
				is.close();
				br.close();
				// Writes the values just read to both files, so the next load finds the private
				// copy.
				WriteSettings();
			} catch (IOException e1) {
			}
		}

	}
}
