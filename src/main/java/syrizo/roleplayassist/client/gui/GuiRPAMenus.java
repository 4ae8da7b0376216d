package syrizo.roleplayassist.client.gui;

import syrizo.roleplayassist.client.gui.buttons.GuiRPButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPProfileButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPTopMenuButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPTopMenuSpacerButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;

/**
 * The top menu bar has the profile button on the far left, left menus packed after it, right menus
 * packed against the right edge, and a spacer filling the gap between them.
 */
public class GuiRPAMenus 
{
	/** The button that represents the profile image of the player */
	private GuiRPProfileButton profile;
	/** HashMaps consisting of left menu Buttons and their corresponding GUIs */
	private HashMap<GuiRPTopMenuButton, GuiRPAssistInterface<?>> leftMenus;
	/** Arraylist consisting of RightMenuEntries, their buttons are created when the screen width is known */
	private ArrayList<RightMenuEntry> rightMenuEntries;
	/** Private Menus not bound to a button */
	private HashMap<String, GuiRPAssistInterface<?>> privateMenus;
	/** The main GUI, not bound to a button, but actually the most important and used GUI */
	private GuiMain<?> mainMenu;
	/** The previous menu remembered */
	private GuiRPAssistInterface<?> previousMenu;
	/** The next ID for left menu buttons */
	private int leftIDS;
	/** The next ID for right menu buttons */
	private int rightIDS;
	/** The combined width of all left buttons */
	private int leftWidth;
	/** The combined width of all right buttons */
	private int rightWidth;
	/** The start position of the buttons, this is always the same since it's just the left corner */
	private int xPos = 0, yPos = 0;
	/** The width of the spacer, this can be negative when it's not actually a space */
	private int spacerWidth;
	
	public GuiRPAMenus(int x, int y, GuiMain<?> playerGui)
	{
		this.mainMenu = playerGui;
		// ID -1 is the value getMenu maps to the main menu.
		this.profile = new GuiRPProfileButton(-1, this.xPos, this.yPos, 33, 28, "Home Profile");
		this.leftWidth = this.profile.field_146120_f;
		this.rightWidth = 0;
		this.leftMenus = new HashMap<GuiRPTopMenuButton, GuiRPAssistInterface<?>>();
		this.rightMenuEntries = new ArrayList<RightMenuEntry>();
		this.privateMenus = new HashMap<String, GuiRPAssistInterface<?>>();
		this.previousMenu = null;
		// Left IDs count up from 7122 and right IDs from 7222, so the two ranges meet only after
		// 100 left menus.
		this.leftIDS = 7122;
		this.rightIDS = 7222;
		this.spacerWidth = -1;
	}
	
	/**
	 * Add a button to the top menu on the left
	 */
	public void addLeftMenu(String name, GuiRPAssistInterface<?>gui, int width)
	{
		// A left button gets a fixed x when it is added. With the 33 wide profile button and menus
		// of 50 and 40, they sit at 33 and 83, and leftWidth becomes 123.
		GuiRPTopMenuButton newButton = new GuiRPTopMenuButton(this.leftIDS, this.xPos + this.leftWidth, this.yPos, width, name);
		this.leftIDS++;
		this.leftWidth += newButton.field_146120_f;
		this.leftMenus.put(newButton, gui);
	}
	
	/**
	 * Add a button to the top menu on the right
	 */
	public void addRightMenu(String name, GuiRPAssistInterface<?> gui, int width)
	{
		// Only the data is stored here. The button is built in getAllMenuButtons, once
		// func_78326_a() is known.
		this.rightMenuEntries.add(new RightMenuEntry(rightIDS++, name, gui, width));
	}
	
	/**
	 * Adds a private menu, this can be accessed by its name
	 * @param name, can be anything you want
	 * @param gui, the Gui that's displayed when this private menu is asked for
	 */
	public void addPrivateMenu(String name, GuiRPAssistInterface<?> gui)	{ this.privateMenus.put(name, gui); }
	
	/**
	 * Gets all the buttons from the top menu
	 */
	public ArrayList<GuiRPButton> getButtons()
	{
		ArrayList<GuiRPButton> buttonList = new ArrayList<GuiRPButton>();
		// The map is a HashMap, so the list is not in the order the menus were added. The profile
		// button always comes last.
		for(GuiRPTopMenuButton topMenuButton : this.getAllMenuButtons().keySet())
		{
			if(topMenuButton instanceof GuiRPButton) { buttonList.add(topMenuButton); }
		}
		buttonList.add(this.profile);
		return buttonList;
	}
	
	/**
	 * Sets the button corresponding with the given GUI as active and makes sure all other are turned off
	 */
	public void setActive(GuiRPAssistInterface<?> gui)
	{
		// The comparison is by reference, and every button whose GUI is not the given one is
		// switched off.
		for(GuiRPTopMenuButton button : this.getAllMenuButtons().keySet()) { button.setActive(this.getAllMenuButtons().get(button) == gui); }
	}
	
