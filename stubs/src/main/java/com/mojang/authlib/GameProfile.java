// Stand-in for authlib's com.mojang.authlib.GameProfile (host class; see README).
package com.mojang.authlib;

import java.util.UUID;

/** A player's id and name. */
public class GameProfile {

	private final UUID id;
	private final String name;

	public GameProfile(UUID id, String name) {
		this.id = id;
		this.name = name;
	}

	public UUID getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}
}
