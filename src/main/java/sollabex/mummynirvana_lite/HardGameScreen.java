/*
 * Runs the hard level of a slingshot matching game on AndEngine. It loads textures, lays out a
 * zig-zag chain of coloured mummies, and puts a draggable mummy on a slingshot near the bottom. A
 * per-frame update handler moves the launched mummy, bounces it off the side walls and respawns it
 * when it leaves the screen. When the launched mummy touches a visible chain mummy, it is spliced
 * into the chain and any run of three or more same-coloured neighbours is blasted and compacted.
 * Three index-aligned lists (chain mummies, blast sprites, angel sprites) hold the shared state.
 * onLoadResources must run before onLoadScene, because the grid size is derived from the tile
 * size.
 */
package sollabex.mummynirvana_lite;

import android.app.Activity;
import android.content.Intent;
import android.engine.AddManager;
import android.engine.UpdateDialog;
import android.graphics.Color;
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
 * The activity is its own blast animation listener, so each blast that finishes reports back
 * through onAnimationEnd, and it is its own click listener for the pause button in the overlay.
 */
public class HardGameScreen extends BaseGameActivity implements AnimatedSprite.IAnimationListener,View.OnClickListener{
	Camera mCamera;
	int CAMERA_WIDTH=Resource.CAMERA_WIDTH;
	int CAMERA_HEIGHT=Resource.CAMERA_HEIGHT;
	Scene scene;
	/**
	 * Stores the colour last returned by randomGenerator, so the next draw can differ from it. The
	 * starting value of -1 lets the first draw accept any of the five colours. Because the field
	 * is static, the value carries over to the next instance of this screen.
	 */
	private static int temp=-1;
	Sprite gameBackground,gamePattern,slingShot;
	MummyAnimatedSprite mummySprite,nextMummySprite;
	MummyAnimatedSprite [][]mummyAnimatedSpriteArray;
	Texture textureBlast;
	public static TiledTextureRegion tiledTextREvilMummy;
	ArrayList<String>arrayRow=new ArrayList<String>();
	Texture textureSlingShot,textureGamePattern,textureAngel,textureEvilMummy,textureBackground,textureThrowMummy,textureBlueThrow,textureOrangeThrow,textureGreenThrow,textureRedThrow,textureWhiteThrow;
	TextureRegion textureRBackground,textureRGamePattern,textureRSlingShot;
	TiledTextureRegion tiledTextRThrowMummy,tiledTextRBlueThrow,tiledTextROrangeThrow,tiledTextRGreenThrow,tiledTextRRedThrow,tiledTextRWhiteThrow;
	TiledTextureRegion tiledTextRAngel,tiledTextRBlast;
	Rectangle rectangle;
	/**
	 * Launch position of the thrown mummy, written by generateMummy and read by the touch handler,
	 * the slingshot layout and onPause. setRowAndColoum declares locals with the same names, so
	 * laying out the grid never moves the launch point.
	 */
	static float spritePosX,spritePosY;
	float spriteWidth,spriteHeight;
	float arrarySpriteX;
	int mummyWidth,mummyHeight;
	
	/**
	 * Counts successful blasts. It is reset on a miss and on a special-shot blast. When
	 * generateMummy sees it at 2 or more, the next thrown mummy becomes the special colour 5.
	 */
	int sucessCounter;
	AnimatedSprite [][]blastArray;
	AnimatedSprite [][]angelArray;
	int COLOUM,ROW;
	/**
	 * Shared between the touch handler, which sets it on release, and the update handler, which
	 * flips its sign at the side walls.
	 */
	static float  vx; // velocity in X
	static float  vy; // velocity in Y
	
	Button btnSwap,btnPause;
	float pressedX,pressedY;	
	float realseX,realseY;
	float spriteX;
	float moveX,moveY;
	/**
	 * Length of the chain list, captured once in onLoadScene. Chain scans and compaction loops use
	 * it as their upper bound.
	 */
	int mummySize;
	/**
	 * The update handler calls updateDisplaySprite only while this is false. The collision branch
	 * sets it to false.
	 */
	boolean isCheckBlack;
	SoundPlayer myPlayer;
	TextView txtVwScore;
	private int score;
	AddManager addManager;
	Line leftCord,rightCord;
	boolean isMove,isClick;
	boolean isPause;
	Random randomNumber;
	/**
	 * Chain slots in play order. Index i in this list, the blast list and the angel list always
	 * refers to the same grid cell. Slots are never added or removed after layout; only their
	 * colour, tile and visibility change.
	 */
	ArrayList<MummyAnimatedSprite>mummyAnimatedSpritesArrayList;
	ArrayList<AnimatedSprite>blastAnimatedSpriteArrayList;
	ArrayList<AnimatedSprite>angelAnimatedSpriteArrayList;
	static Timer timer;
	int increaseNo;
	
	LinearLayout linearLayout;
	
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// super.onCreate builds the content view through onSetContentView, so the views from the
		// inflated overlay can be found right after it.
		super.onCreate(pSavedInstanceState);
		txtVwScore=(TextView)findViewById(R.id.txtVwScore);
		txtVwScore.setTextColor(Color.BLUE);
		btnPause=(Button)findViewById(R.id.btnPause);
		btnPause.setOnClickListener(this);
		
		myPlayer=new SoundPlayer(this);
		
