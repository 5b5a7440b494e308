/*
 * Stand-in for AndEngine's Texture (the old engine is served by no registry): the size of the
 * atlas that regions are placed on.
 */
package org.anddev.andengine.opengl.texture;

public class Texture {
	private final int mWidth;
	private final int mHeight;

	public Texture(final int pWidth, final int pHeight) {
		this(pWidth, pHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	}

	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}
}
