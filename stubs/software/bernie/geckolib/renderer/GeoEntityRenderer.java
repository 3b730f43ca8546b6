// Stand-in for GeckoLib 4's GeoEntityRenderer: each render runs the animation controllers, applies the rotations and overlay, and prints what it draws.
package software.bernie.geckolib.renderer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;

import org.joml.AxisAngle4f;
import org.joml.Quaternionf;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.model.GeoModel;

/**
 * Draws nothing: each render checks that the geo and texture files exist, steps the controllers
 * and prints one line with the resulting rotation and animations, where GeckoLib builds the baked
 * model and draws it into a vertex buffer.
 */
public class GeoEntityRenderer<T extends Entity & GeoEntity> extends EntityRenderer<T> {
	protected final GeoModel<T> model;

	public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
		super(context);
		this.model = model;
	}

	@Override
	public void render(T animatable, float entityYaw, float partialTick, PoseStack poseStack) {
		ResourceLocation geo = model.getModelResource(animatable);
		ResourceLocation texture = model.getTextureResource(animatable);
		requireResource(geo);
		requireResource(texture);
		Map<String, GeoModel.Animation> animations = model.getAnimations(animatable);
		StringBuilder playing = new StringBuilder();
		for (AnimationController<?> controller : animatable.getAnimatableInstanceCache().getManagerForId(animatable.m_19879_()).getAnimationControllers().values()) {
			controller.process(animatable.f_19797_ + partialTick, animations);
			playing.append(' ').append(controller.getName()).append('=').append(controller.getCurrentAnimationName());
		}
		poseStack.m_85836_();
		applyRotations(animatable, poseStack, animatable.f_19797_ + partialTick, entityYaw, partialTick);
		AxisAngle4f rotation = new AxisAngle4f().set(poseStack.pose().getNormalizedRotation(new Quaternionf()));
		Minecraft.m_91087_().print(String.format("render %s#%d geo %s texture %s animation %s shadow %.1f overlay %d rotation %.1f about (%.1f, %.1f, %.1f)%s",
				animatable.m_6095_(), animatable.m_19879_(), geo, texture, model.getAnimationResource(animatable), f_114477_, getPackedOverlay(animatable, 0.0F, partialTick),
				Math.toDegrees(rotation.angle), rotation.x, rotation.y, rotation.z, playing));
		poseStack.m_85849_();
	}

	public int getPackedOverlay(T animatable, float u, float partialTick) {
		return OverlayTexture.pack((int) (u * 15.0F), animatable instanceof LivingEntity living && (living.f_20916_ > 0 || living.f_20919_ > 0));
	}

	/** Turns the model to the entity's yaw and, while it dies, tilts it over toward getDeathMaxRotation. */
	protected void applyRotations(T animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
		// Unlike GeckoLib, this stub skips the shaking, sleeping and upside-down-name cases and
		// applies only the yaw turn and the death tilt.
		poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - rotationYaw));
		if (animatable instanceof LivingEntity living && living.f_20919_ > 0) {
			float progress = Math.min((float) Math.sqrt((living.f_20919_ + partialTick - 1.0F) / 20.0F * 1.6F), 1.0F);
			poseStack.m_252781_(new Quaternionf().rotationZ((float) Math.toRadians(progress * getDeathMaxRotation(animatable))));
		}
	}

	protected float getDeathMaxRotation(T animatable) {
		return 90.0F;
	}

	private static void requireResource(ResourceLocation location) {
		try (InputStream stream = GeoModel.open(location)) {
			stream.available();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
