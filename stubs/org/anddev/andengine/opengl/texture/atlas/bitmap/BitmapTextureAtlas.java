/* Stand-in for AndEngine's BitmapTextureAtlas (GLES1 API): nothing is uploaded, so it holds nothing. */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

public class BitmapTextureAtlas {
	public BitmapTextureAtlas(final int pWidth, final int pHeight) {
	}
}
