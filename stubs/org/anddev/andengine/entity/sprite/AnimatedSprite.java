/* Stand-in for AndEngine's AnimatedSprite (GLES1 API): a sprite of a tiled region; frames are not run. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
	}

	public void animate(final long pFrameDurationEach, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
	}
}
