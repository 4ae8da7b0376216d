// Stand-in for Forge 1.12.2's net.minecraftforge.common.model.IModelState (host class; see README).
package net.minecraftforge.common.model;

public interface IModelState {
}
