// Stand-in for Minecraft 1.12.2's net.minecraft.entity.player.PlayerCapabilities (host class; see README).
package net.minecraft.entity.player;

public class PlayerCapabilities {

	private float flySpeed = 0.05F;

	/** getFlySpeed */
	public float func_75093_a() {
		return flySpeed;
	}

	/** setFlySpeed */
	public void func_75092_a(float speed) {
		this.flySpeed = speed;
	}
}