	/**
	 * Get the menu with provided ID
	 * @param id, the buttonID, -1 is assumed to be the profile button
	 */
	public GuiRPAssistInterface<?> getMenu(int id)
	{
		if(id == -1) { return this.mainMenu; }
		for(GuiRPTopMenuButton button : this.getAllMenuButtons().keySet()) 
		{
			if(button.field_146127_k == id) { return this.getAllMenuButtons().get(button); }
		}
		return null;
	}
	
	/**
	 * Get a private menu
	 */
	public GuiRPAssistInterface<?> getPrivateMenu(String menu)	{ return this.privateMenus.get(menu); }
	
	/**
	 * Set the previous Menu
	 */
	public void setPreviousMenu(GuiRPAssistInterface<?> previousMenu)	{ this.previousMenu = previousMenu; }
	
	/**
	 * Get the previous Menu
	 */
	public GuiRPAssistInterface<?> getPreviousMenu()	{ return this.previousMenu; }
	
	/**
	 * Does the current Menu match with one of the menu's set?
	 */
	public boolean isGUIActive() 
	{
		// The main menu, the top menu GUIs and the private menus count here. The previous menu is
		// not checked.
		if(Minecraft.func_71410_x().field_71462_r == this.mainMenu) { return true; }
		if(this.privateMenus.containsValue(Minecraft.func_71410_x().field_71462_r)) { return true; }
		for(GuiRPAssistInterface<?> gui : this.getAllMenuButtons().values())
		{
			if(Minecraft.func_71410_x().field_71462_r == gui) { return true; }
		}
		return false;
    }
	
	/**
	 * Gets the very default first gui from the menu
	 */
	public GuiMain<?> getMainMenuGUI()	{ return this.mainMenu; }
	
	/**
	 * Gets the currently active gui from the menu, falls back to the main menu
	 */
	public GuiRPAssistInterface<?> getActiveGUI()
	{
		for(GuiRPTopMenuButton button : this.getAllMenuButtons().keySet()) 
		{
			if(button.isActive()) { return this.getAllMenuButtons().get(button); }
		}
		return this.mainMenu;
	}
	
	/**
	 * Gets all left and right menu Buttons with their GUIs and recalculates the spacer width
	 */
	private Map<GuiRPTopMenuButton, GuiRPAssistInterface<?>> getAllMenuButtons()
	{
		HashMap<GuiRPTopMenuButton, GuiRPAssistInterface<?>> allMenus = new HashMap<GuiRPTopMenuButton, GuiRPAssistInterface<?>>();
		ScaledResolution scaledResolution = new ScaledResolution(Minecraft.func_71410_x());
		// rightWidth is reset and rebuilt on each call, and the first right entry ends up
		// rightmost. With func_78326_a() at 400 and entries of 60 and 50, they sit at 340 and 290,
		// and rightWidth becomes 110.
		this.rightWidth = 0;
		for(RightMenuEntry entry : this.rightMenuEntries)
		{
			int x = scaledResolution.func_78326_a() - entry.width - rightWidth;
			// Each right button is built once and only moved afterwards, so its state lasts.
			if(entry.button == null) { entry.button = new GuiRPTopMenuButton(entry.id, x, this.yPos, entry.width, entry.name); }
			entry.button.field_146128_h = x;
			this.rightWidth += entry.width;
			allMenus.put(entry.button, entry.gui);
		}
		//Add the width of the window minus the combined width of the left and right side to create a spacer width, otherwise this spacer might not exist at all
		this.spacerWidth = scaledResolution.func_78326_a() - this.rightWidth - (this.xPos + this.leftWidth);
		allMenus.putAll(this.leftMenus);
		return allMenus;
	}
	
	/**
	 * Gets the spacer, this can be null if the spacerWidth is smaller then 1. This should be checked after the spacer was fetched
	 */
	public GuiRPTopMenuSpacerButton getSpacer()
	{
		// This uses the width from the last getAllMenuButtons call, which is -1 before any call.
		// Call getButtons or another lookup first.
		if(this.spacerWidth > 0) { return new GuiRPTopMenuSpacerButton(-999, this.xPos + this.leftWidth, this.yPos, this.spacerWidth); }
		else { return null; }
	}
	
	/**
	 * Data storing class for the right menu entries, needed because we need the width and name of the menu before we can even create a button.
	 */
	private static class RightMenuEntry
	{
		String name;
		GuiRPAssistInterface<?> gui; 
		int width;
		int id;
		GuiRPTopMenuButton button;
		
		RightMenuEntry(int id, String name, GuiRPAssistInterface<?> gui, int width)
		{
			this.id = id;
			this.name = name;
			this.gui = gui;
			this.width = width;
		}
	}
}
