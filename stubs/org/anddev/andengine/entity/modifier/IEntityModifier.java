/* Stand-in for AndEngine's IEntityModifier (GLES1 API): modifiers are held by their entity, not run. */
package org.anddev.andengine.entity.modifier;

public interface IEntityModifier {
}
