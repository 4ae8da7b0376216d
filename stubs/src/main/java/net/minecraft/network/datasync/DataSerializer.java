// Stand-in for Minecraft 1.12.2's net.minecraft.network.datasync.DataSerializer (host class; see README).
package net.minecraft.network.datasync;

/** The kind of value a DataParameter holds; here only how to copy one for the other side. */
public interface DataSerializer<T> {

	T copyValue(T value);
}
