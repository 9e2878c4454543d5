/*
 * Wraps one min3d AnimationObject3d parsed from an MD2 file found at UConfig.getPathDrawable()
 * plus the model name. Each constructor calls one loadModel overload, and the overloads differ in
 * where the texture comes from: a bitmap-manager key, an asset file, or a drawable resource id.
 * Every texture is registered in the shared texture manager under a name and reused by later
 * models with the same name. The transform methods write straight into the model's own position,
 * rotation and scale, while the getters hand back new Vector3 copies.
 */
package eu.telridor.pet.game.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import eu.telridor.pet.UniApp;
import eu.telridor.pet.unicorn.UBitmaps;
import eu.telridor.pet.unicorn.UConfig;
import eu.telridor.pet.unicorn.components.Vector3;

import java.io.InputStream;

import min3d.Shared;
import min3d.Utils;
import min3d.animation.AnimationObject3d;
import min3d.parser.IParser;
import min3d.parser.Parser;
import min3d.vos.Color4;
import min3d.vos.Number3d;
import min3d.vos.TextureVo;

/**
 * Base class for models loaded from MD2 files, so that all models
 * are loaded in the same way.
 */
public class Model3d {

    /**
     * Null until a parse succeeds, and null again after free.
     */
    protected AnimationObject3d model;

    /**
     * resName here is a key for UniApp.bitmapManager.
     */
    public Model3d(Context context, String modelName, String resName, int frameCount, float scaleX, float scaleY, float scaleZ) {
        loadModel(context, modelName, resName, frameCount, scaleX, scaleY, scaleZ);
    }

    /**
     * resName here is a path opened from the app's assets.
     */
    public Model3d(Context context, String modelName, String resName, int frameCount, float scale) {
        loadModel(context, modelName, resName, frameCount, scale);
    }

    /**
     * textureId is a drawable resource id; the texture is registered under modelName joined with
     * that id.
     */
    public Model3d(Context context, String modelName, int frameCount, int textureId, float scaleX, float scaleY, float scaleZ) {
        loadModel(context, modelName, frameCount, textureId, scaleX, scaleY, scaleZ);
    }

    public Model3d(Context context, String modelName, int frameCount, int textureId, float scale) {
        loadModel(context, modelName, frameCount, textureId, scale);
    }

    /**
     * Only toggles visibility; the model stays in whatever scene holds it.
     */
    public void show() {
        validate();
        model.isVisible(true);
    }

    public void hide() {
        validate();
        model.isVisible(false);
    }

    /**
     * Overwrites the scale set during loading.
     */
    public void setScale(float x, float y, float z) {
        validate();
        model.scale().x = x;
        model.scale().y = y;
        model.scale().z = z;
    }

    public void setScale(Vector3 scale) {
        validate();
        model.scale().x = scale.x;
        model.scale().y = scale.y;
        model.scale().z = scale.z;
    }

    public void setPosition(float x, float y, float z) {
        validate();
        model.position().x = x;
        model.position().y = y;
        model.position().z = z;
    }

    public void setPosition(Vector3 pos) {
        validate();
        model.position().x = pos.x;
        model.position().y = pos.y;
        model.position().z = pos.z;
    }

    /**
     * Moves relative to the current place, for example position (1,0,2) plus (0.5,0,-1) gives
     * (1.5,0,1).
     */
    public void addPosition(float x, float y, float z) {
        validate();
        model.position().x += x;
        model.position().y += y;
        model.position().z += z;
    }

    public void addPosition(Vector3 pos) {
        validate();
        model.position().x += pos.x;
        model.position().y += pos.y;
        model.position().z += pos.z;
    }

    /**
     * The copy is detached from the model; changing it does not move the model, so use setPosition
     * for that.
     */
    public Vector3 getPosition() {
        return new Vector3(  model.position().x,
                             model.position().y,
                             model.position().z );
    }

    /**
     * Overwrites x as well, so the -90 x tilt applied at load time is lost unless the caller
     * passes it again.
     */
    public void setRotation(float x, float y, float z) {
        validate();
        model.rotation().x = x;
        model.rotation().y = y;
        model.rotation().z = z;
    }

    public void setRotation(Vector3 rotation) {
        validate();
        model.rotation().x = rotation.x;
        model.rotation().y = rotation.y;
        model.rotation().z = rotation.z;
    }

