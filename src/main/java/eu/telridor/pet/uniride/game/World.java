/*
 * Builds and recycles a min3d scene for an endless ride in which the rider moves toward negative
 * z: two ground planes, a sky box, stage-dependent trees, a pair of jump hurdles, a pair of avoid
 * hurdles and two coins, all added to the renderer activity's scene. draw() must run first;
 * update(), updateUniItemDependency() and updateUniHurdleDependency() then move objects that fall
 * behind the rider back ahead of it, so a fixed set of objects loops forever. Within each hurdle
 * pair one random draw shows one member and hides the other. Hitting an avoid hurdle costs a life
 * and points and starts a tilt animation that restartPositions() undoes, while close jumps and
 * passed coins add points, with score-view refreshes posted to the game's handler.
 */
package eu.telridor.pet.uniride.game;

import android.content.Context;
import android.graphics.Bitmap;

import eu.telridor.pet.unicorn.UBitmaps;
import eu.telridor.pet.uniride.activity.UniRideActivity;
import eu.telridor.pet.uniride.components.Item;
import eu.telridor.pet.unicorn.components.Vector3;
import eu.telridor.unicornpet.R;

import java.util.Random;

import min3d.Shared;
import min3d.Utils;
import min3d.core.RendererActivity;
import min3d.objectPrimitives.Rectangle;
import min3d.objectPrimitives.SkyBox;
import min3d.vos.Color4;
import min3d.vos.Number3d;
import min3d.vos.TextureVo;

public class World {

	
	/**
	 * Jump pair and avoid pair; after each recycle in update() only one member of each pair is
	 * visible.
	 */
	private Hurdle hurdleJump1;
	private Hurdle hurdleJump2;
	private Hurdle hurdleAvoid1;
	private Hurdle hurdleAvoid2;
	
	private CollectableItem itemCoin1;
	private CollectableItem itemCoin2;
		
	/**
	 * Null until draw() builds them; clean() clears them and sets them back to null.
	 */
	private SkyBox skyBox = null;
	private Rectangle grassPlane = null;
	private Rectangle grassPlane2 = null;
	
	/**
	 * Only built for FOREST and GRAVERY, and only those stages call updateTrees() and
	 * restartTreePositions().
	 */
	private Item spruce1;
	private Item spruce2;
	private Item spruce3;
	private Item spruce4;
	private Item spruce5;
	private Item spruce6;
	
	/**
	 * A tree is pushed tree_move_range further ahead once it is fewer than 30 units ahead of the
	 * rider (see updateTrees()).
	 */
	private float tree_move_range = 100;
	private float min_tree_uni_dist = -30;
	
	/**
	 * One generator shared by hurdle and coin placement, pair visibility and crash penalties.
	 */
	private Random r = new Random();
	
	
	/**
	 * Selects meshes, textures, heights and hurdle offsets throughout the class.
	 */
	private Game.Stage stage = null;
	
	private int binaryRand = 0;
	
	/**
	 * Set by initTrees() and reused by restartTreePositions() so reset trees keep their stage
	 * height; it stays 0 if initTrees() never ran.
	 */
	private float tree_position_Y=0;
	
	@SuppressWarnings("deprecation")
	public World(Context context,Game.Stage s) {
		// The cast throws ClassCastException unless the context is a RendererActivity; nothing is
		// built until draw().
		this.context = (RendererActivity)context;
		this.stage  = s;
		
	}
	
	@SuppressWarnings("deprecation")
	public void clean(){
		try{
			if (skyBox!=null){
				skyBox.clear();
				skyBox = null;
			}
			
			if (grassPlane!=null){
				grassPlane.clear();
				grassPlane = null; 
			}
			if (grassPlane2!=null){
				grassPlane2.clear();
				grassPlane2 = null; 
			}
			if (spruce1!=null){
				spruce1.getModel().clear();
				spruce1 = null;
			}
			if (spruce2!=null){
				spruce2.getModel().clear();
				spruce2 = null;
			}
			if (spruce3!=null){
				spruce3.getModel().clear();
				spruce3 = null;
				
			}
			if (spruce4!=null){
				spruce4.getModel().clear();
				spruce4 = null;
			}
			if (spruce5!=null){	
				spruce5.getModel().clear();
				spruce5 = null;
			}
			if (spruce6!=null){
				spruce6.getModel().clear();
				spruce6 = null;
			}
			if (hurdleJump1!=null){
				hurdleJump1.getItem().getModel().clear();
				hurdleJump1 = null;
			}
			
			if (hurdleJump2!=null){
				hurdleJump2.getItem().getModel().clear();
				hurdleJump2 = null;
			}
			
			if (hurdleAvoid1!=null){
				hurdleAvoid1.getItem().getModel().clear();
				hurdleAvoid1 = null;
			}
			if (hurdleAvoid2!=null){	
				hurdleAvoid2.getItem().getModel().clear();
				hurdleAvoid2 = null;
			}
		}catch (Exception exc){
			exc.printStackTrace();
		}
	}
	
