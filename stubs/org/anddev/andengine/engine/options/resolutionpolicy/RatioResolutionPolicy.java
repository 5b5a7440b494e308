/*
 * Stand-in for AndEngine's RatioResolutionPolicy (the old engine is served by no registry). No
 * renderer is written, so the ratio has nothing to scale.
 */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
