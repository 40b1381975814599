/* Stand-in for AndEngine's RotationModifier (GLES1 API): held by its entity, not run. */
package org.anddev.andengine.entity.modifier;

public class RotationModifier implements IEntityModifier {
	public RotationModifier(final float pDuration, final float pFrom, final float pTo) {
	}
}
