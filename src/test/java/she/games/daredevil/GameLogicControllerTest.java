/*
 * Plays the activity under Robolectric the way a player would: touches go to the engine's view in
 * camera coordinates, and engine time passes as the main looper's clock advances. Progress is
 * planted beforehand by writing the settings2 file. Each test then checks the level, timer, money,
 * wheel motors, sounds, saved file, started store intent or the panel, which is read back as its
 * texts and texture names. Panel taps are spaced at least half a second apart wherever the game's
 * tap window would otherwise drop them.
 */
package she.games.daredevil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.DataOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class GameLogicControllerTest {

	private GameLogicController game;
	private View view;

	/** Saves progress as the game does, so that the next start resumes at level unlocked + 1. */
	static void saveProgress(int unlocked, int money) throws IOException {
		Context context = RuntimeEnvironment.getApplication();
		// Two big-endian ints, the unlocked count and then the money; a count of 2 makes the next
		// launch open level 3.
		try (DataOutputStream out = new DataOutputStream(context.openFileOutput("settings2", Context.MODE_PRIVATE))) {
			out.writeInt(unlocked);
			out.writeInt(money);
		}
	}

	private void launch(Intent intent) {
		ActivityController<GameLogicController> controller = Robolectric.buildActivity(GameLogicController.class, intent);
		// The sensor is added before setup() creates the activity, so it already exists when the
		// game enables the accelerometer.
		if (intent.getBooleanExtra("tilt", false)) {
			SensorManager sensorManager = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
			shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		}
		game = controller.setup().get();
		// The content view's only child is the engine's render view, which receives the touches.
		view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void launch() {
		launch(new Intent());
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Maps 480×320 camera units onto the view's pixels, so camera x 240 on a 960-pixel-wide
		// view becomes 480.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * view.getWidth() / 480, y * view.getHeight() / 320, 0));
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// Gives the engine a tenth of a second to handle the queued touches before the caller
		// checks the result.
		run(0.1f);
	}

	private void hold(float seconds) {
		touch(MotionEvent.ACTION_DOWN, 300, 100);
		run(seconds);
		touch(MotionEvent.ACTION_UP, 300, 100);
	}

	private static void run(float seconds) {
		// Advances the looper's clock and runs every task that falls due, which steps the engine's
		// updates.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Lets the engine run until the condition holds, for at most ten seconds. */
	private static boolean runUntil(BooleanSupplier condition) {
		// 200 steps of 50 ms cap the wait at ten seconds; the condition is checked once more
		// afterwards, so a condition met on the last step still counts.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			run(0.05f);
		}
		return condition.getAsBoolean();
	}

	private ArrayList<String> panel() {
		ArrayList<String> shown = new ArrayList<String>();
		for (int i = 0; i < game.panelHud.getChildCount(); i++) {
			Entity child = game.panelHud.getChild(i);
			// Every HUD child is expected to be a Text or a Sprite; texts are listed by their
			// string and sprites by their texture region's name.
			shown.add(child instanceof Text ? ((Text) child).getText() : ((Sprite) child).getTextureRegion().getName());
		}
		return shown;
	}

	private int count(TextureRegion region) {
		int count = 0;
		for (int i = 0; i < game.levelScene.getChildCount(); i++) {
			Entity child = game.levelScene.getChild(i);
			// Regions are compared by identity, and only direct children of the level scene are
			// counted.
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == region) {
				count++;
			}
		}
		return count;
	}

	private float speed() {
		return game.levelController.playerBody.getLinearVelocity().x;
	}

	@Test
	public void startBuildsTheFirstLevelNotYetCompletedAndRunsTheLoop() throws IOException {
		launch();
		LevelController level = game.levelController;
		// With no saved file, the game starts at level 1 with 100 money.
		assertEquals(1, level.levelId);
		assertEquals(100, game.money);
		assertSame(game.levelScene, game.getEngine().getScene());
		assertSame(game.levelScene, level.scene);
		assertEquals(1, count(game.building2TextureRegion));
		assertEquals(2, count(game.building1TextureRegion));
		assertEquals(1, count(game.flagTextureRegion));
		assertEquals(1, count(game.truckTextureRegion));
		assertEquals(2, count(game.beamTextureRegion));
		assertEquals(10, game.levelTimer);
		assertEquals(130, level.levelMoney);
		assertEquals(3, game.levelScene.getBackground().getParallaxEntities().size());
		assertTrue(game.idle.isPlaying());
		// Each wheel hangs from the chassis point straight above it.
		assertEquals(level.backJoint.getBodyA().getPosition().x, level.distanceJoint1.getAnchorA().x, 0.01f);
		assertEquals(level.frontJoint.getBodyA().getPosition().x, level.distanceJoint2.getAnchorA().x, 0.01f);

		float y = level.mPlayer.getY();
		// One second of gravity drops the truck more than 50 pixels, since y grows downward.
		run(1);
		assertTrue(level.mPlayer.getY() > y + 50);

		// Relaunching after saving 2 unlocked and 500 money resumes at level 3 with that money.
		saveProgress(2, 500);
		launch();
		assertEquals(3, game.levelController.levelId);
		assertEquals(500, game.money);
	}

	@Test
	public void drivingRunsBothWheelsAndLettingGoBrakesTheTruckToAStop() {
		launch();
		// Lets the truck land before driving.
		run(1);
		touch(MotionEvent.ACTION_DOWN, 300, 100);
		assertTrue(game.start);
		assertTrue(game.levelController.backJoint.isMotorEnabled());
		assertTrue(game.levelController.frontJoint.isMotorEnabled());
		assertEquals(-20, game.levelController.frontJoint.getMotorSpeed(), 0);
		assertTrue(game.rev.isPlaying());
		assertFalse(game.idle.isPlaying());
		run(0.1f);
		assertTrue(speed() > 1);

		touch(MotionEvent.ACTION_UP, 300, 100);
		assertTrue(game.isBraking);
		assertFalse(game.levelController.backJoint.isMotorEnabled());
		assertEquals(0, game.levelController.frontJoint.getMotorSpeed(), 0);
		assertTrue(game.idle.isPlaying());
		assertFalse(game.rev.isPlaying());
		// Braking ends when the front motor is switched off; after that, the truck must stay
		// within half a unit for a whole second.
		assertTrue(runUntil(() -> !game.levelController.frontJoint.isMotorEnabled()));
		float stoppedAt = game.levelController.playerBody.getPosition().x;
		run(1);
		assertEquals(stoppedAt, game.levelController.playerBody.getPosition().x, 0.5f);

		// A new press after a full stop must drive again at the same speed.
		touch(MotionEvent.ACTION_DOWN, 300, 100);
		assertEquals(-20, game.levelController.frontJoint.getMotorSpeed(), 0);
		assertTrue(game.levelController.frontJoint.isMotorEnabled());
	}

	@Test
	public void stoppingOnTheFlagShowsTheCompletePanelSavesAndNextLoadsLevel2() throws IOException {
		launch();
		touch(MotionEvent.ACTION_DOWN, 300, 100);
		// Holding from the start, the truck sets isFire somewhere past x 17, and the ramp fire
		// then fades from 0.8 to nothing within 1.1 s.
		assertTrue(runUntil(() -> game.isFire));
		assertTrue(game.levelController.playerBody.getPosition().x > 17);
		assertEquals(0.8f, game.levelController.rampFire.getAlpha(), 0);
		run(1.1f);
		assertEquals(0, game.levelController.rampFire.getAlpha(), 0);
		run(1);
		touch(MotionEvent.ACTION_UP, 300, 100);
		// Releasing and then waiting 8 s lets the truck stop on the flag and the complete panel
		// appear.
		run(8);

		assertTrue(game.levelScene.isIgnoreUpdate());
		assertTrue(game.menuMusic.isPlaying());
		// The 100 starting money plus level 1's reward of 130.
		assertEquals(230, game.money);
		// levelId already points at the next level while the complete panel is up.
		assertEquals(2, game.levelController.levelId);
		assertTrue(panel().contains("next.png"));
		assertTrue(panel().contains("ad.png"));
		PlayerProfileManager saved = new PlayerProfileManager(game);
		saved.ReadSettings();
		assertEquals(230, saved.money);
		assertTrue(saved.isLevelUnlocked(2));
		assertFalse(saved.isLevelUnlocked(3));

		// The tap at (230, 150) hits the next button, which builds level 2 with a timer of 13 and
		// resumes updates.
		tap(230, 150);
		assertEquals(2, game.levelController.levelId);
		assertEquals(13, game.levelTimer);
		assertFalse(game.levelScene.isIgnoreUpdate());
		assertTrue(panel().isEmpty());
		assertFalse(game.menuMusic.isPlaying());
	}

	@Test
	public void fallingShowsTheFailurePanelInTurnAndTryAgainReloadsTheLevel() throws IOException {
		saveProgress(10, 100);
		launch();
		// Level 11 (saved 10) is driven for 5 s, which sends the truck off and ends the run as out
		// of time.
		hold(5);
		assertTrue(runUntil(() -> game.outOfTime));
		assertTrue(panel().contains("What a shame...\nit was such a nice truck."));
		assertTrue(panel().contains("retry.png"));
		// The ad appears only AD_DELAY seconds after the failure panel.
		assertFalse(panel().contains("ad.png"));
		run(3.1f);
		assertTrue(panel().contains("ad.png"));
		// (240, 290) lies inside the ad's box, x 140 to 340 and y 270 to 315, so the ad takes the
		// tap and the panel stays.
		tap(240, 290);
		assertTrue(panel().contains("retry.png"));

		// Waits out the 500 ms tap window before pressing retry.
		run(0.5f);
		tap(230, 140);
		assertEquals(11, game.levelController.levelId);
		assertTrue(panel().isEmpty());
		assertFalse(game.outOfTime);
		hold(5);
		run(8);
		// A second fall on the same level shows a different failure message.
		assertTrue(panel().contains("Look out below!"));
	}

	@Test
	public void theTimerCountsFromTheFirstTouchAndFailsTheRunAtZero() {
		launch();
		// Twelve idle seconds leave the timer at 10, because no touch has set start.
		run(12);
		assertTrue(panel().isEmpty());
		assertEquals(10, game.levelTimer);

		tap(300, 100);
		// After 8.5 of the 10 seconds the run is still going; two more seconds pass the tenth
		// tick.
		run(8.5f);
		assertTrue(panel().isEmpty());
		run(2);
		assertTrue(game.failed);
		assertTrue(panel().contains("retry.png"));
	}

	@Test
	public void afterLevel4TheRatingButtonOpensTheStoreOnceAPanelTapIsDue() throws IOException {
		saveProgress(3, 100);
		launch();
		// Level 4 (saved 3) is finished with a 2.5 s drive, which brings up the rating prompt.
		hold(2.5f);
		run(8);
		assertTrue(panel().contains("Like playing this game for free?\nPlease help us out by leaving a rating."));
		assertTrue(panel().contains("Not now."));

		run(0.5f);
		tap(230, 120);
		Intent store = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=she.games.daredevil", store.getDataString());
		// A second tap about 0.1 s later falls inside the tap window and starts nothing.
		tap(230, 120);
		assertNull(shadowOf(game).getNextStartedActivity());
		run(0.5f);
		tap(230, 120);
		assertEquals(store.getData(), shadowOf(game).getNextStartedActivity().getData());

		run(0.5f);
		// (230, 240) is the Not now button, which moves on to level 5.
		tap(230, 240);
		assertEquals(5, game.levelController.levelId);
		assertTrue(panel().isEmpty());
	}

	@Test
	public void finishingTheLastLevelShowsTheFinalPanel() throws IOException {
		// With 29 saved, the game opens level 30, the last one.
		saveProgress(29, 100);
		launch();
		hold(5);
		run(8);
		assertTrue(panel().contains("Thanks for playing!\nIf you would like more levels,\nleave a comment and let us know!"));
		assertTrue(panel().contains("rate.png"));
		assertFalse(panel().contains("next.png"));
		run(0.5f);
		tap(230, 200);
		assertEquals("market://details?id=she.games.daredevil", shadowOf(game).getNextStartedActivity().getDataString());
		PlayerProfileManager saved = new PlayerProfileManager(game);
		saved.ReadSettings();
		// Finishing the last level is still saved, so level 31 reads as unlocked.
		assertTrue(saved.isLevelUnlocked(31));
	}

	@Test
	public void drivingIntoABirdWakesItAndSetsItSpinning() throws IOException {
		// Level 5 (saved 4) has a bird that stays inactive until the truck reaches it.
		saveProgress(4, 100);
		launch();
		assertFalse(game.levelController.getBirdList().get(0).isActive());
		touch(MotionEvent.ACTION_DOWN, 300, 100);
		assertTrue(runUntil(() -> game.levelController.getBirdList().get(0).isActive()));
		assertTrue(game.levelController.mPlayer.collidesWith(game.levelController.getBirdBoxList().get(0)));
		assertTrue(game.levelController.getBirdList().get(0).getAngularVelocity() != 0);
	}

	@Test
	public void withTiltTheAccelerometerLeansTheTruck() {
		launch();
		SensorManager sensorManager = (SensorManager) game.getSystemService(Context.SENSOR_SERVICE);
		// Without the tilt extra, the engine is not registered for sensor events.
		assertFalse(shadowOf(sensorManager).hasListener(game.getEngine()));

		launch(new Intent().putExtra("tilt", true));
		sensorManager = (SensorManager) game.getSystemService(Context.SENSOR_SERVICE);
		assertTrue(shadowOf(sensorManager).hasListener(game.getEngine()));
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] { 4f, 0, 9.8f }).build());
		// The x reading of 4 becomes the truck's angular velocity unchanged.
		assertEquals(4f, game.levelController.playerBody.getAngularVelocity(), 0.001f);
	}

	@Test
	public void theTruckChoiceColoursTheRampFireAndTheDifficultySetsLateTimers() throws IOException {
		launch();
		assertEquals(1f, game.levelController.rampFire.getGreen(), 0);

		saveProgress(20, 100);
		// Truck 4 turns the ramp fire red with no green, and difficulty 2 gives level 21 a timer
		// of 1900.
		launch(new Intent().putExtra("truckChoice", 4).putExtra("difficulty", 2));
		assertEquals(21, game.levelController.levelId);
		assertEquals(1900, game.levelTimer);
		assertEquals(0f, game.levelController.rampFire.getGreen(), 0);
		assertEquals(1f, game.levelController.rampFire.getRed(), 0);
	}
}
