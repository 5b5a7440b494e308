/*
 * Stand-in for AndEngine's AnimatedSprite (the old engine is served by no registry): a sprite one
 * tile in size that steps through tiles by frame durations on each update, and tells its listener
 * when a one-shot animation ends.
 */
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}

	private long[] mFrameDurations;
	private long mAnimationDuration;
	private int mFirstTileIndex;
	private boolean mLoop;
	private IAnimationListener mListener;
	private boolean mAnimationRunning;
	private long mAnimationProgress;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	@Override
	public TiledTextureRegion getTextureRegion() {
		return (TiledTextureRegion) this.mTextureRegion;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.getTextureRegion().setCurrentTileIndex(pTileIndex);
	}

	public void animate(final long pFrameDuration, final boolean pLoop) {
		this.animate(pFrameDuration, pLoop, null);
	}

	public void animate(final long pFrameDuration, final boolean pLoop, final IAnimationListener pListener) {
		final long[] durations = new long[this.getTextureRegion().getTileCount()];
		Arrays.fill(durations, pFrameDuration);
		this.start(durations, 0, pLoop, pListener);
	}

	/**
	 * Arrays.copyOf trims the durations to the tile span or pads them with zero-length frames,
	 * while AndEngine throws IllegalArgumentException when their count does not match the span.
	 */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex,
			final boolean pLoop) {
		this.start(Arrays.copyOf(pFrameDurations, pLastTileIndex - pFirstTileIndex + 1), pFirstTileIndex,
				pLoop, null);
	}

	private void start(final long[] pFrameDurations, final int pFirstTileIndex, final boolean pLoop,
			final IAnimationListener pListener) {
		this.mFrameDurations = pFrameDurations;
		this.mAnimationDuration = 0;
		for (final long duration : pFrameDurations) {
			this.mAnimationDuration += duration;
		}
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoop = pLoop;
		this.mListener = pListener;
		this.mAnimationProgress = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(pFirstTileIndex);
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		this.mAnimationProgress += (long) (pSecondsElapsed * 1000);
		if (!this.mLoop && this.mAnimationProgress >= this.mAnimationDuration) {
			this.mAnimationRunning = false;
			this.setCurrentTileIndex(this.mFirstTileIndex + this.mFrameDurations.length - 1);
			if (this.mListener != null) {
				this.mListener.onAnimationEnd(this);
			}
			return;
		}
		long time = this.mAnimationProgress % this.mAnimationDuration;
		int frame = 0;
		while (time >= this.mFrameDurations[frame]) {
			time -= this.mFrameDurations[frame];
			frame++;
		}
		this.setCurrentTileIndex(this.mFirstTileIndex + frame);
	}
}
