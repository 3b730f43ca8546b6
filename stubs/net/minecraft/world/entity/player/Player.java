// Stand-in for Minecraft 1.20.1's Player: a player with abilities and a game mode (creative, spectator or survival).
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player extends LivingEntity {
	public boolean creative;
	public boolean spectator;

	private final Abilities abilities = new Abilities();

	public Player(Level level) {
		super(EntityType.f_20532_, level);
	}

	/** createAttributes */
	public static AttributeSupplier.Builder m_36340_() {
		return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22268_(Attributes.f_22279_, 0.1D).m_22268_(Attributes.f_22281_, 1.0D);
	}

	/** getAbilities */
	public Abilities m_150110_() {
		return abilities;
	}

	/** isCreative */
	public boolean m_7500_() {
		return creative;
	}

	/** isSpectator */
	public boolean m_5833_() {
		return spectator;
	}

	/** A player moves as its client sends; the server does not move it. */
	@Override
	public void m_7023_(Vec3 input) {
	}
}
