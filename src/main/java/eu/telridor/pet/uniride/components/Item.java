/*
 * Wraps one animated 3D object together with the position and scale it was placed at. One
 * constructor parses an MD2 model through the inherited loadModel, retrying once. The other takes
 * an already loaded object and registers its texture only if the texture manager lacks it. Both
 * copy the vector components into the model's position and scale; setPositionVector keeps the
 * field and the model in step, and cleanUp releases the model.
 */
package eu.telridor.pet.uniride.components;

import android.content.Context;
import android.graphics.Bitmap;

import eu.telridor.pet.unicorn.components.Vector3;
import eu.telridor.pet.uniride.exceptions.LoadModelException;

import min3d.Shared;
import min3d.Utils;
import min3d.animation.AnimationObject3d;
import min3d.vos.TextureVo;

public class Item extends Model3D {

	private Vector3 positionVector;
	private Vector3 scaleVector;
	protected AnimationObject3d model;

	public Item(Context context, String modelName, int frames,
			int textureResource, Vector3 position, Vector3 scale) {
		positionVector = position;
		scaleVector = scale;
		// A failed parse is retried once with the same arguments. A second failure is thrown.
		try {
			model = loadModel(context, modelName, frames, textureResource);
		} catch (LoadModelException e) {
			try {
				model = loadModel(context, modelName, frames, textureResource);
			} catch (LoadModelException e1) {
				throw new IllegalStateException("model " + modelName + " could not be loaded", e1);
			}
		}
		model.position().x = position.x;
		model.position().y = position.y;
		model.position().z = position.z;

		model.scale().x = scale.x;
		model.scale().y = scale.y;
		model.scale().z = scale.z;
	}

	/**
	 * Attaches a TextureVo only when the key modelName+textureResource is new; if that key is
	 * already registered, the passed model's textures are left as they are.
	 */
	public Item(Context context, AnimationObject3d model, String modelName,
			int textureResource, Vector3 position, Vector3 scale) {
		this.model = model;
		positionVector = position;
		scaleVector = scale;

		if (!Shared.textureManager().contains(modelName + textureResource)) {
			Bitmap bitmap;
			bitmap = Utils.makeBitmapFromResourceId(context, textureResource);
			Shared.textureManager().addTextureId(bitmap,
					modelName + textureResource, false);
			TextureVo texture = new TextureVo(modelName + textureResource);
			model.textures().add(texture);
			// The bitmap is recycled right after registration and is not used again here.
			bitmap.recycle();
		}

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
		return model;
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
		model.position().x = positionVector.x;
		model.position().y = positionVector.y;
		model.position().z = positionVector.z;

	}

	public Vector3 getScaleVector() {
		return scaleVector;
	}

	/**
	 * Unlike setPositionVector, this only replaces the field; the model keeps the scale copied in
	 * by the constructor.
	 */
	public void setScaleVector(Vector3 scaleVector) {
		this.scaleVector = scaleVector;
	}

	/**
	 * Setting model to null makes a second cleanUp call do nothing.
	 */
	public void cleanUp() {
		if (model != null) {
			model.clear();
			model = null;
		}
	}

}