	/**
	 * Scene owner for every object built here; CrushAction also uses its camera.
	 */
	private RendererActivity context;
	
	/**
	 * Must run before update() or restartPositions(), which dereference the fields without null
	 * checks.
	 */
	public void draw(){		
		
		initSurface();
		initSkyBox();
		if (stage == Game.Stage.FOREST || stage == Game.Stage.GRAVERY){
			initTrees();
		}
		initHurdles();
		initItems();
	}
	
	/**
	 * Coin 1 starts 50 units ahead on the left and coin 2 150 units ahead on the right.
	 */
	public void initItems(){
		itemCoin1 = new CollectableItem(context,CollectableItem.Type.COIN);
		itemCoin2 = new CollectableItem(context,CollectableItem.Type.COIN);
		itemCoin1.init(new Vector3(-5,-2,-50));
		itemCoin2.init(new  Vector3(5,-3,-150));
	}
	
	
	/**
	 * Jump hurdles start 100 units ahead and avoid hurdles 200 ahead, each pair getting indices 0
	 * and 1; RAINBOW and GRAVERY then shift avoid-hurdle heights.
	 */
	public void initHurdles(){		
		hurdleJump1 = new Hurdle(context,Hurdle.Type.JUMPABLE,0,stage);
		hurdleAvoid1 = new Hurdle(context,Hurdle.Type.AVOIDABLE,0,stage);
		hurdleJump2 = new Hurdle(context,Hurdle.Type.JUMPABLE,1,stage);
		hurdleAvoid2 = new Hurdle(context,Hurdle.Type.AVOIDABLE,1,stage);
		hurdleJump1.init(new Vector3(5,-5,-100));
		hurdleAvoid1.init(new Vector3(-5,0,-200));
		hurdleJump2.init(new Vector3(5,-10,-100));
		hurdleAvoid2.init(new Vector3(-5,0,-200));	
		// The second member of each pair stays hidden until update() first recycles that pair.
		hurdleJump2.getItem().getModel().isVisible(false);
		hurdleAvoid2.getItem().getModel().isVisible(false);	
		if (stage == Game.Stage.RAINBOW){
			hurdleAvoid1.getPosition().y -=3;
		}	
		if (stage == Game.Stage.GRAVERY){
			hurdleAvoid1.getPosition().y -=2;	
			hurdleAvoid2.getPosition().y -=4;	
		}
	}
	
