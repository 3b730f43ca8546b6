// Stand-in for GeckoLib 4's GeoModel: names an animatable's geo, texture and animation files, and reads the animation file from the mod's resources.
package software.bernie.geckolib.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.keyframe.event.data.SoundKeyframeData;

/**
 * Reads an animation file straight from the classpath on first use and keeps it in a static map
 * for good, where GeckoLib loads animations through the resource manager into its own cache on
 * each resource reload.
 */
public abstract class GeoModel<T extends GeoEntity> {
	private static final Map<ResourceLocation, Map<String, Animation>> ANIMATION_FILES = new HashMap<>();

	public abstract ResourceLocation getModelResource(T animatable);

	public abstract ResourceLocation getTextureResource(T animatable);

	public abstract ResourceLocation getAnimationResource(T animatable);

	/** The animations in the animatable's animation file, by name. */
	public Map<String, Animation> getAnimations(T animatable) {
		return ANIMATION_FILES.computeIfAbsent(getAnimationResource(animatable), GeoModel::readAnimations);
	}

	/** Opens an asset of the mod's resources; a missing one is an error, as the game's resource manager reports it. */
	public static InputStream open(ResourceLocation location) {
		InputStream stream = GeoModel.class.getClassLoader().getResourceAsStream(location.assetPath());
		if (stream == null) {
			throw new IllegalStateException("Missing resource " + location);
		}
		return stream;
	}

	private static Map<String, Animation> readAnimations(ResourceLocation location) {
		Map<String, Animation> animations = new HashMap<>();
		try (InputStream stream = open(location)) {
			JsonObject file = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
			for (Map.Entry<String, JsonElement> entry : file.getAsJsonObject("animations").entrySet()) {
				JsonObject animation = entry.getValue().getAsJsonObject();
				List<SoundKeyframeData> sounds = new ArrayList<>();
				if (animation.has("sound_effects")) {
					for (Map.Entry<String, JsonElement> sound : animation.getAsJsonObject("sound_effects").entrySet()) {
						sounds.add(new SoundKeyframeData(Double.parseDouble(sound.getKey()) * 20.0D, sound.getValue().getAsJsonObject().get("effect").getAsString()));
					}
				}
				double length = animation.has("animation_length") ? animation.get("animation_length").getAsDouble() : 0.0D;
				animations.put(entry.getKey(), new Animation(length * 20.0D, sounds));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return animations;
	}

	public record Animation(double lengthTicks, List<SoundKeyframeData> sounds) {
	}
}
