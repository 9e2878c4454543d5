/*
 * Wraps one scene mesh for a collectable: the constructor only stores the context and kind, init
 * builds the mesh and adds it to the scene, and update spins it a little on each call. Until init
 * has built a mesh, update and setPosition do nothing and getPosition returns a new default
 * Number3d.
 */
package eu.telridor.pet.uniride.game;

import eu.telridor.pet.uniride.components.Item;
import eu.telridor.pet.unicorn.components.Vector3;
import eu.telridor.unicornpet.R;

import min3d.core.RendererActivity;
import min3d.vos.Number3d;

public class CollectableItem {
	
    private Item itemMesh;
	private Type type = null;
    private RendererActivity context;

    enum Type {
    	COIN
    }
    
	public CollectableItem(RendererActivity context, Type t) {
		this.context = context;
		this.type = t;
	}
	
    public void init(Vector3 position) {
        // Only COIN builds a mesh, so any other type leaves itemMesh null.
        if (type == Type.COIN) {
            itemMesh = new Item(context, "coin", 1, R.drawable.coin_tex, position, new Vector3(3.0f, 3.0f, 3.0f));
            itemMesh.getModel().rotation().x += 90;
            itemMesh.getModel().lightingEnabled(false);
            context.scene.addChild(itemMesh.getModel());
        }
    }
    
	public void update() {
		if (itemMesh != null) {
			// Turns 5 degrees about y per update call.
			itemMesh.getModel().rotation().y -= 5;
		}
		
	}

	public void setPosition(Vector3 p) {
		if (itemMesh != null) {
			itemMesh.getModel().position().setAll(p.x, p.y, p.z);
		}
	}
	
	public Number3d getPosition() {
		if (itemMesh == null) {
			return new Number3d();
		}
		
		return itemMesh.getModel().position();
	}

	public Type getType() {
		return type;
	}

	
}