		addManager=new AddManager(this);
		linearLayout=(LinearLayout)findViewById(R.id.loadingLayout);
	}
	
	/**
	 * Frames left before the loading overlay is hidden. Counting down from 10 to below zero takes
	 * eleven update ticks.
	 */
	int loading=10;
	/**
	 * AndEngine calls this once loading has finished. The handler deregisters itself after the
	 * countdown, so it adds no cost to later frames.
	 */
	public void onLoadComplete() {
		scene.registerUpdateHandler(new IUpdateHandler() {
			public void reset() {}
			public void onUpdate(float pSecondsElapsed) {
				loading--;
				if(loading<0)
				{
					scene.unregisterUpdateHandler(this);
					// The update handler runs on the engine's update thread, so hiding the Android
					// view is posted to a Handler instead of being done here.
					handle.sendEmptyMessage(0);
				}
			}
						
		});
		
	}
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs on the
	 * UI thread, where view changes are allowed.
	 */
	Handler handle=new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			linearLayout.setVisibility(View.GONE);
		}
	};
	int tempRow=0;
	

	/**
	 * Fixed-size camera with a ratio policy: the game keeps its own coordinate space and is scaled
	 * to the screen with its aspect ratio kept. Orientation is locked to portrait.
	 */
	public Engine onLoadEngine() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		
		mCamera=new Camera(0, 0, CAMERA_WIDTH,CAMERA_HEIGHT);
		RatioResolutionPolicy ratio= new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,ratio,mCamera));
		
	}
	
	public void onLoadResources() {
		randomNumber=new Random();
		// The chain sprite sheet is one row of 30 tiles. The colour and direction helpers and the
		// layout code pick frame pairs out of it (for example 4 and 5) by index.
		textureEvilMummy=new Texture(2048,64);
		tiledTextREvilMummy=TextureRegionFactory.createTiledFromAsset(textureEvilMummy,this, "gameResourse/hard/hardevilmummy.png", 0, 0, 30, 1);
		mEngine.getTextureManager().loadTexture(textureEvilMummy);
				
		textureThrowMummy=new Texture(256,64);
		// Six tiles in one row: indices 0 to 4 match the five colour values, and index 5 is the
		// special mummy chosen in generateMummy.
		tiledTextRThrowMummy=TextureRegionFactory.createTiledFromAsset(textureThrowMummy,this, "gameResourse/hard/throwing_sprite.png", 0, 0, 6, 1);
		mEngine.getTextureManager().loadTexture(textureThrowMummy);
		
		//Next Gun Mummy
		
		textureBlueThrow=new Texture(64,64);
		tiledTextRBlueThrow=TextureRegionFactory.createTiledFromAsset(textureBlueThrow,this, "gameResourse/easy/throwMummy/blue.png", 0, 0, 1, 1);
		mEngine.getTextureManager().loadTexture(textureBlueThrow);
		
		textureOrangeThrow=new Texture(64,64);
		tiledTextROrangeThrow=TextureRegionFactory.createTiledFromAsset(textureOrangeThrow,this, "gameResourse/easy/throwMummy/orange.png", 0, 0, 1, 1);
		mEngine.getTextureManager().loadTexture(textureOrangeThrow);
		
		textureGreenThrow=new Texture(64,64);
		tiledTextRGreenThrow=TextureRegionFactory.createTiledFromAsset(textureGreenThrow,this, "gameResourse/easy/throwMummy/green.png", 0, 0, 1, 1);
		mEngine.getTextureManager().loadTexture(textureGreenThrow);
		
		textureRedThrow=new Texture(64,64);
		tiledTextRRedThrow=TextureRegionFactory.createTiledFromAsset(textureRedThrow,this, "gameResourse/easy/throwMummy/red.png", 0, 0, 1, 1);
		mEngine.getTextureManager().loadTexture(textureRedThrow);
		
		textureWhiteThrow=new Texture(64,64);
		tiledTextRWhiteThrow=TextureRegionFactory.createTiledFromAsset(textureWhiteThrow,this, "gameResourse/easy/throwMummy/white.png", 0, 0, 1, 1);
		mEngine.getTextureManager().loadTexture(textureWhiteThrow);
		
		
		textureBackground = new Texture(512, 1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA); 
		textureRBackground = TextureRegionFactory.createFromAsset(textureBackground,this, "gameResourse/backgrounds.jpg", 0, 0);
		mEngine.getTextureManager().loadTexture(textureBackground);
		
		textureGamePattern = new Texture(512, 1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA); 
		textureRGamePattern = TextureRegionFactory.createFromAsset(textureGamePattern,this, "gameResourse/zig_zag.png", 0, 0);
		mEngine.getTextureManager().loadTexture(textureGamePattern);
		
		textureSlingShot = new Texture(512, 64,TextureOptions.BILINEAR_PREMULTIPLYALPHA); 
		textureRSlingShot = TextureRegionFactory.createFromAsset(textureSlingShot,this, "gameResourse/slingshot.png", 0, 0);
		mEngine.getTextureManager().loadTexture(textureSlingShot);
		
		textureAngel=new Texture(256,128);
		tiledTextRAngel=TextureRegionFactory.createTiledFromAsset(textureAngel,this, "gameResourse/angel.png", 0, 0, 2, 1);
		mEngine.getTextureManager().loadTexture(textureAngel);
		
		textureBlast=new Texture(512,64);
		tiledTextRBlast=TextureRegionFactory.createTiledFromAsset(textureBlast,this, "gameResourse/blast.png", 0, 0, 6, 1);
		mEngine.getTextureManager().loadTexture(textureBlast);
		
		// The tiled region width is the whole strip, so dividing by the 30 tiles gives one mummy's
		// width. setRowAndColoum divides the camera size by this, so it must be set before
		// onLoadScene runs.
		mummyWidth=tiledTextREvilMummy.getWidth()/30;
		mummyHeight=tiledTextREvilMummy.getHeight();
	}

	public Scene onLoadScene() {
		// The bottom layer holds the background, the pattern, the chain, the blast and angel
		// sprites and each thrown mummy. The top layer holds the cords, the slingshot and the
		// invisible touch rectangle, so those draw over the game field.
		scene=new Scene(2);
		gameBackground=new Sprite(0, 0, textureRBackground);
		gamePattern=new Sprite(CAMERA_WIDTH/2-textureRGamePattern.getWidth()/2,0, textureRGamePattern);
		
		scene.getBottomLayer().addEntity(gameBackground);
		scene.getBottomLayer().addEntity(gamePattern);
		
		/*
		 First of All Generate Mummy 
		 */
		setRowAndColoum();// Used to set Row and coloum
		// Read after setRowAndColoum has filled the list. From here on, mummySize is the fixed
		// chain length.
		mummySize=mummyAnimatedSpritesArrayList.size();
		// Must come before the slingshot is built, because generateMummy sets spritePosY, and the
		// slingshot and both cords are placed from it.
		generateMummy();
		
		/* SlingShot
		 * */
		 
		slingShot = new Sprite(0,  spritePosY,textureRSlingShot);
		// The two cords are 120-pixel horizontal lines that meet at the slingshot's horizontal
		// centre, 2 pixels above its vertical middle. The touch handler later bends their inner
		// ends to follow the dragged mummy.
		leftCord=new Line(slingShot.getWidth()/2-120,spritePosY+slingShot.getHeight()/2 -2, slingShot.getWidth()/2,  spritePosY+slingShot.getHeight()/2-2); // left cord 
		rightCord=new Line(slingShot.getWidth()/2, spritePosY+slingShot.getHeight()/2 -2, slingShot.getWidth()/2 +120, spritePosY+slingShot.getHeight()/2 -2); // right cord
		leftCord.setLineWidth(4);
		rightCord.setLineWidth(4);
		leftCord.setColor(0, 0, 0);
		rightCord.setColor(0, 0, 0);
		scene.getTopLayer().addEntity(leftCord);
		scene.getTopLayer().addEntity(rightCord);
		scene.getTopLayer().addEntity(slingShot);
	
		
		scene.registerUpdateHandler(new IUpdateHandler() {
			
			public void reset() {}
			public void onUpdate(float pSecondsElapsed) {
				
				// Only one branch of this chain runs per frame. Wall bounce is tested first, so
				// collisions are checked only on frames when the mummy is clear of the side walls
				// and still on screen.
				int x=(int)mummySprite.getX();
				int y=(int)mummySprite.getY();
				// Left wall: the X velocity is forced positive rather than negated, so a mummy
				// slightly past the edge cannot flip back and forth on the next frames.
				if(x<=5){
				if(vx<0) vx = -vx;
				mummySprite.setVelocity(vx,vy);
				}
				else if (x >= CAMERA_WIDTH - mummySprite.getWidth()) 
				{
					if (vx > 0) vx = -vx;
					mummySprite.setVelocity(vx, vy);
				}
				else if ( y <= 0) {
				isClick=false;
				sucessCounter=0;
				mummySprite.setVelocity(0,0);
				mummySprite.setPosition(-100, -100);
				mummySprite.setVisible(false);
				rectangle=null;
				generateMummy();
				
				} else if ( y >= CAMERA_HEIGHT) {
				mummySprite.setVelocity(0,0);
				mummySprite.setVisible(false);
				sucessCounter=0;
				rectangle=null;
				generateMummy();
				
				}
				else if(checkCollision(mummySprite)) {
				isCheckBlack=false;
				isClick=false;
				
				rectangle=null;
				generateMummy();
				int angelArraySize=angelAnimatedSpriteArrayList.size();
				
				// Angels float upward after a blast. Any angel that has reached the top is hidden
				// and moved back onto the blast sprite at the same index, ready for reuse. This
				// cleanup runs only on frames when a collision happens.
				for(int i=0;i<angelArraySize;i++)
				{
					AnimatedSprite angelSprite=angelAnimatedSpriteArrayList.get(i);
					if(angelSprite.getY()<=0)
					{
						
						angelSprite.setVisible(false);
						float xCord=blastAnimatedSpriteArrayList.get(i).getX();
						float yCord=blastAnimatedSpriteArrayList.get(i).getY();
						angelSprite.setPosition(xCord, yCord);
						
					}
				}
			}
				if(!isCheckBlack)
					updateDisplaySprite();
				
			// A visible chain mummy overlapping the slingshot ends the game. The score is passed
			// as a string under Resource.scoreKey. The isFinishing check keeps later frames from
			// launching GameOverScreen again after finish.
			for(int i=0;i<mummySize;i++)
			{
				MummyAnimatedSprite mummyAnimatedSprite=mummyAnimatedSpritesArrayList.get(i);
				if(mummyAnimatedSprite.isVisible())
				{
				if (mummyAnimatedSprite.collidesWith(slingShot) && !isFinishing()){
					
				Intent intent=new Intent(HardGameScreen.this,GameOverScreen.class);
				String tempScore=Integer.toString(score);
				intent.putExtra(Resource.scoreKey, tempScore);
				startActivity(intent);
				finish();
				return;
				}
				}
			}

				
			}
		});
		       
		return scene;
	}

	/**
	 * Scans slots in index order and acts on the first visible one the thrown sprite overlaps.
	 * arrayRow is cleared first because it collects run indices and keeps them between uses.
	 */
	private boolean checkCollision(MummyAnimatedSprite sprite) {
		int size=mummyAnimatedSpritesArrayList.size();
		for(int i=0; i<size;i++){
			MummyAnimatedSprite animatedSprite = mummyAnimatedSpritesArrayList.get(i);
			if(animatedSprite.isVisible()){
				
				if(sprite.collidesWith(animatedSprite))
				{
				arrayRow.clear();
				spriteNotSameColor(sprite,animatedSprite,i,size);////Function Call
				return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Picks the slot where the thrown mummy is inserted, from where it hit. If its X is at or left
	 * of the hit sprite's horizontal middle, the left-side rules apply; otherwise the right-side
	 * rules apply. For example, with a hit sprite at X 100 that is 64 wide, a throw at X 120 uses
	 * the left rules and one at X 140 the right rules. Which attach method is used depends on the
	 * hit slot's direction.
	 */
	public void spriteNotSameColor(MummyAnimatedSprite throwSprite, MummyAnimatedSprite storeSprite, int i, int size){
		
		throwSprite.setVelocity(0, 0);
		spriteX=throwSprite.getX();
		arrarySpriteX=storeSprite.getX();
		spriteWidth=storeSprite.getWidth();
		spriteHeight=storeSprite.getHeight();
		// Left side. For a slot after the first, the mummy takes slot i. When the hit slot is slot
		// 0, every remaining branch inserts at slot 1.
		if((spriteX>=arrarySpriteX && spriteX<=arrarySpriteX+spriteWidth/2) || (spriteX<=arrarySpriteX)){
			if(storeSprite.getDirection()==1)
			{
				if(i>0){
					// The special colour 5 is never spliced in; collsionSuccess handles it by
					// blasting a row instead.
					if(throwSprite.getColor()!=5)
						attatchRight(throwSprite,i,size);
					collsionSuccess(throwSprite,i,size);
				}else if(((arrarySpriteX!=0) && !(spriteX<=0))||( i>0)){
					if(throwSprite.getColor()!=5)
						attatchLeft(throwSprite,i+1,size);
					collsionSuccess(throwSprite,i+1,size);
				}else {if(throwSprite.getColor()!=5){
							attatchLeft(throwSprite,i+1,size);
					}
					 collsionSuccess(throwSprite,i+1,size);
					}
					
			}
			else 
			{
				if(i>0){
					if(throwSprite.getColor()!=5)
						attatchLeft(throwSprite,i,size);
					collsionSuccess(throwSprite,i,size);
				}else if (((arrarySpriteX!=0) && !(spriteX<=0)) || i>0) {
					if(throwSprite.getColor()!=5)
							attatchRight(throwSprite,i+1,size);
					collsionSuccess(throwSprite,i+1,size);
				}else{
				if(throwSprite.getColor()!=5){
						attatchRight(throwSprite,i+1,size);
					}
					collsionSuccess(throwSprite,i+1,size);
			}
		}
		}
		else if((spriteX>=arrarySpriteX+spriteWidth/2 && spriteX<=arrarySpriteX+spriteWidth) || (spriteX>=arrarySpriteX+spriteWidth))
		{
			if(storeSprite.getDirection()==1){
				
				// Right side. The mummy takes slot i+1 unless i is among the last two slots. In
				// that case nothing is inserted, and only the game-over test against the slingshot
				// runs.
				if(i<mummySize-2)
				{
					if(throwSprite.getColor()!=5)
						attatchLeft(throwSprite, i+1,size);
					collsionSuccess(throwSprite,i+1,size);
				}
				else {
					for(int ij=0; ij<mummySize;ij++){
						MummyAnimatedSprite mummyAnimatedSprite = mummyAnimatedSpritesArrayList.get(ij);
						if(mummyAnimatedSprite.isVisible()){
							
							if(mummyAnimatedSprite.collidesWith(slingShot))
							{
							
							Intent intent=new Intent(this,GameOverScreen.class);
							String tempScore=Integer.toString(score);
							intent.putExtra(Resource.scoreKey, tempScore);
							startActivity(intent);
							finish();
							return;
							}
						}
					}
				}
			}else
			{
				if(i<mummySize-2)
				{
					if(throwSprite.getColor()!=5)
						attatchRight(throwSprite, i+1,size);
					collsionSuccess(throwSprite,i+1,size);
				}
				else {
					for(int ij=0; ij<mummySize;ij++){
						MummyAnimatedSprite mummyAnimatedSprite = mummyAnimatedSpritesArrayList.get(ij);
						if(mummyAnimatedSprite.isVisible()){
							
							if(mummyAnimatedSprite.collidesWith(slingShot))
							{
							
							Intent intent=new Intent(this,GameOverScreen.class);
							String tempScore=Integer.toString(score);
							intent.putExtra(Resource.scoreKey, tempScore);
							startActivity(intent);
							finish();
							return;
							}
						}
					}
				}
			}
			
		}
		
	}
	
	/**
	 * Splices the thrown mummy's colour into slot i and pushes every following colour one slot
	 * toward the end. The walk goes from the last slot down to i, so each slot copies its
	 * predecessor before that predecessor is overwritten. For example, visible colours B,G,R in
	 * slots 0 to 2 with slot 3 hidden, inserting W at 1, give B,W,G,R. Each slot keeps its own
	 * direction; only the colour and the frame pair change.
	 */
	private void attatchLeft(MummyAnimatedSprite sprite, int i, int size) {
		for(int j=size-1;j>=i;j--)
		{
			// A slot copies from its predecessor only if the predecessor is visible, so an
			// invisible stretch at the end of the chain stays hidden.
			if(j>i)
			{	
				int tempValue=j-1;	
					MummyAnimatedSprite  prevAnimatedSprite=mummyAnimatedSpritesArrayList.get(tempValue);
				
				if(prevAnimatedSprite.isVisible()) {
					MummyAnimatedSprite  animatedSprite=mummyAnimatedSpritesArrayList.get(j);
					animatedSprite.stopAnimation();
					int tempColor=prevAnimatedSprite.getColor();
					int tempDirection=animatedSprite.getDirection();
					int index=getSameColorTileIndex(tempColor,tempDirection);
					animatedSprite.setColor(tempColor);
					animatedSprite.setCurrentTileIndex(index);
					animatedSprite.setVisible(true);
					animatedSprite.animate(Resource.animateTimer, index, index+1	, true);
				}
			}
				else if(j==i){
				    MummyAnimatedSprite  animatedSprite=mummyAnimatedSpritesArrayList.get(j);
					animatedSprite.stopAnimation();
					int tempColor=sprite.getColor();
					// Colour 5 has no chain frames of its own, so a random ordinary colour is used
					// in its place.
					if(tempColor==5)
						{
						tempColor=randomGenerator();
						System.out.println("-----tempColor-----"+tempColor);
						}
					int tempDirection=animatedSprite.getDirection();
					int index=getSameColorTileIndex(tempColor,tempDirection);
					animatedSprite.setColor(tempColor);
					animatedSprite.setCurrentTileIndex(index);
					System.out.println("---------Left--------");
					// The thrown sprite is moved onto the target slot and the slot itself is
					// hidden. The slot still stores the new colour, which the run search in
					// collsionSuccess reads.
					sprite.setPosition(animatedSprite.getX(), animatedSprite.getY());
					animatedSprite.setVisible(false);
					sprite.setVisible(true);
					sprite.makePause=true;
					System.out.println("-----sprite.makePause-----"+sprite.makePause);
					sprite.changeVisiblity(animatedSprite);
					animatedSprite.animate(Resource.animateTimer,index,index+1, true);
			}
		}
		
	}

	
	/**
	 * Same splice as attatchLeft: colours move one slot toward the end, from the last slot down to
	 * i, and the thrown colour lands in slot i. The thrown sprite takes the slot's place on
	 * screen.
	 */
	private void attatchRight(MummyAnimatedSprite sprite, int i,int size) {
		for(int j=size-1;j>=i;j--)
		{
			if(j>i)
			{	
				int tempValue=j-1;	
					MummyAnimatedSprite  prevAnimatedSprite=mummyAnimatedSpritesArrayList.get(tempValue);
				
				if(prevAnimatedSprite.isVisible()) {
					MummyAnimatedSprite  animatedSprite=mummyAnimatedSpritesArrayList.get(j);
					animatedSprite.stopAnimation();
					int tempColor=prevAnimatedSprite.getColor();
					int tempDirection=animatedSprite.getDirection();
					int index=getSameColorTileIndex(tempColor,tempDirection);
					animatedSprite.setColor(tempColor);
					animatedSprite.setCurrentTileIndex(index);
					animatedSprite.setVisible(true);
					animatedSprite.animate(Resource.animateTimer, index, index+1	, true);
				}
			}
				else if(j==i){
				    MummyAnimatedSprite  animatedSprite=mummyAnimatedSpritesArrayList.get(j);
					animatedSprite.stopAnimation();
					int tempColor=sprite.getColor();
					if(tempColor==5)
					tempColor=randomGenerator();
					int tempDirection=animatedSprite.getDirection();
					int index=getSameColorTileIndex(tempColor,tempDirection);
					animatedSprite.setColor(tempColor);
					animatedSprite.setCurrentTileIndex(index);
					System.out.println("---------Right--------");
					sprite.setPosition(animatedSprite.getX(), animatedSprite.getY());
					animatedSprite.setVisible(false);
					sprite.makePause=true;
					sprite.changeVisiblity(animatedSprite);
					animatedSprite.animate(Resource.animateTimer,index,index+1, true);
			}
		}
		
	}


	/**
	 * Works out the result of a hit at slot i. With three or more connected same-coloured slots,
	 * they are blasted. Otherwise a special shot blasts its row, and any other shot just stays in
	 * the chain. Every path returns true.
	 */
	private boolean collsionSuccess(MummyAnimatedSprite sprite,int i, int size) {
		checkSpriteSameColor(i);
		// arrayRow holds indices as decimal strings, so they are parsed back to ints here.
		int tempRow[]=new int[arrayRow.size()];
		for(int ro=0;ro<tempRow.length;ro++)
		{
			String orgRow=arrayRow.get(ro).trim();
			System.out.println("------orgRow-----"+orgRow);
			tempRow[ro]=Integer.parseInt(orgRow);// String to Int convert
		}
		// A run of three or more blasts. Each slot in it is hidden, and its index-aligned blast
		// sprite plays once with this activity as listener, which later releases an angel.
		if(tempRow.length>=3)
		{
			sucessCounter++;
			MummyAnimatedSprite.isBlast=true;
		
			sprite.makePause = false;
			vibratePhone();
			Resource.playSound(myPlayer, Resource.blastMummy);
			for(int rowColoum=0;rowColoum<tempRow.length;rowColoum++)//Make Visible blast Mummy
			{
				System.out.println("----------TempRow----------"+tempRow[rowColoum]);
				System.out.println("----------TempRow---size-------"+tempRow.length);
				mummyAnimatedSpritesArrayList.get(tempRow[rowColoum]).setVisible(false);
				blastAnimatedSpriteArrayList.get(tempRow[rowColoum]).setVisible(true);
				blastAnimatedSpriteArrayList.get(tempRow[rowColoum]).animate(150, false, this);
			}
	
			///////For geting Score
			int tempItem=tempRow.length;
			// Triangular scoring: a run of n adds n(n+1)/2, so 3 mummies score 6 and 4 score 10.
			score=score+(((tempItem+1)*tempItem)/2);
			// The score TextView is updated through a Handler because this code runs on the engine
			// thread.
			handler.sendEmptyMessage(0);
			
			sprite.setVisible(false);
			arrayRow.clear();////Clear Array List.......
			// Sorts the run indices ascending in place. The compaction below needs the largest
			// index last.
			for(int first=0; first<tempRow.length-1;first++)
				for(int second=first+1;second<tempRow.length;second++)
				{
					if(tempRow[first]>tempRow[second])
					{
						int tempNo=tempRow[first];
						tempRow[first]=tempRow[second];
						tempRow[second]=tempNo;
					}
				}
			
			// shift the remaining mummies back over the blasted ones
			for(int first=tempRow[tempRow.length-1]+1;first<mummySize;first++)
			{
				MummyAnimatedSprite animatedSprite = mummyAnimatedSpritesArrayList.get(first);
				MummyAnimatedSprite prevAnimatedSprite = mummyAnimatedSpritesArrayList.get(first-tempRow.length);
				if(animatedSprite.isVisible()){
			  		prevAnimatedSprite.stopAnimation();
			  		int tempColor=animatedSprite.getColor();
					int tempDirection=prevAnimatedSprite.getDirection();
					int index=getSameColorTileIndex(tempColor,tempDirection);
					prevAnimatedSprite.setCurrentTileIndex(index);
					prevAnimatedSprite.setColor(tempColor);
					prevAnimatedSprite.setVisible(true);
					animatedSprite.setVisible(false);
					prevAnimatedSprite.animate(Resource.animateTimer, index,index+1, true);
				}
				else break;
			}
			tempRow=null;
			// If the chain's first slot has emptied, slots 0 to 4 are shown again with whatever
			// colours they still hold. The chain must therefore have at least five slots.
			if(mummyAnimatedSpritesArrayList.get(0).isVisible()==false){
				for(int in=0;in<5;in++)
					mummyAnimatedSpritesArrayList.get(in).setVisible(true);
				return true;
			}
			
			return true;
			}
			
		else 
		{
			// A special shot reaches this branch only when the hit slot's run is shorter than
			// three. It blasts every visible slot whose Y equals the hit slot's Y, meaning the
			// whole row.
			if(sprite.getColor()==5) ///Special mummy: blast every visible mummy in the same row
			{
			
				MummyAnimatedSprite.isBlast=true;
				
				sprite.makePause = false;
				vibratePhone();
				Resource.playSound(myPlayer, Resource.blastMummy);
				float y=mummyAnimatedSpritesArrayList.get(i).getY();
				// Making the hit slot visible guarantees it matches its own row, so at least one
				// index is collected. That keeps tempR[tempR.length-1] below in range.
				mummyAnimatedSpritesArrayList.get(i).setVisible(true);//blast Mummy....
				
				int count=0;
				ArrayList<String>arrayList=new ArrayList<String>();
				for(int p=0;p<size;p++)//Make Visible blast Mummy
				{
					if(y==mummyAnimatedSpritesArrayList.get(p).getY() && mummyAnimatedSpritesArrayList.get(p).isVisible())
					{
						mummyAnimatedSpritesArrayList.get(p).setVisible(false);
						blastAnimatedSpriteArrayList.get(p).setVisible(true);
						blastAnimatedSpriteArrayList.get(p).animate(150, false, this);
					
						arrayList.add(""+p);
					count++;
					}
				}
				
				System.out.println("---------Count--------"+count+" # "+y+" # "+arrayList.size());
				int tempR[]=new int[arrayList.size()];
				for(int ro=0;ro<tempR.length;ro++)
				{
					String orgRow=arrayList.get(ro).trim();
					System.out.println("------orgRow-----"+orgRow);
					tempR[ro]=Integer.parseInt(orgRow);// String to Int convert
				}
				///////For geting Score
			
				int tempItem=count;
				// Scored with the same n(n+1)/2 rule, using the number of mummies blasted in the
				// row.
				score=score+(((tempItem+1)*tempItem)/2);
				handler.sendEmptyMessage(0);
				
				sprite.setVisible(false);
				arrayRow.clear();////Clear Array List.......
				arrayList.clear();
				for(int first=0; first<tempR.length-1;first++)
					for(int second=first+1;second<tempR.length;second++)
				{
					if(tempR[first]>tempR[second])
					{
						int tempNo=tempR[first];
						tempR[first]=tempR[second];
						tempR[second]=tempNo;
					}
				}
				
				// shift the remaining mummies back over the blasted ones
				for(int first=tempR[tempR.length-1]+1;first<mummySize;first++)
				{
					int sec = first-tempR.length;
					// Same compaction as for a run. The extra bounds checks keep first and sec
					// inside the list, because the blasted row's indices do not have to be
					// contiguous.
					if((first) >= 0 && (first) < mummyAnimatedSpritesArrayList.size()){
						
						if(sec >= 0 && sec < mummyAnimatedSpritesArrayList.size()){
							
							MummyAnimatedSprite animatedSprite = mummyAnimatedSpritesArrayList.get(first);
							MummyAnimatedSprite prevAnimatedSprite = mummyAnimatedSpritesArrayList.get(sec);
							if(animatedSprite.isVisible()){
						  		prevAnimatedSprite.stopAnimation();
						  		int tempColor=animatedSprite.getColor();
								int tempDirection=prevAnimatedSprite.getDirection();
								int index=getSameColorTileIndex(tempColor,tempDirection);
								prevAnimatedSprite.setCurrentTileIndex(index);
								prevAnimatedSprite.setColor(tempColor);
								prevAnimatedSprite.setVisible(true);
								animatedSprite.setVisible(false);
								prevAnimatedSprite.animate(Resource.animateTimer, index,index+1, true);
							}
							else break;
						}
					}
				}
				
				if(mummyAnimatedSpritesArrayList.get(0).isVisible()==false){
					for(int in=0;in<5;in++)
						mummyAnimatedSpritesArrayList.get(in).setVisible(true);
				}
				sucessCounter=0;
				return true;
			}
			else
				{
				// An ordinary miss: the colour already sits in the chain, the streak is reset and
				// the add sound plays.
				sucessCounter=0;
				vibratePhone();
				Resource.playSound(myPlayer, Resource.addMummy);
				arrayRow.clear();
				return true;
				} 
			}
		
	}
	
	/**
	 * Fills arrayRow with slot row and every connected visible slot of the same colour on both
	 * sides. Slot row itself is always included, even while hidden under the thrown sprite.
	 */
	private void checkSpriteSameColor(int row) {
		System.out.println("----------------Row------"+row);
		arrayRow.add(""+row);
		checkSpriteLeftSameColor(row);
		checkSpriteRightSameColor(row);
		
	}
	
	/**
	 * Recurses to the right while the next slot is visible and has the same colour. The recursion
	 * depth is at most the chain length.
	 */
	private void checkSpriteRightSameColor(int row) {
		int textureRegion = mummyAnimatedSpritesArrayList.get(row).getColor();
		if(row < mummySize-1){
			int tempRow=row+1;
			if(mummyAnimatedSpritesArrayList.get(tempRow).isVisible()&& textureRegion == mummyAnimatedSpritesArrayList.get(tempRow).getColor()){
				arrayRow.add(""+tempRow);
				checkSpriteRightSameColor(tempRow);
			}
		}
	}
	
	/**
	 * Mirror of the right-hand walk, moving toward slot 0.
	 */
	private void checkSpriteLeftSameColor(int row) {
		int textureRegion = mummyAnimatedSpritesArrayList.get(row).getColor();
		if(row >0){
			int tempRow=row-1;
			if(mummyAnimatedSpritesArrayList.get(tempRow).isVisible() && textureRegion == mummyAnimatedSpritesArrayList.get(tempRow).getColor()){
				arrayRow.add(""+tempRow);
				checkSpriteLeftSameColor(tempRow);
			}
		}
	}
	
	/*
	 * Randomly Generate Mummy  
	 */
	private void setRowAndColoum()	
	
	{
		// Grid size in whole tiles, from integer division of the camera size by the mummy tile
		// size.
		COLOUM=CAMERA_WIDTH/mummyWidth;
		ROW=CAMERA_HEIGHT/mummyHeight;
		
		
		int tempColoumNo=0;
		int tempLastColoum=COLOUM-1;
		int temColoum=1;
		
		mummyAnimatedSpritesArrayList=new ArrayList<MummyAnimatedSprite>();
		blastAnimatedSpriteArrayList=new ArrayList<AnimatedSprite>();
		angelAnimatedSpriteArrayList=new ArrayList<AnimatedSprite>();
		MummyAnimatedSprite	mummyAnimatedSprite=null;
		
		// Left margin that centres COLOUM tiles in the camera width. These locals shadow the
		// static launch-position fields.
		float spritePosX = (CAMERA_WIDTH-COLOUM*mummyWidth)/2;
		float spritePosY = 0;
		   for(int i=0;i<ROW;i++)
		   {
			for(int j=tempColoumNo;j<tempLastColoum;j++)
			{
				int temp=randomGenerator();
					// Each row in this group gets direction 2 and spans several columns; its last
					// column index is skipped by the inner check. The frame pairs picked here (4,
					// 10, 16, 22, 28) are the same ones updateDisplaySprite uses for slot 0.
					if(i==0 ||i==4 ||i==8)
					{
						// A chain sprite is always created together with a hidden angel and a
						// hidden blast sprite at the same spot. The three are appended to their
						// lists together, which keeps the lists index-aligned.
						if(j<tempLastColoum-1){
							mummyAnimatedSprite = new MummyAnimatedSprite(spritePosX, spritePosY, tiledTextREvilMummy.clone(),temp,2);
							if(temp==0)
							{
								System.out.println("--------BLUE---------0");
								mummyAnimatedSprite.setCurrentTileIndex(4);
								mummyAnimatedSprite.animate(Resource.animateTimer, 4, 5, true);
								
							}
							else if(temp== 2)
							{
								System.out.println("--------ORANGE---------2");
								mummyAnimatedSprite.setCurrentTileIndex(16);
								mummyAnimatedSprite.animate(Resource.animateTimer,16,17, true);
							}
							else if(temp==1)
							{
								System.out.println("--------GREEN---------1");
								mummyAnimatedSprite.setCurrentTileIndex(10);
								mummyAnimatedSprite.animate(Resource.animateTimer,10,11, true);
							}
							else if(temp==3)
							{
								System.out.println("--------RED---------3");
								mummyAnimatedSprite.setCurrentTileIndex(22);
								mummyAnimatedSprite.animate(Resource.animateTimer,22,23, true);
							}
							else if(temp==4)
							{
								System.out.println("--------WHITE---------4");
								mummyAnimatedSprite.setCurrentTileIndex(28);
								mummyAnimatedSprite.animate(Resource.animateTimer,28,29, true);
							}
							
							scene.getBottomLayer().addEntity(mummyAnimatedSprite);
							AnimatedSprite angelSprite=new AnimatedSprite(spritePosX, spritePosY, tiledTextRAngel);
							angelSprite.setVisible(false);
							AnimatedSprite blastSprite=new AnimatedSprite(spritePosX, spritePosY, tiledTextRBlast);
							blastSprite.setVisible(false);
							scene.getBottomLayer().addEntity(blastSprite);
							scene.getBottomLayer().addEntity(angelSprite);
							mummyAnimatedSpritesArrayList.add(mummyAnimatedSprite);
							angelAnimatedSpriteArrayList.add(angelSprite);
							blastAnimatedSpriteArrayList.add(blastSprite);
						}
					}
					else if(i==1||i==3||i==5||i==7||i==9||i==11)
					{
								mummyAnimatedSprite = new MummyAnimatedSprite(spritePosX, spritePosY, tiledTextREvilMummy.clone(),temp,0);
								if(temp==0)
								{
									System.out.println("--------BLUE---------0");
									mummyAnimatedSprite.setCurrentTileIndex(0);
									mummyAnimatedSprite.animate(Resource.animateTimer, 0, 1, true);
									
								}
								else if(temp== 2)
								{
									System.out.println("--------ORANGE---------2");
									mummyAnimatedSprite.setCurrentTileIndex(12);
									mummyAnimatedSprite.animate(Resource.animateTimer,12,13, true);
								}
								else if(temp==1)
								{
									System.out.println("--------GREEN---------1");
									mummyAnimatedSprite.setCurrentTileIndex(6);
									mummyAnimatedSprite.animate(Resource.animateTimer,6,7, true);
								}
								else if(temp==3)
								{
									System.out.println("--------RED---------3");
									mummyAnimatedSprite.setCurrentTileIndex(18);
									mummyAnimatedSprite.animate(Resource.animateTimer,18,19, true);
								}
								else if(temp==4)
								{
									System.out.println("--------WHITE---------4");
									mummyAnimatedSprite.setCurrentTileIndex(24);
									mummyAnimatedSprite.animate(Resource.animateTimer,24,25, true);
								}
								
								scene.getBottomLayer().addEntity(mummyAnimatedSprite);
								AnimatedSprite angelSprite=new AnimatedSprite(spritePosX, spritePosY, tiledTextRAngel);
								angelSprite.setVisible(false);
								AnimatedSprite blastSprite=new AnimatedSprite(spritePosX, spritePosY, tiledTextRBlast);
								blastSprite.setVisible(false);
								scene.getBottomLayer().addEntity(blastSprite);
								scene.getBottomLayer().addEntity(angelSprite);
								mummyAnimatedSpritesArrayList.add(mummyAnimatedSprite);
								angelAnimatedSpriteArrayList.add(angelSprite);
								blastAnimatedSpriteArrayList.add(blastSprite);
					}
					else if(i==2||i==6||i==10)
					{
						mummyAnimatedSprite = new MummyAnimatedSprite(spritePosX, spritePosY, tiledTextREvilMummy.clone(),temp,1);
							if(temp==0)
							{
								System.out.println("--------BLUE---------0");
								mummyAnimatedSprite.setCurrentTileIndex(2);
								mummyAnimatedSprite.animate(Resource.animateTimer, 2, 3, true);
								
							}
							else if(temp== 2)
							{
								System.out.println("--------ORANGE---------2");
								mummyAnimatedSprite.setCurrentTileIndex(14);
								mummyAnimatedSprite.animate(Resource.animateTimer,14,15, true);
							}
							else if(temp==1)
							{
								System.out.println("--------GREEN---------1");
								mummyAnimatedSprite.setCurrentTileIndex(8);
								mummyAnimatedSprite.animate(Resource.animateTimer,8,9, true);
							}
							else if(temp==3)
							{
								System.out.println("--------RED---------3");
								mummyAnimatedSprite.setCurrentTileIndex(20);
								mummyAnimatedSprite.animate(Resource.animateTimer,20,21, true);
							}
							else if(temp==4)
							{
								System.out.println("--------WHITE---------4");
								mummyAnimatedSprite.setCurrentTileIndex(26);
								mummyAnimatedSprite.animate(Resource.animateTimer,26,27, true);
							}
							
							scene.getBottomLayer().addEntity(mummyAnimatedSprite);
							AnimatedSprite angelSprite=new AnimatedSprite(spritePosX, spritePosY, tiledTextRAngel);
							angelSprite.setVisible(false);
							AnimatedSprite blastSprite=new AnimatedSprite(spritePosX, spritePosY, tiledTextRBlast);
							blastSprite.setVisible(false);
							scene.getBottomLayer().addEntity(blastSprite);
							scene.getBottomLayer().addEntity(angelSprite);
							mummyAnimatedSpritesArrayList.add(mummyAnimatedSprite);
							angelAnimatedSpriteArrayList.add(angelSprite);
							blastAnimatedSpriteArrayList.add(blastSprite);
						}
					// At the start, only the first five columns of the top row are visible; the
					// chain grows from there through updateDisplaySprite.
					if((i==0) && (j<5))
						mummyAnimatedSprite.setVisible(true);
					else
						mummyAnimatedSprite.setVisible(false);
				spritePosX=spritePosX+mummyWidth;
			}
			
			
			// After each row, the column range and start X for the next row are recomputed from
			// this row's index. This traces the zig-zag path.
			if(i==0 ||i==4 ||i==8)
			{
				spritePosX=mummyAnimatedSprite.getX()+mummyWidth;
				tempColoumNo=tempLastColoum-1;
			}
			else if(i==1||i==3||i==5||i==7||i==9)
			{	spritePosX=(CAMERA_WIDTH-COLOUM*mummyWidth)/2+mummyWidth*2; 
				tempColoumNo=2;
				if(i==1)	
					tempLastColoum--;
				if(i==5)
				{
					tempColoumNo=3;
					tempLastColoum--;
					spritePosX=(CAMERA_WIDTH-COLOUM*mummyWidth)/2+mummyWidth*3;
				}
				else if(i==7)
				{
					tempLastColoum++;
					spritePosX=(CAMERA_WIDTH-COLOUM*mummyWidth)/2+mummyWidth*3;
				}
				else if(i==9)
				{
					tempColoumNo=3;
					tempLastColoum=5;
					spritePosX=(CAMERA_WIDTH-COLOUM*mummyWidth)/2+mummyWidth*3;
				}
					
				if(i==3)
				tempLastColoum=COLOUM-2;
									
			}
			else if(i==2||i==6||i==10)
			{
				// temColoum steps by 2 each time a direction-1 row is laid out, so each of these
				// rows moves its single column two tiles further along.
				spritePosX = (CAMERA_WIDTH-COLOUM*mummyWidth)/2 + (tempColoumNo-1)*mummyWidth;
				tempColoumNo = temColoum;
				tempLastColoum = tempColoumNo+1;
				temColoum=temColoum+2;
				System.out.println("----------tempColoumNo---------"+tempColoumNo);
				System.out.println("----------tempLastColoum---------"+tempLastColoum);
				System.out.println("----------temColoum---------"+temColoum);
			}
			

			   spritePosY = spritePosY + mummyHeight;
		}
		   // Reverses each run of consecutive direction-1 slots, for example a, b, c becomes c, b,
		   // a. Swaps only happen between direction-1 entries, so the direction pattern tested by
		   // the next two loops stays the same. The same permutation is applied to all three lists
		   // to keep them index-aligned.
		   for(int i=0;i<mummyAnimatedSpritesArrayList.size()-1;i++)
		   {
			   if(mummyAnimatedSpritesArrayList.get(i).getDirection()==1)
			   {
				   for(int j=i+1;j<mummyAnimatedSpritesArrayList.size();j++)
				   {  
					   if(mummyAnimatedSpritesArrayList.get(j).getDirection()==1)
					   {
					   					   
					   AnimatedSprite blast=blastAnimatedSpriteArrayList.get(i);
					   blastAnimatedSpriteArrayList.set(i, blastAnimatedSpriteArrayList.get(j));
					   blastAnimatedSpriteArrayList.set(j, blast);
					   }
					   else
						   break;
				 }
			  }
		}
		   
		   for(int i=0;i<mummyAnimatedSpritesArrayList.size()-1;i++)
		   {
			   if(mummyAnimatedSpritesArrayList.get(i).getDirection()==1)
			   {
				   for(int j=i+1;j<mummyAnimatedSpritesArrayList.size();j++)
				   { if(mummyAnimatedSpritesArrayList.get(j).getDirection()==1)
					   {	   
					   	AnimatedSprite angel=angelAnimatedSpriteArrayList.get(i);
					   	angelAnimatedSpriteArrayList.set(i, angelAnimatedSpriteArrayList.get(j));
					   	angelAnimatedSpriteArrayList.set(j, angel);
					   }
					else
						break;
				 }
			  }
		   }
		   
		   for(int i=0;i<mummyAnimatedSpritesArrayList.size()-1;i++)
		   {
			   if(mummyAnimatedSpritesArrayList.get(i).getDirection()==1)
			   {
				   for(int j=i+1;j<mummyAnimatedSpritesArrayList.size();j++)
				   {
					   if(mummyAnimatedSpritesArrayList.get(j).getDirection()==1)
					   {
				
					   MummyAnimatedSprite temp=mummyAnimatedSpritesArrayList.get(i);
					   mummyAnimatedSpritesArrayList.set(i, mummyAnimatedSpritesArrayList.get(j));
					   mummyAnimatedSpritesArrayList.set(j, temp);
					   }
					   else
						   break;
				 }
			  }
		   }
	   
	}
	
	/*
	 * Return Same color Mummy Index  
	 */
	private int getSameColorTileIndex(int color,int direction){
		// Combinations with no match, such as the special colour 5, return tile 0.
		int tileIndex=0;
		if(color==Resource.BLUE)
		{
			if(direction==Resource.RIGHT)
				tileIndex=Resource.HARD_BLUE_RIGHT;
			else if(direction==Resource.LEFT)
				tileIndex=Resource.HARD_BLUE_LEFT;
			else if(direction==Resource.FRONT)
				tileIndex=Resource.HARD_BLUE_FRONT;
		}
		else if(color==Resource.ORANGE)
		{
			if(direction==Resource.RIGHT)
				tileIndex=Resource.HARD_ORANGE_RIGHT;
			else if(direction==Resource.LEFT)
				tileIndex=Resource.HARD_ORANGE_LEFT;
			else if(direction==Resource.FRONT)
				tileIndex=Resource.HARD_ORANGE_FRONT;
		}
		else if(color==Resource.GREEN)
		{
			if(direction==Resource.RIGHT)
				tileIndex=Resource.HARD_GREEN_RIGHT;
			else if(direction==Resource.LEFT)
				tileIndex=Resource.HARD_GREEN_LEFT;
			else if(direction==Resource.FRONT)
				tileIndex=Resource.HARD_GREEN_FRONT;
		}
		else if(color==Resource.RED)
		{
			if(direction==Resource.RIGHT)
				tileIndex=Resource.HARD_RED_RIGHT;
			else if(direction==Resource.LEFT)
				tileIndex=Resource.HARD_RED_LEFT;
			else if(direction==Resource.FRONT)
				tileIndex=Resource.HARD_RED_FRONT;
		}
		else if(color==Resource.WHITE)
		{
			if(direction==Resource.RIGHT)
				tileIndex=Resource.HARD_WHITE_RIGHT;
			else if(direction==Resource.LEFT)
				tileIndex=Resource.HARD_WHITE_LEFT;
			else if(direction==Resource.FRONT)
				tileIndex=Resource.HARD_WHITE_FRONT;
		}
		
		return tileIndex;
	}
	
	/**
	 * Creates a new thrown mummy at the launch point on every call. The previous sprite stays in
	 * the scene, hidden or parked. A random colour sets both the tile and the colour value. A
	 * streak of two or more blasts turns this one into the special mummy and restarts the streak.
	 */
	private void generateMummy() {
		MummyAnimatedSprite.isBlast=false;
		spritePosX = CAMERA_WIDTH/2 -tiledTextRThrowMummy.getWidth()/10;
		// Fixed launch height, 270 pixels above the bottom of the camera. The slingshot and cords
		// are placed from this value.
		spritePosY = CAMERA_HEIGHT-200-70;
		int temp=randomGenerator();
		mummySprite = new MummyAnimatedSprite(spritePosX,spritePosY, tiledTextRThrowMummy.clone(),temp);
		System.out.println("---------Enter in first time-------------");
			if(temp==0)
				mummySprite.setCurrentTileIndex(0);
			else if(temp== 2)
				mummySprite.setCurrentTileIndex(2);
			else if(temp==1)
				mummySprite.setCurrentTileIndex(1);
			else if(temp==3)
				mummySprite.setCurrentTileIndex(3);
			else if(temp==4)
				mummySprite.setCurrentTileIndex(4);
		
			if(sucessCounter >=2)
			 {
				
				mummySprite.setCurrentTileIndex(5);	//5: special mummy
				mummySprite.setColor(5);
				sucessCounter=0;
			}
			
			// An invisible touch area that is 200 pixels wider and 150 taller than the mummy,
			// starting 100 pixels up and to the left of it. Dragging it moves the mummy.
			rectangle=new Rectangle(spritePosX-100,spritePosY-100, mummySprite.getWidth()+200, mummySprite.getHeight()+150){
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN)
			{ 
				// The press point is the mummy's centre at the launch position, not the finger's
				// position. Release velocity is measured from this point.
				pressedX=mummySprite.getWidth()/2+spritePosX;
				pressedY=mummySprite.getHeight()/2+spritePosY;
				isMove=true;
			}
			else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
				System.out.println("-----------Enter in Move---------");
				moveX = pSceneTouchEvent.getX();
				moveY = pSceneTouchEvent.getY();
				float tempX =moveX - pressedX ;
				float tempY = moveY - pressedY;
					
				// Zone 1: the finger is below the launch height and inside the play area. The
				// mummy follows the finger, and both cords bend to its centre.
				if(moveX > (spritePosX-100) && moveX <(CAMERA_WIDTH-mummySprite.getWidth())  && moveY>spritePosY && moveY<(CAMERA_HEIGHT-mummySprite.getHeight()))
				{
					if(isMove)
					{	
						System.out.println("-----Enter in Case 1----");
						mummySprite.setPosition(moveX,moveY);
						
						// This calls setPosition on the touch rectangle itself, so the touch area
						// moves along with the mummy.
						setPosition(moveX-100, moveY-100);
						leftCord.setPosition(slingShot.getWidth()/2-120,spritePosY+slingShot.getHeight()/2-2, slingShot.getWidth()/2+tempX+mummySprite.getWidth()/2,spritePosY+slingShot.getHeight()/2-2+tempY+mummySprite.getHeight()/2); // left cord 
						rightCord.setPosition(slingShot.getWidth()/2+tempX+mummySprite.getWidth()/2,spritePosY+slingShot.getHeight()/2-2+tempY+mummySprite.getHeight()/2, slingShot.getWidth()/2+120, spritePosY+slingShot.getHeight()/2-2); // right cord
					}
					
				}
				
				else if(moveX<spritePosX && moveX > mummySprite.getWidth() && moveY>spritePosY && moveY<CAMERA_HEIGHT-mummySprite.getHeight()) 
				{	
					if(isMove)
					{	
						System.out.println("-----Enter in Case 2----");
						mummySprite.setPosition(moveX,moveY);
						
						setPosition(moveX-100, moveY-100);
						leftCord.setPosition(slingShot.getWidth()/2-120,spritePosY+slingShot.getHeight()/2-2, slingShot.getWidth()/2+tempX+mummySprite.getWidth()/2,spritePosY+slingShot.getHeight()/2-2+tempY+mummySprite.getHeight()/2); // left cord 
						rightCord.setPosition(slingShot.getWidth()/2+tempX+mummySprite.getWidth()/2,spritePosY+slingShot.getHeight()/2-2+tempY+mummySprite.getHeight()/2, slingShot.getWidth()/2+120, spritePosY+slingShot.getHeight()/2-2); // right cord
					}
					
				}
				else if((moveY>CAMERA_HEIGHT-mummySprite.getHeight()) ||  (moveX<mummySprite.getWidth())  || (moveX>CAMERA_WIDTH-mummySprite.getWidth() && moveY>spritePosY+65))
				{	
					if(isMove) {
						System.out.println("-----Enter in Case 4----");
						isMove=false;
						if(gamePattern.isVisible())
						gamePattern.setVisible(false);
					realseX=(int) mummySprite.getX();
					realseY=(int) mummySprite.getY();
					// Each repetition replaces realse with realse - v and recomputes v, which
					// doubles it, so the final velocity is four times the press-minus-release
					// offset. For example, press (200,600) and sprite (180,650) give vx 80 and vy
					// -200. Positive vy is flipped first, which keeps the shot going upward.
					vx=pressedX-realseX;//velocity
					vy=pressedY-realseY;
						
					if (vy > 0) vy =-vy;
					realseX=realseX-vx;
					realseY=realseY-vy;
					 	
					vx=pressedX-realseX;//velocity
					vy=pressedY-realseY;
					realseX=realseX-vx;
					realseY=realseY-vy;
						
					vx=pressedX-realseX;//velocity
					vy=pressedY-realseY;
								
					System.out.println("-------final-velocity--V X -------->"+vx );
					System.out.println("-------final velocity--V Y -------->"+vy);
						
					// Fires only if the mummy was pulled below the press point. A mummy dragged
					// above it ends with realseY equal to pressedY and a Y velocity of 0, so it
					// does not fire.
					if(realseY>pressedY) {
				     leftCord.setPosition(slingShot.getWidth()/2-120,spritePosY+slingShot.getHeight()/2-2, slingShot.getWidth()/2,spritePosY+slingShot.getHeight()/2-2); // left cord 
					 rightCord.setPosition(slingShot.getWidth()/2,spritePosY+slingShot.getHeight()/2-2, slingShot.getWidth()/2+120, spritePosY+slingShot.getHeight()/2-2); // right cord
					mummySprite.setVelocity(vx, vy);
					mummySprite.isRotation=true;
					vibratePhone();

					isClick=true;
					Resource.playSound(myPlayer,Resource.releaseMummy);
					// Removes this touch area once the shot fires, so the mummy in flight cannot
					// be dragged. generateMummy registers a new one.
					scene.unregisterTouchArea(this);
					}
					}
				}
				else
				{
					System.out.println("---------Enter in fourth part--------");
					// The finger left every zone. Inside a box around the launch point the drag
					// stays live; outside it the drag is cancelled. Either way, the mummy, the
					// touch area and the cords snap back to rest.
					if((moveX>=(spritePosX-100)&& moveX<=(spritePosX+mummySprite.getWidth()+150)) && (moveY>=(spritePosY-150)&& moveY<=(spritePosY+mummySprite.getHeight()+50)))
					{
						System.out.println("-----Enter in Case 5----");
					}
					else
					{
						System.out.println("-----Enter in Case 6----");
						isMove=false;
					}
					setPosition(spritePosX-100, spritePosY-100);
					mummySprite.setPosition(spritePosX,spritePosY);
					leftCord.setPosition(slingShot.getWidth()/2-120,spritePosY+slingShot.getHeight()/2-2, slingShot.getWidth()/2,spritePosY+slingShot.getHeight()/2-2); // left cord 
					rightCord.setPosition(slingShot.getWidth()/2,spritePosY+slingShot.getHeight()/2-2, slingShot.getWidth()/2+120, spritePosY+slingShot.getHeight()/2-2); // right cord
				}
				
			  } else	if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
			   
				  	// Lifting the finger runs the same release math as zone 3, so a drag ends the
				  	// same way whether the finger lifts or leaves the field.
				  	if(isMove) {	
						isMove=false;
						
						if(gamePattern.isVisible())
						gamePattern.setVisible(false);
					realseX=(int) mummySprite.getX();
					realseY=(int) mummySprite.getY();
					vx=pressedX-realseX;//velocity
					vy=pressedY-realseY;
						
					if (vy > 0) vy =-vy;
					realseX=realseX-vx;
					realseY=realseY-vy;
						 	
					vx=pressedX-realseX;//velocity
					vy=pressedY-realseY;
							
					realseX=realseX-vx;
					realseY=realseY-vy;
						
					vx=pressedX-realseX;//velocity
					vy=pressedY-realseY;
								
					System.out.println("-------final-velocity--V X -------->"+vx );
					System.out.println("-------final velocity--V Y -------->"+vy);
						
					if(realseY>pressedY) {
				     leftCord.setPosition(slingShot.getWidth()/2-120,spritePosY+slingShot.getHeight()/2-2, slingShot.getWidth()/2,spritePosY+slingShot.getHeight()/2-2); // left cord 
					 rightCord.setPosition(slingShot.getWidth()/2,spritePosY+slingShot.getHeight()/2-2, slingShot.getWidth()/2+120, spritePosY+slingShot.getHeight()/2-2); // right cord
					mummySprite.setVelocity(vx, vy);
					mummySprite.isRotation=true;
					vibratePhone();

					isClick=true;
					Resource.playSound(myPlayer,Resource.releaseMummy);
					scene.unregisterTouchArea(this);
					}
				}	
			}
			
				return true;
			}
		
		};
		scene.getBottomLayer().addEntity(mummySprite);
		scene.getTopLayer().addEntity(rectangle);
		rectangle.setVisible(false);
		scene.registerTouchArea(rectangle);
		scene.setTouchAreaBindingEnabled(true);
		
	}
	
	/**
	 * Posts score text updates from the engine thread to the UI thread.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			txtVwScore.setText(Integer.toString(score));
		}
	};
	
	public boolean isFirstTime=true;
	int counter=0;
	/**
	 * Called once per update frame, so the chain advances one slot every 1500 frames. At 60
	 * updates per second that is every 25 seconds. Colours move toward the end, using the same
	 * back-to-front copy as attatchLeft, and slot 0 gets a fresh random colour.
	 */
	private void updateDisplaySprite() {
		counter++;
		if(counter>=1500)
		{	
		int size =mummyAnimatedSpritesArrayList.size();
			System.out.println("-------------------Size------------"+size);
		for(int i=size-1;i>=0;i--)
		{
			if(i>0)
			{	
				int tempValue=i-1;	
			  MummyAnimatedSprite  prevAnimatedSprite=mummyAnimatedSpritesArrayList.get(tempValue);
				if(prevAnimatedSprite.isVisible()) {
					System.out.println("---------------i-----------"+i);
			    MummyAnimatedSprite  animatedSprite=mummyAnimatedSpritesArrayList.get(i);
				animatedSprite.stopAnimation();
				int tempColor=prevAnimatedSprite.getColor();
				System.out.println("-------------TempColor----------"+tempColor);
				
				int tempDirection=animatedSprite.getDirection();
				System.out.println("---------------Direction--------"+tempDirection);
				
				int index=getSameColorTileIndex(tempColor,tempDirection);
				System.out.println("----------------Index-----------"+index);
				
				animatedSprite.setColor(tempColor);
				animatedSprite.setCurrentTileIndex(index);
				animatedSprite.setVisible(true);
				animatedSprite.animate(Resource.animateTimer, index, index+1	, true);
				}
			}
				else if(i == 0){
				MummyAnimatedSprite animatedSprite=mummyAnimatedSpritesArrayList.get(0);
				animatedSprite.stopAnimation();
				int temp=randomGenerator();
					if(temp==0)
					{
						System.out.println("--------BLUE---------0");
						animatedSprite.setCurrentTileIndex(4);
						animatedSprite.setColor(temp);
						animatedSprite.animate(Resource.animateTimer, 4, 5, true);
						
					}
					else if(temp== 2)
					{
						System.out.println("--------ORANGE---------2");
						animatedSprite.setCurrentTileIndex(16);
						animatedSprite.setColor(temp);
						animatedSprite.animate(Resource.animateTimer,16,17, true);
					}
					else if(temp==1)
					{
						System.out.println("--------GREEN---------1");
						animatedSprite.setCurrentTileIndex(10);
						animatedSprite.setColor(temp);
						animatedSprite.animate(Resource.animateTimer,10,11, true);
					}
					else if(temp==3)
					{
						System.out.println("--------RED---------3");
						animatedSprite.setCurrentTileIndex(22);
						animatedSprite.setColor(temp);
						animatedSprite.animate(Resource.animateTimer,22,23, true);
						}
					else if(temp==4)
					{
						System.out.println("--------WHITE---------4");
						animatedSprite.setCurrentTileIndex(28);
						animatedSprite.setColor(temp);
						animatedSprite.animate(Resource.animateTimer,28,29, true);
					}
					
				if(animatedSprite.isVisible()==false)
					animatedSprite.setVisible(true);
				}
		  }
		counter=0;
		
	}
	}

	
	
	
	
	/**
	 * Puts the render surface, centred, and the inflated overlay with the score, the pause button
	 * and the loading panel into one RelativeLayout. The overlay is added second, so it draws over
	 * the game.
	 */
	@Override
	protected void onSetContentView() {
		    final RelativeLayout relativeLayout = new RelativeLayout(this);
	 
	        final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
	        this.mRenderSurfaceView = new RenderSurfaceView(this);
	        this.mRenderSurfaceView.setRenderer(mEngine);
	 
	        final android.widget.RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
	        surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	        
	        LayoutInflater layoutInflater=(LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	        View overlayView = layoutInflater.inflate(R.layout.easygame, null);
	        overlayView.bringToFront();
	      
	        relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
	        
	        relativeLayout.addView(overlayView, this.createAdViewLayoutParams());
	        this.setContentView(relativeLayout, relativeLayoutLayoutParams);        
	}
	
	  /**
	   * Wrap-content parameters used to place the overlay view.
	   */
	  private android.view.ViewGroup.LayoutParams createAdViewLayoutParams() {
	        final android.view.ViewGroup.LayoutParams adViewLayoutParams = new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
	        return adViewLayoutParams;
	    }
	  
	  // Blast Mummy Animation 
	public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
		
		// Called when a one-shot blast animation ends. The blast's index is found by identity in
		// the blast list, and the angel at the same index is shown and drifts up at 80 units per
		// second.
		pAnimatedSprite.setVisible(false);
		for(int i=0;i<mummySize;i++)
		{
			if(pAnimatedSprite==blastAnimatedSpriteArrayList.get(i))
			{	
				AnimatedSprite angelSprite=angelAnimatedSpriteArrayList.get(i);
				angelSprite.setVisible(true);
				angelSprite.animate(200, true);
				angelSprite.setVelocity(0, -80);
			
			break;
			}
		}
	}
	
	/**
	 * The pause button opens ResumeScreen and sets its static isResume flag. onResume reads that
	 * flag when this activity comes back.
	 */
	public void onClick(View v) {
		if(v instanceof Button){
			Resource.playSound(myPlayer,Resource.buttonClick);
			if(v==btnPause)
			{
				isPause=true;
				Intent intent=new Intent(HardGameScreen.this,ResumeScreen.class);
				startActivity(intent);
				ResumeScreen.isResume=true;
			}
		}
	}
	
