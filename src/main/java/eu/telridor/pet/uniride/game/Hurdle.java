/*
 * Builds one obstacle mesh chosen by kind (jumpable or avoidable), stage and a variant id of 0 or
 * 1. Each combination loads a model name and texture with its own size vector, and some also get a
 * fixed rotation or scale. The constructor only stores these values; init creates the mesh,
 * disables its lighting and adds it to the scene. The position and item accessors dereference the
 * mesh, so they depend on init having built one. Some combinations share a look: both WINTERLAND
 * jumpable ids build the same ice wall, and FOREST and GRAVERY id 0 build the same wall.
 */
package eu.telridor.pet.uniride.game;

import eu.telridor.pet.uniride.components.Item;
import eu.telridor.pet.unicorn.components.Vector3;
import eu.telridor.unicornpet.R;

import min3d.core.RendererActivity;
import min3d.vos.Number3d;

public class Hurdle {
    private Item hurdleMesh;
    private Type type = null;
    private Game.Stage stage = null;
    /**
     * Picks one of two models per stage and kind; values other than 0 or 1 match no branch, so no
     * mesh is built.
     */
    private int typeID = 0;
    private RendererActivity context;

    public enum Type {
        JUMPABLE, AVOIDABLE
    }

    public Hurdle(RendererActivity context, Type t, int typeID, Game.Stage s) {
        this.context = context;
        this.type = t;
        this.stage = s;
        this.typeID = typeID;
    }

