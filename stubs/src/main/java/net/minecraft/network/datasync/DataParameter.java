// Stand-in for Minecraft 1.12.2's net.minecraft.network.datasync.DataParameter (host class; see README).
package net.minecraft.network.datasync;

/** A key into an EntityDataManager; keys are equal when their ids are. */
public class DataParameter<T> {

	private final int id;
	private final DataSerializer<T> serializer;

	public DataParameter(int id, DataSerializer<T> serializer) {
		this.id = id;
		this.serializer = serializer;
	}

	public int getId() {
		return this.id;
	}

	public DataSerializer<T> getSerializer() {
		return this.serializer;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DataParameter && ((DataParameter<?>) o).id == this.id;
	}

	@Override
	public int hashCode() {
		return this.id;
	}
}
