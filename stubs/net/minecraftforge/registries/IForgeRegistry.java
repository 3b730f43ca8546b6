// Stand-in for Forge's IForgeRegistry: ids and their registered values, in registration order.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class IForgeRegistry<T> {
	private final String name;
	private final Map<ResourceLocation, T> values = new LinkedHashMap<>();

	public IForgeRegistry(String name) {
		this.name = name;
	}

	/**
	 * A missing id gives null; Forge's defaulted registries, such as items, give their default
	 * value (air).
	 */
	public T getValue(ResourceLocation id) {
		return values.get(id);
	}

	public Set<ResourceLocation> getKeys() {
		return values.keySet();
	}

	void register(ResourceLocation id, T value) {
		if (values.putIfAbsent(id, value) != null) {
			throw new IllegalStateException("Duplicate registration " + id + " in " + name);
		}
	}

	@Override
	public String toString() {
		return name;
	}
}
