// Stand-in for Minecraft 1.20.1's GuiGraphics: prints each texture draw, fill and text on one line, placed by its pose stack.
package net.minecraft.client.gui;

import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
	private final Minecraft minecraft;
	private final PoseStack pose = new PoseStack();

	public GuiGraphics(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	/** pose */
	public PoseStack m_280168_() {
		return pose;
	}

	/** blit: the (u, v) w x h region of a textureWidth x textureHeight texture drawn at (x, y). */
	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		minecraft.print("blit " + texture + " " + area(x, y, x + width, y + height) + " uv " + u + "," + v + " of " + textureWidth + "x" + textureHeight);
	}

	/** fill */
	public void m_280509_(int x1, int y1, int x2, int y2, int color) {
		minecraft.print("fill " + area(x1, y1, x2, y2) + " color " + Integer.toHexString(color));
	}

	/** drawCenteredString */
	public void m_280653_(Font font, Component text, int x, int y, int color) {
		minecraft.print("text \"" + text + "\" at " + x + "," + y);
	}

	private String area(int x1, int y1, int x2, int y2) {
		Vector3f from = pose.pose().transformPosition(new Vector3f(x1, y1, 0.0F));
		Vector3f to = pose.pose().transformPosition(new Vector3f(x2, y2, 0.0F));
		return String.format("at %.1f,%.1f size %.1fx%.1f", from.x, from.y, to.x - from.x, to.y - from.y);
	}
}
