/*
 * Keeps a list of model data that share one animation, and an index naming the active model; any
 * index outside the list makes the getter return null.
 */
package syrizo.roleplayassist.client.renderer.smd;

import java.util.ArrayList;

public class BodyGroup {
	
	public ArrayList<SmdModelData> models;
	protected int currentModel;
	
	public BodyGroup()
	{
		models = new ArrayList<SmdModelData>();
	}
	
	public void setAnimation(SmdAnimation anim)
	{
		for (SmdModelData model : this.models) {
			model.setAnimation(anim);
		}
	}

	public void setActiveModel(int i) {
		// Indexes past the end become -1, while negative indexes are stored as given and are still
		// rejected by getActiveModel.
		if (i >= this.models.size()) {
			currentModel = -1;
		} else { currentModel = i; }
	}
	
	public SmdModelData getActiveModel() {
		if (currentModel >= 0 && currentModel < this.models.size()) {
			return this.models.get(currentModel);
		}
		
		return null;
	}
}
