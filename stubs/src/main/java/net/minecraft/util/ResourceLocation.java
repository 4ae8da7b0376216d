// Stand-in for Minecraft 1.12.2's net.minecraft.util.ResourceLocation (host class; see README).
package net.minecraft.util;

import java.util.Locale;

/** A "domain:path" name; the domain defaults to "minecraft"; both are lower-cased. */
public class ResourceLocation {

	private final String resourceDomain;
	private final String resourcePath;

	public ResourceLocation(String name) {
		String domain = "minecraft";
		String path = name;
		int i = name.indexOf(':');
		if (i >= 0) {
			path = name.substring(i + 1);
			if (i > 0) {
				domain = name.substring(0, i);
			}
		}
		this.resourceDomain = domain.toLowerCase(Locale.ROOT);
		this.resourcePath = path.toLowerCase(Locale.ROOT);
	}

	public ResourceLocation(String domain, String path) {
		this.resourceDomain = (domain == null || domain.isEmpty() ? "minecraft" : domain).toLowerCase(Locale.ROOT);
		this.resourcePath = path.toLowerCase(Locale.ROOT);
	}

	/** getResourcePath */
	public String func_110623_a() {
		return this.resourcePath;
	}

	/** getResourceDomain */
	public String func_110624_b() {
		return this.resourceDomain;
	}

	/**
	 * This stub does not implement Comparable and has no compareTo, unlike the Minecraft class,
	 * which orders locations by domain and then by path.
	 */
	@Override
	public String toString() {
		return this.resourceDomain + ":" + this.resourcePath;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ResourceLocation && this.resourceDomain.equals(((ResourceLocation) o).resourceDomain)
				&& this.resourcePath.equals(((ResourceLocation) o).resourcePath);
	}

	@Override
	public int hashCode() {
		return 31 * this.resourceDomain.hashCode() + this.resourcePath.hashCode();
	}
}
