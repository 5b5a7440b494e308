/*
 * Animated sprite that stores a colour and a direction and, on each frame update, can spin and
 * switch to a straight fall, or count down a pause. When the pause ends it hides itself and,
 * unless the shared blast flag is set, shows a linked sprite.
 */
package sollabex.mummynirvana_lite;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MummyAnimatedSprite  extends AnimatedSprite{
	public boolean makePause;
	/**
	 * Static, so one value is shared by every instance; when set, the pause ends without showing
	 * the linked sprite.
	 */
	public static  boolean isBlast;
	public boolean isRotation;
	private int color;
	private int direction;
	private int counter;
	/**
	 * Set through changeVisiblity; it must be set before makePause is raised, unless isBlast is
	 * true.
	 */
	private MummyAnimatedSprite tileSprite;
	
	Rectangle rectangle;
	int angle;
	int slowCounter;
	
	public MummyAnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, int color) {
		super(pX, pY, pTiledTextureRegion);
		this.color = color;
	}
	
	public MummyAnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, int color, int direction) {
		super(pX, pY, pTiledTextureRegion);
		this.color = color;
		this.direction = direction;
	}
	
	/**
	 * @return the color
	 */
	public int getColor() {
		return color;
	}

	/**
	 * @param color the color to set
	 */
	public void setColor(int color) {
		this.color = color;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}
	
	public void changeVisiblity(MummyAnimatedSprite tileSprite) {
		this.tileSprite = tileSprite;
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
	    super.onManagedUpdate(pSecondsElapsed);
	    if(isRotation && (getTextureRegion() != EasyGameScreen.tiledTextREvilMummy || getTextureRegion() != HardGameScreen.tiledTextREvilMummy)) {
	    	setRotationCenter(getWidth()/2, getHeight()/2);
	    	setRotation(angle);
	    	// Turns 10 degrees per frame and wraps to 0 at 360, so a full turn takes 36 frames.
	    	angle = angle +10;
	    	if(angle >= 360) {
	    		angle = 0;
	    	}
	    	
	    	slowCounter++;
	    	// Matches only on the 40th rotating frame, because slowCounter is never reset here.
	    	if(slowCounter == 40 && !makePause) {
	    		float vx = getVelocityX();
	    		float vy = getVelocityY();
	    		System.out.println("------------slowDown-------"+slowCounter + " # "+vx+" # "+vy);
	    		// Absolute values let the thresholds apply in either direction; for example, (-30,
	    		// 150) becomes (30, 150), which passes, so the sprite falls at 100.
	    		if(vx < 0) vx = - vx;
	    		if(vy < 0) vy = - vy;
	    		
	    		// once slowed down enough, let it drop straight down
	    		if(vx <= 40 && vy <= 160) {
	    			setVelocity(0, 100);
	    		}
            }

	    }
	    if(makePause) {
	    	System.out.println("------makePause----"+makePause);
	    	counter++;
	    	System.out.println("counter is "+counter);
	    	// After 30 paused frames the sprite hides, and the counter resets so a later pause
	    	// starts again from zero.
	    	if(counter == 30) {
    		counter = 0;
    		setVisible(false);
    		makePause = false;
	    		if(!isBlast) {
	    			tileSprite.setVisible(true);
	    		}
	    	}
	    }
	    
	}
}
