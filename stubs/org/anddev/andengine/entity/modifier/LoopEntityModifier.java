/* Stand-in for AndEngine's LoopEntityModifier (GLES1 API): held by its entity, not run. */
package org.anddev.andengine.entity.modifier;

public class LoopEntityModifier implements IEntityModifier {
	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
	}
}
