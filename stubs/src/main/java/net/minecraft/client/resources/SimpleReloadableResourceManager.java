// Stand-in for Minecraft 1.12.2's net.minecraft.client.resources.SimpleReloadableResourceManager (host class; see README).
// Reads assets/<namespace>/<path> from the classpath (the game's and the mods' own files) and from the
// registered resource packs; a pack registered later wins over earlier packs and over the classpath.
package net.minecraft.client.resources;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.minecraft.client.resources.data.MetadataSerializer;
import net.minecraft.util.ResourceLocation;

public class SimpleReloadableResourceManager implements IResourceManager
{
    private final Map<String, List<IResourcePack>> domainPacks = new HashMap<>();
    private final MetadataSerializer metadataSerializer;

    public SimpleReloadableResourceManager(MetadataSerializer metadataSerializer)
    {
        this.metadataSerializer = metadataSerializer;
    }

    public void func_110545_a(IResourcePack resourcePack)
    {
        for (String domain : resourcePack.func_110587_b())
            this.domainPacks.computeIfAbsent(domain, d -> new ArrayList<>()).add(resourcePack);
    }

    /**
     * Rescans the classpath on each call and lists its namespaces first; Minecraft's own method
     * returns only the namespaces of registered packs.
     */
    @Override
    public Set<String> func_135055_a()
    {
        Set<String> domains = new LinkedHashSet<>(classpathDomains());
        domains.addAll(this.domainPacks.keySet());
        return domains;
    }

    @Override
    public IResource func_110536_a(ResourceLocation location) throws IOException
    {
        List<IResourcePack> packs = this.domainPacks.get(location.func_110624_b());
        if (packs != null)
        {
            for (int i = packs.size() - 1; i >= 0; --i)
            {
                IResourcePack pack = packs.get(i);
                if (pack.func_110589_b(location))
                    return new PackResource(pack.func_110590_a(location));
            }
        }
        InputStream in = classpathStream(location);
        if (in != null)
            return new PackResource(in);
        throw new FileNotFoundException(location.toString());
    }

    @Override
    public List<IResource> func_135056_b(ResourceLocation location) throws IOException
    {
        List<IResource> resources = new ArrayList<>();
        InputStream in = classpathStream(location);
        if (in != null)
            resources.add(new PackResource(in));
        List<IResourcePack> packs = this.domainPacks.get(location.func_110624_b());
        if (packs != null)
        {
            for (IResourcePack pack : packs)
            {
                if (pack.func_110589_b(location))
                    resources.add(new PackResource(pack.func_110590_a(location)));
            }
        }
        if (resources.isEmpty())
            throw new FileNotFoundException(location.toString());
        return resources;
    }

    private static InputStream classpathStream(ResourceLocation location)
    {
        return SimpleReloadableResourceManager.class.getClassLoader()
            .getResourceAsStream("assets/" + location.func_110624_b() + "/" + location.func_110623_a());
    }

    /** The folder names under assets/ in every classpath entry (folders and jars). */
    private static Set<String> classpathDomains()
    {
        Set<String> domains = new LinkedHashSet<>();
        try
        {
            Enumeration<URL> roots = SimpleReloadableResourceManager.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements())
            {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol()))
                {
                    // For a folder root, each subdirectory of assets is a namespace; plain files
                    // there are ignored.
                    String[] names = new File(url.toURI()).list();
                    if (names != null)
                    {
                        for (String name : names)
                        {
                            if (new File(new File(url.toURI()), name).isDirectory())
                                domains.add(name);
                        }
                    }
                }
                else
                {
                    URLConnection connection = url.openConnection();
                    if (connection instanceof JarURLConnection)
                    {
                        JarFile jar = ((JarURLConnection) connection).getJarFile();
                        for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements();)
                        {
                            String name = entries.nextElement().getName();
                            if (name.startsWith("assets/"))
                            {
                                // For an entry such as assets/foo/bar.png, the next slash after
                                // index 7 ends the namespace, giving foo; the bare assets/ entry
                                // gives -1 and is skipped.
                                int end = name.indexOf('/', 7);
                                if (end > 7)
                                    domains.add(name.substring(7, end));
                            }
                        }
                    }
                }
            }
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        catch (URISyntaxException e)
        {
            throw new IllegalStateException(e);
        }
        return domains;
    }

    /**
     * Holds only the stream: unlike Minecraft's resources, it carries no location, pack name or
     * metadata.
     */
    private static final class PackResource implements IResource
    {
        private final InputStream in;

        PackResource(InputStream in)
        {
            this.in = in;
        }

        @Override
        public InputStream func_110527_b()
        {
            return this.in;
        }

        @Override
        public void close() throws IOException
        {
            this.in.close();
        }
    }
}
