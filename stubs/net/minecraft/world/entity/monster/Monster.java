// Stand-in for Minecraft 1.20.1's Monster: a hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Monster extends PathfinderMob {
	protected Monster(EntityType<? extends Monster> type, Level level) {
		super(type, level);
	}

	/** createMonsterAttributes */
	public static AttributeSupplier.Builder m_33035_() {
		// Lacks attack knockback and armor toughness, which the game's monster attributes include.
		return AttributeSupplier.m_22244_()
				.m_22266_(Attributes.f_22276_)
				.m_22266_(Attributes.f_22279_)
				.m_22266_(Attributes.f_22281_)
				.m_22268_(Attributes.f_22277_, 16.0D)
				.m_22266_(Attributes.f_22284_)
				.m_22266_(Attributes.f_22278_);
	}

	@Override
	protected SoundSource m_5720_() {
		return SoundSource.HOSTILE;
	}
}
