package syrizo.roleplayassist.client.gui.util;

/**
 * Origin of a group of widgets. Every widget of the group is placed at an offset from this point,
 * so moving the origin moves the whole group.
 */
public class GuiGroupPosition {

	private final int x;
	private final int y;

	public GuiGroupPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
