// Stand-in for Minecraft 1.20.1's OverlayTexture: the packed overlay coordinates (white flash in u, red hurt tint in v).
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
	/** NO_OVERLAY */
	public static final int f_118083_ = pack(0, false);

	private OverlayTexture() {
	}

	/** pack(u(whiteOverlay), v(hurt)) */
	public static int pack(int u, boolean hurt) {
		return u | (hurt ? 3 : 10) << 16;
	}
}
