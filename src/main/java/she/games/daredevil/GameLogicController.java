/*
 * Runs the truck game as an AndEngine activity: onLoadEngine sets up a 480×320 camera with a HUD
 * for panels, onLoadResources loads textures, fonts, sounds, the intent's options and saved
 * progress and picks the highest unlocked level, and onLoadScene builds that level through
 * newGameLevelScene. A scene touch drives or brakes the truck through LevelController's wheel
 * joints, and a one-second timer on the level scene counts levelTimer down once the first touch
 * sets start. stopUpdateHandlers freezes the scene and asks LevelController for the outcome panel.
 * Most state lives in public fields that LevelController and the panel code read and write, and
 * the static instance hands them the running activity.
 */
package she.games.daredevil;

import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.os.SystemClock;

import com.badlogic.gdx.math.Vector2;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The game's activity: loads the resources and the saved progress, builds each level's scene,
 * turns touches into driving and braking, counts the level timer down and ends the run.
 */
public class GameLogicController extends BaseGameActivity implements Scene.IOnSceneTouchListener, IAccelerometerListener {

	/**
	 * The virtual screen size in pixels; LevelController receives it, and the wr/hr ratios are
	 * measured against it.
	 */
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 320;
	/**
	 * Highest level number: the start-up search begins here, and finishing this level shows the
	 * final panel instead of the completed one.
	 */
	private static final int LAST_LEVEL = 30;
	// A second panel tap within this many milliseconds is ignored.
	private static final long TOUCH_DELAY = 500;
	/**
	 * Seconds that delayAd waits before the ad placeholder appears on the panel.
	 */
	private static final float AD_DELAY = 3f;

	/**
	 * Set in onLoadEngine, so getInstance returns null until the engine is being loaded.
	 */
	private static GameLogicController instance;

	public Camera camera;
	public HUD panelHud;
	public Scene levelScene;
	public PhysicsWorld mPhysicsWorld;
	public LevelController levelController;
	public PlayerProfileManager playerProfileManager;
	public Font mFont;
	public Font mFontSmall;
	public TextureRegion nextTextureRegion;
	public TextureRegion loveTextureRegion;
	public TextureRegion retryTextureRegion;
	public TextureRegion flagTextureRegion;
	public TextureRegion wheelTextureRegion;
	public TextureRegion building1TextureRegion;
	public TextureRegion building2TextureRegion;
	public TextureRegion beamTextureRegion;
	public TextureRegion cityBackgroundTextureRegion;
	public TextureRegion clouds1TextureRegion;
	public TextureRegion clouds2TextureRegion;
	public TextureRegion truckTextureRegion;
	public TextureRegion adTextureRegion;
	public TiledTextureRegion fireTextureRegion;
	public TiledTextureRegion birdTextureRegion;
	public long birdDur = 100;
	public Sound rev;
	public Sound idle;
	public Music menuMusic;
	public boolean menuMusicPlaying = false;
	/**
	 * Counted down once a second by the level scene's timer while start is set; reaching zero ends
	 * the run as failed.
	 */
	public int levelTimer;
	public int difficulty;
	public int truckChoice;
	public boolean tilt;
	public int money;
	public boolean outOfTime = false;
	public boolean failed = false;
	public boolean isStacking = false;
	/**
	 * Becomes true on the first touch of a level and gates the countdown, so an untouched level
	 * never runs out of time; newGameLevelScene and a timeout reset it.
	 */
	public boolean start = false;
	public boolean firstLoad = true;
	public boolean isBraking = false;
	public boolean isFire = false;
	/**
	 * Starts one window in the past so the first checkTouchTime call passes even when uptime is
	 * still 0: 0 - (-500) = 500, which is not below TOUCH_DELAY.
	 */
	private long lastTouchTime = -TOUCH_DELAY;

	public static GameLogicController getInstance() {
		return instance;
	}

	@Override
	public Engine onLoadEngine() {
		instance = this;
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		panelHud = new HUD();
		camera.setHUD(panelHud);
		return new Engine(camera);
	}