    /**
     * Call this once per hurdle; calling it again creates and adds another model to the scene.
     */
    public void init(Vector3 position) {
        if (type == Type.AVOIDABLE) {
            // Each stage has its own pair of avoidable models, chosen by typeID.
            if (stage == Game.Stage.FOREST) {
                if (typeID == 0) {
                    hurdleMesh = new Item(context, "hurdle_tree", 1,
                            R.drawable.hurdle_tree_tex, position, new Vector3(
                            2.0f, 2.0f, 3.0f));
                } else if (typeID == 1) {
                    hurdleMesh = new Item(context, "totem", 1,
                            R.drawable.totem_tex, position, new Vector3(2.0f,
                            2.0f, 3.0f));
                }
            } else if (stage == Game.Stage.RAINBOW) {
                if (typeID == 0) {
                    hurdleMesh = new Item(context, "hurdle_column", 1,
                            R.drawable.hurdle_column_tex, position, new Vector3(
                            4.0f, 4.0f, 4.0f));
                } else if (typeID == 1) {
                    hurdleMesh = new Item(context, "hurdle_candy", 1,
                            R.drawable.hurdle_candy_tex, position, new Vector3(
                            1.0f, 1.0f, 1.0f));
                    hurdleMesh.getModel().rotation().z = -90f;
                }
            } else if (stage == Game.Stage.GRAVERY) {
                if (typeID == 0) {
                    hurdleMesh = new Item(context, "hurdle_ghost", 1,
                            R.drawable.hurdle_ghost_tex, position, new Vector3(
                            2.0f, 2.0f, 2.0f));
                    hurdleMesh.getModel().rotation().z = 90f;
                } else if (typeID == 1) {
                    hurdleMesh = new Item(context, "hurdle_grave", 1,
                            R.drawable.hurdle_grave_tex, position, new Vector3(
                            1.0f, 1.0f, 1.0f));
                    hurdleMesh.getModel().rotation().z = 90f;
                }
            } else if (stage == Game.Stage.WINTERLAND) {
                if (typeID == 0) {
                    hurdleMesh = new Item(context, "hurdle_snowman", 1,
                            R.drawable.hurdle_snowman_tex, position, new Vector3(
                            2.0f, 2.0f, 2.0f));
                    hurdleMesh.getModel().rotation().z = -90f;
                } else if (typeID == 1) {
                    hurdleMesh = new Item(context, "hurdle_ski", 1,
                            R.drawable.hurdle_ski_tex, position, new Vector3(
                            1.0f, 1.0f, 0.5f));
                    hurdleMesh.getModel().rotation().z = 90f;
                }
            }
            // Lighting is turned off for every built hurdle, as it is for coins.
            hurdleMesh.getModel().lightingEnabled(false);
            context.scene.addChild(hurdleMesh.getModel());
        } else if (type == Type.JUMPABLE) {
            if (stage == Game.Stage.FOREST) {
                if (typeID == 0) {
                    hurdleMesh = new Item(context, "hurdle_wall", 1,
                            R.drawable.hurdle_wall_tex, position, new Vector3(
                            2.0f, 2.0f, 3.0f));
                } else if (typeID == 1) {
                    hurdleMesh = new Item(context, "hurdle_fence", 1,
                            R.drawable.fence_tex, position, new Vector3(2.0f,
                            2.0f, 3.0f));
                    hurdleMesh.getModel().rotation().z = -90f;
                    // Sets the scale to 0.3 on each axis after the Item is built.
                    hurdleMesh.getModel().scale().setAll(0.3f, 0.3f, 0.3f);
                }
            } else if (stage == Game.Stage.RAINBOW) {
                if (typeID == 0) {
                    hurdleMesh = new Item(context, "hurdle_kredki", 1,
                            R.drawable.hurdle_kredki_tex, position, new Vector3(
                            3.0f, 3.0f, 3.0f));
                    hurdleMesh.getModel().rotation().z = -90f;
                }
                // This is a plain if rather than else-if, but since ids 0 and 1 exclude each
                // other, the result matches an else-if chain.
                if (typeID == 1) {
                    hurdleMesh = new Item(context, "hurdle_cloud", 1,
                            R.drawable.hurdle_cloud_tex, position, new Vector3(
                            2.0f, 2.0f, 1.2f));
                    hurdleMesh.getModel().rotation().z = -90f;
                }
            } else if (stage == Game.Stage.WINTERLAND) {
                if (typeID == 0) {
                    hurdleMesh = new Item(context, "hurdle_wall", 1,
                            R.drawable.ice_wall_tex, position, new Vector3(
                            2.0f, 2.0f, 3.0f));
                }
                // Same model and texture as id 0, so both WINTERLAND jumpable variants look alike.
                if (typeID == 1) {
                    hurdleMesh = new Item(context, "hurdle_wall", 1,
                            R.drawable.ice_wall_tex, position, new Vector3(
                            2.0f, 2.0f, 3.0f));
                }
            } else if (stage == Game.Stage.GRAVERY) {
                // Same model, texture and size as the FOREST id 0 wall.
                if (typeID == 0) {
                    hurdleMesh = new Item(context, "hurdle_wall", 1,
                            R.drawable.hurdle_wall_tex, position, new Vector3(
                            2.0f, 2.0f, 3.0f));
                } else if (typeID == 1) {
                    // The model name differs from FOREST's hurdle_fence, while the texture, size,
                    // rotation and scale match.
                    hurdleMesh = new Item(context, "fence", 1,
                            R.drawable.fence_tex, position, new Vector3(2.0f,
                            2.0f, 3.0f));
                    hurdleMesh.getModel().rotation().z = -90f;
                    hurdleMesh.getModel().scale().setAll(0.3f, 0.3f, 0.3f);
                }
            }
            hurdleMesh.getModel().lightingEnabled(false);
            context.scene.addChild(hurdleMesh.getModel());
        }
    }

    public int getTypeID() {
        return typeID;
    }

    public Type getType() {
        return type;
    }

    /**
     * Copies the coordinates into the model's existing position rather than replacing the position
     * object.
     */
    public void setPosition(Number3d p) {
        this.hurdleMesh.getModel().position().setAll(p.x, p.y, p.z);
    }

    public Number3d getPosition() {
        return hurdleMesh.getModel().position();
    }

    public Item getItem() {
        return hurdleMesh;
    }

}
