/*
 * Builds and tears down one level of a Box2D truck game on AndEngine. loadLevel picks one of
 * thirty loaders by levelId; each sets gameLogicController.levelTimer and a background, and for
 * levels 1–20 the levelMoney reward, then hands an SVG asset under levels/ to levelLoader. The
 * builder methods turn pixel layout values into sprites, Box2D bodies, joints and physics
 * connectors: the values are scaled by wr and hr, and divided by 32 to get metres. Birds and
 * end-point boxes are also kept in lists that the getters expose. scene, mPhysicsWorld, wr and hr
 * must be in place before any builder runs, and addRamp needs startBody, which addGround creates
 * first. When a run ends, the showSign methods clear panelHud and refill it with text and buttons
 * whose handlers restart play through newGameLevelScene on the update thread.
 */
package she.games.daredevil;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.DistanceJoint;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;
import org.xml.sax.SAXException;

public class LevelController {
	
	// ===========================================================
	// Constants
	// ===========================================================
	
	public static final short CATEGORYBIT_Ground = 1;
	/**
	 * Box2D lets two fixtures collide only when each one's category bits share a bit with the
	 * other's mask. Fire is 3, which holds both the Ground bit 1 and the Player bit 2.
	 */
	public static final short CATEGORYBIT_Player = 2;
	public static final short CATEGORYBIT_Fire = 3;
	/**
	 * Worked check: a Ground fixture (cat 1, mask 3) against the chassis (cat 2, mask 1) gives
	 * 2&3=2 and 1&1=1, both non-zero, so they touch. Fire (cat 3, mask 5) against the chassis
	 * gives 3&1=1 but 2&5=0, so they never meet.
	 */
	public static final short MASKBITS_Ground = 3;
	public static final short MASKBITS_Player = CATEGORYBIT_Ground;
	public static final short MASKBITS_Fire = 5;
	
	
	// ===========================================================
	// Fields
	// ===========================================================
	
	public ChangeableText bestTime;
	/**
	 * Both the level-complete panel and the failure panel write their main text into this one
	 * field, and the retry handler detaches whichever object it holds at that moment.
	 */
	public ChangeableText completion;
	public ChangeableText global;
	public ChangeableText hint;
	public Sprite nextLevel;
	public Sprite tryAgain;
	public Sprite zombieAd;
	Sprite support;
	Sprite fill1;
	public Sprite start;
	public Sprite ramp;
	public Sprite rampStand;
	public RevoluteJoint rampJoint;
	public AnimatedSprite fire;
	public RevoluteJoint fireJoint;
	public AnimatedSprite rampFire;
	public RevoluteJoint frontJoint;
	public DistanceJoint distanceJoint1;
	public DistanceJoint distanceJoint2;
	public RevoluteJoint backJoint;
	public PrismaticJoint spring1;
	public PrismaticJoint spring2;
	public Shape youWin;
	public Sprite connect1;
	public Sprite connect2;
	public Sprite frontTire;
	public Sprite backTire;
	protected int mCameraWidth;
	protected int mCameraHeight;
	public Rectangle land;
	public Body landBody;
	public Body startBody;
	public Body playerBody;
	public Body rampBody;
	public Body opponentBodya;
	public Body opponentBodyb;
	public Body opponentBodyc;
	Player mPlayer;
	Player mOpponenta;
	Player mOpponentb;
	Player mOpponentc;
	/**
	 * createPlayer and addRamp build bodies in this world, while addGround, addBuilding and
	 * addBird build theirs in gameLogicController.mPhysicsWorld. addRamp joins a body from each,
	 * so the two references are expected to name one world.
	 */
	private PhysicsWorld mPhysicsWorld;
	
	public ParallaxBackground.ParallaxEntity backB;
	public ParallaxBackground.ParallaxEntity backA;
	
	/**
	 * Each list only grows inside this class. One box is appended per createEndPoint call, and one
	 * entry per list per addBird call.
	 */
	public ArrayList<Rectangle> endPointList = new ArrayList<Rectangle>();
	/**
	 * birdBoxList, birdList and birdSpriteList are appended together in addBird, so index i in all
	 * three belongs to the same bird.
	 */
	public ArrayList<Rectangle> birdBoxList = new ArrayList<Rectangle>();
	public ArrayList<Body> birdList = new ArrayList<Body>();
	public ArrayList<AnimatedSprite> birdSpriteList = new ArrayList<AnimatedSprite>();
	
