/*
 * Exposes exactly one font file from a directory as a resource pack. Only the name
 * assets/<MOD_ID>/fonts/pixeloperator-bold.ttf is reported present and opened; every other name
 * gives null or false. The location-based methods forward the location's func_110623_a string to
 * the name-based ones, so one exact-string check decides both.
 */
package syrizo.roleplayassist.client.resourcepack;

import syrizo.roleplayassist.RoleplayAssist;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import net.minecraft.client.resources.AbstractResourcePack;
import net.minecraft.client.resources.IResourcePack;
import net.minecraft.util.ResourceLocation;

public class POFontResourcePack extends AbstractResourcePack implements IResourcePack
{

	public POFontResourcePack(File resourcePackFileIn) {
        super(resourcePackFileIn);
    }

    @Override
    protected InputStream func_110591_a(String resourceName) throws IOException 
    {
    	// The match is exact and case-sensitive; the file is then resolved beneath field_110597_b,
    	// and a missing file makes FileInputStream throw FileNotFoundException.
    	if(resourceName.equals("assets/" + RoleplayAssist.MOD_ID + "/fonts/pixeloperator-bold.ttf")) 
    	{
    		return new FileInputStream(new File(field_110597_b, resourceName));
    	}
    	// Any other name returns null instead of throwing.
    	return null;
    }

    @Override
    protected boolean func_110593_b(String resourceName) 
    {
    	return resourceName.equals("assets/" + RoleplayAssist.MOD_ID + "/fonts/pixeloperator-bold.ttf"); 
    }

    @Override
    public InputStream func_110590_a(ResourceLocation location) throws IOException {
        // The location's namespace is never checked; only its func_110623_a string reaches the
        // name test.
        return this.func_110591_a(location.func_110623_a());
    }

    @Override
    public boolean func_110589_b(ResourceLocation location) {
        return this.func_110593_b(location.func_110623_a());
    }

    /**
     * Returns null rather than an empty set.
     */
    @Override
    public Set<String> func_110587_b() { return null; }

}
