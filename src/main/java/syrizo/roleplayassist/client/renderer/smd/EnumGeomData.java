package syrizo.roleplayassist.client.renderer.smd;

/**
 * Names one alterable channel of a bone, matching the fields of BoneAlterations: three offsets,
 * then rotation (radians) about x, y and z.
 */
public enum EnumGeomData {
	xloc, yloc, zloc,
	xrot, yrot, zrot
}
