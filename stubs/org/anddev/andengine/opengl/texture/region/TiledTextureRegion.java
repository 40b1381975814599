/* Stand-in for AndEngine's TiledTextureRegion (GLES1 API): an image cut into columns and rows of tiles. */
package org.anddev.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion {
	private final int mTileCount;

	public TiledTextureRegion(final String pName, final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		super(pName, pWidth, pHeight);
		this.mTileCount = pTileColumns * pTileRows;
	}
}
