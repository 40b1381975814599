/*
 * Extends a sprite into a watcher for the player's progress through the level. Each managed update
 * calls a throttled check that, on every third frame, tests end points, bird boxes, fall depth,
 * the braking stop and distance along the course. It reads shared state from LevelController
 * (playerBody, the lists, frontJoint, the scale factors wr and hr, rampFire) and sets flags on
 * GameLogicController such as outOfTime, isFire and start. Reaching the fire zone shows rampFire
 * and starts a one-second timer that hides it again.
 */
package she.games.daredevil;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Player extends Sprite {

	int frameCount = 0;
	TimerHandler fireTimerHandler;
	LevelController levelController;
	GameLogicController gameLogicController;

	public Player(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, LevelController nLevelController,
			GameLogicController nGameLogicController) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		levelController = nLevelController;
		gameLogicController = nGameLogicController;

		// Registers an update handler whose methods are empty on levelController.scene, so
		// levelController and its scene must already be set when the constructor runs.
		IUpdateHandler updateHandler = new IUpdateHandler() {

			public void onUpdate(final float pSecondsElapsed) {
			}

			public void reset() {

			}

		};
		levelController.scene.registerUpdateHandler(updateHandler);
	}

	public void createFireTimeHandler() {
		float fireDelay = 1.0f;
		// One-shot timer, since the false argument turns off auto reset: after one second it makes
		// rampFire fully transparent. It is registered on levelScene, not on the scene the
		// constructor uses.
		gameLogicController.levelScene.registerUpdateHandler(fireTimerHandler = new TimerHandler(fireDelay, false, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				levelController.rampFire.setAlpha(0f);
			}
		}));
	}

	private boolean onBeforePositionChanged() {
		if (frameCount < 2) {
			// The checks below only run on every third frame.
			frameCount++;
			return true;
		}

		frameCount = 0;
		for (int i = 0; i < levelController.getEndPointList().size(); i++) {
			if (this.collidesWith(levelController.getEndPointList().get(i))) {
				// The end counts only while overlapping an end point with horizontal speed under
				// 0.1. Returning false skips the fall, brake and fire checks for this frame.
				if (levelController.playerBody.getLinearVelocity().x < 0.1f) {
					levelController.callbackCollisionWithEndPoint(this);
					return false;
				}
			}
		}

		// Loops over birdList but indexes birdBoxList with the same i, so birdBoxList must hold at
		// least as many entries. The first box hit wakes its bird with a spin of 10 and ends this
		// frame's checks.
		for (int i = 0; i < levelController.getBirdList().size(); i++) {
			if (this.collidesWith(levelController.getBirdBoxList().get(i))) {
				levelController.getBirdList().get(i).setActive(true);
				levelController.getBirdList().get(i).setAngularVelocity(10f);
				return false;
			}
		}

		if (levelController.playerBody.getPosition().y > 90f * levelController.hr) {
			// The outOfTime flag makes the stop run once, although later checks keep finding the
			// body past the limit.
			if (!gameLogicController.outOfTime) {
				gameLogicController.outOfTime = true;
				levelController.isGameFinished = true;
				gameLogicController.isStacking = true;
				gameLogicController.start = false;
				gameLogicController.stopUpdateHandlers();
			}
		}

		if (gameLogicController.isBraking) {
			// The front motor turns off only when both velocity components are under their
			// thresholds, e.g. x 0.03 and y 0.05.
			if (levelController.playerBody.getLinearVelocity().x < 0.05f && levelController.playerBody.getLinearVelocity().y < 0.1f) {
				levelController.frontJoint.enableMotor(false);
			}
		}

		if (levelController.playerBody.getPosition().x > 17f * levelController.wr) {
			// isFire keeps later checks from showing the fire again and registering another timer.
			if (!gameLogicController.isFire) {
				gameLogicController.isFire = true;
				levelController.rampFire.setAlpha(0.8f);
				createFireTimeHandler();
			}

		}

		return true;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Runs after the superclass update; the boolean result is discarded.
		onBeforePositionChanged();
	}
}
