// Stand-in for Minecraft 1.20.1's Vec3.
package net.minecraft.world.phys;

public class Vec3 {
	/** ZERO */
	public static final Vec3 f_82478_ = new Vec3(0.0D, 0.0D, 0.0D);

	public final double f_82479_;
	public final double f_82480_;
	public final double f_82481_;

	public Vec3(double x, double y, double z) {
		this.f_82479_ = x;
		this.f_82480_ = y;
		this.f_82481_ = z;
	}

	/** directionFromRotation: the unit vector a pitch and yaw (degrees) look along; yaw 0 is +z. */
	public static Vec3 m_82498_(float pitch, float yaw) {
		double yawRad = Math.toRadians(yaw);
		double pitchRad = Math.toRadians(pitch);
		// Uses exact double trigonometry; the game uses float sine tables, so results differ
		// slightly.
		return new Vec3(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
	}

	/** scale */
	public Vec3 m_82490_(double factor) {
		return new Vec3(f_82479_ * factor, f_82480_ * factor, f_82481_ * factor);
	}

	public double distanceToSqr(Vec3 other) {
		double dx = other.f_82479_ - f_82479_;
		double dy = other.f_82480_ - f_82480_;
		double dz = other.f_82481_ - f_82481_;
		return dx * dx + dy * dy + dz * dz;
	}

	@Override
	public String toString() {
		// Rounds to two decimals, while the game prints each coordinate in full.
		return String.format("(%.2f, %.2f, %.2f)", f_82479_, f_82480_, f_82481_);
	}
}
