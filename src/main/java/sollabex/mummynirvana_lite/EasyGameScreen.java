/*
 * Runs one level of a bubble-shooter style game on AndEngine: a grid of coloured mummy sprites
 * fills the top of a portrait screen, and the player drags a mummy back from a slingshot to launch
 * it upward. The engine lifecycle calls onLoadEngine, onLoadResources, onLoadScene and
 * onLoadComplete in turn, and the scene's update handler then drives each frame: wall bounces,
 * landing, matching and game over. Grid cells never move; a slot counts as occupied while its
 * sprite is visible, and mummies are placed, shifted or removed by changing a slot's colour, tile
 * and visibility. A landed mummy fills a free neighbouring slot, a breadth-first search gathers
 * same-coloured neighbours, and a group of three or more blasts, scores and drops the visible run
 * beneath each blasted cell. Score and loading-screen changes reach the Android views through
 * Handler messages.
 */
package sollabex.mummynirvana_lite;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.engine.AddManager;
import android.engine.UpdateDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Activity that owns the scene, the grid and the shot state, and listens for the end of blast
 * animations so that each finished blast can release an angel from the same cell.
 */
public class EasyGameScreen extends BaseGameActivity implements
		AnimatedSprite.IAnimationListener {

	/**
	 * Camera size copied from Resource when the activity is constructed; every layout calculation
	 * below divides or offsets by these values.
	 */
	int CAMERA_WIDTH = Resource.CAMERA_WIDTH;
	int CAMERA_HEIGHT = Resource.CAMERA_HEIGHT;

	/**
	 * Sheet of ten tiles in one row, two animation frames per colour; it is static so its region
	 * can be cloned for each grid cell.
	 */
	public static TiledTextureRegion tiledTextREvilMummy;
	Sprite gameBackground, gamePattern;

	Rectangle rectangle;
	Camera mCamera;
	Texture textureEvilMummy, textureBackground, textureGamePattern,
			textureThrowMummy;
	Texture textureBlueThrow, textureOrangeThrow, textureGreenThrow,
			textureRedThrow, textureWhiteThrow;
	TiledTextureRegion tiledTextRBlueThrow, tiledTextROrangeThrow,
			tiledTextRGreenThrow, tiledTextRRedThrow, tiledTextRWhiteThrow;
	TiledTextureRegion tiledTextRThrowMummy;
	TextureRegion textureRBackground, textureRGamePattern,
			textureRSlingShot;
	Button btnPause, btnSwap;
	Line leftCord, rightCord;

	/**
	 * Grid size, computed in setRowAndColoum from how many whole mummy tiles fit into the camera.
	 */
	int COLOUM, ROW;
	/**
	 * isClick is true from launch until the shot lands or is lost, and it blocks the swap button
	 * meanwhile; isMove is true while a drag on the launch area is active.
	 */
	boolean isClick, isMove;
	/**
	 * Position and size of the grid cell that was hit, stored by spriteNotSameColor so that
	 * attatchBottom can pick a side using the same numbers.
	 */
	float arrarySpriteX, arraySpriteY, spriteWidth, spriteHeight;
	Scene scene;
	/**
	 * Rows and columns of the latest blasted group, kept in step index by index.
	 */
	int[] blastRow, blastColoum;

	int mummyWidth, mummyHeight;
	/**
	 * Output of the attach methods: the slot that the last landed shot filled.
	 */
	int tempRow = 0, tempColoum = 0;
	/**
	 * Engine updates left before the loading overlay is hidden; counted down in onLoadComplete.
	 */
	int loading = 10;
	/**
	 * Receives the message sent from the engine update and hides the loading overlay, so the view
	 * is changed through this Handler rather than inside the update callback.
	 */
	Handler handle = new Handler() {
		public void handleMessage(Message msg) {
			linearLayout.setVisibility(View.GONE);
		};
	};
	/**
	 * mummySprite is the shot resting on the slingshot or in flight; nextMummySprite is the
	 * preview whose colour becomes the next shot's colour.
	 */
	MummyAnimatedSprite mummySprite, nextMummySprite;
	Sprite slingShot;
	TiledTextureRegion tiledTextRAngel;
	TiledTextureRegion tiledTextRBlast;
	Texture textureAngel, textureBlast;
	Texture textureSlingShot;
	LinearLayout linearLayout;
	/**
	 * Three parallel grids with the same shape and the same cell positions: the mummy in each
	 * slot, its blast animation, and the angel that rises after the blast.
	 */
	MummyAnimatedSprite[][] mummyAnimatedSpriteArray;
	AnimatedSprite[][] angelArray;
	AnimatedSprite[][] blastArray;
	/**
	 * Queue and result of the same-colour search, one "row#col" string per cell; collsionSuccess
	 * empties it before it returns.
	 */
	ArrayList<String> arrayRownColoum = new ArrayList<String>();
	/**
	 * Rest position of the shot. generateMummy sets it, and the slingshot, the cords, the touch
	 * handler and onPause read it.
	 */
	static float spritePosX, spritePosY;
	float pressedX, pressedY, moveX, moveY, spriteX, spriteY;
	/**
	 * Launch velocity in pixels per second; the update handler flips vx at the side walls and
	 * applies both values again.
	 */
	static float vx, vy;
	float realseX, realseY;

	static boolean isMovingSprite;
	static Timer timer;
	private int score;
	/**
	 * Shows the new score when collsionSuccess posts a message after a blast.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			txtVwScore.setText(Integer.toString(score));
		}
	};
	TextView txtVwScore;
	/**
	 * Set before leaving for the pause screen (by the button or the back key) so that onPause does
	 * not reset the shot again; cleared in onResume.
	 */
	boolean isPause;

	AddManager addManager;

	/**
	 * Passed to Resource.playSound for the button, release, add and blast sounds; paused in
	 * onPause and released in onDestroy.
	 */
	SoundPlayer myPlayer;
	Random randomNumber;
	ArrayList<MummyAnimatedSprite> rowMummySprite = new ArrayList<MummyAnimatedSprite>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate builds the view tree through onSetContentView, so the overlay views
		// looked up below exist only after this call.
		super.onCreate(savedInstanceState);
		txtVwScore = (TextView) findViewById(R.id.txtVwScore);
		txtVwScore.setTextColor(Color.BLUE);
		btnPause = (Button) findViewById(R.id.btnPause);
		btnSwap = (Button) findViewById(R.id.btnSwap);
		btnPause.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isPause is set before leaving so that onPause skips its reset; the flag set on
				// ResumeScreen makes this screen finish itself in onResume when control comes
				// back.
				isPause = true;
				Resource.playSound(myPlayer, Resource.buttonClick);
				Intent intent = new Intent(EasyGameScreen.this,
						ResumeScreen.class);
				startActivity(intent);
				ResumeScreen.isResume = true;
			}
		});
		// Swap works as press and release: the pressed image shows on down and the colours swap on
		// up. Both steps are skipped while a shot is in flight, and a shot whose colour is 5 is
		// never swapped.
		btnSwap.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (mummySprite.getColor() != 5) {
						if (!isClick) {
							btnSwap.setBackgroundResource(R.drawable.swap_select);
						}
					}

				} else if (event.getAction() == MotionEvent.ACTION_UP) {

					if (mummySprite.getColor() != 5) {
						if (!isClick) {
							actionButton();
						}
						btnSwap.setBackgroundResource(R.drawable.swap_unselect);
					}

				}

				// Returning true consumes the gesture, so the button also receives the up event
				// that follows the down event.
				return true;
			}
		});
		// One player serves every sound in this screen.
		myPlayer = new SoundPlayer(EasyGameScreen.this);

		addManager = new AddManager(EasyGameScreen.this);
		linearLayout = (LinearLayout) findViewById(R.id.loadingLayout);
	}

	@Override
	public void onLoadComplete() {
		// Counts engine updates rather than time: loading starts at 10 and reaches -1 on the
		// eleventh update, which unregisters the handler and posts the message that hides the
		// overlay.
		scene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {

				loading--;
				if (loading < 0) {
					scene.unregisterUpdateHandler(this);
					handle.sendEmptyMessage(0);
				}

			}
		});

	}

	@Override
	public Engine onLoadEngine() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// The camera covers the fixed Resource size, and RatioResolutionPolicy scales it to the
		// screen while keeping its aspect ratio, in full-screen portrait mode.
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		RatioResolutionPolicy re = new RatioResolutionPolicy(CAMERA_WIDTH,
				CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, re, mCamera));

	}

	public void onLoadResources() {
		randomNumber = new Random();
		// Every texture here is sized in powers of two; each region is cut from its asset at the
		// texture's origin, and loadTexture hands the texture to the engine before any sprite
		// draws from it.
		this.textureEvilMummy = new Texture(1024, 64);
		EasyGameScreen.tiledTextREvilMummy = TextureRegionFactory
				.createTiledFromAsset(this.textureEvilMummy, this,
						"gameResourse/easy/evilMummy/evilmummy.png", 0, 0,
						10, 1);
		this.mEngine.getTextureManager().loadTexture(this.textureEvilMummy);

		// Thrower sheet with six tiles in one row; generateMummy, generateNextMummy and
		// actionButton use a mummy's colour number directly as its tile index on this sheet.
		this.textureThrowMummy = new Texture(256, 64);
		this.tiledTextRThrowMummy = TextureRegionFactory
				.createTiledFromAsset(this.textureThrowMummy, this,
						"gameResourse/hard/throwing_sprite.png", 0, 0, 6, 1);
		this.mEngine.getTextureManager().loadTexture(this.textureThrowMummy);

		this.textureBlueThrow = new Texture(64, 64);
		this.tiledTextRBlueThrow = TextureRegionFactory
				.createTiledFromAsset(this.textureBlueThrow, this,
						"gameResourse/easy/throwMummy/blue.png", 0, 0, 1, 1);
		this.mEngine.getTextureManager().loadTexture(this.textureBlueThrow);

		this.textureOrangeThrow = new Texture(64, 64);
		this.tiledTextROrangeThrow = TextureRegionFactory
				.createTiledFromAsset(this.textureOrangeThrow, this,
						"gameResourse/easy/throwMummy/orange.png", 0, 0, 1, 1);
		this.mEngine.getTextureManager().loadTexture(this.textureOrangeThrow);

		this.textureGreenThrow = new Texture(64, 64);
		this.tiledTextRGreenThrow = TextureRegionFactory
				.createTiledFromAsset(this.textureGreenThrow, this,
						"gameResourse/easy/throwMummy/green.png", 0, 0, 1, 1);
		this.mEngine.getTextureManager().loadTexture(this.textureGreenThrow);

		this.textureRedThrow = new Texture(64, 64);
		this.tiledTextRRedThrow = TextureRegionFactory
				.createTiledFromAsset(this.textureRedThrow, this,
						"gameResourse/easy/throwMummy/red.png", 0, 0, 1, 1);
		this.mEngine.getTextureManager().loadTexture(this.textureRedThrow);

		this.textureWhiteThrow = new Texture(64, 64);
		this.tiledTextRWhiteThrow = TextureRegionFactory
				.createTiledFromAsset(this.textureWhiteThrow, this,
						"gameResourse/easy/throwMummy/white.png", 0, 0, 1, 1);
		this.mEngine.getTextureManager().loadTexture(this.textureWhiteThrow);

		this.textureBackground = new Texture(512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureRBackground = TextureRegionFactory.createFromAsset(
				this.textureBackground, this, "gameResourse/backgrounds.jpg",
				0, 0);
		this.mEngine.getTextureManager().loadTexture(this.textureBackground);

		this.textureGamePattern = new Texture(64, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureRGamePattern = TextureRegionFactory.createFromAsset(
				this.textureGamePattern, this,
				"gameResourse/straight.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.textureGamePattern);

		this.textureSlingShot = new Texture(512, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureRSlingShot = TextureRegionFactory.createFromAsset(
				this.textureSlingShot, this, "gameResourse/slingshot.png", 0,
				0);
		this.mEngine.getTextureManager().loadTexture(this.textureSlingShot);

		this.textureAngel = new Texture(256, 128);
		this.tiledTextRAngel = TextureRegionFactory.createTiledFromAsset(
				this.textureAngel, this, "gameResourse/angel.png", 0, 0, 2, 1);
		this.mEngine.getTextureManager().loadTexture(this.textureAngel);

		this.textureBlast = new Texture(512, 64);
		this.tiledTextRBlast = TextureRegionFactory.createTiledFromAsset(
				this.textureBlast, this, "gameResourse/blast.png", 0, 0, 6, 1);
		this.mEngine.getTextureManager().loadTexture(this.textureBlast);

		// Tile size of one grid mummy: the sheet holds ten tiles side by side, so its width is
		// divided by ten. setRowAndColoum and isCollisionDetected rely on these values.
		mummyWidth = EasyGameScreen.tiledTextREvilMummy.getWidth() / 10;
		mummyHeight = EasyGameScreen.tiledTextREvilMummy.getHeight();

	}

	@Override
	public Scene onLoadScene() {
		// Scene with two layers. The bottom layer holds the background, grid and shots; the top
		// layer holds the slingshot, cords, touch rectangle and falling mummies.
		scene = new Scene(2);
		this.gameBackground = new Sprite(0, 0, this.textureRBackground);
		this.gamePattern = new Sprite((CAMERA_WIDTH / 2)
				- (this.textureRGamePattern.getWidth() / 2), 0,
				this.textureRGamePattern);
		scene.getBottomLayer().addEntity(this.gameBackground);
		scene.getBottomLayer().addEntity(this.gamePattern);

		// Order matters here: setRowAndColoum needs mummyWidth from onLoadResources, and
		// generateMummy sets the static spritePosY that the slingshot and cords below are placed
		// with.
		this.setRowAndColoum();
		generateMummy();
		this.slingShot = new Sprite(0, spritePosY, this.textureRSlingShot);

		// Each cord runs 120 pixels from one end of the slingshot to its centre, 2 pixels above
		// its vertical middle; the slingshot sits at x 0, so width/2 is its centre. At rest the
		// two lines form one straight band.
		leftCord = new Line(slingShot.getWidth() / 2 - 120, spritePosY
				+ (slingShot.getHeight()) / 2 - 2, slingShot.getWidth() / 2,
				spritePosY + (slingShot.getHeight()) / 2 - 2);
		rightCord = new Line(slingShot.getWidth() / 2, spritePosY
				+ (slingShot.getHeight()) / 2 - 2,
				slingShot.getWidth() / 2 + 120, spritePosY
						+ (slingShot.getHeight()) / 2 - 2);
		leftCord.setLineWidth(4f);
		rightCord.setLineWidth(4f);
		leftCord.setColor(0, 0, 0);
		rightCord.setColor(0, 0, 0);

		scene.getTopLayer().addEntity(leftCord);
		scene.getTopLayer().addEntity(rightCord);
		scene.getTopLayer().addEntity(this.slingShot);

		this.scene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Per-frame check of the shot, in priority order: side walls, top edge, bottom
				// edge, then contact with the grid.
				int x = (int) mummySprite.getX();
				int y = (int) mummySprite.getY();

				// Velocity is reversed only while it still points into the wall, so a shot that
				// stays inside the wall band for several frames is not flipped back and forth.
				if (x <= 5) {
					if (vx < 0) {
						vx = -vx;
					}
					mummySprite.setVelocity(vx, vy);
					System.out.println("---------fin----Xo------" + y);

				} else if (x >= CAMERA_WIDTH - mummySprite.getWidth()) {

					if (vx > 0) {
						vx = -vx;
					}
					mummySprite.setVelocity(vx, vy);
					System.out.println("---------fin---X getw-------" + y);

				} else if (y <= 0) {
					// Reaching the top sticks the shot into row 0: the column whose span contains
					// the shot's left x takes its colour and runs the match check. A shot in the
					// side margin matches no column and is simply dropped. Clearing isClick
					// enables the swap button again for the next shot.
					isClick = false;
					mummySprite.setVelocity(0, 0);
					mummySprite.setVisible(false);
					float tempx = mummySprite.getX();
					// All cells share one width, so the width of cell [0][0] serves for every
					// column.
					float getX, width = mummyAnimatedSpriteArray[0][0]
							.getWidth();
					for (int i = 0; i < mummyAnimatedSpriteArray[0].length; i++) {
						getX = mummyAnimatedSpriteArray[0][i].getX();

						if (tempx >= getX && tempx <= getX + width) {
							mummyAnimatedSpriteArray[0][i].stopAnimation();
							int tempColor = mummySprite.getColor();
							int tempTileIndex = getSameColorTileIndex(tempColor);
							mummyAnimatedSpriteArray[0][i]
									.setCurrentTileIndex(tempTileIndex);
							mummyAnimatedSpriteArray[0][i].setColor(tempColor);
							mummyAnimatedSpriteArray[0][i].animate(
									Resource.animateTimer, tempTileIndex,
									tempTileIndex + 1, true);
							mummyAnimatedSpriteArray[0][i].setVisible(true);

							collsionSuccess(mummySprite,
									mummyAnimatedSpriteArray[0][i], 0, i, ROW,
									COLOUM);
							break;
						}

					}
					// The reference to the old touch rectangle is dropped before generateMummy
					// creates a new one together with a new shot and preview.
					rectangle = null;

					generateMummy();
				} else if (y >= CAMERA_HEIGHT) {

					// Past the bottom edge the shot is lost without touching the grid.
					isClick = false;
					mummySprite.setVelocity(0, 0);
					mummySprite.setVisible(false);
					rectangle = null;
					generateMummy();

				} else if (checkCollision(mummySprite)) {

					// On grid contact checkCollision has already placed the mummy and run
					// matching. Here the next shot is made, and angels that have flown to the top
					// are hidden and moved back over their blast sprites, ready to be used again.
					isClick = false;
					rectangle = null;
					generateMummy();
					for (int i = 0; i < angelArray.length; i++) {
						for (int j = 0; j < angelArray[0].length; j++) {

							if (angelArray[i][j].getY() <= 0) {
								angelArray[i][j].setVisible(false);
								float xCord = blastArray[i][j].getX();
								float yCord = blastArray[i][j].getY();

								angelArray[i][j].setPosition(xCord, yCord);
							}

						}
					}
				}

				// Runs every frame and counts toward the next push-down of the rows.
				updateDisplaySprite();
				for (int i = 0; i < ROW; i++) {
					for (int j = 0; j < COLOUM; j++) {

						// The game is over when any occupied slot overlaps the slingshot.
						// isFinishing stops later frames from starting GameOverScreen again while
						// the activity is closing, and the score travels as a string under
						// Resource.scoreKey.
						if (mummyAnimatedSpriteArray[i][j].isVisible()
								&& !isFinishing()
								&& mummyAnimatedSpriteArray[i][j]
										.collidesWith(slingShot)) {
							Intent intent = new Intent(EasyGameScreen.this,
									GameOverScreen.class);
							String tempScore = Integer.toString(score);
							intent.putExtra(Resource.scoreKey, tempScore);
							startActivity(intent);
							EasyGameScreen.this.finish();
							return;
						}

					}
				}
			}

		});
		return scene;
	}

	/**
	 * Scans the grid row by row, left to right, and handles only the first occupied slot the shot
	 * hits; it returns true when a slot was hit, so the caller spawns the next shot. The shared
	 * match list is cleared first so the search starts empty.
	 */
	private boolean checkCollision(MummyAnimatedSprite sprite) {
		int rowSize = mummyAnimatedSpriteArray.length;
		int coloumSize = mummyAnimatedSpriteArray[0].length;
		MummyAnimatedSprite storeSprite;
		for (int i = 0; i < rowSize; i++) {
			for (int j = 0; j < coloumSize; j++) {

				storeSprite = mummyAnimatedSpriteArray[i][j];
				if (storeSprite.isVisible()) {

					if (isCollisionDetected(sprite, storeSprite)) {

						arrayRownColoum.clear();
						spriteNotSameColor(sprite, i, j, rowSize, coloumSize);

						return true;
					}
				}
			}
		}
		return false;

	}

	/**
	 * Stops and hides the shot, picks the attach side from where the shot's top-left corner lies
	 * inside the hit cell, and then runs matching from the slot that was filled.
	 */
	public void spriteNotSameColor(MummyAnimatedSprite sprite, int i, int j,
			int rowSize, int coloumSize) {

		sprite.setVelocity(0, 0);
		sprite.setVisible(false);
		tempRow = -1;
		spriteX = sprite.getX();
		spriteY = sprite.getY();
		arrarySpriteX = this.mummyAnimatedSpriteArray[i][j].getX();
		arraySpriteY = this.mummyAnimatedSpriteArray[i][j].getY();
		spriteWidth = this.mummyAnimatedSpriteArray[i][j].getWidth();
		spriteHeight = this.mummyAnimatedSpriteArray[i][j].getHeight();

		// A corner in the upper four fifths of the cell counts as a side hit, and a lower one as a
		// bottom hit. For a cell at y 64 with height 64 the band runs from 64 to 115.2, so a shot
		// at y 90 attaches to a side and a shot at y 120 attaches below.
		if (spriteY >= arraySpriteY
				&& spriteY <= (arraySpriteY + 4 * spriteHeight / 5)) {
			// The side is chosen by the cell's half width: for a cell at x 100 with width 50, a
			// shot at x 120 (anything up to 125) goes left and a shot at x 130 goes right.
			if ((spriteX >= arrarySpriteX && spriteX <= (arrarySpriteX + spriteWidth / 2))
					|| spriteX <= arrarySpriteX) {
				attatchLeft(sprite, i, j, rowSize, coloumSize);
			} else if ((spriteX >= (arrarySpriteX + spriteWidth / 2) && spriteX <= arrarySpriteX
					+ spriteWidth)
					|| spriteX >= arrarySpriteX + spriteWidth) {
				attatchRight(sprite, i, j, rowSize, coloumSize);

			} else {
				attatchBottom(sprite, i, j, rowSize, coloumSize);

			}
		} else {
			attatchBottom(sprite, i, j, rowSize, coloumSize);

		}

		// The attach methods leave the filled cell in tempRow/tempColoum; matching starts from
		// there. tempRow stays -1 when no free cell was found and the shot is lost.
		if (tempRow >= 0)
			collsionSuccess(sprite, mummyAnimatedSpriteArray[i][j], tempRow,
					tempColoum, rowSize, coloumSize);

	}

	/**
	 * Preference for a left hit: the free cell to the left in the same row, then the free cell
	 * below, then the free cell below-left; nothing is placed if none is free. In column 0 only
	 * the cell below is tried.
	 */
	private void attatchLeft(MummyAnimatedSprite sprite, int i, int j,
			int rowSize, int coloumSize) {
		if (j > 0) {

			if (!this.mummyAnimatedSpriteArray[i][j - 1].isVisible()) {
				tempRow = i;
				tempColoum = j - 1;
				// Each fill stops the slot's old animation, copies the shot's colour, sets the
				// first tile of that colour's pair and loops between the two frames before showing
				// the slot.
				mummyAnimatedSpriteArray[tempRow][tempColoum].stopAnimation();
				int tempColor = sprite.getColor();
				int tempTileIndex = getSameColorTileIndex(tempColor);
				mummyAnimatedSpriteArray[tempRow][tempColoum]
						.setColor(tempColor);
				mummyAnimatedSpriteArray[tempRow][tempColoum]
						.setCurrentTileIndex(tempTileIndex);
				mummyAnimatedSpriteArray[tempRow][tempColoum].animate(
						Resource.animateTimer, tempTileIndex,
						tempTileIndex + 1, true);
				mummyAnimatedSpriteArray[tempRow][tempColoum].setVisible(true);

			} else if (!this.mummyAnimatedSpriteArray[i + 1][j].isVisible()) {
				tempRow = i + 1;
				tempColoum = j;
				mummyAnimatedSpriteArray[tempRow][tempColoum].stopAnimation();
				int tempColor = sprite.getColor();
				int tempTileIndex = getSameColorTileIndex(tempColor);
				mummyAnimatedSpriteArray[tempRow][tempColoum]
						.setColor(tempColor);
				mummyAnimatedSpriteArray[tempRow][tempColoum]
						.setCurrentTileIndex(tempTileIndex);
				mummyAnimatedSpriteArray[tempRow][tempColoum].animate(
						Resource.animateTimer, tempTileIndex,
						tempTileIndex + 1, true);
				mummyAnimatedSpriteArray[tempRow][tempColoum].setVisible(true);
			} else if (!this.mummyAnimatedSpriteArray[i + 1][j - 1].isVisible()) {
				tempRow = i + 1;
				tempColoum = j - 1;
				mummyAnimatedSpriteArray[tempRow][tempColoum].stopAnimation();
				int tempColor = sprite.getColor();
				int tempTileIndex = getSameColorTileIndex(tempColor);
				mummyAnimatedSpriteArray[tempRow][tempColoum]
						.setColor(tempColor);
				mummyAnimatedSpriteArray[tempRow][tempColoum]
						.setCurrentTileIndex(tempTileIndex);
				mummyAnimatedSpriteArray[tempRow][tempColoum].animate(
						Resource.animateTimer, tempTileIndex,
						tempTileIndex + 1, true);
				mummyAnimatedSpriteArray[tempRow][tempColoum].setVisible(true);
			}

		} else {
			if (!this.mummyAnimatedSpriteArray[i + 1][j].isVisible()) {
				tempRow = i + 1;
				tempColoum = j;
				mummyAnimatedSpriteArray[tempRow][tempColoum].stopAnimation();
				int tempColor = sprite.getColor();
				int tempTileIndex = getSameColorTileIndex(tempColor);
				mummyAnimatedSpriteArray[tempRow][tempColoum]
						.setColor(tempColor);
				mummyAnimatedSpriteArray[tempRow][tempColoum]
						.setCurrentTileIndex(tempTileIndex);
				mummyAnimatedSpriteArray[tempRow][tempColoum].animate(
						Resource.animateTimer, tempTileIndex,
						tempTileIndex + 1, true);
				mummyAnimatedSpriteArray[tempRow][tempColoum].setVisible(true);
			}

		}

	}

	/**
	 * Mirror of attatchLeft: it tries the free slot to the right, then the one below, then the one
	 * below-right. In the last column only the slot below is tried, and nothing is placed when
	 * none of them is free.
	 */
	private void attatchRight(MummyAnimatedSprite sprite, int i, int j,
			int rowSize, int coloumSize) {
		if (j < coloumSize - 1) {

			if (!this.mummyAnimatedSpriteArray[i][j + 1].isVisible()) {
				tempRow = i;
				tempColoum = j + 1;
				mummyAnimatedSpriteArray[tempRow][tempColoum].stopAnimation();
				int tempColor = sprite.getColor();
				int tempTileIndex = getSameColorTileIndex(tempColor);
				mummyAnimatedSpriteArray[tempRow][tempColoum]
						.setColor(tempColor);
				mummyAnimatedSpriteArray[tempRow][tempColoum]
						.setCurrentTileIndex(tempTileIndex);
				mummyAnimatedSpriteArray[tempRow][tempColoum].animate(
						Resource.animateTimer, tempTileIndex,
						tempTileIndex + 1, true);
				mummyAnimatedSpriteArray[tempRow][tempColoum].setVisible(true);

			} else if (!this.mummyAnimatedSpriteArray[i + 1][j].isVisible()) {
				tempRow = i + 1;
				tempColoum = j;
				mummyAnimatedSpriteArray[tempRow][tempColoum].stopAnimation();
				int tempColor = sprite.getColor();
				int tempTileIndex = getSameColorTileIndex(tempColor);
				mummyAnimatedSpriteArray[tempRow][tempColoum]
						.setColor(tempColor);
				mummyAnimatedSpriteArray[tempRow][tempColoum]
						.setCurrentTileIndex(tempTileIndex);
				mummyAnimatedSpriteArray[tempRow][tempColoum].animate(
						Resource.animateTimer, tempTileIndex,
						tempTileIndex + 1, true);
				mummyAnimatedSpriteArray[tempRow][tempColoum].setVisible(true);
			} else if (!this.mummyAnimatedSpriteArray[i + 1][j + 1].isVisible()) {
				tempRow = i + 1;
				tempColoum = j + 1;
				mummyAnimatedSpriteArray[tempRow][tempColoum].stopAnimation();
				int tempColor = sprite.getColor();
				int tempTileIndex = getSameColorTileIndex(tempColor);
				mummyAnimatedSpriteArray[tempRow][tempColoum]
						.setColor(tempColor);
				mummyAnimatedSpriteArray[tempRow][tempColoum]
						.setCurrentTileIndex(tempTileIndex);
				mummyAnimatedSpriteArray[tempRow][tempColoum].animate(
						Resource.animateTimer, tempTileIndex,
						tempTileIndex + 1, true);
				mummyAnimatedSpriteArray[tempRow][tempColoum].setVisible(true);
			}

		} else {
			if (!this.mummyAnimatedSpriteArray[i + 1][j].isVisible()) {
				tempRow = i + 1;
				tempColoum = j;
				mummyAnimatedSpriteArray[tempRow][tempColoum].stopAnimation();
				int tempColor = sprite.getColor();
				int tempTileIndex = getSameColorTileIndex(tempColor);
				mummyAnimatedSpriteArray[tempRow][tempColoum]
						.setColor(tempColor);
				mummyAnimatedSpriteArray[tempRow][tempColoum]
						.setCurrentTileIndex(tempTileIndex);
				mummyAnimatedSpriteArray[tempRow][tempColoum].animate(
						Resource.animateTimer, tempTileIndex,
						tempTileIndex + 1, true);
				mummyAnimatedSpriteArray[tempRow][tempColoum].setVisible(true);
			}

		}

	}

	/**
	 * Handles low hits. When a row below exists, the slot straight below is filled if it is free;
	 * otherwise the choice falls to the left or right rule, using the hit-cell geometry stored by
	 * spriteNotSameColor. On the last row nothing is placed and tempRow stays -1.
	 */
	private void attatchBottom(MummyAnimatedSprite sprite, int i, int j,
			int rowSize, int coloumSize) {
		if (i < rowSize - 1) {

			if (!this.mummyAnimatedSpriteArray[i + 1][j].isVisible()) {
				tempRow = i + 1;
				tempColoum = j;
				mummyAnimatedSpriteArray[tempRow][tempColoum].stopAnimation();
				int tempColor = sprite.getColor();
				int tempTileIndex = getSameColorTileIndex(tempColor);
				mummyAnimatedSpriteArray[tempRow][tempColoum]
						.setColor(tempColor);
				mummyAnimatedSpriteArray[tempRow][tempColoum]
						.setCurrentTileIndex(tempTileIndex);
				mummyAnimatedSpriteArray[tempRow][tempColoum].animate(
						Resource.animateTimer, tempTileIndex,
						tempTileIndex + 1, true);
				mummyAnimatedSpriteArray[tempRow][tempColoum].setVisible(true);

			} else if ((spriteX >= arrarySpriteX && spriteX <= (arrarySpriteX + spriteWidth / 2))
					|| spriteX <= arrarySpriteX) {
				attatchLeft(sprite, i, j, rowSize, coloumSize);
			} else if ((spriteX >= (arrarySpriteX + spriteWidth / 2) && spriteX <= arrarySpriteX
					+ spriteWidth)
					|| spriteX >= arrarySpriteX + spriteWidth) {
				attatchRight(sprite, i, j, rowSize, coloumSize);
			}

		}

	}

	/**
	 * Runs the same-colour search from slot (i, j), turns the "row#col" strings back into parallel
	 * int arrays, and blasts the group when it holds three or more cells. Both branches vibrate,
	 * play a sound, leave the match list empty and return true.
	 */
	private boolean collsionSuccess(MummyAnimatedSprite sprite,
			MummyAnimatedSprite storeSprite, int i, int j, int rowSize,
			int coloumSize) {
		checkSpriteSameColor(i, j);
		String orgRow;
		String tepRow;
		String tepColoum;
		int row[] = new int[arrayRownColoum.size()];
		int coloum[] = new int[arrayRownColoum.size()];
		// Each entry is split at its '#': "3#5" gives row 3 and column 5.
		for (int ro = 0; ro < row.length; ro++) {
			orgRow = arrayRownColoum.get(ro).trim();
			tepRow = orgRow.substring(0, orgRow.indexOf('#'));
			tepColoum = orgRow.substring(orgRow.indexOf('#') + 1);
			row[ro] = Integer.parseInt(tepRow);
			coloum[ro] = Integer.parseInt(tepColoum);
		}

		if (row.length >= 3) {
			this.vibratePhone();
			Resource.playSound(myPlayer, Resource.blastMummy);
			// Each blasted slot is hidden, and its blast sprite plays once with this activity as
			// listener so that onAnimationEnd can release the angel.
			blastRow = row;
			blastColoum = coloum;
			for (int rowIndex = 0; rowIndex < row.length; rowIndex++) {

				mummyAnimatedSpriteArray[row[rowIndex]][coloum[rowIndex]]
						.setVisible(false);
				blastArray[row[rowIndex]][coloum[rowIndex]].setVisible(true);

				blastArray[row[rowIndex]][coloum[rowIndex]].animate(150, false,
						this);

			}
			int tempItem = row.length;
			// The score is triangular: a group of n adds 1 + 2 + … + n, so 3 cells add 6 and 4
			// cells add 10.
			this.score += ((tempItem + 1) * tempItem) / 2;
			// The score field changes here on the engine's update path, while the TextView is
			// updated by the Handler.
			handler.sendEmptyMessage(0);
			sprite.setVisible(false);
			// Mummies hanging under the blasted cells fall once the group has been removed.
			checkBelowFallDown(row, coloum);

			arrayRownColoum.clear();
			row = null;
			coloum = null;
			return true;

		} else {
			this.vibratePhone();
			Resource.playSound(myPlayer, Resource.addMummy);
			arrayRownColoum.clear();
			return true;
		}

	}

	private void checkForIsolation() {
		for (int i = 0; i < this.mummyAnimatedSpriteArray.length; i++) {
			for (int j = 0; j < this.mummyAnimatedSpriteArray[i].length; j++) {
				if (this.mummyAnimatedSpriteArray[i][j].isVisible()) {

					if (!(isRight(i, j) || isLeft(i, j) || isTop(i, j) || isBottom(
							i, j))) {

						this.mummyAnimatedSpriteArray[i][j].setVisible(false);
						float x = this.mummyAnimatedSpriteArray[i][j].getX();
						float y = this.mummyAnimatedSpriteArray[i][j].getY();
						TiledTextureRegion tiledTextureRegion = this.mummyAnimatedSpriteArray[i][j]
								.getTextureRegion();
						int color = this.mummyAnimatedSpriteArray[i][j]
								.getColor();
						MummyAnimatedSprite animatedSprite = new MummyAnimatedSprite(
								x, y, tiledTextureRegion, color);
						animatedSprite.setVelocity(0, 120);
						animatedSprite.isRotation = true;
						scene.getTopLayer().addEntity(animatedSprite);

					}
				}

			}
		}

	}

	private void checkMummyRowIso() {
		for (int i = 0; i < this.mummyAnimatedSpriteArray.length; i++) {
			for (int j = 0; j < this.mummyAnimatedSpriteArray[i].length; j++) {

				if (i > 0) {

					if (mummyAnimatedSpriteArray[i][j].isVisible()) {

						if (!isTop(i, j)) {

							rowMummySprite
									.add(this.mummyAnimatedSpriteArray[i][j]);

						} else {

							rowMummySprite.clear();

						}
					}
				}

			}
			for (int h = 0; h < rowMummySprite.size(); h++) {

				rowMummySprite.get(h).setVisible(false);
				float x = rowMummySprite.get(h).getX();
				float y = rowMummySprite.get(h).getY();

				TiledTextureRegion tiledTextureRegion = rowMummySprite.get(h)
						.getTextureRegion();
				int color = rowMummySprite.get(h).getColor();
				MummyAnimatedSprite animatedSprite = new MummyAnimatedSprite(x,
						y, tiledTextureRegion, color);
				animatedSprite.setVelocity(0, 120);

				scene.getTopLayer().addEntity(animatedSprite);

			}
			rowMummySprite.clear();

		}
	}

	private boolean isRight(int i, int j) {
		return (j < this.mummyAnimatedSpriteArray[i].length - 2 && this.mummyAnimatedSpriteArray[i][j + 1]
				.isVisible());
	}

	private boolean isLeft(int i, int j) {
		return ((j > 0) && this.mummyAnimatedSpriteArray[i][j - 1].isVisible());

	}

	private boolean isTop(int i, int j) {
		return (i > 0 && this.mummyAnimatedSpriteArray[i - 1][j].isVisible());
	}

	private boolean isBottom(int i, int j) {
		return (j < this.mummyAnimatedSpriteArray.length - 2 && this.mummyAnimatedSpriteArray[i + 1][j]
				.isVisible());
	}

	/**
	 * For each blasted cell outside row 0, the visible run directly beneath it is dropped.
	 */
	private void checkBelowFallDown(int[] row, int[] coloum) {

		for (int empRow = 0; empRow < row.length; empRow++) {

			if (row[empRow] > 0) {

				if (this.mummyAnimatedSpriteArray[row[empRow] + 1][coloum[empRow]]
						.isVisible()) {

					checkSpriteDownAllSameColor(row[empRow] + 1, coloum[empRow]);
				}

			}
		}
	}

	/**
	 * Despite the name, no colour is compared. Starting at the given slot, it hides each visible
	 * slot down the column, spawns a rotating copy with the same texture, colour and position that
	 * moves down at 120 pixels per second, and recurses one row lower. It stops at the first empty
	 * slot or when row reaches the last index, so the last row is never dropped here.
	 */
	private boolean checkSpriteDownAllSameColor(int row, int coloum) {
		if (row < mummyAnimatedSpriteArray.length - 1) {

			if (this.mummyAnimatedSpriteArray[row][coloum].isVisible()) {

				this.mummyAnimatedSpriteArray[row][coloum].setVisible(false);
				float x = this.mummyAnimatedSpriteArray[row][coloum].getX();
				float y = this.mummyAnimatedSpriteArray[row][coloum].getY();
				TiledTextureRegion tiledTextureRegion = mummyAnimatedSpriteArray[row][coloum]
						.getTextureRegion();
				int color = mummyAnimatedSpriteArray[row][coloum].getColor();

				MummyAnimatedSprite animatedSprite = new MummyAnimatedSprite(x,
						y, tiledTextureRegion, color);
				animatedSprite.setVelocity(0, 120);

				animatedSprite.isRotation = true;
				// The copy goes on the top layer while the grid slot stays in place hidden, so the
				// grid keeps its fixed slots.
				scene.getTopLayer().addEntity(animatedSprite);
				int tempRow = row + 1;

				checkSpriteDownAllSameColor(tempRow, coloum);

			}

		}
		return false;
	}

	/**
	 * Breadth-first search that uses the list as its own queue. It adds the start slot without a
	 * colour check, since that slot was just filled, then walks the list by index while the
	 * neighbour checks append unseen, visible, same-coloured neighbours; the loop ends when
	 * nothing new is added. For example, a red start at 1#2 with red at 1#1 and 0#1 gives [1#2,
	 * 1#1, 0#1].
	 */
	private void checkSpriteSameColor(int row, int coloum) {
		String orgRow;

		String tepRow;
		String tepColoum;
		arrayRownColoum.add(row + "#" + coloum);

		for (int i = 0; i < arrayRownColoum.size(); i++) {

			orgRow = arrayRownColoum.get(i).trim();
			tepRow = orgRow.substring(0, orgRow.indexOf('#'));
			tepColoum = orgRow.substring(orgRow.indexOf('#') + 1);
			int tempRow = Integer.parseInt(tepRow);
			int tempColoum = Integer.parseInt(tepColoum);

			checkSpriteLeftSameColor(tempRow, tempColoum);
			checkSpriteRightSameColor(tempRow, tempColoum);
			checkSpriteUpSameColor(tempRow, tempColoum);
			checkSpriteDownSameColor(tempRow, tempColoum);
		}

	}

	/**
	 * Adds the right-hand neighbour when it lies inside the row, is visible, has the same colour
	 * and is not listed yet; the contains check on the string key keeps each cell in the list
	 * once.
	 */
	private boolean checkSpriteRightSameColor(int row, int coloum) {
		int textureRegion = mummyAnimatedSpriteArray[row][coloum].getColor();
		if (coloum < mummyAnimatedSpriteArray[row].length - 1) {

			if (mummyAnimatedSpriteArray[row][coloum + 1].isVisible()) {

				if (textureRegion == mummyAnimatedSpriteArray[row][coloum + 1]
						.getColor()) {

					if (!arrayRownColoum.contains((row + "#" + (coloum + 1)))) {
						arrayRownColoum.add((row + "#" + (coloum + 1)));

					}

				}

			}
		}
		return false;
	}

	/**
	 * Left-hand counterpart; column 0 has no left neighbour.
	 */
	private boolean checkSpriteLeftSameColor(int row, int coloum) {
		int textureRegion = mummyAnimatedSpriteArray[row][coloum].getColor();

		if (coloum > 0) {

			if (mummyAnimatedSpriteArray[row][coloum - 1].isVisible()) {

				if (textureRegion == mummyAnimatedSpriteArray[row][coloum - 1]
						.getColor()) {

					if (!arrayRownColoum.contains((row + "#" + (coloum - 1)))) {
						arrayRownColoum.add((row + "#" + (coloum - 1)));

					}

				}

			}
		}
		return false;
	}

	/**
	 * Checks the neighbour above; row 0 has none.
	 */
	private boolean checkSpriteUpSameColor(int row, int coloum) {

		int textureRegion = mummyAnimatedSpriteArray[row][coloum].getColor();
		if (row > 0) {

			if (mummyAnimatedSpriteArray[row - 1][coloum].isVisible()) {

				if (textureRegion == mummyAnimatedSpriteArray[row - 1][coloum]
						.getColor()) {

					if (!arrayRownColoum.contains((row - 1 + "#" + coloum))) {
						arrayRownColoum.add((row - 1 + "#" + coloum));

					}

				}

			}
		}
		return false;
	}

	/**
	 * Checks the neighbour below; the last row has none.
	 */
	private boolean checkSpriteDownSameColor(int row, int coloum) {
		int textureRegion = mummyAnimatedSpriteArray[row][coloum].getColor();

		if (row < mummyAnimatedSpriteArray.length - 1) {

			if (mummyAnimatedSpriteArray[row + 1][coloum].isVisible()) {

				if (textureRegion == mummyAnimatedSpriteArray[row + 1][coloum]
						.getColor()) {

					if (!arrayRownColoum.contains((row + 1 + "#" + coloum))) {
						arrayRownColoum.add((row + 1 + "#" + coloum));

					}

				}

			}
		}
		return false;
	}

	private void shiftMummyUpper() {
		for (int i = ROW - 1; i > 0; i--) {
			for (int j = 0; j < COLOUM; j++) {
				if (this.mummyAnimatedSpriteArray[i][j].isVisible()
						&& !this.mummyAnimatedSpriteArray[i - 1][j].isVisible()) {
					this.mummyAnimatedSpriteArray[i - 1][j].stopAnimation();
					int tempColor = this.mummyAnimatedSpriteArray[i][j]
							.getColor();
					int tempTileIndex = getSameColorTileIndex(tempColor);
					this.mummyAnimatedSpriteArray[i - 1][j]
							.setColor(tempColor);
					this.mummyAnimatedSpriteArray[i - 1][j]
							.setCurrentTileIndex(tempTileIndex);
					this.mummyAnimatedSpriteArray[i - 1][j].animate(
							Resource.animateTimer, tempTileIndex,
							tempTileIndex + 1, true);
					this.mummyAnimatedSpriteArray[i - 1][j].setVisible(true);
					this.mummyAnimatedSpriteArray[i][j].setVisible(false);
				}
			}
		}
	}

	/**
	 * Builds the three grids. Integer division gives the number of whole tiles that fit, and the
	 * leftover width is split between both sides: with a 480-pixel camera and 64-pixel tiles there
	 * are 7 columns and the grid starts at x 16. Only rows 0 and 1 start visible.
	 */
	private void setRowAndColoum() {
		COLOUM = CAMERA_WIDTH / mummyWidth;
		ROW = CAMERA_HEIGHT / mummyHeight;
		mummyAnimatedSpriteArray = new MummyAnimatedSprite[ROW][COLOUM];
		angelArray = new AnimatedSprite[ROW][COLOUM];
		blastArray = new AnimatedSprite[ROW][COLOUM];
		// These locals shadow the static fields of the same name, so building the grid leaves the
		// shot's rest position untouched.
		float spritePosX = (CAMERA_WIDTH - (COLOUM * mummyWidth)) / 2;
		float spritePosY = 0;

		for (int i = 0; i < ROW; i++) {

			for (int j = 0; j < COLOUM; j++) {

				// randomGenerator never returns the same value twice in a row, and the calls run
				// in row order, so horizontally adjacent slots always start with different colour
				// values.
				int temp = randomGenerator();

				mummyAnimatedSpriteArray[i][j] = new MummyAnimatedSprite(
						spritePosX, spritePosY,
						EasyGameScreen.tiledTextREvilMummy.clone(), temp);
				// Colour value n shows tiles 2n and 2n+1 of the ten-tile sheet and loops between
				// them.
				if (temp == 0) {
					mummyAnimatedSpriteArray[i][j].setCurrentTileIndex(0);
					mummyAnimatedSpriteArray[i][j].animate(
							Resource.animateTimer, 0, 1, true);

				} else if (temp == 2) {
					mummyAnimatedSpriteArray[i][j].setCurrentTileIndex(4);
					mummyAnimatedSpriteArray[i][j].animate(
							Resource.animateTimer, 4, 5, true);

				} else if (temp == 1) {
					mummyAnimatedSpriteArray[i][j].setCurrentTileIndex(2);
					mummyAnimatedSpriteArray[i][j].animate(
							Resource.animateTimer, 2, 3, true);

				} else if (temp == 3) {
					mummyAnimatedSpriteArray[i][j].setCurrentTileIndex(6);
					mummyAnimatedSpriteArray[i][j].animate(
							Resource.animateTimer, 6, 7, true);

				} else if (temp == 4) {
					mummyAnimatedSpriteArray[i][j].setCurrentTileIndex(8);
					mummyAnimatedSpriteArray[i][j].animate(
							Resource.animateTimer, 8, 9, true);

				}
				if (i >= 2) {
					mummyAnimatedSpriteArray[i][j].setVisible(false);

				}

				// Angel and blast sprites start hidden on the same spot as the mummy and are shown
				// only by collsionSuccess and onAnimationEnd.
				angelArray[i][j] = new AnimatedSprite(spritePosX, spritePosY,
						this.tiledTextRAngel);
				angelArray[i][j].setVisible(false);

				blastArray[i][j] = new AnimatedSprite(spritePosX, spritePosY,
						this.tiledTextRBlast);
				blastArray[i][j].setVisible(false);

				// They are added in this order, so within a slot the angel draws over the blast
				// and the blast draws over the mummy.
				scene.getBottomLayer().addEntity(
						this.mummyAnimatedSpriteArray[i][j]);
				scene.getBottomLayer().addEntity(this.blastArray[i][j]);
				scene.getBottomLayer().addEntity(this.angelArray[i][j]);
				spritePosX += mummyWidth;
			}
			// Back to the left margin for the next row, one tile height lower.
			spritePosX = (CAMERA_WIDTH - (COLOUM * mummyWidth)) / 2;
			spritePosY += mummyHeight;

		}

	}

	/**
	 * Maps a colour constant to the first tile of its pair on the grid sheet; an unknown colour
	 * gives tile 0.
	 */
	private int getSameColorTileIndex(int color) {
		int tileIndex = 0;
		if (color == Resource.BLUE) {
			tileIndex = Resource.BLUESPRITEPOS;
		} else if (color == Resource.ORANGE) {
			tileIndex = Resource.ORANGESPRITEPOS;
		} else if (color == Resource.GREEN) {
			tileIndex = Resource.GREENSPRITEPOS;
		} else if (color == Resource.RED) {
			tileIndex = Resource.REDSPRITEPOS;
		} else if (color == Resource.WHITE) {
			tileIndex = Resource.WHITESPRITEPOS;
		}
		return tileIndex;
	}

	/**
	 * The first shot takes a random colour; every later shot takes the preview's colour.
	 */
	public boolean isFirstTime = true;

	/**
	 * Creates the next shot at its rest position, gives it the preview's colour, wraps it in an
	 * invisible touch rectangle that drives dragging and release, and then makes a new preview.
	 * The rest x is the camera centre minus a tenth of the thrower region's width, and the rest y
	 * is 270 pixels above the bottom.
	 */
	private void generateMummy() {
		MummyAnimatedSprite.isBlast = false;
		spritePosX = (CAMERA_WIDTH / 2)
				- (EasyGameScreen.this.tiledTextRThrowMummy.getWidth() / 10);
		spritePosY = CAMERA_HEIGHT - 200 - 70;
		// Only the first shot keeps this random colour; later shots overwrite it with the
		// preview's colour below.
		int temp = randomNumber.nextInt(4);
		mummySprite = new MummyAnimatedSprite(spritePosX, spritePosY,
				EasyGameScreen.this.tiledTextRThrowMummy.clone(), temp);

		if (isFirstTime) {
			System.out.println("---------Enter in first time-------------");
			if (temp == 0) {
				mummySprite.setCurrentTileIndex(0);
			} else if (temp == 2) {
				mummySprite.setCurrentTileIndex(2);
			} else if (temp == 1) {
				mummySprite.setCurrentTileIndex(1);
			} else if (temp == 3) {
				mummySprite.setCurrentTileIndex(3);
			} else if (temp == 4) {
				mummySprite.setCurrentTileIndex(4);

			}
			isFirstTime = false;

		} else {
			System.out.println("---------Enter in else  part-------------");
			// The preview made at the end of the previous generateMummy call supplies this colour.
			int tempColor = nextMummySprite.getColor();
			mummySprite.setCurrentTileIndex(tempColor);
			mummySprite.setColor(tempColor);
		}

		// The touch area reaches 100 pixels left, right and above the shot and 50 pixels below it,
		// so a press near the mummy still starts a drag.
		rectangle = new Rectangle(spritePosX - 100, spritePosY - 100,
				mummySprite.getWidth() + 200, mummySprite.getHeight() + 150) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					// The pull is measured from the shot's centre at rest, not from the point
					// where the finger went down.
					pressedX = mummySprite.getWidth() / 2 + spritePosX;
					pressedY = mummySprite.getHeight() / 2 + spritePosY;
					isMove = true;

				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

					System.out.println("-----------Enter in Move---------");
					moveX = pSceneTouchEvent.getX();
					moveY = pSceneTouchEvent.getY();
					// Offset of the finger from the rest centre; the shared end of the cords moves
					// by this offset so the band follows the mummy.
					float tempX = moveX - pressedX;
					float tempY = moveY - pressedY;

					// Case 1: the finger is below the rest line, right of the touch area's left
					// edge and clear of the right and bottom edges, and the mummy follows it. Case
					// 2 below covers the strip further left.
					if (moveX > (spritePosX - 100)
							&& moveX < (CAMERA_WIDTH - mummySprite.getWidth())
							&& moveY > spritePosY
							&& moveY < (CAMERA_HEIGHT - mummySprite.getHeight())) {
						if (isMove) {
							System.out.println("-----Enter in Case 1----");

							mummySprite.setPosition(moveX, moveY);
							// this is the touch rectangle; it moves with the mummy so that the
							// drag keeps landing inside it.
							this.setPosition(moveX - 100, moveY - 100);
							leftCord.setPosition(slingShot.getWidth() / 2
									- 120, spritePosY
									+ (slingShot.getHeight()) / 2 - 2,
									slingShot.getWidth() / 2 + tempX
											+ mummySprite.getWidth() / 2,
									spritePosY + (slingShot.getHeight()) / 2
											- 2 + tempY
											+ mummySprite.getHeight() / 2);
							rightCord.setPosition(
									slingShot.getWidth() / 2 + tempX
											+ mummySprite.getWidth() / 2,
									spritePosY + (slingShot.getHeight()) / 2
											- 2 + tempY
											+ mummySprite.getHeight() / 2,
									slingShot.getWidth() / 2 + 120, spritePosY
											+ (slingShot.getHeight()) / 2 - 2);
						}

					} else if (moveX < spritePosX && moveX > mummySprite.getWidth()
							&& moveY > spritePosY
							&& moveY < (CAMERA_HEIGHT - mummySprite.getHeight())) {

						if (isMove) {
							System.out.println("-----Enter in Case 2----");
							mummySprite.setPosition(moveX, moveY);
							this.setPosition(moveX - 100, moveY - 100);
							leftCord.setPosition(slingShot.getWidth() / 2
									- 120, spritePosY
									+ (slingShot.getHeight()) / 2 - 2,
									slingShot.getWidth() / 2 + tempX
											+ mummySprite.getWidth() / 2,
									spritePosY + (slingShot.getHeight()) / 2
											- 2 + tempY
											+ mummySprite.getHeight() / 2);
							rightCord.setPosition(
									slingShot.getWidth() / 2 + tempX
											+ mummySprite.getWidth() / 2,
									spritePosY + (slingShot.getHeight()) / 2
											- 2 + tempY
											+ mummySprite.getHeight() / 2,
									slingShot.getWidth() / 2 + 120, spritePosY
											+ (slingShot.getHeight()) / 2 - 2);
						}
					} else if ((moveY > (CAMERA_HEIGHT - mummySprite
							.getHeight()))
							|| (moveX < mummySprite.getWidth())
							|| (moveX > (CAMERA_WIDTH - mummySprite.getWidth()) && moveY > spritePosY + 65)) {

						// Case 4: the finger has reached the bottom, the left edge or the lower
						// right edge, so the shot is released as if the finger had been lifted.
						if (isMove) {
							System.out.println("-----Enter in Case 4----");

							isMove = false;
							if (gamePattern.isVisible()) {
								gamePattern.setVisible(false);
							}

							realseX = (int) mummySprite.getX();
							realseY = (int) mummySprite.getY();

							// The velocity ends up four times the pull, because each round below
							// doubles the offset: a release 40 pixels below pressedY gives vy -40,
							// then -80, then -160. A pull that leaves the shot above pressedY
							// turns into vy 0 with realseY equal to pressedY, so the launch test
							// below fails.
							vx = pressedX - realseX;
							vy = pressedY - realseY;

							if (vy > 0) {
								vy = -vy;
							}
							realseX = realseX - vx;
							realseY = realseY - vy;

							vx = pressedX - realseX;
							vy = pressedY - realseY;

							realseX = realseX - vx;
							realseY = realseY - vy;

							vx = pressedX - realseX;
							vy = pressedY - realseY;

							System.out.println("-------final-velocity--V X -------->"
									+ vx);
							System.out.println("-------final velocity--V Y -------->"
									+ vy);

							// Launches only when the pull ended below the rest centre. The cords
							// snap back straight, the shot starts moving and spinning, and the
							// touch rectangle is unregistered so that further touches are ignored
							// until generateMummy registers a new one.
							if (realseY > pressedY) {
								leftCord.setPosition(slingShot.getWidth() / 2
										- 120, spritePosY
										+ (slingShot.getHeight()) / 2 - 2,
										slingShot.getWidth() / 2, spritePosY
												+ (slingShot.getHeight()) / 2
												- 2);
								rightCord.setPosition(
										slingShot.getWidth() / 2,
										spritePosY + (slingShot.getHeight())
												/ 2 - 2,
										slingShot.getWidth() / 2 + 120,
										spritePosY
												+ (slingShot.getHeight()) / 2
												- 2);

								mummySprite.setVelocity(vx, vy);
								mummySprite.isRotation = true;
								vibratePhone();
								isClick = true;
								Resource.playSound(myPlayer,
										Resource.releaseMummy);

								scene.unregisterTouchArea(this);
							}
						}
					} else {
						// The finger is above the rest line. Inside a box around the rest position
						// the drag stays alive, and anywhere else it ends; either way the mummy,
						// the touch area and the cords return to rest.
						System.out.println("---------Enter in fourth part--------");
						if (moveX >= (spritePosX - 100)
								&& moveX <= (spritePosX
										+ mummySprite.getWidth() + 150)
								&& moveY >= (spritePosY - 150)
								&& moveY <= (spritePosY
										+ mummySprite.getHeight() + 50)) {

							System.out.println("-----Enter in Case 5----");

						} else {

							System.out.println("-----Enter in Case 6----");
							isMove = false;

						}
						// Snapping back also returns the touch rectangle to the rest position, so
						// the next press is caught there.
						this.setPosition(spritePosX - 100, spritePosY - 100);
						mummySprite.setPosition(spritePosX, spritePosY);
						leftCord.setPosition(
								slingShot.getWidth() / 2 - 120,
								spritePosY + slingShot.getHeight() / 2 - 2,
								slingShot.getWidth() / 2,
								spritePosY + slingShot.getHeight() / 2 - 2);
						rightCord.setPosition(
								slingShot.getWidth() / 2,
								spritePosY + slingShot.getHeight() / 2 - 2,
								slingShot.getWidth() / 2 + 120,
								spritePosY + slingShot.getHeight() / 2 - 2);

					}

				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
						&& isMove) {
					// Lifting the finger releases with the same velocity rule as case 4; when the
					// shot was not pulled below pressedY, it is left where the finger was lifted
					// and isMove is already false.
					isMove = false;
					// The aiming guide is hidden at the first release attempt and stays hidden.
					if (gamePattern.isVisible()) {
						gamePattern.setVisible(false);
					}
					realseX = (int) mummySprite.getX();
					realseY = (int) mummySprite.getY();

					vx = pressedX - realseX;
					vy = pressedY - realseY;

					if (vy > 0) {
						vy = -vy;
					}
					realseX = realseX - vx;
					realseY = realseY - vy;

					vx = pressedX - realseX;
					vy = pressedY - realseY;

					realseX = realseX - vx;
					realseY = realseY - vy;

					vx = pressedX - realseX;
					vy = pressedY - realseY;

					System.out.println("-------final-velocity--V X -------->" + vx);
					System.out.println("-------final velocity--V Y -------->" + vy);

					if (realseY > pressedY) {
						leftCord.setPosition(
								slingShot.getWidth() / 2 - 120,
								spritePosY + slingShot.getHeight() / 2 - 2,
								slingShot.getWidth() / 2,
								spritePosY + slingShot.getHeight() / 2 - 2);
						rightCord.setPosition(
								slingShot.getWidth() / 2,
								spritePosY + slingShot.getHeight() / 2 - 2,
								slingShot.getWidth() / 2 + 120,
								spritePosY + slingShot.getHeight() / 2 - 2);
						mummySprite.setVelocity(vx, vy);
						mummySprite.isRotation = true;
						vibratePhone();
						isClick = true;
						Resource.playSound(myPlayer, Resource.releaseMummy);

						scene.unregisterTouchArea(this);
					}

				}

				return true;
			}
		};
		// The shot sits on the bottom layer under the hidden touch rectangle on the top layer;
		// touch-area binding keeps move and up events going to the rectangle that received the
		// down event.
		scene.getBottomLayer().addEntity(mummySprite);
		scene.getTopLayer().addEntity(rectangle);
		rectangle.setVisible(false);
		scene.registerTouchArea(rectangle);
		scene.setTouchAreaBindingEnabled(true);
		System.out.println("----------Temp Mummy----------" + temp);

		generateNextMummy();

	}

	/**
	 * Creates the preview 75 pixels in from the right edge and 135 pixels above the bottom, with a
	 * colour that differs from the previous randomGenerator result.
	 */
	public void generateNextMummy() {

		int temp = randomGenerator();
		nextMummySprite = new MummyAnimatedSprite(CAMERA_WIDTH - 75,
				CAMERA_HEIGHT - 75 - 60,
				EasyGameScreen.this.tiledTextRThrowMummy.clone(), temp);
		if (temp == 0) {
			nextMummySprite.setCurrentTileIndex(0);
		} else if (temp == 2) {
			nextMummySprite.setCurrentTileIndex(2);
		} else if (temp == 1) {
			nextMummySprite.setCurrentTileIndex(1);
		} else if (temp == 3) {
			nextMummySprite.setCurrentTileIndex(3);
		} else if (temp == 4) {
			nextMummySprite.setCurrentTileIndex(4);

		}
		System.out.println("----------Temp Next----------" + temp);
		scene.getBottomLayer().addEntity(nextMummySprite);
		scene.registerTouchArea(nextMummySprite);
	}

	/**
	 * Frames counted since the last push-down of the grid.
	 */
	int counter = 0;

	/**
	 * Every 1500 engine updates (frames, not seconds) every row moves down one slot and row 0 is
	 * refilled with random colours; the counter then starts again.
	 */
	private void updateDisplaySprite() {
		counter++;
		if (counter >= 1500) {
			// Runs from the bottom row up, so each row copies the row above before that row is
			// itself overwritten; an empty slot above empties the slot below.
			for (int i = ROW - 1; i > 0; i--) {
				for (int j = 0; j < COLOUM; j++) {

					if (mummyAnimatedSpriteArray[i - 1][j].isVisible()) {
						mummyAnimatedSpriteArray[i][j].stopAnimation();
						int tempColor = mummyAnimatedSpriteArray[i - 1][j]
								.getColor();
						int tempTileIndex = getSameColorTileIndex(tempColor);
						mummyAnimatedSpriteArray[i][j].setColor(tempColor);
						mummyAnimatedSpriteArray[i][j]
								.setCurrentTileIndex(tempTileIndex);
						mummyAnimatedSpriteArray[i][j]
								.animate(Resource.animateTimer, tempTileIndex,
										tempTileIndex + 1, true);
						mummyAnimatedSpriteArray[i][j].setVisible(true);

					} else {
						mummyAnimatedSpriteArray[i][j].setVisible(false);
					}

				}
			}

			// After every push-down, every slot in row 0 is set visible.
			for (int j = 0; j < COLOUM; j++) {
				int tempColor = randomGenerator();

				if (tempColor == Resource.BLUE) {
					mummyAnimatedSpriteArray[0][j].stopAnimation();
					mummyAnimatedSpriteArray[0][j].setColor(tempColor);
					mummyAnimatedSpriteArray[0][j].setCurrentTileIndex(0);
					mummyAnimatedSpriteArray[0][j].animate(
							Resource.animateTimer, 0, 1, true);
				} else if (tempColor == Resource.ORANGE) {
					mummyAnimatedSpriteArray[0][j].stopAnimation();
					mummyAnimatedSpriteArray[0][j].setColor(tempColor);
					mummyAnimatedSpriteArray[0][j].setCurrentTileIndex(4);
					mummyAnimatedSpriteArray[0][j].animate(
							Resource.animateTimer, 4, 5, true);
				} else if (tempColor == Resource.GREEN) {
					mummyAnimatedSpriteArray[0][j].stopAnimation();
					mummyAnimatedSpriteArray[0][j].setColor(tempColor);
					mummyAnimatedSpriteArray[0][j].setCurrentTileIndex(2);
					mummyAnimatedSpriteArray[0][j].animate(
							Resource.animateTimer, 2, 3, true);
				} else if (tempColor == Resource.RED) {
					mummyAnimatedSpriteArray[0][j].stopAnimation();
					mummyAnimatedSpriteArray[0][j].setColor(tempColor);
					mummyAnimatedSpriteArray[0][j].setCurrentTileIndex(6);
					mummyAnimatedSpriteArray[0][j].animate(
							Resource.animateTimer, 6, 7, true);
				} else if (tempColor == Resource.WHITE) {
					mummyAnimatedSpriteArray[0][j].stopAnimation();
					mummyAnimatedSpriteArray[0][j].setColor(tempColor);
					mummyAnimatedSpriteArray[0][j].setCurrentTileIndex(8);
					mummyAnimatedSpriteArray[0][j].animate(
							Resource.animateTimer, 8, 9, true);
				}
				mummyAnimatedSpriteArray[0][j].setVisible(true);

			}

			counter = 0;
		}

	}

	/**
	 * Replaces the default content view: the render surface is centred in a RelativeLayout, and
	 * the inflated overlay holding the views that onCreate looks up is added after it, so it draws
	 * above the game.
	 */
	@Override
	protected void onSetContentView() {

		final RelativeLayout relativeLayout = new RelativeLayout(this);

		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		final android.widget.RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View overlayView = inflater.inflate(R.layout.hardgame, null);
		overlayView.bringToFront();
		relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		relativeLayout.addView(overlayView, createAdViewLayoutParams());
		this.setContentView(relativeLayout, relativeLayoutLayoutParams);

	}

	private ViewGroup.LayoutParams createAdViewLayoutParams() {
		final android.view.ViewGroup.LayoutParams relativeLayoutLayoutParams = new android.view.ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		return relativeLayoutLayoutParams;
	}

	/**
	 * Called when a blast animation finishes. The blast hides, and the angel of the same slot,
	 * found by comparing references, starts looping and flies up at 150 pixels per second. The
	 * update handler hides it and moves it back over its blast on the first grid hit after it
	 * passes the top.
	 */
	@Override
	public void onAnimationEnd(AnimatedSprite animatedSprite) {
		animatedSprite.setVisible(false);
		for (int i = 0; i < blastArray.length; i++) {
			for (int j = 0; j < blastArray[0].length; j++) {

				if (animatedSprite == blastArray[i][j]) {
					angelArray[i][j].setVisible(true);
					angelArray[i][j].animate(200, true);
					angelArray[i][j].setVelocity(0, -150);
					return;
				}

			}
		}

	}

	/**
	 * Media is released before the activity is torn down.
	 */
	@Override
	protected void onDestroy() {

		myPlayer.releaseMedia();

		super.onDestroy();
	}

	/**
	 * Leaving without the pause button or the back key snaps the shot and cords back to rest, and
	 * sets isPause so that this happens once per pause.
	 */
	@Override
	protected void onPause() {

		myPlayer.pauseMedia();
		if (!isPause) {
			// spritePosX and spritePosY are static, so this is the rest position of the latest
			// shot.
			mummySprite.setPosition(spritePosX, spritePosY);
			leftCord.setPosition(slingShot.getWidth() / 2 - 120, spritePosY
					+ (slingShot.getHeight()) / 2 - 2, slingShot.getWidth() / 2,
					spritePosY + (slingShot.getHeight()) / 2 - 2);
			rightCord
					.setPosition(slingShot.getWidth() / 2, spritePosY
							+ (slingShot.getHeight()) / 2 - 2, slingShot
							.getWidth() / 2 + 120, spritePosY
							+ (slingShot.getHeight()) / 2 - 2);
			isPause = true;

		}
		super.onPause();
	}

	/**
	 * Back works like the pause button: it opens ResumeScreen and sets its flag. super is not
	 * called, so the key does not finish this activity directly.
	 */
	@Override
	public void onBackPressed() {
		isPause = true;
		Resource.playSound(myPlayer, Resource.buttonClick);
		Intent intent = new Intent(EasyGameScreen.this, ResumeScreen.class);
		startActivity(intent);
		ResumeScreen.isResume = true;
	}

	/**
	 * Vibrates only when the stored setting equals Resource.on, ignoring case.
	 */
	public void vibratePhone() {

		if (Resource.vibrationStatus.equalsIgnoreCase(Resource.on)) {

			Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(Resource.vibrationDuration);
		}
	}

	/**
	 * Returning with ResumeScreen.isResume still set, or with either UpdateDialog flag set,
	 * finishes this screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		isPause = false;
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			finish();
		}

		addManager.init(4);

		if (ResumeScreen.isResume) {
			finish();
			ResumeScreen.isResume = false;
		}
	}

	/**
	 * Last colour handed out. It is static, so it is shared across instances and carries over
	 * between games in the same process.
	 */
	private static int temp = -1;

	/**
	 * Draws from 0 to 3 until the value differs from the previous one, then remembers it: after a
	 * 2 the next result is 0, 1 or 3. Each draw has a three in four chance of ending the loop.
	 */
	private int randomGenerator() {
		int random;
		while (temp == (random = randomNumber.nextInt(4)))
			;
		temp = random;
		System.out.println("Easy====>" + temp);
		return temp;
	}

	/**
	 * Swaps colours between the shot and the preview; the colour also serves as the tile index on
	 * the thrower sheet.
	 */
	private void actionButton() {
		int currentSpriteColor = mummySprite.getColor();
		int nextSpriteColor = nextMummySprite.getColor();

		mummySprite.setCurrentTileIndex(nextSpriteColor);
		nextMummySprite.setCurrentTileIndex(currentSpriteColor);

		mummySprite.setColor(nextSpriteColor);
		nextMummySprite.setColor(currentSpriteColor);

	}

	/**
	 * Tests the bounding boxes first, then pixels. The shot's box uses its own size, while the
	 * grid box uses the mummy tile size. Rect.intersects needs a real overlap, so a shot spanning
	 * x 0 to 64 and a cell spanning 64 to 128 do not collide.
	 */
	public boolean isCollisionDetected(AnimatedSprite sp1, AnimatedSprite sp2) {
		Rect bounds1 = new Rect((int) sp1.getX(), (int) sp1.getY(),
				(int) (sp1.getX() + sp1.getWidth()),
				(int) (sp1.getY() + sp1.getHeight()));
		Rect bounds2 = new Rect((int) sp2.getX(), (int) sp2.getY(),
				(int) (sp2.getX() + mummyWidth),
				(int) (sp2.getY() + mummyHeight));

		if (Rect.intersects(bounds1, bounds2)) {
			Rect collisionBounds = getCollisionBounds(bounds1, bounds2);
			System.out.println("------------collisionBounds.left-----------"
					+ collisionBounds.left);
			System.out.println("------------collisionBounds.right-----------"
					+ collisionBounds.right);
			System.out.println("------------collisionBounds.top-----------"
					+ collisionBounds.top);
			System.out.println("------------collisionBounds.bottom-----------"
					+ collisionBounds.bottom);
			for (int i = 0; i < sp1.getWidth(); i++) {
				for (int j = 0; j < sp1.getHeight(); j++) {
					// Compare the pixels at the same position; two filled
					// pixels count as a collision
					int pixel1 = getBitmapPixel(sp1, i, j);
					int pixel2 = getBitmapPixelStore(sp2, i, j);
					if (isFilled(pixel1) && isFilled(pixel2)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	private int getBitmapPixel(AnimatedSprite sprite, int i, int j) {
		Resources resource = this.getResources();
		System.out.println("--------this.getResources()---------" + resource);
		Bitmap bitMap = BitmapFactory.decodeResource(resource,
				R.drawable.green1);
		System.out.println("------------Bitmap--------" + bitMap);
		return bitMap.getPixel(i, j);
	}

	private int getBitmapPixelStore(AnimatedSprite sprite, int i, int j) {
		Resources resource = this.getResources();
		System.out.println("--------this.getResources()---------" + resource);
		Bitmap bitMap = BitmapFactory.decodeResource(resource,
				R.drawable.green1);
		System.out.println("------------Bitmap--------" + bitMap);
		return bitMap.getPixel(i, j);
	}

	/**
	 * Overlap of two intersecting rectangles: (0,0,64,64) and (32,40,96,104) give (32,40,64,64).
	 */
	private static Rect getCollisionBounds(Rect rect1, Rect rect2) {
		int left = Math.max(rect1.left, rect2.left);
		int top = Math.max(rect1.top, rect2.top);
		int right = Math.min(rect1.right, rect2.right);
		int bottom = Math.min(rect1.bottom, rect2.bottom);
		return new Rect(left, top, right, bottom);
	}

	private static boolean isFilled(int pixel) {
		// a pixel counts as filled unless its whole value is 0
		return pixel != 0x00000000;
	}
}