	/**
	 * Picks mesh, texture, rotation, height and scale per stage; other stages would leave
	 * texture_id 0 and mesh_scale null, so draw() calls this only for FOREST and GRAVERY.
	 */
	public void initTrees(){
		//spruce
		
		
		String tree_mesh = "ur_spruce";
		
		if (stage == Game.Stage.FOREST){
			tree_mesh = "ur_spruce";	
		}else if (stage == Game.Stage.GRAVERY){
			tree_mesh = "hurdle_tree";
		}
		
		int texture_id = 0;
		
		if (stage == Game.Stage.FOREST){
			texture_id = R.drawable.spruce;
		}else  if (stage == Game.Stage.GRAVERY){
			texture_id = R.drawable.hurdle_tree_tex;
		}
		
		int mesh_rotation = 0;
		
		if (stage == Game.Stage.FOREST){
			mesh_rotation = 90;
		} else if (stage == Game.Stage.GRAVERY){
			mesh_rotation = 0;
		}
		
		if (stage == Game.Stage.FOREST){
			tree_position_Y = -10;
		}else if (stage == Game.Stage.GRAVERY){
			tree_position_Y = -2;
		}
		
		Vector3 mesh_scale = null;
		
		if (stage == Game.Stage.FOREST){
			mesh_scale = new Vector3(2,2,2);
		} else if (stage == Game.Stage.GRAVERY){
			mesh_scale = new Vector3(2,2,4);
		}
				
		// Six unlit trees alternate sides between z -65 and -125; restartTreePositions() repeats
		// these coordinates, so the two places must change together.
		spruce1 = new Item(context,tree_mesh,1,	texture_id,
				new Vector3(20,tree_position_Y,-65),mesh_scale);
			spruce1.getModel().rotation().y =mesh_rotation;
			spruce1.getModel().lightingEnabled(false);
		context.scene.addChild(spruce1.getModel());
		
		spruce2 = new Item(context,tree_mesh,1,	texture_id,
				new Vector3(-26,tree_position_Y,-75),mesh_scale);
			spruce2.getModel().rotation().y =mesh_rotation;
			spruce2.getModel().lightingEnabled(false);
			context.scene.addChild(spruce2.getModel());

		spruce3 = new Item(context,tree_mesh,1,texture_id,
				new Vector3(18,tree_position_Y,-96),mesh_scale);
			spruce3.getModel().rotation().y =mesh_rotation;
			spruce3.getModel().lightingEnabled(false);
			context.scene.addChild(spruce3.getModel());
			
		spruce4 = new Item(context,tree_mesh,1,
				texture_id,new Vector3(-24,tree_position_Y,-105),mesh_scale);
			spruce4.getModel().rotation().y =mesh_rotation;
			spruce4.getModel().lightingEnabled(false);
		context.scene.addChild(spruce4.getModel());
		
		spruce5 = new Item(context,tree_mesh,1,
				texture_id,new Vector3(18,tree_position_Y,-115),mesh_scale);
			spruce5.getModel().rotation().y =mesh_rotation;
			spruce5.getModel().lightingEnabled(false);
		context.scene.addChild(spruce5.getModel());
		
		spruce6 = new Item(context,tree_mesh,1,
				texture_id,new Vector3(-24,tree_position_Y,-125),mesh_scale);
			spruce6.getModel().rotation().y =mesh_rotation;
			spruce6.getModel().lightingEnabled(false);
		context.scene.addChild(spruce6.getModel());	
	}
	
	/**
	 * Two rectangles scaled by 10 lie at z 0 and 500; update() leapfrogs them by 1000 to keep
	 * ground under the rider.
	 */
	public void initSurface(){
		//surface
		grassPlane = new Rectangle(14,50,10,50,new Color4());		
		grassPlane.position().y = -9.5f;
		grassPlane.scale().x = grassPlane.scale().y = grassPlane.scale().z = 10;
		grassPlane.rotation().x = 90;
		grassPlane.rotation().x = 90;
		grassPlane.normalsEnabled(false);	
		grassPlane.lightingEnabled(false);
		context.scene.addChild(grassPlane);
		//next surface	
		grassPlane2 = new Rectangle(14,50,10,50,new Color4());
		grassPlane2.position().y = -9.5f;
		grassPlane2.position().z = 500;
		grassPlane2.scale().x = grassPlane2.scale().y = grassPlane2.scale().z = 10;
		grassPlane2.rotation().x = 90;
		grassPlane2.rotation().x = 90;
		grassPlane2.normalsEnabled(false);	
		grassPlane2.lightingEnabled(false);
		context.scene.addChild(grassPlane2);
		
		// The bitmap is loaded only when the key is absent, so a texture already registered as
		// tor_texture is reused whatever the current stage is.
		if(!Shared.textureManager().contains("tor_texture")) {
			Bitmap temp = null;
			if (stage == Game.Stage.RAINBOW){
				temp = Utils.makeBitmapFromResourceId(context, R.drawable.tor6, UBitmaps.getBitmapOptions565());
			}else if (stage == Game.Stage.FOREST){
				temp = Utils.makeBitmapFromResourceId(context, R.drawable.tor5, UBitmaps.getBitmapOptions565());
			}else if (stage == Game.Stage.GRAVERY){
				temp = Utils.makeBitmapFromResourceId(context, R.drawable.tor7, UBitmaps.getBitmapOptions565());
			}else if (stage == Game.Stage.WINTERLAND){
				temp = Utils.makeBitmapFromResourceId(context, R.drawable.tor8, UBitmaps.getBitmapOptions565());
			}
			Shared.textureManager().addTextureId(temp, "tor_texture", false);
			// The bitmap is recycled once it has been handed to the texture manager; the planes
			// refer to it only through the key.
			temp.recycle();
		}	
		TextureVo torTex=new TextureVo("tor_texture"); 
		grassPlane.textures().add(torTex);
		grassPlane.textures().get(0).repeatU = true;
		grassPlane.textures().get(0).repeatV = true;		
		// Both planes share the single torTex instance, so the repeat flags set through either
		// plane apply to both and let the texture tile across the scaled plane.
		grassPlane2.textures().add(torTex);
		grassPlane2.textures().get(0).repeatU = true;
		grassPlane2.textures().get(0).repeatV = true;
	}
	
