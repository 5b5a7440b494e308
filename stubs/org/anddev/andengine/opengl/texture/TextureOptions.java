/*
 * Stand-in for AndEngine's TextureOptions (the old engine is served by no registry). With no
 * renderer the filter is never applied.
 */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
