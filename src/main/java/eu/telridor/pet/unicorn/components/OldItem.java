/*
 * Wraps an animated MD2 model together with its position and scale vectors. The first constructor
 * loads the model through the inherited four-argument loadModel; the second constructor and the
 * static prepareItem instead retexture a model that was already parsed, clearing its textures and
 * attaching one under the key fileName plus textureResource. setPositionVector keeps the stored
 * vector and the model in step, while setScaleVector only stores the vector. cleanUp clears and
 * drops the model, so show, hide and setPositionVector need a model set again before use.
 */
package eu.telridor.pet.unicorn.components;

import android.content.Context;
import android.graphics.Bitmap;

import eu.telridor.pet.unicorn.exceptions.LoadModelException;
import eu.telridor.pet.unicorn.exceptions.ModelException;

import min3d.Shared;
import min3d.Utils;
import min3d.animation.AnimationObject3d;
import min3d.vos.TextureVo;

public class OldItem extends OldModel3D {

	protected AnimationObject3d model;
	
	private Vector3 positionVector, scaleVector;
	
	public OldItem(Context context,
			String fileName, int numberOfFrames, int textureResource,
			Vector3 position, Vector3 scale) {
		positionVector = position;
		scaleVector = scale;
		// Loading is tried at most twice; a LoadModelException from either try is printed and not
		// rethrown.
		try {
			model = loadModel(context, fileName, numberOfFrames, textureResource);
		} catch (LoadModelException e) {
			e.printStackTrace();
			try {
				model = loadModel(context, fileName, numberOfFrames, textureResource);
			} catch (LoadModelException e1) {
				e1.printStackTrace();
			}
		}
		model.position().x = position.x;
		model.position().y = position.y;
		model.position().z = position.z;
		model.scale().x = scale.x;
		model.scale().y = scale.y;
		model.scale().z = scale.z;
	}
	
	public static void prepareItem(
			Context context, AnimationObject3d model, Bitmap loadedBitmap, String fileName,
			int textureResource,
			Vector3 position, Vector3 scale) 
					throws ModelException {
		if (model == null) throw new ModelException();
		if (model != null && model.textures() != null && model.textures().size() > 0) { model.textures().clear(); }
		// The texture key is fileName concatenated with the resource id, e.g. "mesh_rock" and 42
		// give "mesh_rock42"; it is registered only when absent, so models sharing file and
		// resource share one texture.
		if (! Shared.textureManager().contains(fileName + textureResource)) {
			// The caller owns loadedBitmap; it is not recycled here, unlike in the constructor
			// below.
			if (loadedBitmap != null) {
				Shared.textureManager().addTextureId(loadedBitmap, fileName + textureResource, false);
			}
		}
		TextureVo texture = new TextureVo(fileName + textureResource);
		model.textures().add(texture);
		model.position().x = position.x;
		model.position().y = position.y;
		model.position().z = position.z;
		model.scale().x = scale.x;
		model.scale().y = scale.y;
		model.scale().z = scale.z;
	}
	
	public OldItem(Context context, AnimationObject3d model,
			String fileName, int textureResource,
			Vector3 position, Vector3 scale) {
		if (model != null && model.textures() != null && model.textures().size() > 0) { model.textures().clear(); }
		if (! Shared.textureManager().contains(fileName + textureResource)) {
			Bitmap bitmap = Utils.makeBitmapFromResourceId(context, textureResource);
			Shared.textureManager().addTextureId(bitmap, fileName + textureResource, false);
			bitmap.recycle();
		}
		TextureVo texture = new TextureVo(fileName + textureResource);
		model.textures().add(texture);
		model.position().x = position.x;
		model.position().y = position.y;
		model.position().z = position.z;
		model.scale().x = scale.x;
		model.scale().y = scale.y;
		model.scale().z = scale.z;
	}

	public void setModel(AnimationObject3d model) {
		this.model = model;
	}
	
	public AnimationObject3d getModel() {
		return this.model;
	}

	public void show() {
		model.isVisible(true);
	}
	
	public void hide() {
		model.isVisible(false);
	}
	
	public Vector3 getPositionVector() {
		return positionVector;
	}

	public void setPositionVector(Vector3 positionVector) {
		this.positionVector = positionVector;
		this.model.position().x = positionVector.x;
		this.model.position().y = positionVector.y;
		this.model.position().z = positionVector.z;
	}

	public Vector3 getScaleVector() {
		return scaleVector;
	}

	/**
	 * The model's scale is left unchanged here, unlike setPositionVector which also moves the
	 * model.
	 */
	public void setScaleVector(Vector3 scaleVector) {
		this.scaleVector = scaleVector;
	}

	public void cleanUp() {
		if (model != null) {
			model.clear();
		}
		this.model = null;
	}
	
}
