// Stand-in for Minecraft 1.20.1's EntityRenderer: draws one kind of entity, with its shadow radius.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
	/** shadowRadius */
	protected float f_114477_;

	protected EntityRenderer(EntityRendererProvider.Context context) {
	}

	public abstract void render(T entity, float entityYaw, float partialTick, PoseStack poseStack);
}