	@Override
	public void onLoadResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		nextTextureRegion = region("next.png");
		loveTextureRegion = region("rate.png");
		retryTextureRegion = region("retry.png");
		flagTextureRegion = region("flag.png");
		wheelTextureRegion = region("wheel.png");
		building1TextureRegion = region("building1.png");
		building2TextureRegion = region("building2.png");
		beamTextureRegion = region("beam.png");
		cityBackgroundTextureRegion = region("city.png");
		clouds1TextureRegion = region("clouds1.png");
		clouds2TextureRegion = region("clouds2.png");
		truckTextureRegion = region("truck.png");
		adTextureRegion = region("ad.png");
		fireTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(new BitmapTextureAtlas(512, 64), this, "fire.png", 0, 0, 5, 1);
		birdTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(new BitmapTextureAtlas(512, 64), this, "bird.png", 0, 0, 5, 1);
		mFont = new Font(new BitmapTextureAtlas(256, 256), Typeface.DEFAULT, 20, true, Color.WHITE);
		mFontSmall = new Font(new BitmapTextureAtlas(256, 256), Typeface.DEFAULT, 14, true, Color.WHITE);

		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		try {
			rev = SoundFactory.createSoundFromAsset(this, "rev.wav");
			idle = SoundFactory.createSoundFromAsset(this, "idle.wav");
			menuMusic = MusicFactory.createMusicFromAsset(this, "menu.wav");
		} catch (IOException e) {
			// A missing or unreadable audio asset stops the activity's loading instead of leaving
			// the sounds null.
			throw new IllegalStateException(e);
		}

		// Options from the launching intent; without extras, truck 0, difficulty 0 and touch-only
		// control are used.
		truckChoice = getIntent().getIntExtra("truckChoice", 0);
		difficulty = getIntent().getIntExtra("difficulty", 0);
		tilt = getIntent().getBooleanExtra("tilt", false);

