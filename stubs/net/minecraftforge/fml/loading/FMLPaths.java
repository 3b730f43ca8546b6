// Stand-in for Forge's FMLPaths: folders inside the game folder (system property game.dir, default target/game).
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
	GAMEDIR(""), CONFIGDIR("config");

	private final String relative;

	FMLPaths(String relative) {
		this.relative = relative;
	}

	public Path get() {
		return Path.of(System.getProperty("game.dir", "target/game")).resolve(relative);
	}
}
