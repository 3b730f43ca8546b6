// Stand-in for Minecraft 1.20.1's EntityDataSerializers: the value types the mod and the game sync.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
	/** BYTE */
	public static final EntityDataSerializer<Byte> f_135027_ = new EntityDataSerializer<>() {
	};
	/** INT */
	public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {
	};
	/** FLOAT */
	public static final EntityDataSerializer<Float> f_135029_ = new EntityDataSerializer<>() {
	};

	private EntityDataSerializers() {
	}
}
