/* Stand-in for AndEngine's TextureRegion (GLES1 API): holds the name and size of its image. */
package org.anddev.andengine.opengl.texture.region;

public class TextureRegion {
	private final String mName;
	private final int mWidth;
	private final int mHeight;

	public TextureRegion(final String pName, final int pWidth, final int pHeight) {
		this.mName = pName;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public String getName() {
		return this.mName;
	}
}
