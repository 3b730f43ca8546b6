// Stand-in for Minecraft 1.20.1's SynchedEntityData: an entity's synced values; a change calls the entity's m_7350_.
package net.minecraft.network.syncher;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
	private static int nextId;

	private final Entity entity;
	private final Map<EntityDataAccessor<?>, Object> values = new LinkedHashMap<>();

	public SynchedEntityData(Entity entity) {
		this.entity = entity;
	}

	/** defineId */
	public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
		return new EntityDataAccessor<>(nextId++, serializer);
	}

	/** define */
	public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
		if (values.putIfAbsent(key, value) != null) {
			throw new IllegalArgumentException("Duplicate id value for " + key.id() + "!");
		}
	}

	/** get */
	@SuppressWarnings("unchecked")
	public <T> T m_135370_(EntityDataAccessor<T> key) {
		if (!values.containsKey(key)) {
			throw new IllegalArgumentException("Unknown data id " + key.id());
		}
		return (T) values.get(key);
	}

	/** set */
	public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
		if (!Objects.equals(m_135370_(key), value)) {
			values.put(key, value);
			entity.m_7350_(key);
		}
	}

	/** Takes every value the other side holds, as the entity data packet does. */
	@SuppressWarnings("unchecked")
	public void copyFrom(SynchedEntityData source) {
		source.values.forEach((key, value) -> m_135381_((EntityDataAccessor<Object>) key, value));
	}
}
