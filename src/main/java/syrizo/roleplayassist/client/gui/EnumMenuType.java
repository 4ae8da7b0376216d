/*
 * Menu kinds. GuiMain branches on PLAYER_MENU and NPC_MENU when it resets data or applies presets.
 */
package syrizo.roleplayassist.client.gui;

public enum EnumMenuType {

	PLAYER_MENU,
	NPC_MENU,
	BIPED_MENU;

}
