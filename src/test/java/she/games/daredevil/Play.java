package she.games.daredevil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game in its host and plays the touches of -Dplay, such as "hold 3, wait 5, tap 230 150":
 * hold drives for S seconds, wait lets S seconds pass, tap touches X Y in camera pixels. After each
 * step it prints what the player sees: the level, the panel's texts and buttons, and the money.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	private GameLogicController game;
	private View view;

	@Test
	public void play() {
		game = Robolectric.buildActivity(GameLogicController.class).setup().get();
		view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("start: " + shown());
		for (String step : System.getProperty("play", "hold 5, wait 5, tap 230 150, wait 2").split(",")) {
			String[] words = step.trim().split("\\s+");
			if (words[0].equals("hold")) {
				touch(MotionEvent.ACTION_DOWN, 240, 160);
				run(Float.parseFloat(words[1]));
				touch(MotionEvent.ACTION_UP, 240, 160);
			} else if (words[0].equals("wait")) {
				run(Float.parseFloat(words[1]));
			} else {
				touch(MotionEvent.ACTION_DOWN, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
				touch(MotionEvent.ACTION_UP, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
				run(0.1f);
			}
			System.out.println(step.trim() + ": " + shown());
		}
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * view.getWidth() / game.camera.getWidth(), y * view.getHeight() / game.camera.getHeight(), 0));
	}

	private void run(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	private String shown() {
		StringBuilder panel = new StringBuilder();
		for (int i = 0; i < game.panelHud.getChildCount(); i++) {
			Entity child = game.panelHud.getChild(i);
			if (child instanceof Text) {
				panel.append(" \"").append(((Text) child).getText().replace('\n', ' ')).append('"');
			} else if (child instanceof Sprite) {
				panel.append(" [").append(((Sprite) child).getTextureRegion().getName().replace(".png", "").toUpperCase()).append(']');
			}
		}
		return "level " + game.levelController.levelId + ", truck at " + Math.round(game.levelController.playerBody.getPosition().x * 32) + " px, panel:"
				+ (panel.length() == 0 ? " none" : panel) + ", money " + game.money;
	}
}
