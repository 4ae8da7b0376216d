// Stand-in for Minecraft 1.12.2's net.minecraft.util.EnumFacing (host class; see README).
package net.minecraft.util;

public enum EnumFacing {
	DOWN("down"),
	UP("up"),
	NORTH("north"),
	SOUTH("south"),
	WEST("west"),
	EAST("east");

	private final String name;

	EnumFacing(String name) {
		this.name = name;
	}

	/** getName: the lower-case name, e.g. "up". */
	public String func_176610_l() {
		return this.name;
	}
}
