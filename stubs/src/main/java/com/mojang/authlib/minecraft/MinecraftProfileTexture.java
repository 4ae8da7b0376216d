// Stand-in for authlib's com.mojang.authlib.minecraft.MinecraftProfileTexture (host class; see README).
package com.mojang.authlib.minecraft;

public class MinecraftProfileTexture {

	/** The kinds of player texture; the key type of a player's texture map. */
	public enum Type {
		SKIN
	}
}