	/**
	 * Starts at 1 and is raised by one in showSignCompleted and showSignYouWin before progress is
	 * saved. loadLevel only recognises 1 to 30.
	 */
	public int levelId = 1;
	public int modeNumber = 0;
	public int newTotal;
	public int timeBonus;
	public int levelMoney = 0;
	public AnimatedSprite bird;
	/**
	 * hr and wr are multiplied into every layout coordinate. For example, 500*wr with wr=1.5 puts
	 * an item at x 750, and a further /32 turns such scaled pixels into Box2D metres.
	 */
	public float hr;
	public float wr;
	public boolean isGameFinished = true;
	public boolean isChicken = false;
	public boolean isCatTouched = false;
	public boolean isBigHead = false;
	public boolean mToggleBox = true;
	public Scene scene;
	public AutoParallaxBackground pb;
	/**
	 * Sensor with zero density and friction: it reports Ground contacts without pushing back or
	 * adding mass.
	 */
	public FixtureDef FIX_BOTTOM = PhysicsFactory.createFixtureDef(0f, 0f, 0f, true, CATEGORYBIT_Player, CATEGORYBIT_Ground, (short)0);
	public FixtureDef FIX_WEIGHT = PhysicsFactory.createFixtureDef(0.5f, 0f, 0f, false, CATEGORYBIT_Player, CATEGORYBIT_Ground, (short)0);
	/**
	 * Log and heavy fixtures use category Ground with mask 3, so they collide with other Ground
	 * fixtures (1&1) and with Player fixtures (mask 1 & cat 1, 2 & 3).
	 */
	public FixtureDef FIX_LOG = PhysicsFactory.createFixtureDef(0.4f, 0, 30, false, CATEGORYBIT_Ground, CATEGORYBIT_Fire, (short)0);
	public FixtureDef FIX_ROCK_Heavy = PhysicsFactory.createFixtureDef(1f, 0, 5, false, CATEGORYBIT_Ground, CATEGORYBIT_Fire, (short)0);
	public FixtureDef FIX_LOG_Heavy = PhysicsFactory.createFixtureDef(1.2f, 0, 5, false, CATEGORYBIT_Ground, CATEGORYBIT_Fire, (short)0);
	public int hintNum = 1;
	public int messageNum = 1;
	/**
	 * Low-friction (0.3) fixture, used in createPlayer for the two upright connector boxes that
	 * carry the wheels.
	 */
	public FixtureDef fd = PhysicsFactory.createFixtureDef(0.1f, 0, 0.3f, false, CATEGORYBIT_Player, CATEGORYBIT_Ground, (short)0);
	/**
	 * Chassis fixture, used for the truck body: density 0.1, no bounce, friction 0.1.
	 */
	public FixtureDef FIXTURE = PhysicsFactory.createFixtureDef(0.1f, 0, 0.1f, false, CATEGORYBIT_Player, CATEGORYBIT_Ground, (short)0);
	/**
	 * Tyre fixtures: fw (front, density 0.2) and bw (back, density 0.1) share friction 0.75 for
	 * grip on the ground.
	 */
	public FixtureDef fw = PhysicsFactory.createFixtureDef(0.2f, 0, 0.75f, false, CATEGORYBIT_Player, CATEGORYBIT_Ground, (short)0);
	public FixtureDef bw = PhysicsFactory.createFixtureDef(0.1f, 0, 0.75f, false, CATEGORYBIT_Player, CATEGORYBIT_Ground, (short)0);
	/**
	 * Used for the starting block. Density 20 and friction 1; the block is static, so only the
	 * friction matters to the truck.
	 */
	final FixtureDef lineFixtureDef = PhysicsFactory.createFixtureDef(20, 0, 1, false, CATEGORYBIT_Ground, MASKBITS_Ground,(short)0);
	/**
	 * Bird fixture: slight bounce (0.1) and almost no friction (0.05).
	 */
	final FixtureDef obsFixtureDef = PhysicsFactory.createFixtureDef(2.6f, 0.1f, 0.05f, false, CATEGORYBIT_Ground, MASKBITS_Ground,(short)0);
	/**
	 * Building fixture: same density and bounce as the bird fixture but friction 0.6, so tyres
	 * grip the rooftops.
	 */
	final FixtureDef buildFixtureDef = PhysicsFactory.createFixtureDef(2.6f, 0.1f, 0.6f, false, CATEGORYBIT_Ground, MASKBITS_Ground,(short)0);
	/**
	 * Ramp fixture: density 0.3, bounce 0.1, friction 1.
	 */
	public FixtureDef FIX_ROCK = PhysicsFactory.createFixtureDef(0.3f, 0.1f, 1.f, false, CATEGORYBIT_Ground, MASKBITS_Ground, (short)0);
	/**
	 * Sensor fixture for the exhaust flame: it reports contacts with Ground (3&1 and 1&5 both
	 * non-zero) but never with the chassis or tyres (2&5=0).
	 */
	public FixtureDef fireDef = PhysicsFactory.createFixtureDef(0.1f, 0, 0.0f, true, CATEGORYBIT_Fire, MASKBITS_Fire,(short)0);
	/**
	 * Six chassis outline points in metres relative to the body centre, filled in createPlayer.
	 */
	public Vector2[] verticesPlayer = new Vector2[6];
	double a = 0;
	double b = 0;
	double c = 0;
	double d = 0;
	double xAdjust = 0;
	double yAdjust = 0;
	double theta = 0;
	public float ymax = 10000;
	public float thetaFloat;
	public int groundHeight = 5000;
	public Vector2[] verticesBird = new Vector2[4];
	private SoundManager soundManager = new SoundManager();
	private GameLogicController gameLogicController;
	
	public GameLogicController getGameLogicController() {
		return gameLogicController;
	}

	public LevelController(GameLogicController logicController){
		this.gameLogicController = logicController;
	}
	
	public int getCameraWidth(){
		return this.mCameraWidth;
	}
	
	public ArrayList<Rectangle> getEndPointList(){
		return endPointList;
	}
	
	public ArrayList<Rectangle> getBirdBoxList(){
		return birdBoxList;
	}
	
	public ArrayList<Body> getBirdList(){
		return birdList;
	}
	
	public ArrayList<AnimatedSprite> getBirdSpriteList(){
		return birdSpriteList;
	}
	
	public int getCameraHeight(){
		return this.mCameraHeight;
	}
	
	public void addSoundManager(Sound pGooglePilotSound, Sound pOttoSound)
	{
		this.soundManager.SetSound(pGooglePilotSound, pOttoSound);
	}
	
	public void setCurrentLevel(int levelId)
	{
		this.levelId = levelId;
	}
	
