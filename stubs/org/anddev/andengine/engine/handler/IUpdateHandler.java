/*
 * Stand-in for AndEngine's IUpdateHandler (the old engine is served by no registry).
 */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
