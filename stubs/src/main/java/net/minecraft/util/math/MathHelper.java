// Stand-in for Minecraft 1.12.2's net.minecraft.util.math.MathHelper (host class; see README).
package net.minecraft.util.math;

public class MathHelper {

	/** sin */
	public static float func_76126_a(float value) {
		return (float) Math.sin(value);
	}

	/** cos */
	public static float func_76134_b(float value) {
		return (float) Math.cos(value);
	}

	/** clamp */
	public static float func_76131_a(float num, float min, float max) {
		if (num < min) {
			return min;
		}
		return num > max ? max : num;
	}
}