	/**
	 * Only the four side faces get sky_texture; the same load-once-per-key rule as tor_texture
	 * applies.
	 */
	public void initSkyBox(){
		skyBox = new SkyBox(100,2);
			skyBox.lightingEnabled(false);
			skyBox.normalsEnabled(false);
			context.scene.addChild(skyBox);
						
			if(!Shared.textureManager().contains("sky_texture")) {
				Bitmap temp = null;
				if (stage == Game.Stage.RAINBOW){
					temp = Utils.makeBitmapFromResourceId(context, R.drawable.sky2, UBitmaps.getBitmapOptions565());
				}else if (stage == Game.Stage.FOREST){
					temp = Utils.makeBitmapFromResourceId(context, R.drawable.sky, UBitmaps.getBitmapOptions565());
				}else if (stage == Game.Stage.GRAVERY){
					temp = Utils.makeBitmapFromResourceId(context, R.drawable.sky3, UBitmaps.getBitmapOptions565());
				}else if (stage == Game.Stage.WINTERLAND){
					temp = Utils.makeBitmapFromResourceId(context, R.drawable.sky4, UBitmaps.getBitmapOptions565());
				}			
				Shared.textureManager().addTextureId(temp, "sky_texture", false);				
				temp.recycle();
			}
						
			TextureVo skyTex=new TextureVo("sky_texture"); 
			skyBox.replaceTexture(SkyBox.Face.North, skyTex);
			skyBox.replaceTexture(SkyBox.Face.South, skyTex);
			skyBox.replaceTexture(SkyBox.Face.East, skyTex);
			skyBox.replaceTexture(SkyBox.Face.West, skyTex);
						
			skyBox.scale().x = skyBox.scale().y = skyBox.scale().z = 3.5f;
	}
	
	/**
	 * Restores the layout from initTrees() using the stored height.
	 */
	public void restartTreePositions(){
		spruce1.setPositionVector(new Vector3(20,tree_position_Y,-65));
		spruce2.setPositionVector(new Vector3(-26,tree_position_Y,-75));
		spruce3.setPositionVector(new Vector3(18,tree_position_Y,-96));
		spruce4.setPositionVector(new Vector3(-24,tree_position_Y,-105));
		spruce5.setPositionVector(new Vector3(18,tree_position_Y,-115));
		spruce6.setPositionVector(new Vector3(-24,tree_position_Y,-125));
	}
	
	/**
	 * Puts the rider at the origin, re-places hurdles and coins with random x (jump 1 in [0,5),
	 * avoid 1 in (-5,0], coin 1 in (-5,0], coin 2 in [0,5)), and reapplies the per-stage height
	 * offsets; an exception skips the remaining steps and is only printed.
	 */
	public void restartPositions(Unicorn uni){
		try{
			uni.position().setAll(0,0,0);
			skyBox.position().z = -1;
			grassPlane.position().z = 0;
			grassPlane2.position().z = 500;
			hurdleJump1.setPosition(new Number3d(r.nextFloat()*5,-5,-100));
			hurdleAvoid1.setPosition(new Number3d(r.nextFloat()*-5,0,-200));
			
			if (stage == Game.Stage.GRAVERY){
				hurdleJump2.setPosition(new Number3d(r.nextFloat()*5,-10,-100));
			}
			if (stage == Game.Stage.FOREST){
				hurdleJump2.setPosition(new Number3d(r.nextFloat()*5,-9,-100));
			}
			if (stage == Game.Stage.RAINBOW || stage == Game.Stage.WINTERLAND){
				hurdleJump2.setPosition(new Number3d(r.nextFloat()*5,-5,-100));
			}
			
			hurdleAvoid2.setPosition(hurdleAvoid1.getPosition());		
			if (stage == Game.Stage.RAINBOW){
				hurdleAvoid1.getPosition().y -=3;
			}	
			if (stage == Game.Stage.GRAVERY){
				hurdleAvoid1.getPosition().y -=2;	
				hurdleAvoid2.getPosition().y -=4;	
			}
			
			itemCoin1.setPosition(new Vector3(r.nextFloat()*-5,-2,-50));
			itemCoin2.setPosition(new Vector3(r.nextFloat()*5,-3,-150));
			
			if (stage == Game.Stage.FOREST || stage == Game.Stage.GRAVERY){
				restartTreePositions();
			}
			
			// These rotations and the camera's up axis undo the tilt CrushAction applies.
			uni.rotation().x = -90;
			uni.rotation().z = 90;
			context.scene.camera().upAxis.x = 0;			
		}catch (Exception exc){
			exc.printStackTrace();
		}
	}
	
