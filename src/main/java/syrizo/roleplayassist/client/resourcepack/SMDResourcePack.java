/*
 * Serves files from a directory on disk as a resource pack whose only namespace is "smd". Each
 * location's func_110623_a string is treated as a path relative to file. Metadata and the pack
 * image are reported as null, and the name is a fixed string.
 */
package syrizo.roleplayassist.client.resourcepack;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.client.resources.IResourcePack;
import net.minecraft.client.resources.data.IMetadataSection;
import net.minecraft.client.resources.data.MetadataSerializer;
import net.minecraft.util.ResourceLocation;

public class SMDResourcePack implements IResourcePack
{
    
    public File file;
    
    public SMDResourcePack(File file) {
        this.file = file;
    }
    
    @Override
    public InputStream  func_110590_a( ResourceLocation location ) throws IOException
    {
        // Forward slashes become the platform separator before resolving. Nothing checks existence
        // here, so a missing file makes FileInputStream throw FileNotFoundException.
        return new FileInputStream( new File( file , location.func_110623_a().replace( '/' , File.separatorChar ) ) );
    }
    
    @Override
    public boolean func_110589_b( ResourceLocation location )
    {
        // Only existence is tested, so a directory at that path also counts as present.
        return new File( file , location.func_110623_a() ).exists();
    }
    
    @Override
    public Set<String>  func_110587_b()
    {
        // Collections.singleton gives an immutable one-element set.
        return Collections.singleton( "smd" );
    }
    
    @Override
    @Nullable
    public <T extends IMetadataSection> T func_135058_a(MetadataSerializer metadataSerializer, String metadataSectionName) throws IOException {
        return null;
    }
    
    @Override
    public BufferedImage func_110586_a() throws IOException {
        return null;
    }
    
    @Override
    public String func_130077_b() {
        return "SMD Resource Pack";
    }
    
}
