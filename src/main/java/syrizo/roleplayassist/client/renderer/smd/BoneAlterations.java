/*
 * Holds a location offset and a rotation, three floats each; the no-argument constructor sets all
 * six to zero.
 */
package syrizo.roleplayassist.client.renderer.smd;

public class BoneAlterations {

	public float xloc; public float yloc; public float zloc;
	public float xrot; public float yrot; public float zrot;
	
	public BoneAlterations()
	{
		xloc = 0; yloc = 0; zloc = 0;
		xrot = 0; yrot = 0; zrot = 0;
	}
	
	public BoneAlterations(float x, float y, float z, float rx, float ry, float rz)
	{
		this.xloc = x;
		this.yloc = y;
		this.zloc = z;
		
		this.xrot = rx;
		this.yrot = ry;
		this.zrot = rz;
	}
	
}
