/*
 * Draws BoxyBooEntity through GeckoLib with BoxyBooModel and sets f_114477_ to 0.6. While m_21224_
 * is true, the renderer changes two things. It returns the fixed overlay OverlayTexture.f_118083_
 * instead of the parent's overlay. It also applies only a plain yaw turn instead of the parent's
 * rotations.
 */
package pp.time.poppyplaytimeremastered.boxyboo.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;

import pp.time.poppyplaytimeremastered.boxyboo.client.model.BoxyBooModel;
import pp.time.poppyplaytimeremastered.boxyboo.entity.BoxyBooEntity;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public final class BoxyBooRenderer extends GeoEntityRenderer<BoxyBooEntity> {
	public BoxyBooRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new BoxyBooModel());
		// Assigned after the super constructor, so this value replaces whatever the parent set.
		this.f_114477_ = 0.6F;
	}

	@Override
	public int getPackedOverlay(BoxyBooEntity animatable, float u, float partialTick) {
		if (animatable.m_21224_()) {
			return OverlayTexture.f_118083_;
		}
		return super.getPackedOverlay(animatable, u, partialTick);
	}

	@Override
	protected void applyRotations(BoxyBooEntity entity, PoseStack poseStack, float ageInTicks, float rotationYaw,
			float partialTick) {
		if (entity.m_21224_()) {
			// Only a turn about f_252436_ of 180 minus rotationYaw is applied; for example, a
			// rotationYaw of 90 gives a 90-degree turn. The parent's rotation logic is skipped
			// entirely.
			poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - rotationYaw));
			return;
		}
		super.applyRotations(entity, poseStack, ageInTicks, rotationYaw, partialTick);
	}

	@Override
	protected float getDeathMaxRotation(BoxyBooEntity entity) {
		return 0.0F;
	}
}