/**
 * Swaps colour and tile between the current and the next thrown mummy. This works because a thrown
 * mummy's tile index equals its colour value.
 */
private void actionButton() {
		 int currentSpriteColor=mummySprite.getColor();
		 int nextSpriteColor=nextMummySprite.getColor();
		 
		 mummySprite.setCurrentTileIndex(nextSpriteColor);
		 nextMummySprite.setCurrentTileIndex(currentSpriteColor);
		 
		 mummySprite.setColor(nextSpriteColor);
		 nextMummySprite.setColor(currentSpriteColor);
		
	}
	
	@Override
	protected void onDestroy() {
		// Media is released before the superclass tears down the engine.
		myPlayer.releaseMedia();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		myPlayer.pauseMedia();
		// When the pause does not come from the pause button or back press, the mummy and both
		// cords are snapped back to the launch point. Any drag in progress is cancelled.
		if(isPause==false)
		{	 
			mummySprite.setPosition(spritePosX, spritePosY);
		 	leftCord.setPosition(slingShot.getWidth()/2-120,spritePosY+slingShot.getHeight()/2-2, slingShot.getWidth()/2,spritePosY+slingShot.getHeight()/2-2); // left cord 
		 	rightCord.setPosition(slingShot.getWidth()/2,spritePosY+slingShot.getHeight()/2-2, slingShot.getWidth()/2+120, spritePosY+slingShot.getHeight()/2-2); // right cord
		 	isPause=true;
			
		}
		
		super.onPause();
	}
	@Override
	public void onBackPressed() {
		isPause=true;
		Intent intent=new Intent(HardGameScreen.this,ResumeScreen.class);
		startActivity(intent);
		ResumeScreen.isResume=true;
		}
	

	/**
	 * Vibrates only when the stored setting string equals Resource.on, ignoring case, for
	 * Resource.vibrationDuration.
	 */
	public void vibratePhone(){
		  if(Resource.vibrationStatus.equalsIgnoreCase(Resource.on)){
			  Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		      v.vibrate(Resource.vibrationDuration);
		  } 
		}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		isPause=false;
	// If either static UpdateDialog flag is set, the screen closes as soon as it resumes.
	if(UpdateDialog.exitApp || UpdateDialog.installUpdate){
		finish();
	}	
	addManager.init(5);	
	// A set isResume flag means the player left through the pause screen. The flag is cleared and
	// this activity finishes.
	if(ResumeScreen.isResume){
		ResumeScreen.isResume=false;
			finish();
		}
	}
	
	
	/**
	 * Draws from 0 to 4 and redraws while the draw equals the previous result, so two calls in a
	 * row never return the same colour. Each call is accepted on a draw with chance 4/5, which
	 * averages 1.25 draws per call.
	 */
	private int randomGenerator(){
		int random;
		do{
			random=randomNumber.nextInt(5);
		 }while(temp==random);
		System.out.println("Hard====>"+temp);
		
		temp=random;
		return temp;
	}
}
