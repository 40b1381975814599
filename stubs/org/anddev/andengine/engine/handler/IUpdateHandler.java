/* Stand-in for AndEngine's IUpdateHandler (GLES1 API): called once each engine step. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