	// reduce some point on crush
	private void reducePoints(Game g){
		int punnish = r.nextInt(4);
		switch (punnish){
			case 0 : {
				g.reducePoints(50);
				break;
			}
			case 1 : {
				g.reducePoints(75);
				break;
			}
			case 2 : {
				g.reducePoints(100);
				break;
			}
			case 3 : {
				g.reducePoints(25);
				break;
			}
		}
	}
	
	// eat item
	public void updateUniItemDependency(Unicorn uni, Game g){
		if (itemCoin1.getPosition().z - uni.position().z>1){			
			if (Math.abs(itemCoin1.getPosition().x - uni.position().x)<3){
				g.addPoints(100);	
				g.setCoins(g.getCoins()+1);
				try{
					// The score view refresh runs through the game's handler; any failure to post
					// is ignored.
					g.getHandler().post(new UpdateScoreViewAction(g.getContext(),100));
				}catch (Exception exc){}
			}
			// 200 - a*20 + b*20 with a, b in [0,1) lies between 180 and 220; for a=0.5, b=0.1 the
			// coin moves 192 units ahead.
			itemCoin1.getPosition().z = itemCoin1.getPosition().z - (200 - r.nextFloat() * 20 + r.nextFloat() * 20);
			itemCoin1.getPosition().x = r.nextFloat()*10-5;
		}
		if (itemCoin2.getPosition().z - uni.position().z>1){
			if (Math.abs(itemCoin2.getPosition().x - uni.position().x)<3){
				g.addPoints(200);
				g.setCoins(g.getCoins()+1);
				try{
					g.getHandler().post(new UpdateScoreViewAction(g.getContext(),200));
				}catch (Exception exc){}
			}
			itemCoin2.getPosition().z = itemCoin2.getPosition().z - (200 - r.nextFloat() * 20 + r.nextFloat() * 20);
			itemCoin2.getPosition().x = r.nextFloat()*10-5;
		}
	}
	
	/**
	 * 
	 * Check positions, conditions, note points and crush
	 * 
	 * @param uni
	 * @param g
	 * @param hurdle
	 */
	public void updateUniHurdleDependency(Unicorn uni, Game g, Hurdle hurdle){	
		if (uni == null){
			return;
		}
		// Distances to the given hurdle, with the rider's z shifted by 4.
		float z = Math.abs(uni.position().z - 4 - hurdle.getPosition().z);
		float x = Math.abs(uni.position().x - hurdle.getPosition().x);
		// A crash needs a galloping or turning state and a position match on either avoid hurdle;
		// a rider already in CRUSH cannot crash again.
		if (validateCrushState(uni) && 
				(validateCrushPosition(uni, hurdleAvoid1, x, z) || 
				validateCrushPosition(uni, hurdleAvoid2, x, z))){
			crushUnicorn(uni, g);
		} else if (uni.getState() == Unicorn.State.JUMP){
			if (z >= 0.5f && z <= 0.7f && x>2 && x <= 3){
				addPoints(g, 200);
			} else if (z >= 0.0f && z < 0.5f && x>=1 && x<2){
				addPoints(g, 300);
			} else if (z > 0.7f && z <= 1.5f && x>3 && x <= 8){
				addPoints(g, 100);
			} else if (z >= 0.0f && z < 0.5f && x>=0 && x<1){
				addPoints(g, 500);
			}
		} 
	}
	
