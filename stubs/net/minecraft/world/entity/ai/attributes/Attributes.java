// Stand-in for Minecraft 1.20.1's Attributes: the generic attributes the mod sets.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
	/** MAX_HEALTH */
	public static final Attribute f_22276_ = new Attribute("generic.max_health", 20.0D);
	/** FOLLOW_RANGE */
	public static final Attribute f_22277_ = new Attribute("generic.follow_range", 32.0D);
	/** KNOCKBACK_RESISTANCE */
	public static final Attribute f_22278_ = new Attribute("generic.knockback_resistance", 0.0D);
	/** MOVEMENT_SPEED */
	public static final Attribute f_22279_ = new Attribute("generic.movement_speed", 0.7D);
	/** ATTACK_DAMAGE */
	public static final Attribute f_22281_ = new Attribute("generic.attack_damage", 2.0D);
	/** ARMOR */
	public static final Attribute f_22284_ = new Attribute("generic.armor", 0.0D);

	private Attributes() {
	}
}
