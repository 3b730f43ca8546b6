// Stand-in for Forge's FMLPaths: the config folder inside the game folder (system property game.dir, default target/game).
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
	CONFIGDIR;

	public Path get() {
		return Path.of(System.getProperty("game.dir", "target/game")).resolve("config");
	}
}