		levelController = new LevelController(this);
		levelController.mCameraWidth = CAMERA_WIDTH;
		levelController.mCameraHeight = CAMERA_HEIGHT;
		// The camera was built with these same sizes, so both ratios come out as 1 and the
		// positions below stay in 480×320 units.
		levelController.wr = camera.getWidth() / CAMERA_WIDTH;
		levelController.hr = camera.getHeight() / CAMERA_HEIGHT;
		// The ad placeholder covers x 140 to 340 and y 270 to 315; its handler reports every touch
		// as handled and does nothing else, so a tap on it goes no further.
		levelController.zombieAd = new Sprite(140 * levelController.wr, 270 * levelController.hr, 200 * levelController.wr, 45 * levelController.hr, adTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				return true;
			}
		};

		playerProfileManager = new PlayerProfileManager(this);
		playerProfileManager.ReadSettings();
		money = playerProfileManager.money;
		// Walks down from level 30 and stops at the first level the profile reports as unlocked,
		// so play resumes at the highest open level.
		int level = LAST_LEVEL;
		while (!playerProfileManager.isLevelUnlocked(level)) {
			level--;
		}
		levelController.setCurrentLevel(level);
	}

	private TextureRegion region(String asset) {
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(new BitmapTextureAtlas(512, 512), this, asset, 0, 0);
	}

	@Override
	public Scene onLoadScene() {
		newGameLevelScene();
		return levelScene;
	}

	@Override
	public void onLoadComplete() {
	}

	/**
	 * Builds the scene of levelController's current level. The level scene and LevelController's
	 * scene are one Scene, and its world is LevelController's world too.
	 */
	public void newGameLevelScene() {
		// A fresh scene and world for each level drop every body, sprite and handler of the
		// previous one.
		levelScene = new Scene();
		// Positive y points down the screen, so this gravity pulls bodies toward the ground.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
		levelScene.registerUpdateHandler(mPhysicsWorld);
		// Registered on the level scene, so it stops along with the scene once stopUpdateHandlers
		// makes the scene ignore updates.
		levelScene.registerUpdateHandler(new TimerHandler(1f, true, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Short-circuiting leaves levelTimer unchanged before the first touch and after
				// the end; with a timer of 10, the tenth tick after the first touch brings it to 0
				// and fails the run.
				if (start && !levelController.isGameFinished && --levelTimer <= 0) {
					failed = true;
					levelController.isGameFinished = true;
					isStacking = true;
					start = false;
					stopUpdateHandlers();
				}
			}
		}));
		levelController.setScene(levelScene);
		levelController.setmPhysicsWorld(mPhysicsWorld);
		// Emptied before loadLevel refills them, so the previous level's end points and birds are
		// not checked again.
		levelController.getEndPointList().clear();
		levelController.getBirdBoxList().clear();
		levelController.getBirdList().clear();
		levelController.getBirdSpriteList().clear();
		// Reset before the level is built, so neither the timer nor the touch handler sees the end
		// of the last run.
		levelController.isGameFinished = false;
		outOfTime = false;
		failed = false;
		isFire = false;
		isBraking = false;
		start = false;

		levelController.addGround();
		levelController.createPlayer(truckTextureRegion, 0, 0);
		levelController.loadLevel();

		// Clearing the HUD's handlers also drops an ad timer still pending from the last panel, so
		// the ad cannot appear over the new level.
		panelHud.detachChildren();
		panelHud.clearTouchAreas();
		panelHud.clearUpdateHandlers();
		camera.setChaseShape(levelController.mPlayer);
		menuMusic.pause();
		menuMusicPlaying = false;
		idle.play();
		levelScene.setOnSceneTouchListener(this);
		mEngine.setScene(levelScene);
	}

	/**
	 * Touching the level drives both wheels; letting go brakes with the front wheel.
	 */
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Once the run has ended, the scene reports touches as unhandled and leaves them to the
		// panel.
		if (levelController.isGameFinished) {
			return false;
		}
		if (pSceneTouchEvent.isActionDown()) {
			start = true;
			isBraking = false;
			levelController.backJoint.enableMotor(true);
			levelController.frontJoint.enableMotor(true);
			// Only the front motor's speed is set here; the back joint keeps whatever speed it
			// already had.
			levelController.frontJoint.setMotorSpeed(-20);
			idle.pause();
			rev.play();
		} else if (pSceneTouchEvent.isActionUp()) {
			isBraking = true;
			levelController.backJoint.enableMotor(false);
			// The front motor stays on at speed 0, holding the wheel so it brakes the truck rather
			// than letting it roll freely.
			levelController.frontJoint.enableMotor(true);
			levelController.frontJoint.setMotorSpeed(0);
			rev.pause();
			idle.play();
		}
		return true;
	}

	/**
	 * Ends the run: the level scene and the camera's chase stop, and the panel for the outcome is
	 * shown.
	 */
	public void stopUpdateHandlers() {
		// Ignoring updates halts the physics and the countdown together, since both are registered
		// on this scene.
		levelScene.setIgnoreUpdate(true);
		camera.setChaseShape(null);
		// A timeout or a fall is checked first, so failing on the last level still shows the
		// failure panel.
		if (outOfTime || failed) {
			levelController.showSignUncompleted();
		} else if (levelController.levelId == LAST_LEVEL) {
			// showSignYouWin adds the money to the level's reward itself.
			levelController.showSignYouWin();
		} else {
			// Adds the level's reward before the panel shows: on level 1, 100 in hand plus a
			// reward of 130 gives a new total of 230.
			levelController.newTotal = money + levelController.levelMoney;
			money = levelController.newTotal;
			levelController.showSignCompleted();
		}
	}

	/**
	 * Lets at most one panel tap through per 500 ms: a rejected call does not move lastTouchTime,
	 * so after a tap accepted at 1000 ms, a call at 1300 fails and one at 1500 passes.
	 */
	public boolean checkTouchTime() {
		long now = SystemClock.uptimeMillis();
		if (now - lastTouchTime < TOUCH_DELAY) {
			return false;
		}
		lastTouchTime = now;
		return true;
	}

	/**
	 * Shows the ad placeholder on the panel, at once or after a delay.
	 */
	public void delayAd(boolean pDelay) {
		if (!pDelay) {
			showAd();
			return;
		}
		// The timer fires once, since it does not auto-reset; on the HUD it keeps running while
		// the level scene is frozen, but newGameLevelScene removes it.
		panelHud.registerUpdateHandler(new TimerHandler(AD_DELAY, false, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				showAd();
			}
		}));
	}

	private void showAd() {
		panelHud.registerTouchArea(levelController.zombieAd);
		panelHud.attachChild(levelController.zombieAd);
	}

	public void enableAccelerometer() {
		enableAccelerometerSensor(this);
	}

	public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
		// The sideways reading becomes the angular velocity directly, so an x reading of 4 spins
		// the body at 4 radians per second.
		levelController.playerBody.setAngularVelocity(pAccelerometerData.getX());
	}
}
