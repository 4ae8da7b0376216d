/*
 * Declares reading and writing a float value keyed by an EnumGeomData entry.
 */
package syrizo.roleplayassist.client.renderer.smd;

public interface IModulized {
    float setValue(float value, EnumGeomData data);
    float getValue(EnumGeomData data);
}
