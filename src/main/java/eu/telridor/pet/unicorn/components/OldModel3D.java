/*
 * Parses MD2 files from UConfig.getPathDrawable() plus fileName with min3d's parser and prepares
 * the resulting AnimationObject3d for display. Every loadModel overload turns vertex colours off,
 * applies defaultColor, sets an x rotation of -90 and enables line and point smoothing. The
 * textured overloads share textures through Shared.textureManager under the key fileName plus
 * textureResource and build a bitmap only when that key is missing. The overloads differ in
 * scaling, in whether a null parse result raises LoadModelException, and in lighting and y
 * rotation for the untextured static one; createClone copies a loaded model to a new position and
 * scale.
 */
package eu.telridor.pet.unicorn.components;

import android.content.Context;
import android.graphics.Bitmap;

import eu.telridor.pet.unicorn.UConfig;
import eu.telridor.pet.unicorn.exceptions.LoadModelException;

import min3d.Shared;
import min3d.Utils;
import min3d.animation.AnimationObject3d;
import min3d.parser.IParser;
import min3d.parser.Parser;
import min3d.vos.Color4;
import min3d.vos.TextureVo;

/***
 * <p>Helper class that loads models in MD2 format.</p>
 * @see OldItem
 */
public class OldModel3D {
	
	public static final String MESH_CARROT_NAME = "mesh_carrot";
	public static final String MESH_BURGER_NAME = "mesh_burger";
	public static final String MESH_ROCK_NAME = "mesh_rock";
	public static final String MESH_BALL_NAME = "mesh_ball";
	public static final String MESH_SPRUCE_NAME = "mesh_spruce";
	
	public static final String MESH_ARBUZ_NAME = "mesh_arbuz";
	public static final String MESH_STEAK_NAME = "mesh_steak";
	
	public static final String MESH_POOP_NAME = "mesh_poop";
	
	/**
	 * Red, green, blue and alpha are all 255, so one opaque white instance is set as the default
	 * colour of every loaded model.
	 */
	public static final Color4 defaultColor = new Color4(255, 255, 255, 255);
	
	/***
	 * Loads a textured model with a uniform scale.
	 * @param context
	 * @param fileName
	 * @param numberOfFrames
	 * @param textureResource
	 * @param scale
	 * @return
	 */
	public AnimationObject3d loadModel(Context context,
    		String fileName, int numberOfFrames, int textureResource, //Model attributes
    		float scale)
    {
	    // No null check follows parsing in this overload, so a failed parse surfaces as a
	    // NullPointerException at the first model call rather than as LoadModelException.
	    IParser p = Parser.createParser(Parser.Type.MD2,
	    					context.getResources(),
	    					UConfig.getPathDrawable() + fileName, 
	    					false);
	    
	    p.parse( numberOfFrames );
	    AnimationObject3d model = p.getParsedAnimationObject();
	    // The first load of a key creates the bitmap and registers it; later loads with the same
	    // file and resource skip this and reuse the registered texture, e.g. two rocks from one
	    // file upload it once.
	    if ( !Shared.textureManager().contains(fileName + textureResource)) 
	    {
	    	Bitmap b = Utils.makeBitmapFromResourceId(context, textureResource);
		    Shared.textureManager().addTextureId( b, fileName + textureResource, false);
		    // The bitmap is recycled right after registration and is not used again in this
		    // method.
		    b.recycle();
	    }

	    TextureVo texture = new TextureVo( fileName + textureResource );
	    model.textures().add( texture );

	    model.vertexColorsEnabled(false);
	    model.defaultColor(defaultColor);
	    
	    // One factor on all three axes, e.g. 0.5 gives (0.5, 0.5, 0.5).
	    model.scale().setAll(scale, scale, scale);
	    // models are often oriented z-up, so need to make this adjustment
	    model.rotation().x = -90;    
	    
	    model.lineSmoothing(true);
	    model.pointSmoothing(true);
	    
	    return model;
    }


	/**
	 * Same steps as the uniform overload, but each axis takes its own factor and no null check is
	 * made.
	 */
	public AnimationObject3d loadModel(Context context,
    		String fileName, int numberOfFrames, int textureResource, //Model attributes
    		float scaleX, float scaleY, float scaleZ
    		)
    {
	    IParser p = Parser.createParser(Parser.Type.MD2,
	    					context.getResources(),
	    					UConfig.getPathDrawable() + fileName, 
	    					false);
	    
	    p.parse( numberOfFrames );
	    AnimationObject3d model = p.getParsedAnimationObject();
	    /*Textures management*/
	    if ( !Shared.textureManager().contains(fileName + textureResource)) 
	    {
	    	Bitmap b = Utils.makeBitmapFromResourceId(context, textureResource);
		    Shared.textureManager().addTextureId( b, fileName + textureResource, false);
		    b.recycle();
	    }

	    TextureVo texture = new TextureVo( fileName + textureResource );
	    model.textures().add( texture );

	    model.vertexColorsEnabled(false);
	    model.defaultColor(defaultColor);
	    
	    model.scale().setAll(scaleX, scaleY, scaleZ);
	    // models are often oriented z-up, so need to make this adjustment
	    model.rotation().x = -90;
	    
	    model.lineSmoothing(true);
	    model.pointSmoothing(true);
	    
	    return model;
    }
	
