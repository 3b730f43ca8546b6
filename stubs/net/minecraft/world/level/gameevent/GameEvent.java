// Stand-in for Minecraft 1.20.1's GameEvent.
package net.minecraft.world.level.gameevent;

/**
 * Only ENTITY_PLACE exists here, unlike Minecraft's many events.
 */
public final class GameEvent {
	/** ENTITY_PLACE */
	public static final GameEvent f_157810_ = new GameEvent("entity_place");

	private final String name;

	private GameEvent(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