	/**
	 * Shows the level-complete panel on panelHud. It advances levelId and records progress, then
	 * offers the next level. When the finished level was 4, it also shows a rating prompt.
	 */
	public void showSignCompleted() 
	{
		// Moves the camera to a fixed point (500*wr, 160*hr) and pauses rev and idle before the
		// panel is built over the frozen view.
		gameLogicController.camera.setCenter(500*wr, 160*hr);
		gameLogicController.rev.pause();
		gameLogicController.idle.pause();
		
		// The increment comes first, so the value saved below and tested below is the id of the
		// level that comes next. Finishing level 4 leaves levelId at 5.
		levelId++;
		gameLogicController.panelHud.detachChildren();
		gameLogicController.panelHud.clearTouchAreas();
		// Progress is saved through the singleton's levelController, passing its levelId and
		// newTotal. Here that is the levelId just incremented.
		GameLogicController.getInstance().playerProfileManager.increaseUnlockedLevelNumber(GameLogicController.getInstance().levelController.levelId, GameLogicController.getInstance().levelController.newTotal);
		
			// Any other id gets only the next-level button; id 5 gets the rating prompt plus a
			// next-level button placed further down.
			if (levelId != 5)
			{
				nextLevel = new Sprite(55f*wr, 125*hr, 350*wr, 50*hr, gameLogicController.nextTextureRegion ) {
					@Override
					public boolean onAreaTouched( TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY ) {
						// Acts only when checkTouchTime returns true, so taps it rejects are
						// swallowed without effect.
						if(GameLogicController.getInstance().checkTouchTime())
						{
						// Unregistering straight away stops further taps on this button from
						// queueing a second level rebuild before the runnable runs.
						gameLogicController.panelHud.unregisterTouchArea(nextLevel);
						gameLogicController.panelHud.unregisterTouchArea(zombieAd);
						// Detaching entities and building the new scene are posted to the engine's
						// update thread instead of being done in the touch callback.
						gameLogicController.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								// Going forward sets firstLoad to true; the retry handler in
								// showSignUncompleted sets it to false.
								gameLogicController.firstLoad = true;
								gameLogicController.start=false;	
								gameLogicController.isStacking=true;
								gameLogicController.panelHud.detachChild(nextLevel);
								gameLogicController.panelHud.detachChild(zombieAd);
								gameLogicController.newGameLevelScene();
							}
						});
						}
						// Returning true marks the touch as handled even when checkTouchTime
						// rejected it.
						return true;
					}
				};
				gameLogicController.panelHud.registerTouchArea(nextLevel);
				gameLogicController.panelHud.attachChild(nextLevel);
			}
			else
			{
				hint = new ChangeableText(0, 10, gameLogicController.mFontSmall, "Like playing this game for free?\nPlease help us out by leaving a rating.", HorizontalAlign.CENTER, 100);
				// Centres the text: with mCameraWidth 480 and a 300-wide text, x = 240 - 150 = 90.
				// mCameraWidth/2 is integer division.
				hint.setPosition(mCameraWidth/2 - hint.getWidth()/2, hint.getY());			
				hint.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				hint.setColor(0.f, 1.f, 0.f);
				gameLogicController.panelHud.attachChild(hint);
				
				Sprite buttonLevel =new Sprite(115.5f*wr, 85*hr, 229*wr, 70*hr, gameLogicController.loveTextureRegion) {
					@Override
					public boolean onAreaTouched( TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY ) {
						if(GameLogicController.getInstance().checkTouchTime())
						{
						Intent intent = new Intent (Intent.ACTION_VIEW);
						intent.setData(Uri.parse("market://details?id=she.games.daredevil"));
						gameLogicController.startActivity(intent);
						}
						return true;
					}
				};
				buttonLevel.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				gameLogicController.panelHud.registerTouchArea(buttonLevel);
				gameLogicController.panelHud.attachChild(buttonLevel);
				
				// No thanks
				completion = new ChangeableText(0, 162*hr, gameLogicController.mFont, "Not now.", HorizontalAlign.CENTER, 80);
				completion.setPosition(mCameraWidth/2 - completion.getWidth()/2, completion.getY());			
				completion.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				completion.setColor(1.f, 0.f, 0.f);
				gameLogicController.panelHud.attachChild(completion);
				
				// In the rating branch the next-level button sits at 215*hr, under the "Not now."
				// text at 162*hr. Its handler leaves zombieAd alone, unlike the button in the
				// other branch.
				nextLevel = new Sprite(55f*wr, 215*hr, 350*wr, 50*hr, gameLogicController.nextTextureRegion ) {
					@Override
					public boolean onAreaTouched( TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY ) {
						if(GameLogicController.getInstance().checkTouchTime())
						{
						gameLogicController.panelHud.unregisterTouchArea(nextLevel);
						gameLogicController.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								gameLogicController.firstLoad = true;
								gameLogicController.start=false;	
								gameLogicController.isStacking=true;
								gameLogicController.panelHud.detachChild(nextLevel);
								
								gameLogicController.newGameLevelScene();
							}
						});
						}
						return true;
					}
				};
				gameLogicController.panelHud.registerTouchArea(nextLevel);
				gameLogicController.panelHud.attachChild(nextLevel);
		}
		
		// The completed and win panels pass false here, while the failure panel passes true.
		gameLogicController.delayAd(false);
	}
	
	/**
	 * Shows the failure panel: a rotating message and a retry button that reloads the current
	 * level, with levelId left unchanged.
	 */
	public void showSignUncompleted() 
	{
		gameLogicController.camera.setCenter(500*wr, 160*hr);
		gameLogicController.rev.pause();
		gameLogicController.idle.pause();
		gameLogicController.panelHud.detachChildren();
		gameLogicController.panelHud.clearTouchAreas();
		
		// Picks one of eight messages by messageNum. For a value outside 1–8, completion keeps
		// whatever object it held before; if it was never set, the setPosition call below throws
		// NullPointerException.
		if(messageNum==1){
			completion = new ChangeableText(0, 15f, gameLogicController.mFont, "What a shame...\nit was such a nice truck.", HorizontalAlign.CENTER, 80);
		}else if(messageNum==2){
			completion = new ChangeableText(0, 15f, gameLogicController.mFont, "Look out below!", HorizontalAlign.CENTER, 80);
		}else if(messageNum==3){
			completion = new ChangeableText(0, 15f, gameLogicController.mFont, "Geese... what are they good for,\nabsolutely nothing! Sing it again.", HorizontalAlign.CENTER, 80);
		}else if(messageNum==4){
			completion = new ChangeableText(0, 15f, gameLogicController.mFont, "Don't give up...\nevery level can be beaten!", HorizontalAlign.CENTER, 80);
		}else if(messageNum==5){
			completion = new ChangeableText(0, 15f, gameLogicController.mFont, "They say only the good die young...\nyou must be really good!", HorizontalAlign.CENTER, 80);
		}
		else if(messageNum==6){
			completion = new ChangeableText(0, 15f, gameLogicController.mFont, "It's a bird, it's a plane,\nit's a flying monster truck!", HorizontalAlign.CENTER, 80);
		}
		else if(messageNum==7){
			completion = new ChangeableText(0, 15f, gameLogicController.mFont, "Life is good, you should\nbe more careful with it!", HorizontalAlign.CENTER, 80);
		}
		else if(messageNum==8){
			completion = new ChangeableText(0, 15f, gameLogicController.mFont, "Geese stew anyone?", HorizontalAlign.CENTER, 80);
		}
		
		// Advances the rotation: 1 through 7 step up by one, and 8 or more resets to 1. After
		// "Geese stew anyone?" (8) the next failure shows message 1.
		if(messageNum < 8){
			messageNum++;
		}else{
			messageNum = 1;
		}
		
		completion.setPosition(mCameraWidth/2 - completion.getWidth()/2, completion.getY());			
		completion.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		completion.setColor(1.f, 0.f, 0.f);
		gameLogicController.panelHud.attachChild(completion);
		
		// again
		tryAgain = new Sprite(134f*wr, 115*hr, 192*wr, 50*hr, gameLogicController.retryTextureRegion) {
			@Override
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY ) {
				if(GameLogicController.getInstance().checkTouchTime())
				{
					// The retry handler does its cleanup on the update thread, after the touch
					// callback returns.
					gameLogicController.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// Clears all touch areas, then unregisters and detaches every widget
							// field either panel may have added, since the shared fields could
							// hold objects from an earlier panel.
							gameLogicController.panelHud.clearTouchAreas();
							gameLogicController.panelHud.unregisterTouchArea(nextLevel);
							gameLogicController.panelHud.unregisterTouchArea(tryAgain);
							gameLogicController.panelHud.unregisterTouchArea(zombieAd);
							gameLogicController.panelHud.detachChild(nextLevel);
							gameLogicController.panelHud.detachChild(completion);
							gameLogicController.panelHud.detachChild(bestTime);
							gameLogicController.panelHud.detachChild(global);
							gameLogicController.panelHud.detachChild(tryAgain);
							gameLogicController.panelHud.detachChild(hint);
							gameLogicController.panelHud.detachChild(zombieAd);
							// Unlike the next-level path, firstLoad becomes false and levelId is
							// not touched, so newGameLevelScene sees the same level id.
							gameLogicController.firstLoad = false;
							gameLogicController.start=false;	
							gameLogicController.isStacking=true;
							gameLogicController.newGameLevelScene();
						}
					});
				}
				return true;
			}
		};
		gameLogicController.panelHud.registerTouchArea(tryAgain);
		gameLogicController.panelHud.attachChild(tryAgain);
		gameLogicController.delayAd(true);
	}
	
	/**
	 * Final win screen: it advances levelId, adds this run's money, saves progress and shows a
	 * thank-you text with a rating button. No button leads onward.
	 */
	public void showSignYouWin() 
	{
		gameLogicController.rev.pause();
		gameLogicController.idle.pause();
		
		levelId++;
		// Levels 21–30 never assign levelMoney, so this adds gameLogicController.money to whatever
		// value levelMoney already had.
		levelMoney += gameLogicController.money;
		gameLogicController.panelHud.detachChildren();
		gameLogicController.panelHud.clearTouchAreas();
		// Unlike showSignCompleted, this saves levelMoney rather than newTotal alongside the new
		// levelId.
		GameLogicController.getInstance().playerProfileManager.increaseUnlockedLevelNumber(GameLogicController.getInstance().levelController.levelId, GameLogicController.getInstance().levelController.levelMoney);

		// The camera's HUD is set to panelHud here, whereas the other two panels fill panelHud
		// without setting it.
		gameLogicController.camera.setHUD(gameLogicController.panelHud);
		
		Text textCenter = new Text(140f*wr, 2f*hr, gameLogicController.mFont, "Thanks for playing!\nIf you would like more levels,\nleave a comment and let us know!", HorizontalAlign.CENTER);
		textCenter.setPosition(mCameraWidth/2 - textCenter.getWidth()/2, textCenter.getY());
		textCenter.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gameLogicController.panelHud.attachChild(textCenter);
				
		Sprite buttonLevel =new Sprite(146*wr,160*hr,167*wr,90*hr,gameLogicController.loveTextureRegion) {
				@Override
				public boolean onAreaTouched( TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY ) {
					if(GameLogicController.getInstance().checkTouchTime())
					{
						Intent intent = new Intent (Intent.ACTION_VIEW);
						intent.setData(Uri.parse("market://details?id=she.games.daredevil"));
						gameLogicController.startActivity(intent);
					}
					return true;
				}
			};
			buttonLevel.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gameLogicController.panelHud.registerTouchArea(buttonLevel);
			gameLogicController.panelHud.attachChild(buttonLevel);
			
		gameLogicController.delayAd(false);
	}
	
	/**
	 * Places a finish flag at (x, y) in layout pixels, plus a thin invisible box used as the
	 * finish line.
	 */
	public void createEndPoint(float x, float y, float w, float h)
	{
		//rectangle for collision detection checking
		Rectangle endPointCollisionBox = new Rectangle((5f+x)*wr, (10f+y)*hr, 2*wr, h*hr);
		endPointCollisionBox.setAlpha(0f); // make it invisible
		// The box gets no Box2D body; it is only attached and stored in endPointList, which
		// getEndPointList exposes.
		gameLogicController.levelScene.attachChild(endPointCollisionBox);
		// The box is 2*wr wide and h*hr tall, offset 5 px right and 10 px down from the flag's
		// corner.
		endPointList.add(endPointCollisionBox);
		
		final Sprite flag = new Sprite(x*wr, y*hr, 20*wr, h*hr, gameLogicController.flagTextureRegion);
		// Blinks forever: alpha goes 1→0 over 0.7 s, then 0→1 over 0.7 s, a 1.4 s cycle.
		flag.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.7f, 1f, 0f),new AlphaModifier(0.7f, 0f, 1f))));
		flag.setColor(1.f, 0.f, 0.f, 1.f);
		gameLogicController.levelScene.attachChild(flag);       
	}
	
	/**
	 * Marks the run as finished and not failed, then stops the update handlers. The player
	 * argument is not read, and no panel is shown here.
	 */
	public void callbackCollisionWithEndPoint(Player player)
	{  
		isGameFinished = true;
		gameLogicController.outOfTime = false;
		gameLogicController.failed=false;
		gameLogicController.isStacking = true;
		gameLogicController.start = false;
		// The menuMusicPlaying guard starts the menu music only if it is not already flagged as
		// playing, so repeated end-point contacts don't restart it.
		if(!gameLogicController.menuMusicPlaying) {
			gameLogicController.menuMusic.play();
			gameLogicController.menuMusicPlaying = true;
		}
		// Handlers are stopped last, after all the flags above are set.
		gameLogicController.stopUpdateHandlers();
	}
	
	/**
	 * Assembles the truck: chassis polygon, locked flame sprite, two wheels on sprung upright
	 * connectors, and distance links from chassis to wheels. It then registers connectors and
	 * attaches the visible parts. The x and y arguments are not read; the truck always starts at
	 * the origin.
	 */
	public void createPlayer(TextureRegion truckTextureRegion, int x, int y)
	{
		    this.mPlayer = new Player(0, 0, 125*wr, 75*hr, truckTextureRegion, this, gameLogicController);
		 	float pjLT = -0f;
			float pjUT = 1*hr;
			float rjMotorTorque = Float.POSITIVE_INFINITY;
			// Points 0 and 5 sit at ±62.5 px, half the 125 px sprite width, so the outline spans
			// the full chassis. With wr=hr=1, point 0 is (-62.5/32, 37.5/32) = (-1.953, 1.172) m.
			verticesPlayer[0] =new Vector2(-62.5f*wr/32,37.5f*hr/32);
			verticesPlayer[1] =new Vector2(-60.5f*wr/32,-17.5f*hr/32);
			verticesPlayer[2] =new Vector2(-50.5f*wr/32,-31.5f*hr/32);
			verticesPlayer[3] =new Vector2(50.5f*wr/32,-31.5f*hr/32);
			verticesPlayer[4] =new Vector2(61.5f*wr/32,-6.5f*hr/32);
			verticesPlayer[5] =new Vector2(62.5f*wr/32,37.5f*hr/32);
			playerBody = PhysicsFactory.createPolygonBody(this.mPhysicsWorld, this.mPlayer, verticesPlayer, BodyDef.BodyType.DynamicBody, FIXTURE);
			// A high angular damping (30) strongly slows the chassis's spin in the air.
			playerBody.setAngularDamping(30);
			
			// Flame starts invisible (alpha 0) on a sensor body, so it adds no collision response.
			fire = new AnimatedSprite(-22*wr, -1*hr, 60*wr, 20*hr, gameLogicController.fireTextureRegion);
			 fire.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			 fire.setAlpha(0);
			 Body fireBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, fire, BodyDef.BodyType.DynamicBody, fireDef);
			 RevoluteJointDef fireJointDef = new RevoluteJointDef();
			 // The joint anchor is 10*wr px left of the chassis centre and 35*hr px in the
			 // negative y direction, both converted to metres by /32.
			 fireJointDef.initialize(fireBody, playerBody, new Vector2(playerBody.getWorldCenter().x-10f*wr/32, playerBody.getWorldCenter().y-35*hr/32));
			 fireJointDef.enableMotor = true;
			 fireJointDef.collideConnected = false; 
			 fireJointDef.referenceAngle = 0.0f;
			 // With lower and upper limits both 0, the flame cannot turn relative to the chassis
			 // and rides rigidly with it.
			 fireJointDef.enableLimit = true;
			 fireJointDef.lowerAngle = -0.0f; 
			 fireJointDef.upperAngle = 0.0f;
			 fireJoint = (RevoluteJoint) this.mPhysicsWorld.createJoint(fireJointDef);
			 
			 // Both wheel sprites use 60*wr for width and height, so they stay square even when wr
			 // and hr differ. The front wheel sits 77 px to the right of the back one.
			 this.frontTire = new Sprite(mPlayer.getX()+72*wr,mPlayer.getY()+45*hr, 60*wr, 60*wr, gameLogicController.wheelTextureRegion);
			 Body frontTireBody = PhysicsFactory.createCircleBody(this.mPhysicsWorld, frontTire, BodyDef.BodyType.DynamicBody, fw); 
			 frontTire.setUserData(frontTireBody);
			 this.backTire = new Sprite(mPlayer.getX()-5*wr,mPlayer.getY()+45*hr, 60*wr, 60*wr, gameLogicController.wheelTextureRegion);
			 Body backTireBody = PhysicsFactory.createCircleBody(this.mPhysicsWorld, backTire, BodyDef.BodyType.DynamicBody, bw); 
			 backTire.setUserData(backTireBody);
			 // Connector boxes are 10 px wide, so their centres land at x 25 and x 102 against the
			 // chassis centre at 62.5. That gives offsets of -37.5 and +39.5, the same values used
			 // for the joint anchors below.
			 this.connect1 = new Sprite(mPlayer.getX()+20*wr,mPlayer.getY()+30*hr, 10*wr, 55*hr, gameLogicController.wheelTextureRegion);
			 Body connectionBody1 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, connect1, BodyDef.BodyType.DynamicBody, fd);
			 this.connect2 = new Sprite(mPlayer.getX()+97*wr,mPlayer.getY()+30*hr, 10*wr, 55*hr, gameLogicController.wheelTextureRegion);
			 Body connectionBody2 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, connect2, BodyDef.BodyType.DynamicBody, fd);
			 
			 // Spring Joint
			 int pjMotorSpeed = 7;
			 // Motor force is five times the chassis weight: a 3 kg chassis with gravity.y 9.81
			 // gives 3*9.81/0.2 = 147.15.
			 float pjMotorForce = playerBody.getMass() * this.mPhysicsWorld.getGravity().y / 0.2f;
			 // Revolute Joint
			 int rjMotorSpeed = 20;
			 PrismaticJointDef springdef1 = new PrismaticJointDef(); // between player and connection
			 // The sliding axis (0,1) lets each connector move only along world y relative to the
			 // chassis.
			 springdef1.initialize(playerBody, connectionBody1, new Vector2(connectionBody1.getWorldCenter().x, connectionBody1.getWorldCenter().y), new Vector2(0, 1));
			 // Replaces the chassis-side anchor set by initialize with a point 37.5 px left of the
			 // centre at the centre's height. Because the connector-side anchor stays at the
			 // connector centre, which is 20 px lower in y, the starting translation is 20*hr/32 =
			 // 0.625*hr m.
			 springdef1.localAnchorA.set(-37.5f*wr/32, 0*hr/32);
			 springdef1.collideConnected = false;
			 springdef1.lowerTranslation = pjLT;
			 // Limits are in metres: travel runs from 0 to 1*hr m, so the starting 0.625*hr lies
			 // inside the range.
			 springdef1.upperTranslation = pjUT;
			 springdef1.enableLimit = true;
			 springdef1.enableMotor = true;
			 // The motor drives toward the upper limit at 7 m/s but can push no harder than
			 // pjMotorForce, so a heavy enough load compresses the suspension.
			 springdef1.motorSpeed = pjMotorSpeed;
			 springdef1.maxMotorForce = pjMotorForce;
			 PrismaticJointDef springdef2 = new PrismaticJointDef(); // between player and connection
			 springdef2.initialize(playerBody, connectionBody2, new Vector2(connectionBody2.getWorldCenter().x, connectionBody2.getWorldCenter().y), new Vector2(0, 1)); 
			 springdef2.localAnchorA.set(39.5f*wr/32, 0*hr/32);
			 springdef2.collideConnected = false;
			 springdef2.lowerTranslation = pjLT;
			 springdef2.upperTranslation = pjUT;
			 springdef2.enableLimit = true;
			 springdef2.enableMotor = true;
			 springdef2.motorSpeed = pjMotorSpeed;
			 springdef2.maxMotorForce = pjMotorForce;
			 RevoluteJointDef backJointDef = new RevoluteJointDef(); // between rear wheel and connection
	         backJointDef.initialize(backTireBody, connectionBody1, backTireBody.getWorldCenter());
	         backJointDef.collideConnected = false; 
			 // Motors are off, but a speed of -20 rad/s and unlimited torque are already set, so
			 // they apply once the motor is enabled on backJoint or frontJoint.
			 backJointDef.enableMotor = false;
			 backJointDef.maxMotorTorque = rjMotorTorque;
			 backJointDef.motorSpeed = -rjMotorSpeed;
	         RevoluteJointDef frontJointDef = new RevoluteJointDef(); // betwen front wheel and connection
	         frontJointDef.initialize(frontTireBody, connectionBody2, frontTireBody.getWorldCenter());
	         frontJointDef.collideConnected = false; 
			 frontJointDef.enableMotor = false;
			 frontJointDef.maxMotorTorque = rjMotorTorque;
			 frontJointDef.motorSpeed = -rjMotorSpeed;
	         DistanceJointDef disdef1 = new DistanceJointDef(); // between back wheel and chassis
	         // initialize measures the current distance between the two anchors and keeps it as
	         // the rest length. The chassis anchors use the same ±37.5/39.5 px offsets as the
	         // springs.
	         disdef1.initialize(playerBody, backTireBody, new Vector2(playerBody.getWorldCenter().x-37.5f*wr/32, playerBody.getWorldCenter().y), backTireBody.getWorldCenter());
	         disdef1.collideConnected = false;
	         // A 40 Hz frequency with damping ratio 1 makes a stiff, critically damped link that
	         // pulls each wheel back to its rest distance without oscillating.
	         disdef1.frequencyHz = 40;
		     disdef1.dampingRatio = 1;
	         DistanceJointDef disdef2 = new DistanceJointDef(); // between front wheel and chassis
	         disdef2.initialize(playerBody, frontTireBody, new Vector2(playerBody.getWorldCenter().x+39.5f*wr/32, playerBody.getWorldCenter().y), frontTireBody.getWorldCenter());
	         disdef2.collideConnected = false;
	         disdef2.frequencyHz = 40;
		     disdef2.dampingRatio = 1;
			 
			 // Joints are created only after every body they reference exists. The casts match the
			 // definition types.
			 spring1 = (PrismaticJoint) this.mPhysicsWorld.createJoint(springdef1);
			 spring2 = (PrismaticJoint) this.mPhysicsWorld.createJoint(springdef2);
			 frontJoint = (RevoluteJoint) this.mPhysicsWorld.createJoint(frontJointDef);
			 backJoint = (RevoluteJoint) this.mPhysicsWorld.createJoint(backJointDef);
			 distanceJoint1 = (DistanceJoint) this.mPhysicsWorld.createJoint(disdef1);
			 distanceJoint2 = (DistanceJoint) this.mPhysicsWorld.createJoint(disdef2);
			
			 // Each connector copies its body's position and angle onto its sprite after each
			 // physics step.
			 this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mPlayer, playerBody, true, true));
			 this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.fire, fireBody, true, true));
			 this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.frontTire, frontTireBody, true, true));
			 this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.backTire, backTireBody, true, true));
			 this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.connect1, connectionBody1, true, true));
			 this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.connect2, connectionBody2, true, true));
			 
			 // Children are drawn in attach order, so the tyres are drawn over the chassis.
			 // connect1 and connect2 get connectors but are never attached, so they are simulated
			 // without being drawn.
			 gameLogicController.levelScene.attachChild(this.mPlayer);
			 gameLogicController.levelScene.attachChild(this.fire);
			 gameLogicController.levelScene.attachChild(this.backTire);
			 gameLogicController.levelScene.attachChild(this.frontTire);
			 
			 // Tilt control turns on the accelerometer only after the truck exists.
			 if(gameLogicController.tilt){
				 gameLogicController.enableAccelerometer();
			 }
			 
 	}
	
	/**
	 * Dispatches on levelId to one of thirty loaders. Any value outside 1–30 matches no branch and
	 * loads nothing.
	 */
	public void loadLevel()
	{
		setCurrentLevel(levelId);
		if (levelId == 1)
		{
			loadLevel1();
		}
		else if (levelId == 2)
		{
			loadLevel2();
		}
		else if (levelId == 3)
		{
			loadLevel3();
		}
		else if (levelId == 4)
		{
			loadLevel4();
		}
		else if (levelId == 5)
		{
			loadLevel5();
		}
		else if (levelId == 6)
		{
			loadLevel6();
		}
		else if (levelId == 7)
		{
			loadLevel7();
		}
		else if (levelId == 8)
		{
			loadLevel8();
		}
		else if (levelId == 9)
		{
			loadLevel9();
		}
		else if (levelId == 10)
		{
			loadLevel10();
		}
		else if (levelId == 11)
		{
			loadLevel11();
		}
		else if (levelId == 12)
		{
			loadLevel12();
		}
		else if (levelId == 13)
		{
			loadLevel13();
		}
		else if (levelId == 14)
		{
			loadLevel14();
		}
		else if (levelId == 15)
		{
			loadLevel15();
		}
		else if (levelId == 16)
		{
			loadLevel16();
		}else if (levelId == 17)
		{
			loadLevel17();
		}else if (levelId == 18)
		{
			loadLevel18();
		}else if (levelId == 19)
		{
			loadLevel19();
		}else if (levelId == 20)
		{
			loadLevel20();
		}else if (levelId == 21)
		{
			loadLevel21();
		}else if (levelId == 22)
		{
			loadLevel22();
		}else if (levelId == 23)
		{
			loadLevel23();
		}else if (levelId == 24)
		{
			loadLevel24();
		}else if (levelId == 25)
		{
			loadLevel25();
		}else if (levelId == 26)
		{
			loadLevel26();
		}else if (levelId == 27)
		{
			loadLevel27();
		}else if (levelId == 28)
		{
			loadLevel28();
		}else if (levelId == 29)
		{
			loadLevel29();
		}else if (levelId == 30)
		{
			loadLevel30();
		}
	}
	
	/**
	 * Builds the static starting block, 650*wr wide and 2000*hr tall with its top at 250*hr, then
	 * adds the ramp hinged to it.
	 */
	public void addGround()
	{
		start = new Sprite(0f*wr,250f*hr, 650*wr, 2000*hr, gameLogicController.building2TextureRegion);
		// startBody is created in gameLogicController.mPhysicsWorld and kept in a field, because
		// addRamp needs it for the hinge.
		startBody = PhysicsFactory.createBoxBody(gameLogicController.mPhysicsWorld, start, BodyDef.BodyType.StaticBody,  lineFixtureDef);
		start.setAlpha(1.f);
		addRamp();
	}
	
	/**
	 * Builds the launch ramp: a dynamic beam hinged to the starting block, plus a support beam and
	 * flame that have no bodies and are only drawn.
	 */
	public void addRamp()
	{
		rampStand = new Sprite(535f*wr,180f*hr, 200*wr, 25*hr, gameLogicController.beamTextureRegion);
		// The ramp flame starts invisible (alpha 0), like the truck's flame.
		rampFire = new AnimatedSprite(535f*wr,-60*hr, 200*wr, 65*hr, gameLogicController.fireTextureRegion);
		 rampFire.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		 rampFire.setAlpha(0);
		 // Tints the flame by truckChoice 1–4; any other value keeps the texture's own colours.
		 if(gameLogicController.truckChoice==4){
			 rampFire.setColor(1f, 0f, 0f);
		 }else if(gameLogicController.truckChoice==3){
			 rampFire.setColor(0.7f, 0.9f, 1f);
		 }else if(gameLogicController.truckChoice==2){
			 rampFire.setColor(0.75f, 0f, 0.96f);
		 }else if(gameLogicController.truckChoice==1){
			 rampFire.setColor(0.38f, 1f, 0f);
		 }
		 // Loops the flame animation at 150 ms per frame.
		 rampFire.animate(150,true);
		ramp = new Sprite(500f*wr,225f*hr, 200*wr, 25*hr, gameLogicController.beamTextureRegion);
		// Angular damping 0 means the beam's turning is held back only by the joint below.
		rampBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ramp, BodyDef.BodyType.DynamicBody, FIX_ROCK);
		rampBody.setAngularDamping(0);
		ramp.setUserData(ramp);
		
         RevoluteJointDef rampJointDef = new RevoluteJointDef(); // between ramp and ground
         // The hinge sits 100*wr/32 m from the ramp centre, which is its left end because the ramp
         // is 200*wr px wide. startBody must already exist, which is why addGround builds it
         // before calling here.
         rampJointDef.initialize(rampBody, startBody, new Vector2(rampBody.getWorldCenter().x-100f*wr/32, rampBody.getWorldCenter().y));
         // With motor speed 0 and a torque cap of 100000, the motor acts as a strong brake that
         // holds the ramp still under loads below that cap.
         rampJointDef.enableMotor = true; 
         rampJointDef.maxMotorTorque = 100000;
         rampJointDef.motorSpeed = 0.0f;
         rampJointDef.collideConnected = false; 
		 rampJointDef.referenceAngle = 0.0f;
		 rampJointDef.enableLimit = true;
		 rampJointDef.lowerAngle = 0.0f;
		 // The ramp may swing from 0 to 50°, that is 0 to 0.873 rad, away from its starting angle.
		 rampJointDef.upperAngle = (float) Math.toRadians(50);
		 rampJoint = (RevoluteJoint) this.mPhysicsWorld.createJoint(rampJointDef);

		// The ramp parts go into scene, while the truck, buildings and birds go into
		// gameLogicController.levelScene.
		scene.attachChild(ramp);
		ramp.setColor(0f, 1f, 0f, 1f);
		scene.attachChild(rampFire);
		// A 0.01 s rotation from 0 to 90° turns the support beam and flame upright almost at once.
		rampFire.registerEntityModifier(new RotationModifier(0.01f,0f,90f));
		scene.attachChild(rampStand);
		rampStand.registerEntityModifier(new RotationModifier(0.01f,0f,90f));
		// The starting block sprite is attached only here, so a level built without addRamp would
		// not show it.
		scene.attachChild(start);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ramp, rampBody, true, true));
	}
	
	/**
	 * Adds a static building whose top-left corner is at (x, y) in layout pixels: width*wr wide
	 * and 2000*hr tall.
	 */
	public void addBuilding(float x, float y, float width)
	{
		// support is overwritten on each call, so it only refers to the most recently added
		// building.
		support = new Sprite(x*wr,y*hr, width*wr, 2000*hr, gameLogicController.building1TextureRegion);
		Body body = PhysicsFactory.createBoxBody(gameLogicController.mPhysicsWorld, support, BodyDef.BodyType.StaticBody,  buildFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(support, body, true, true));
		 gameLogicController.levelScene.attachChild(support);
	}
	
	
	/**
	 * Adds a bird at (x, y): an animated sprite on an inactive polygon body, plus an invisible
	 * 80×50 box. Each piece goes into its matching list.
	 */
	public void addBird(float x, float y)
	{
		// The box sits 30 px below the sprite's top edge, in layout units.
		Rectangle birdBox = new Rectangle(x*wr,(30f+y)*hr, 80*wr, 50*hr);
		birdBox.setAlpha(0f);
		gameLogicController.levelScene.attachChild(birdBox);
		birdBoxList.add(birdBox);
		
		bird = new AnimatedSprite(x*wr,y*hr, 100*wr, 120*hr, gameLogicController.birdTextureRegion);
		// Loops frames 0 to 4, each held for gameLogicController.birdDur.
		bird.animate(gameLogicController.birdDur, 0,4,true);
		
		verticesBird[0] =new Vector2(-47f*wr/32,0*hr/32);
		verticesBird[1] =new Vector2(-14f*wr/32,-13f*hr/32);
		verticesBird[2] =new Vector2(20f*wr/32,16f*hr/32);
		verticesBird[3] =new Vector2(0f*wr/32,34f*hr/32);
		Body body = PhysicsFactory.createPolygonBody(gameLogicController.mPhysicsWorld, bird, verticesBird, BodyDef.BodyType.DynamicBody, obsFixtureDef);
		// An inactive Box2D body neither moves nor collides until it is made active again.
		body.setActive(false);
			 
		 mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(bird, body, true, true));
		 
		 // The sprite list, the scene and birdList all receive this bird in the same call, which
		 // keeps the lists index-aligned.
		 birdSpriteList.add(bird);
		 gameLogicController.levelScene.attachChild(bird);
		 birdList.add(body);
	}
	
	public Scene getScene() {
		return this.scene;
	}

	public void setScene(Scene pScene) {
	   this.scene = pScene;
	}

	public PhysicsWorld getmPhysicsWorld() {
		return mPhysicsWorld;
	}

	public void setmPhysicsWorld(PhysicsWorld mPhysicsWorld) {
		this.mPhysicsWorld = mPhysicsWorld;
	}

	/**
	 * Builds three layers on a black background whose parallax value grows by 1.5 each second. The
	 * city layer (factor 0) stays fixed, while the cloud layers move at 1.5*4 = 6 and 1.5*17 =
	 * 25.5 units per second.
	 */
	public void addBackground()
	{
		this.pb = new AutoParallaxBackground(0.0f, 0.0f, 0.0f, 1.5f);
		this.pb.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, 
		new Sprite(0.0f, 0f*hr,  460*wr, 320*hr, gameLogicController.cityBackgroundTextureRegion)));
		this.backB = new ParallaxBackground.ParallaxEntity(4.0f, 
		new Sprite(0.0f, 0f*hr,  460*wr, 320*hr, gameLogicController.clouds1TextureRegion));
		this.backA = new ParallaxBackground.ParallaxEntity(17.0f, 
		new Sprite(0.0f, 0f*hr,  460*wr, 320*hr, gameLogicController.clouds2TextureRegion));
		this.pb.attachParallaxEntity(backB);
		this.pb.attachParallaxEntity(backA);
		this.scene.setBackground(pb);
	}
	
	/**
	 * Levels 1–20 share one pattern: set the timer, build the cloud background, set the levelMoney
	 * reward, then load levels/N.svg.
	 */
	public void loadLevel1()
	{
		gameLogicController.levelTimer = 10;
		addBackground();
		
		levelMoney = 130;
		levelLoader mLevelLoader = new levelLoader();
			// A SAXException from parsing is only printed; anything built before it stays in the
			// scene.
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/1.svg");
			} catch (SAXException e) {
				e.printStackTrace(); 
			}
	}
	
	/**
	 * Timers rise from 10 to 70 over levels 1–20. Rewards go 130, 150, then 200 rising by 50 a
	 * level up to 1050.
	 */
	public void loadLevel2()
	{
		gameLogicController.levelTimer = 13;
		addBackground();
		
		levelMoney = 150;
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/2.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	public void loadLevel3()
	{
		gameLogicController.levelTimer = 15;
		addBackground();
		
		levelMoney = 200;
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/3.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	public void loadLevel4()
	{
		gameLogicController.levelTimer = 18;
		addBackground();
		
		levelMoney = 250;
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/4.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	public void loadLevel5()
	{
		gameLogicController.levelTimer = 20;
		addBackground();
		
		levelMoney = 300;
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/5.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	public void loadLevel6()
	{
		gameLogicController.levelTimer = 23;
		addBackground();
		
		levelMoney = 350;
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/6.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	public void loadLevel7()
	{
		gameLogicController.levelTimer = 25;
		addBackground();
		
		levelMoney = 400;
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/7.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	public void loadLevel8()
	{
		gameLogicController.levelTimer = 28;
		addBackground();
		
		levelMoney = 450;
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/8.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	public void loadLevel9()
	{
		gameLogicController.levelTimer = 30;
		addBackground();
		
		levelMoney = 500;
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/9.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	public void loadLevel10()
	{
		gameLogicController.levelTimer = 33;
		addBackground();
		
		levelMoney = 550;
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/10.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	public void loadLevel11()
	{
		// From level 11 the timer jumps from 33 to 45, then keeps rising more slowly.
		gameLogicController.levelTimer = 45;
		addBackground();
		
		levelMoney = 600;
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/11.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	public void loadLevel12()
	{
		gameLogicController.levelTimer = 48;
		addBackground();
		
		levelMoney = 650;
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/12.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	public void loadLevel13()
	{
		gameLogicController.levelTimer = 50;
		addBackground();
		
		levelMoney = 700;
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/13.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	public void loadLevel14()
	{
		gameLogicController.levelTimer = 53;
		addBackground();
		
		levelMoney = 750;
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/14.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	public void loadLevel15()
	{
		gameLogicController.levelTimer = 55;
		addBackground();
		
		levelMoney = 800;
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/15.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	public void loadLevel16()
	{
		gameLogicController.levelTimer = 60;
		addBackground();
		
		levelMoney = 850;
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/16.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	public void loadLevel17()
	{
		gameLogicController.levelTimer = 63;
		addBackground();
		
		levelMoney = 900;
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/17.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	public void loadLevel18()
	{
		gameLogicController.levelTimer = 65;
		addBackground();
		
		levelMoney = 950;
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/18.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	public void loadLevel19()
	{
		gameLogicController.levelTimer = 68;
		addBackground();
		
		levelMoney = 1000;
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/19.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	public void loadLevel20()
	{
		gameLogicController.levelTimer = 70;
		addBackground();
		
		levelMoney = 1050;
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/20.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * Levels 21–30 choose the timer by difficulty 0, 1 or 2. Any other difficulty leaves
	 * levelTimer at its previous value. Example: difficulty 1 here gives 1000.
	 */
	public void loadLevel21()
	{
		if(gameLogicController.difficulty==0){
			gameLogicController.levelTimer = 250;
		}
		if(gameLogicController.difficulty==1){
			gameLogicController.levelTimer = 1000;
		}
		if(gameLogicController.difficulty==2){
			gameLogicController.levelTimer = 1900;
		}
		// This background has no parallax layers, so only its black colour shows.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		this.scene.setBackground(autoParallaxBackground);
		
		// levelMoney is not assigned in levels 21–30, so it keeps the last value set by earlier
		// loading or play.
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/21.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	public void loadLevel22()
	{
		if(gameLogicController.difficulty==0){
			gameLogicController.levelTimer = 200;
		}
		if(gameLogicController.difficulty==1){
			gameLogicController.levelTimer = 1600;
		}
		if(gameLogicController.difficulty==2){
			gameLogicController.levelTimer = 2800;
		}
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		this.scene.setBackground(autoParallaxBackground);
		
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/22.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	public void loadLevel23()
	{
		if(gameLogicController.difficulty==0){
			gameLogicController.levelTimer = 200;
		}
		if(gameLogicController.difficulty==1){
			gameLogicController.levelTimer = 650;
		}
		if(gameLogicController.difficulty==2){
			gameLogicController.levelTimer = 1300;
		}
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		this.scene.setBackground(autoParallaxBackground);
		
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/23.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	public void loadLevel24()
	{
		if(gameLogicController.difficulty==0){
			gameLogicController.levelTimer = 250;
		}
		if(gameLogicController.difficulty==1){
			gameLogicController.levelTimer = 900;
		}
		if(gameLogicController.difficulty==2){
			gameLogicController.levelTimer = 1650;
		}
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		this.scene.setBackground(autoParallaxBackground);
		
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/24.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	public void loadLevel25()
	{
		if(gameLogicController.difficulty==0){
			gameLogicController.levelTimer = 350;
		}
		if(gameLogicController.difficulty==1){
			gameLogicController.levelTimer = 1500;
		}
		if(gameLogicController.difficulty==2){
			gameLogicController.levelTimer = 2250;
		}
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		this.scene.setBackground(autoParallaxBackground);
		
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/25.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * Levels 26 and 27 share the same timer values: 150, 600 and 1150.
	 */
	public void loadLevel26()
	{
		if(gameLogicController.difficulty==0){
			gameLogicController.levelTimer = 150;
		}
		if(gameLogicController.difficulty==1){
			gameLogicController.levelTimer = 600;
		}
		if(gameLogicController.difficulty==2){
			gameLogicController.levelTimer = 1150;
		}
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		this.scene.setBackground(autoParallaxBackground);
		
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/26.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	public void loadLevel27()
	{
		if(gameLogicController.difficulty==0){
			gameLogicController.levelTimer = 150;
		}
		if(gameLogicController.difficulty==1){
			gameLogicController.levelTimer = 600;
		}
		if(gameLogicController.difficulty==2){
			gameLogicController.levelTimer = 1150;
		}
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		this.scene.setBackground(autoParallaxBackground);
		
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/27.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	public void loadLevel28()
	{
		if(gameLogicController.difficulty==0){
			gameLogicController.levelTimer = 300;
		}
		if(gameLogicController.difficulty==1){
			gameLogicController.levelTimer = 1100;
		}
		if(gameLogicController.difficulty==2){
			gameLogicController.levelTimer = 2550;
		}
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		this.scene.setBackground(autoParallaxBackground);
		
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/28.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	public void loadLevel29()
	{
		if(gameLogicController.difficulty==0){
			gameLogicController.levelTimer = 400;
		}
		if(gameLogicController.difficulty==1){
			gameLogicController.levelTimer = 1400;
		}
		if(gameLogicController.difficulty==2){
			gameLogicController.levelTimer = 2750;
		}
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		this.scene.setBackground(autoParallaxBackground);
		
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/29.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * The last level has the longest timers: 750, 1500 and 3000 by difficulty.
	 */
	public void loadLevel30()
	{
		if(gameLogicController.difficulty==0){
			gameLogicController.levelTimer = 750;
		}
		if(gameLogicController.difficulty==1){
			gameLogicController.levelTimer = 1500;
		}
		if(gameLogicController.difficulty==2){
			gameLogicController.levelTimer = 3000;
		}
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		this.scene.setBackground(autoParallaxBackground);
		
		levelLoader mLevelLoader = new levelLoader();
			try {
				mLevelLoader.loadLevelFromAsset(gameLogicController, "levels/30.svg");
			} catch (SAXException e) {
				e.printStackTrace();
			}
	}
}
