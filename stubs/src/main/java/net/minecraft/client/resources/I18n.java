// Stand-in for Minecraft 1.12.2's net.minecraft.client.resources.I18n (host class; see README).
// Translations come from assets/<namespace>/lang/en_us.lang of every namespace (classpath and registered
// resource packs), read on first use; a key without a translation stands for itself.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.data.MetadataSerializer;
import net.minecraft.util.ResourceLocation;

public class I18n
{
    private static final Pattern PATTERN = Pattern.compile("%(\\d+\\$)?[\\d\\.]*[df]");
    private static Map<String, String> properties;

    public static String func_135052_a(String translateKey, Object... parameters)
    {
        String pattern = translations().getOrDefault(translateKey, translateKey);
        try
        {
            return String.format(pattern, parameters);
        }
        catch (IllegalFormatException e)
        {
            return "Format error: " + pattern;
        }
    }

    private static synchronized Map<String, String> translations()
    {
        if (properties == null)
        {
            Map<String, String> loaded = new HashMap<>();
            Minecraft mc = Minecraft.func_71410_x();
            // With no game instance a new manager is made, so only classpath lang files are read.
            IResourceManager manager = mc != null ? mc.func_110442_L() : new SimpleReloadableResourceManager(new MetadataSerializer());
            for (String domain : manager.func_135055_a())
            {
                try
                {
                    for (IResource resource : manager.func_135056_b(new ResourceLocation(domain, "lang/en_us.lang")))
                    {
                        try (BufferedReader reader = new BufferedReader(new InputStreamReader(resource.func_110527_b(), StandardCharsets.UTF_8)))
                        {
                            String line;
                            while ((line = reader.readLine()) != null)
                            {
                                if (line.isEmpty() || line.charAt(0) == '#')
                                    continue;
                                String[] parts = line.split("=", 2);
                                if (parts.length == 2)
                                    loaded.put(parts[0], PATTERN.matcher(parts[1]).replaceAll("%$1s"));
                            }
                        }
                    }
                }
                catch (IOException e)
                {
                    // no lang file in this namespace
                }
            }
            // Kept for good, so packs registered later are not seen; Minecraft rebuilds its table
            // on each resource reload.
            properties = loaded;
        }
        return properties;
    }
}
