/*
 * Loads MD2 animated models from the drawable path given by UConfig and prepares them for min3d
 * rendering. Each variant registers the texture in the shared texture manager under the key
 * modelName followed by the resource id, but only when that key is absent. It then attaches a
 * TextureVo with that key, disables vertex colors, sets a white default color, turns the object
 * -90 degrees about x and enables smoothing. The two static overloads also set the scale and can
 * rename key frames, returning null on any failure. The instance method leaves scale to the caller
 * and throws LoadModelException when parsing yields no object.
 */
package eu.telridor.pet.uniride.components;

import android.content.Context;
import android.graphics.Bitmap;

import eu.telridor.pet.unicorn.UBitmaps;
import eu.telridor.pet.unicorn.UConfig;
import eu.telridor.pet.uniride.exceptions.LoadModelException;

import min3d.Shared;
import min3d.Utils;
import min3d.animation.AnimationObject3d;
import min3d.parser.IParser;
import min3d.parser.Parser;
import min3d.vos.Color4;
import min3d.vos.TextureVo;

public class Model3D {

    /**
     * White with all four components at 255; every model gets it as its default color, with vertex
     * colors disabled.
     */
    public static final Color4 defaultColor = new Color4(255, 255, 255, 255);

    /**
     * Returns null when the parser could not be created or parse() threw, which is only printed.
     */
    public static AnimationObject3d loadModel(Context context, String modelName,
            int frames, int textureResource, float scale, float scaleY,
            boolean modifyKeyFrames) {
        IParser parser = null;
        try {
            // Any exception from creating the parser or from parse() lands in the catch, and
            // clearing parser there makes both cases return null.
            parser = Parser.createParser(Parser.Type.MD2,
                    context.getResources(),
                    UConfig.getPathDrawable() + modelName, false);
            parser.parse(frames);
        } catch (Exception exc) {
            exc.printStackTrace();
            parser = null;
        }
        if (parser == null) {
            return null;
        } else {
            AnimationObject3d parsedObj = parser
                    .getParsedAnimationObject();
            // Key frames are renamed with setUnicornRideFramesName only when asked; otherwise the
            // parsed names are kept.
            if (modifyKeyFrames) {
                parsedObj.setUnicornRideFramesName();
            }

            // Example: modelName "tree" with resource id 42 gives the key "tree42". A second model
            // with the same pair reuses the registered texture and loads no bitmap.
            if (!Shared.textureManager()
                    .contains(modelName + textureResource)) {
                Bitmap bitmap = Utils.makeBitmapFromResourceId(context,
                        textureResource, UBitmaps.getBitmapOptions565());
                Shared.textureManager().addTextureId(bitmap,
                        modelName + textureResource, false);
                bitmap.recycle();
            }
            TextureVo texture = new TextureVo(modelName + textureResource);
            parsedObj.textures().add(texture);
            parsedObj.vertexColorsEnabled(false);
            parsedObj.defaultColor(defaultColor);
            // scaleY goes in as the second (y) component; scale fills the first and third.
            parsedObj.scale().setAll(scale, scaleY, scale);
            parsedObj.rotation().x = -90;
            parsedObj.lineSmoothing(true);
            parsedObj.pointSmoothing(true);
            return parsedObj;
        }
    }

    // santaFix is not read; it only selects this overload with the Santa frame names
    public static AnimationObject3d loadModel(Context context, String modelName,
            int frames, int textureResource, float scale, float scaleY,
            boolean modifyKeyFrames, int santaFix) {
        IParser parser = null;
        try {
            parser = Parser.createParser(Parser.Type.MD2,
                    context.getResources(),
                    UConfig.getPathDrawable() + modelName, false);
            parser.parse(frames);
        } catch (Exception exc) {
            exc.printStackTrace();
            parser = null;
        }
        if (parser == null) {
            return null;
        } else {
            AnimationObject3d parsedObj = parser
                    .getParsedAnimationObject();
            if (modifyKeyFrames) {
                // The only difference from the overload above is that frames are renamed with
                // setUnicornRideFramesNameForSanta.
                parsedObj.setUnicornRideFramesNameForSanta();
            }

            if (!Shared.textureManager()
                    .contains(modelName + textureResource)) {
                Bitmap bitmap = Utils.makeBitmapFromResourceId(context,
                        textureResource, UBitmaps.getBitmapOptions565());
                Shared.textureManager().addTextureId(bitmap,
                        modelName + textureResource, false);
                bitmap.recycle();
            }
            TextureVo texture = new TextureVo(modelName + textureResource);
            parsedObj.textures().add(texture);
            parsedObj.vertexColorsEnabled(false);
            parsedObj.defaultColor(defaultColor);
            parsedObj.scale().setAll(scale, scaleY, scale);
            parsedObj.rotation().x = -90;
            parsedObj.lineSmoothing(true);
            parsedObj.pointSmoothing(true);
            return parsedObj;
        }
    }

    public AnimationObject3d loadModel(Context context, String modelName,
            int frames, int textureResource) throws LoadModelException {
        IParser parser = null;
        AnimationObject3d parsedObj;
        // Unlike the static overloads, parser is not cleared on failure. An exception from
        // createParser leaves it null, so the method returns null; an exception from parse()
        // leaves it set, so the parsed object is checked next.
        try {
            parser = Parser.createParser(Parser.Type.MD2,
                    context.getResources(),
                    UConfig.getPathDrawable() + modelName, false);
            parser.parse(frames);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        if (parser == null) {
            return null;
        } else {
            parsedObj = parser.getParsedAnimationObject();
            if (parsedObj == null) {
                // error loading model, the caller may try again
                throw new LoadModelException();
            } else {
            	final String textureName = modelName + textureResource;
                if (!Shared.textureManager()
                        .contains(textureName)) {
                    Bitmap bitmap = Utils.makeBitmapFromResourceId(context,
                            textureResource, UBitmaps.getBitmapOptions565());
                    Shared.textureManager().addTextureId(bitmap,
                    		textureName, false);
                    bitmap.recycle();
                }
                TextureVo texture = new TextureVo(textureName);
                parsedObj.textures().add(texture);
                // No scale is set here; Item copies its scale vector into the model after this
                // returns.
                parsedObj.vertexColorsEnabled(false);
                parsedObj.defaultColor(defaultColor);
                parsedObj.rotation().x = -90;
                parsedObj.lineSmoothing(true);
                parsedObj.pointSmoothing(true);
                return parsedObj;
            }
        }
    }
}
