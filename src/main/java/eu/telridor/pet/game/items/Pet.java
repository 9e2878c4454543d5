/*
 * Abstract base for an animated 3D pet. It passes the model-loading arguments to Model3d and keeps
 * the pet's own name, size, scale, heading and state. Each pet starts IDLE with a fresh
 * zero-valued direction vector. Subclasses must supply updateAnimation and getState, so the state
 * field is read only through their code.
 */
package eu.telridor.pet.game.items;

import android.content.Context;

import eu.telridor.pet.unicorn.enums.PetState;

import min3d.vos.Number3d;

public abstract class Pet extends Model3d {

  protected final Context context;
  protected String petName;
  protected float petLenght;
  protected float petWidth;
  protected float petHeight;
  protected float petScale;
  protected float petDirection;
  protected PetState state;
  /**
   * The setter stores the caller's object itself, so later changes to that object move the pet's
   * direction too.
   */
  protected Number3d petDirectionVec;
  protected float petWeight;

  public Number3d getPetDirectionVec() {
    return petDirectionVec;
  }

  public void setPetDirectionVec(Number3d petDirectionVec) {
    this.petDirectionVec = petDirectionVec;
  }

  public Pet(Context context,
      String fileName,
      String path,
      int numberOfFrames,
      float scale,
      String petName,
      float petLenght,
      float petWidth,
      float petHeight) {
    super(context, fileName, path, numberOfFrames, scale);
    this.context = context;
    this.petName = petName;
    this.petLenght = petLenght;
    this.petWidth = petWidth;
    this.petHeight = petHeight;
    this.petScale = scale;
    // Starts non-null, so getPetDirectionVec returns null only after a caller sets null.
    this.petDirectionVec = new Number3d();
    this.state = PetState.IDLE;
  }

  /**
   * Multiplies in place, so calls compound: a length of 2 scaled by 1.5 twice becomes 4.5;
   * petScale is left unchanged.
   */
  public void setDimensions(float scale) {
    petLenght *= scale;
    petWidth *= scale;
    petHeight *= scale;
  }

  public abstract void updateAnimation();

  public float getPetDirection() {
    return petDirection;
  }

  public void setPetDirection(float petDirection) {
    this.petDirection = petDirection;
  }

  public abstract PetState getState();

  public Number3d getLastPosition() {
    // Yields null while the model field is null; otherwise it reports whatever the model's
    // position() gives.
    return (model == null) ? null : model.position();
  }
}
