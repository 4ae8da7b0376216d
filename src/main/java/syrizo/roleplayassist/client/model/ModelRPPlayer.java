package syrizo.roleplayassist.client.model;

import syrizo.roleplayassist.client.model.animation.Ani;
import syrizo.roleplayassist.common.data.RPBipedData;

import net.minecraft.entity.Entity;

/**
 * The player's counterpart of ModelRPNpc, fed every frame with ClientProxy.getRPPlayerData(entity)
 * and the active keybind pose (ModelRPBiped.getModelData). Players and the menu model have no NPC
 * yaw.
 */
public class ModelRPPlayer extends ModelRPNpc {

    public ModelRPPlayer(float modelSize, boolean smallArmsIn) {
        super(modelSize, smallArmsIn);
    }

    @Override
    protected RPBipedData getData(Entity entity) {
        return ModelRPBiped.getModelData(entity);
    }

    @Override
    protected float getRotation(Entity entity) {
        return 0;
    }

    @Override
    protected Ani getAnimation(Entity entity, RPBipedData data) {
        return ModelRPBiped.getAnimation(entity, data);
    }
}