    /**
     * Adds to the loaded tilt: x starts at -90 after loading, so addRotation(10,0,0) gives -80.
     */
    public void addRotation(float x, float y, float z) {
        validate();
        model.rotation().x += x;
        model.rotation().y += y;
        model.rotation().z += z;
    }

    public void addRotation(Vector3 rotation) {
        validate();
        model.rotation().x += rotation.x;
        model.rotation().y += rotation.y;
        model.rotation().z += rotation.z;
    }

    public Vector3 getRotation() {
        return new Vector3(  model.rotation().x,
                             model.rotation().y,
                             model.rotation().z );
    }

    /**
     * Works from the model's position taken as a vector from the origin: it normalizes it, rotates
     * it about Y by angle, drops y and scales it to length 0.1 or less. For example, position
     * (3,0,4) normalizes to (0.6,0,0.8); with angle 0 the result is (0.06,0,0.08).
     */
    public Number3d getDirectionVector(float angle) {
        Number3d dPos = model.position().clone();
        dPos.normalize();
        dPos.rotateY(angle);
        dPos.y = 0f;
        dPos.multiply(0.1f);
        return dPos;
    }

    /**
     * Clears the model and nulls it, so a second call does nothing. Afterwards, World.addObject
     * and removeObject skip this item.
     */
    public void free() {
        validate();
        if(model != null) {
            model.clear();
            model = null;
        }
    }

    public void validate() {
        if(model == null) {
        }
    }

    public AnimationObject3d getModel() {
        return model;
    }

    public void setModel(AnimationObject3d model) {
        this.model = model;
    }

    /**
     * Bitmap-manager variant: if the manager has no bitmap for the key, it is added and fetched
     * again. The bitmap stays with the manager and is not recycled here.
     */
    private void loadModel(Context _ctx,
                          String modelName,
                          String bmpKey,
                          final int framesCount,
                          float scaleX,
                          float scaleY,
                          float scaleZ)
    {
        IParser parser = null;

        try {
            // parse model
            parser = Parser.createParser(
                    Parser.Type.MD2,
                    _ctx.getResources(),
                    UConfig.getPathDrawable() + modelName,
                    false);
            // framesCount decides how many MD2 frames are read.
            parser.parse(framesCount);
        } catch(Exception exc) {
            exc.printStackTrace();
            // Any failure in creating or parsing the parser ends loading here, leaving model
            // unchanged (null when called from a constructor).
            parser = null;
        }

        // not parsed
        if(parser == null) {
            // Reached when createParser or parse threw.
            return;
        }

        try {
            // try to get an animation object
            model = parser.getParsedAnimationObject();

            // The texture is uploaded once per key; later models with the same key only reference
            // it.
            if(!Shared.textureManager().contains(bmpKey)) {
                Bitmap bmp = UniApp.bitmapManager.getBitmap(bmpKey, _ctx);
                if(bmp == null) {
                    UniApp.bitmapManager.add(bmpKey, _ctx);
                }
                bmp = UniApp.bitmapManager.getBitmap(bmpKey, _ctx);
                Shared.textureManager().addTextureId(bmp,
                        bmpKey/*unique name*/, false);
            }

            // set texture
            model.textures().add(new TextureVo(bmpKey));
            model.vertexColorsEnabled(false);
            model.defaultColor(new Color4(255, 255, 255, 255));

            // The same -90 degree x tilt is applied in every overload, so every loaded model
            // starts out with rotation x = -90.
            model.scale().setAll(scaleX, scaleY, scaleZ );
            model.rotation().x = -90f;

            // optional line and point smoothing
            model.lineSmoothing(true);
            model.pointSmoothing(true);
        } catch(Exception e) {
            // A failure after getParsedAnimationObject can leave model set but untextured or
            // unscaled.
            e.printStackTrace();
        }

    }

