/* Stand-in for AndEngine's AlphaModifier (GLES1 API): held by its entity, not run. */
package org.anddev.andengine.entity.modifier;

public class AlphaModifier implements IEntityModifier {
	public AlphaModifier(final float pDuration, final float pFrom, final float pTo) {
	}
}
