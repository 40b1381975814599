/* Stand-in for AndEngine's SequenceEntityModifier (GLES1 API): held by its entity, not run. */
package org.anddev.andengine.entity.modifier;

public class SequenceEntityModifier implements IEntityModifier {
	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
	}
}