    /**
     * Asset variant: the file is decoded with UBitmaps.getBitmapOptions565(), and the stream is
     * closed in finally even when decoding throws.
     */
    private void loadModel(Context _ctx,
                           String modelName,
                           String resourceName,
                           final int framesCount,
                           float scale)
    {
        IParser parser = null;

        try {
            // parse model
            parser = Parser.createParser(
                    Parser.Type.MD2,
                    _ctx.getResources(),
                    UConfig.getPathDrawable() + modelName,
                    false);
            parser.parse(framesCount);
        } catch(Exception exc) {
            exc.printStackTrace();
            parser = null;
        }

        // not parsed
        if(parser == null) {
            return;
        }

        try {
            // try to get an animation object
            model = parser.getParsedAnimationObject();

            if(!Shared.textureManager().contains(resourceName)) {
                InputStream inStr = _ctx.getAssets().open(resourceName);
                try {
                    Bitmap b = BitmapFactory.decodeStream(inStr, null, UBitmaps.getBitmapOptions565());
                    Shared.textureManager().addTextureId(
                            b, resourceName, false);
                    // The Bitmap is recycled right after registration; the model keeps only the
                    // texture name.
                    b.recycle();
                } finally {
                    try {
                        inStr.close();
                    } catch(Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }

            // set texture
            model.textures().add(new TextureVo(resourceName));
            model.vertexColorsEnabled(false);
            model.defaultColor(new Color4(255, 255, 255, 255));

            model.scale().setAll(scale, scale, scale );
            model.rotation().x = -90f;

            // optional line and point smoothing
            model.lineSmoothing(true);
            model.pointSmoothing(true);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resource-id variant: the texture name is fileName joined with the id, so "apple" and 42 give
     * "apple42". Unlike the two overloads above, the texture steps have no try, so their
     * exceptions reach the constructor.
     */
    private void loadModel( Context _ctx,
                            String fileName,
                            int framesCount,
                            int bmpResource,
                            float scale)

    {
        IParser parser = null;

        try {
            // parse model
            parser = Parser.createParser(
                            Parser.Type.MD2,
                            _ctx.getResources(),
                            UConfig.getPathDrawable() + fileName,
                            false);
            parser.parse(framesCount);
        } catch(Exception exc) {
            exc.printStackTrace();
            parser = null;
        }

        // The texture and transform steps run only when parsing succeeded.
        if(parser != null) {

            // Animation
            model = parser.getParsedAnimationObject();

            if(!Shared.textureManager().contains(fileName + bmpResource)) {
                Bitmap bmp = Utils.makeBitmapFromResourceId(_ctx, bmpResource, UBitmaps.getBitmapOptions565());
                Shared.textureManager().addTextureId(bmp,
                        fileName + bmpResource/*unique name*/, false);
                // Recycled once registered; the model refers to the texture by its name.
                bmp.recycle();
            }

            // set texture
            model.textures().add(new TextureVo(fileName + bmpResource));
            model.vertexColorsEnabled(false);
            model.defaultColor(new Color4(255, 255, 255, 255));

            model.scale().setAll(scale, scale, scale);
            model.rotation().x = -90f;

            // optional line and point smoothing
            model.lineSmoothing(true);
            model.pointSmoothing(true);
        }
    }

    /**
     * Same as the uniform-scale resource-id variant, but sets each scale axis separately.
     */
    private void loadModel( Context _ctx,
                            String fileName,
                            int framesCount,
                            int bmpResource,
                            float scaleX,
                            float scaleY,
                            float scaleZ)

    {
        IParser parser = null;

        try {
            // parse model
            parser = Parser.createParser(
                            Parser.Type.MD2,
                            _ctx.getResources(),
                            UConfig.getPathDrawable() + fileName,
                            false);
            parser.parse(framesCount);
        } catch(Exception exc) {
            exc.printStackTrace();
            parser = null;
        }

        if(parser != null) {

            // Animation
            model = parser.getParsedAnimationObject();

            // The same joined name is used for the lookup, the registration and the TextureVo
            // below, so all three must stay in step.
            if(!Shared.textureManager().contains(fileName + bmpResource)) {
                Bitmap bmp = Utils.makeBitmapFromResourceId(_ctx, bmpResource, UBitmaps.getBitmapOptions565());
                Shared.textureManager().addTextureId(bmp,
                    fileName + bmpResource/*unique name*/, false);
                bmp.recycle();
            }

            // set texture
            model.textures().add(new TextureVo(fileName + bmpResource));
            model.vertexColorsEnabled(false);
            model.defaultColor(new Color4(255, 255, 255, 255));

            model.scale().setAll(scaleX, scaleY, scaleZ);
            model.rotation().x = -90f;

            // optional line and point smoothing
            model.lineSmoothing(true);
            model.pointSmoothing(true);
        }
    }

}
