// Stand-in for Minecraft 1.20.1's PathNavigation: there is no path finding here, so there is never a path to stop.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
	/** stop */
	public void m_26573_() {
	}
}
