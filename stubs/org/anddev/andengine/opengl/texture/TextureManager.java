/*
 * Stand-in for AndEngine's TextureManager (the old engine is served by no registry). With no
 * renderer there is no GPU upload: it only keeps the loaded textures.
 */
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

public class TextureManager {
	private final HashSet<Texture> mTextures = new HashSet<Texture>();

	public boolean loadTexture(final Texture pTexture) {
		return this.mTextures.add(pTexture);
	}
}
