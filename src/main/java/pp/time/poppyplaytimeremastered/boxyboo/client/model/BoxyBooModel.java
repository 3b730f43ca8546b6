/*
 * Gives GeckoLib fixed geometry, texture and animation paths for BoxyBooEntity in the
 * poppyplaytimeremastered namespace. The entity argument is ignored, so every instance shares the
 * same three files.
 */
package pp.time.poppyplaytimeremastered.boxyboo.client.model;

import net.minecraft.resources.ResourceLocation;

import pp.time.poppyplaytimeremastered.boxyboo.entity.BoxyBooEntity;

import software.bernie.geckolib.model.GeoModel;

public final class BoxyBooModel extends GeoModel<BoxyBooEntity> {
	/**
	 * A new ResourceLocation is built on each call, and the path is resolved against the
	 * namespace's asset root.
	 */
	@Override
	public ResourceLocation getModelResource(BoxyBooEntity animatable) {
		return new ResourceLocation("poppyplaytimeremastered", "geo/boxyboo/boxyboo.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(BoxyBooEntity animatable) {
		return new ResourceLocation("poppyplaytimeremastered", "textures/entity/boxyboo/boxyboo.texture.png");
	}

	@Override
	public ResourceLocation getAnimationResource(BoxyBooEntity animatable) {
		return new ResourceLocation("poppyplaytimeremastered", "animations/boxyboo/boxyboo.animation.json");
	}
}
