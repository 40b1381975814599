/* Stand-in for AndEngine's HUD (GLES1 API): a scene in camera coordinates, over the game's scene. */
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
