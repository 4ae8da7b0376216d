// Stand-in for Minecraft 1.12.2's net.minecraft.network.datasync.EntityDataManager (host class; see README).
package net.minecraft.network.datasync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.entity.Entity;

/**
 * An entity's synced values. Changes mark entries dirty; the tracker copies dirty entries to the
 * other side's manager (getDirty / setEntryValues), which tells its owner of each change.
 */
public class EntityDataManager {

	/** Per entity class, the last id handed out; a subclass goes on from its superclass. */
	private static final Map<Class<? extends Entity>, Integer> NEXT_ID_MAP = new HashMap<>();

	private final Entity entity;
	private final Map<Integer, DataEntry<?>> entries = new TreeMap<>();
	private boolean dirty;

	public EntityDataManager(Entity entity) {
		this.entity = entity;
	}

	/** createKey: the next id for clazz. */
	@SuppressWarnings("unchecked")
	public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, DataSerializer<T> serializer) {
		int id;
		if (NEXT_ID_MAP.containsKey(clazz)) {
			id = NEXT_ID_MAP.get(clazz) + 1;
		} else {
			int last = -1;
			Class<?> c = clazz;
			while (c != Entity.class && c != null) {
				c = c.getSuperclass();
				if (NEXT_ID_MAP.containsKey(c)) {
					last = NEXT_ID_MAP.get(c);
					break;
				}
			}
			id = last + 1;
		}
		NEXT_ID_MAP.put(clazz, id);
		return new DataParameter<>(id, serializer);
	}

	/** register */
	public <T> void func_187214_a(DataParameter<T> key, T value) {
		if (this.entries.containsKey(key.getId())) {
			throw new IllegalArgumentException("Duplicate id value for " + key.getId() + "!");
		}
		this.entries.put(key.getId(), new DataEntry<>(key, value));
	}

	@SuppressWarnings("unchecked")
	private <T> DataEntry<T> entry(DataParameter<T> key) {
		DataEntry<T> e = (DataEntry<T>) this.entries.get(key.getId());
		if (e == null) {
			throw new IllegalArgumentException("Unregistered data parameter " + key.getId());
		}
		return e;
	}

	/** get */
	public <T> T func_187225_a(DataParameter<T> key) {
		return entry(key).value;
	}

	/** set: when the value differs, stores it, tells the owner and marks it dirty. */
	public <T> void func_187227_b(DataParameter<T> key, T value) {
		DataEntry<T> e = entry(key);
		if (!java.util.Objects.equals(value, e.value)) {
			e.value = value;
			this.entity.func_184206_a(key);
			e.dirty = true;
			this.dirty = true;
		}
	}

	/** setDirty: the entry is sent again even if unchanged. */
	public <T> void func_187217_b(DataParameter<T> key) {
		entry(key).dirty = true;
		this.dirty = true;
	}

	public boolean isDirty() {
		return this.dirty;
	}

	/** Copies of the dirty entries (values copied); clears the dirty marks. */
	public List<DataEntry<?>> getDirty() {
		List<DataEntry<?>> list = new ArrayList<>();
		for (DataEntry<?> e : this.entries.values()) {
			if (e.dirty) {
				e.dirty = false;
				list.add(e.copy());
			}
		}
		this.dirty = false;
		return list;
	}

	/** Copies of all entries (values copied), e.g. for an entity a player starts to track. */
	public List<DataEntry<?>> getAll() {
		List<DataEntry<?>> list = new ArrayList<>();
		for (DataEntry<?> e : this.entries.values()) {
			list.add(e.copy());
		}
		return list;
	}

	/** Takes values from another manager's entries and tells the owner of each. */
	public void setEntryValues(List<DataEntry<?>> list) {
		for (DataEntry<?> from : list) {
			DataEntry<?> to = this.entries.get(from.key.getId());
			if (to != null) {
				take(to, from);
				this.entity.func_184206_a(from.key);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> void take(DataEntry<T> to, DataEntry<?> from) {
		to.value = to.key.getSerializer().copyValue((T) from.value);
	}

	public static class DataEntry<T> {

		private final DataParameter<T> key;
		private T value;
		private boolean dirty;

		public DataEntry(DataParameter<T> key, T value) {
			this.key = key;
			this.value = value;
		}

		public DataParameter<T> getKey() {
			return this.key;
		}

		public T getValue() {
			return this.value;
		}

		DataEntry<T> copy() {
			return new DataEntry<>(this.key, this.key.getSerializer().copyValue(this.value));
		}
	}
}
