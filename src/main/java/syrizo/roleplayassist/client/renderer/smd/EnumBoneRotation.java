/*
 * Lists the signed axis rotations a bone can take, each with a display label, and finds a rotation
 * from its label.
 */
package syrizo.roleplayassist.client.renderer.smd;

public enum EnumBoneRotation {
	NONE("None"),
	ROT_X_POS("+X Rot"),
	ROT_X_NEG("-X Rot"),
	ROT_Y_POS("+Y Rot"),
	ROT_Y_NEG("-Y Rot"),
	ROT_Z_POS("+Z Rot"),
	ROT_Z_NEG("-Z Rot");
	
	private final String label;
	
	private EnumBoneRotation(String label)
	{
		this.label = label;
	}
	
	public String getLabel()
	{
		return this.label;
	}
	
	/**
	 * Matches case-insensitively, so "+x rot" yields ROT_X_POS; a null or unmatched label falls
	 * back to NONE rather than throwing.
	 */
	public static EnumBoneRotation fromString(String label)
	{
		for (EnumBoneRotation rotation : EnumBoneRotation.values())
		{
			if (rotation.getLabel().equalsIgnoreCase(label))
			{
				return rotation;
			}
		}
		
		return EnumBoneRotation.NONE;
	}
}