	private void addPoints(Game g, int points){
		g.addPoints(points);
		try{
			g.getHandler().post(new UpdateScoreViewAction(g.getContext(), points));
		}catch (Exception exc){}
	}
	
	/**
	 * JUMP and CRUSH are excluded, so jumping avoids crashes and a crash is not repeated.
	 */
	private boolean validateCrushState(Unicorn uni){
		return uni.getState() == Unicorn.State.GALLOP || 
				uni.getState() == Unicorn.State.TURNING_LEFT || 
				uni.getState() == Unicorn.State.TURNING_BACK_FROM_LEFT || 
				uni.getState() == Unicorn.State.TURNING_RIGHT || 
				uni.getState() == Unicorn.State.TURNING_BACK_FROM_RIGHT;
	}
	
	/**
	 * The first test uses the caller's distances to the hurdle passed to
	 * updateUniHurdleDependency, so closeness to that hurdle counts too; the second uses this
	 * avoid hurdle's own z within 1 and x within 4 either side.
	 */
	private boolean validateCrushPosition(Unicorn uni, Hurdle hurdle, float x, float z){
		return (z < 1 && x <= 5) || 
				(Math.abs(uni.position().z - 4 - hurdle.getPosition().z) <1 && 
				hurdle.getPosition().x - uni.position().x < 4 && hurdle.getPosition().x - uni.position().x > -4);
	}
	
