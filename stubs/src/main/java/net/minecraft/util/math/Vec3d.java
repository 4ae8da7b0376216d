// Stand-in for Minecraft 1.12.2's net.minecraft.util.math.Vec3d (host class; see README).
package net.minecraft.util.math;

/**
 * Unlike Minecraft's Vec3d, equals and hashCode are not overridden, so vectors compare by
 * identity.
 */
public class Vec3d {

	/** x */
	public final double field_72450_a;
	/** y */
	public final double field_72448_b;
	/** z */
	public final double field_72449_c;

	/**
	 * Minecraft turns -0.0 components into 0.0 here; this stub keeps them as given.
	 */
	public Vec3d(double x, double y, double z) {
		this.field_72450_a = x;
		this.field_72448_b = y;
		this.field_72449_c = z;
	}

	/** add */
	public Vec3d func_178787_e(Vec3d v) {
		return new Vec3d(this.field_72450_a + v.field_72450_a, this.field_72448_b + v.field_72448_b, this.field_72449_c + v.field_72449_c);
	}

	/** subtract */
	public Vec3d func_178788_d(Vec3d v) {
		return new Vec3d(this.field_72450_a - v.field_72450_a, this.field_72448_b - v.field_72448_b, this.field_72449_c - v.field_72449_c);
	}

	/** scale */
	public Vec3d func_186678_a(double f) {
		return new Vec3d(this.field_72450_a * f, this.field_72448_b * f, this.field_72449_c * f);
	}

	/** normalize: the zero vector when the length is below 1.0E-4. */
	public Vec3d func_72432_b() {
		double len = Math.sqrt(this.field_72450_a * this.field_72450_a + this.field_72448_b * this.field_72448_b + this.field_72449_c * this.field_72449_c);
		return len < 1.0E-4D ? new Vec3d(0, 0, 0) : new Vec3d(this.field_72450_a / len, this.field_72448_b / len, this.field_72449_c / len);
	}

	/** distanceTo */
	public double func_72438_d(Vec3d v) {
		double dx = v.field_72450_a - this.field_72450_a;
		double dy = v.field_72448_b - this.field_72448_b;
		double dz = v.field_72449_c - this.field_72449_c;
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	@Override
	public String toString() {
		return "(" + this.field_72450_a + ", " + this.field_72448_b + ", " + this.field_72449_c + ")";
	}
}
