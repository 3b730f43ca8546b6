// Stand-in for Minecraft 1.20.1's AttributeInstance: a base value and its modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
	private final double baseValue;
	private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

	public AttributeInstance(double baseValue) {
		this.baseValue = baseValue;
	}

	/** hasModifier */
	public boolean m_22109_(AttributeModifier modifier) {
		return modifiers.containsKey(modifier.id());
	}

	/** addTransientModifier */
	public void m_22118_(AttributeModifier modifier) {
		if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
			throw new IllegalArgumentException("Modifier is already applied on this attribute!");
		}
	}

	/** removeModifier */
	public void m_22120_(UUID id) {
		modifiers.remove(id);
	}

	/** getValue: base plus additions, times (1 + sum of base multipliers), times each (1 + total multiplier). */
	public double m_22135_() {
		double value = baseValue;
		for (AttributeModifier modifier : modifiers.values()) {
			if (modifier.operation() == AttributeModifier.Operation.ADDITION) {
				value += modifier.amount();
			}
		}
		double result = value;
		for (AttributeModifier modifier : modifiers.values()) {
			if (modifier.operation() == AttributeModifier.Operation.MULTIPLY_BASE) {
				result += value * modifier.amount();
			}
		}
		for (AttributeModifier modifier : modifiers.values()) {
			if (modifier.operation() == AttributeModifier.Operation.MULTIPLY_TOTAL) {
				result *= 1.0D + modifier.amount();
			}
		}
		// No clamping here; the game passes the result through the attribute's sanitizeValue.
		return result;
	}
}