	private void crushUnicorn(Unicorn uni, Game g){
		// The state changes first so later calls no longer pass validateCrushState.
		uni.setState(Unicorn.State.CRUSH);
		uni.reduceLife();
		reducePoints(g);		
		try {
			// The first animation step runs on the new thread; CrushAction schedules the rest
			// through the handler.
			new Thread(new CrushAction(uni, g)).start();
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		try{
			g.getHandler().post(new UpdateScoreViewAction(g.getContext(), 0));
		}catch (Exception exc){exc.printStackTrace();}	
	}
		
	/**
	 * Each run tilts the rider by 0.5 in x and z rotation and the camera up axis by 0.1, then
	 * reposts itself every 10 ms; it stops after 30 runs, a total of 15 and 3.0.
	 */
	public class CrushAction implements Runnable{

		private int progress = 0;
		private Unicorn unicorn = null;
		private Game g = null;
		
		
		public CrushAction(Unicorn u,Game g){
			this.progress = 0;
			this.unicorn = u;
			this.g = g;
		}
		public void run() {
			try{
				unicorn.rotation().x -= 0.5f;
				unicorn.rotation().z -= 0.5f;
				// Uses the enclosing World's context, so the action belongs to that World.
				context.scene.camera().upAxis.x -= 0.1;
				progress ++;
				if (progress<30){
					g.getHandler().postDelayed(this, 10L);
				}	
			}catch (Exception exc){
				exc.printStackTrace();
			}
		}	
	}
	
	/**
	 * Example: rider at z -40 and a tree at -65 gives -25, which exceeds -30, so the tree jumps to
	 * -165.
	 */
	public void updateTrees(Number3d uniPos){
		if (spruce1.getModel().position().z - uniPos.z >min_tree_uni_dist){
			spruce1.getModel().position().z -= tree_move_range;
		}
		if (spruce2.getModel().position().z - uniPos.z >min_tree_uni_dist){
			spruce2.getModel().position().z -= tree_move_range;
		}
		if (spruce3.getModel().position().z - uniPos.z >min_tree_uni_dist){
			spruce3.getModel().position().z -= tree_move_range;
		}
		if (spruce4.getModel().position().z - uniPos.z >min_tree_uni_dist){
			spruce4.getModel().position().z -= tree_move_range;
		}
		if (spruce5.getModel().position().z - uniPos.z >min_tree_uni_dist){
			spruce5.getModel().position().z -= tree_move_range;
		}
		if (spruce6.getModel().position().z - uniPos.z >min_tree_uni_dist){
			spruce6.getModel().position().z -= tree_move_range;
		}
	}
	
		
	/**
	 * Per-frame recycling of hurdles, ground and trees; coins are recycled in
	 * updateUniItemDependency() instead.
	 */
	public void update(Number3d uniPos){			
		if (hurdleAvoid1.getPosition().z - uniPos.z >1){
			// Same 180 to 220 jump as the coins, with x redrawn in [-5,5).
			hurdleAvoid1.getPosition().z = hurdleAvoid1.getPosition().z - (200 - r.nextFloat() * 20 + r.nextFloat() * 20);
			hurdleAvoid1.getPosition().x = r.nextFloat()*10-5;
			// The partner follows the first hurdle from its own start height 0 (the first one's
			// height carries its stage offset), and one random draw then shows exactly one of
			// the pair.
			hurdleAvoid2.setPosition(new Number3d(hurdleAvoid1.getPosition().x, 0, hurdleAvoid1.getPosition().z));			
			if (stage == Game.Stage.GRAVERY){
				hurdleAvoid2.getPosition().y -=4;
			}			
			binaryRand = r.nextInt(2);
			if (binaryRand  == 0){
				hurdleAvoid1.getItem().getModel().isVisible(false);
				hurdleAvoid2.getItem().getModel().isVisible(true);
			} else if (binaryRand  == 1){
				hurdleAvoid1.getItem().getModel().isVisible(true);
				hurdleAvoid2.getItem().getModel().isVisible(false);
			}
		}
		
		// The jump pair follows the first hurdle, with y reduced by 4 in FOREST and 5 in GRAVERY
		// and left unchanged in RAINBOW and WINTERLAND.
		if (hurdleJump1.getPosition().z - uniPos.z > 1){
			hurdleJump1.getPosition().z = hurdleJump1.getPosition().z - (200 - r.nextFloat() * 20 + r.nextFloat() * 20);
			hurdleJump1.getPosition().x = r.nextFloat()*10-5;
			if (stage == Game.Stage.FOREST){
				hurdleJump2.setPosition(hurdleJump1.getPosition());
				hurdleJump2.getPosition().y-=4;
			}
			if (stage == Game.Stage.RAINBOW || stage == Game.Stage.WINTERLAND){
				hurdleJump2.setPosition(hurdleJump1.getPosition());
			}
			if (stage == Game.Stage.GRAVERY){
				hurdleJump2.setPosition(hurdleJump1.getPosition());
				hurdleJump2.getPosition().y-=5;
			}
			binaryRand = r.nextInt(2);
			if (binaryRand  == 0){
				hurdleJump1.getItem().getModel().isVisible(false);
				hurdleJump2.getItem().getModel().isVisible(true);
			} else if (binaryRand  == 1){
				hurdleJump1.getItem().getModel().isVisible(true);
				hurdleJump2.getItem().getModel().isVisible(false);
			}
		}
		// The planes sit 500 apart, so a plane more than 500 behind the rider jumps 1000 ahead;
		// with the rider at -10, the plane at 500 moves to -500.
		if(grassPlane2.position().z - uniPos.z > 500){
			grassPlane2.position().z -= 1000;
		}
		if(grassPlane.position().z - uniPos.z > 500){
			grassPlane.position().z -= 1000;
		}
		
		if (stage == Game.Stage.FOREST || stage == Game.Stage.GRAVERY){
			updateTrees(uniPos);
		}
		itemCoin1.update();
		itemCoin2.update();
	}
	
	/**
	 * Refreshes the score text with the game's current points and plays a sound for the given
	 * amount, as a handler callback.
	 */
	public class UpdateScoreViewAction implements Runnable {
		
		private int progress = 0;
		private int score = 0;
		
		private UniRideActivity activity = null;
		
		public UpdateScoreViewAction(UniRideActivity activity, int score){
			this.progress = 0;
			this.score = score;
			this.activity = activity;
		}
		
		public void run(){			
			// Only the first run does any work; the repost makes one more run that just advances
			// progress.
			if (progress == 0){				
				activity.getStatScore().setText("" + activity.getGame().getPoints());
				activity.getStatScore().postInvalidate();
				activity.playPoints(this.score);
				activity.getHandler().post(this);
			}
			progress ++;					
		}
	}

	/**
	 * Null before draw() and after clean().
	 */
	public SkyBox getSkyBox() {
		return skyBox;
	}


	/**
	 * @return the hurdleJump1
	 */
	public Hurdle getHurdleJump1() {
		return hurdleJump1;
	}


	/**
	 * @return the hurdleJump2
	 */
	public Hurdle getHurdleJump2() {
		return hurdleJump2;
	}
	
	
}
