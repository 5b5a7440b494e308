/*
 * Stand-in for AndEngine's Line (the old engine is served by no registry). No renderer, so width
 * and colour have nothing to change.
 */
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.Shape;

public class Line extends Shape {
	public Line(final float pX1, final float pY1, final float pX2, final float pY2) {
		super(pX1, pY1, pX2 - pX1, pY2 - pY1);
	}

	public void setPosition(final float pX1, final float pY1, final float pX2, final float pY2) {
		this.setPosition(pX1, pY1);
		this.mWidth = pX2 - pX1;
		this.mHeight = pY2 - pY1;
	}

	public void setLineWidth(final float pLineWidth) {
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
	}
}
