/*
 * A block whose name serves as both its registry name and its unlocalized name. The constructor
 * sets its material, sound and a pickaxe harvest level of 1 before registering the name.
 */
package syrizo.roleplayassist.client.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;

public class TransparentBlock extends Block {
	
	public String name;

	public TransparentBlock(String name) {
		super(Material.field_151592_s);
		this.name = name;
		func_149711_c(5F);
		func_149752_b(10F);
		func_149672_a(SoundType.field_185857_j);
		setHarvestLevel("pickaxe", 1);
		func_149722_s();
		setRegistryName(name);
	}
	
    public String getUnlocalizedName() {
        return this.name;
    }
    
    public String getName() {
    	return this.name;
    }
    
}
