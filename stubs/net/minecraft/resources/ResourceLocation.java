// Stand-in for Minecraft 1.20.1's ResourceLocation: a namespace:path id.
package net.minecraft.resources;

public final class ResourceLocation {
	private final String namespace;
	private final String path;

	public ResourceLocation(String namespace, String path) {
		if (!valid(namespace, "[a-z0-9_.-]+") || !valid(path, "[a-z0-9/._-]+")) {
			throw new IllegalArgumentException("Non [a-z0-9/._-] character in location: " + namespace + ":" + path);
		}
		this.namespace = namespace;
		this.path = path;
	}

	/** tryParse: null for a malformed id; no namespace means minecraft. */
	public static ResourceLocation m_135820_(String id) {
		int colon = id.indexOf(':');
		String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
		String path = id.substring(colon + 1);
		return valid(namespace, "[a-z0-9_.-]+") && valid(path, "[a-z0-9/._-]+") ? new ResourceLocation(namespace, path) : null;
	}

	private static boolean valid(String text, String pattern) {
		return text != null && text.matches(pattern);
	}

	/** The classpath path of this id as an asset. */
	public String assetPath() {
		return "assets/" + namespace + "/" + path;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ResourceLocation location && location.namespace.equals(namespace) && location.path.equals(path);
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