	/**
	 * Throws LoadModelException on a null parse result and never sets scale, leaving the parsed
	 * value; OldItem calls this overload, retries once and sets scale itself.
	 */
	public AnimationObject3d loadModel(Context context,
    		String fileName, int numberOfFrames, int textureResource) //Model attributes
    		throws LoadModelException
    {
	    IParser p = Parser.createParser(Parser.Type.MD2,
	    		context.getResources(),
	    		UConfig.getPathDrawable() + fileName, 
	    		false);

	    p.parse( numberOfFrames );
	    AnimationObject3d model = p.getParsedAnimationObject();
	    if(model == null)
	    {
	    	throw new LoadModelException();
	    }

	    /*Textures management*/
	    if ( !Shared.textureManager().contains(fileName + textureResource)) 
	    {
	    	Bitmap b = Utils.makeBitmapFromResourceId(context, textureResource);
	    	Shared.textureManager().addTextureId( b, fileName + textureResource, false);
	    	b.recycle();
	    }

	    TextureVo texture = new TextureVo( fileName + textureResource );
	    model.textures().add( texture );

	    model.vertexColorsEnabled(false);
	    model.defaultColor(defaultColor);
	    
	    // models are often oriented z-up, so need to make this adjustment
	    model.rotation().x = -90;

	    model.lineSmoothing(true);
	    model.pointSmoothing(true);
	    
	    return model;
    }
	
	/**
	 * Static and untextured: nothing is added to the texture manager, lighting is turned off, and
	 * a y rotation of 90 is added to the usual x rotation of -90.
	 */
	public static AnimationObject3d loadModel(Context context,
    		String fileName, int numberOfFrames) //Model attributes
    		throws LoadModelException
    {

	    IParser p = Parser.createParser(Parser.Type.MD2,
	    		context.getResources(),
	    		UConfig.getPathDrawable() + fileName, 
	    		false);
	    
	    p.parse( numberOfFrames );
	    AnimationObject3d model = p.getParsedAnimationObject();
	    if(model == null)
	    {
	    	throw new LoadModelException();
	    }

	    /** Lighting **/
	    model.lightingEnabled(false);

	    model.vertexColorsEnabled(false);
	    model.defaultColor(defaultColor);
	    
	    model.rotation().x = -90;
	    model.rotation().y = 90;

	    model.lineSmoothing(true);
	    model.pointSmoothing(true);
	    
	    return model;
    }
	
	/***
	 * @param context
	 * @param fileName
	 * @param numberOfFrames
	 * @param textureResource
	 * @param scale
	 * @param scaleY
	 * @param modifyKeyFrames
	 * @return
	 */
	public AnimationObject3d loadModel(Context context,
    		String fileName, int numberOfFrames, int textureResource, //Model attributes
    		float scale, float scaleY, boolean modifyKeyFrames)
    {
	    IParser p = Parser.createParser(Parser.Type.MD2,
	    					context.getResources(),
	    					UConfig.getPathDrawable() + fileName, 
	    					false);
	    
	    p.parse( numberOfFrames );
	    AnimationObject3d model = p.getParsedAnimationObject();
	    // setDragonAdultFramesName is called on the parsed model only when modifyKeyFrames is
	    // true, before the texture is added.
	    if (modifyKeyFrames) {
	    	model.setDragonAdultFramesName();
	    }
	    
	    if ( !Shared.textureManager().contains(fileName + textureResource)) 
	    {
	    	Bitmap b = Utils.makeBitmapFromResourceId(context, textureResource);
		    Shared.textureManager().addTextureId( b, fileName + textureResource, false);
		    b.recycle();
	    }

	    TextureVo texture = new TextureVo( fileName + textureResource );
	    model.textures().add( texture );

	    model.vertexColorsEnabled(false);
	    model.defaultColor(defaultColor);
	    
	    // scale goes to the X and Z axes. For example, scale 2 and scaleY 3 give (2, 3, 2).
	    model.scale().setAll(scale, scaleY, scale);
	    // models are often oriented z-up, so need to make this adjustment
	    model.rotation().x = -90;
	    
	    model.lineSmoothing(true);
	    model.pointSmoothing(true);
	    
	    return model;
    }
	
	/**
	 * Returns the result of model.clone(false) cast to AnimationObject3d, then overwrites position
	 * with (px, py, pz) and scale with (sx, sy, sz), e.g. (0, 1, 0) and (2, 2, 2); vertex colours
	 * are turned off on the clone too.
	 */
	public static AnimationObject3d createClone(Context context,
			AnimationObject3d model, float px, float py, float pz, float sx, float sy, float sz) {
		AnimationObject3d clone = (AnimationObject3d) model.clone(false);
		clone.position().x = px;
		clone.position().y = py;
		clone.position().z = pz;
		clone.scale().x = sx;
		clone.scale().y = sy;
		clone.scale().z = sz;
		clone.vertexColorsEnabled(false);
		
		return clone;
	}
	
}
