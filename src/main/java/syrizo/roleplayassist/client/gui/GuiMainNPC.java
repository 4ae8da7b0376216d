/*
 * Adds an NPC name and folder block to the main editor screen, with one button that opens a rename
 * sub-menu and one that opens a move-to-folder sub-menu. initPacket asks the server for the NPC
 * lists, and the IScrollNPCData callbacks store what comes back: setNPCFolderData keeps the folder
 * list and setNPCData keeps the data map. func_73866_w_ creates npcNameGroup and places every
 * label and button relative to it. The draw and button handlers read npcNameGroup too, so they
 * rely on func_73866_w_ having run first.
 */
package syrizo.roleplayassist.client.gui;

import syrizo.roleplayassist.client.gui.buttons.GuiRPIconButton;
import syrizo.roleplayassist.client.gui.labels.GuiRPPOTextLabel;
import syrizo.roleplayassist.client.gui.sub.EnumAnchorPoint;
import syrizo.roleplayassist.client.gui.sub.GuiNPCMove;
import syrizo.roleplayassist.client.gui.sub.GuiNPCRename;
import syrizo.roleplayassist.client.gui.util.GuiGroupPosition;
import syrizo.roleplayassist.client.gui.util.GuiRenderHelper;
import syrizo.roleplayassist.client.gui.util.GuiResources;
import syrizo.roleplayassist.common.data.RPNpcData;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.client.Client;
import syrizo.roleplayassist.network.client.IScrollNPCData;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import net.minecraft.client.gui.GuiButton;

public class GuiMainNPC extends GuiMain<RPNpcData> implements IScrollNPCData {

	/**
	 * Origin of the name and folder block at (5, 215); every label, button and box below is an
	 * offset from it, so changing it moves the whole block.
	 */
	private GuiGroupPosition npcNameGroup;

	/**
	 * Stored by setNPCData or setNpcDataMap and handed out by the getter; nothing else in this
	 * class reads it.
	 */
	private HashMap<String, RPNpcData> npcDataMap;

	/**
	 * setNPCFolderData replaces this with the caller's vector rather than filling it.
	 */
	private Vector<String> npcFolderList = new Vector<String>();

	@Override
	public void initPacket() {
		super.initPacket();
		Client.sendData(EnumPackets.REFRESH_NPC_LISTS);
	}

	@Override
	public void func_73866_w_() {
		super.func_73866_w_();

		npcNameGroup = new GuiGroupPosition(5, 215);

		// Captions sit at x+21 and values at x+69, on rows 3 and 20 below the origin, to the right
		// of the two 13-pixel buttons.
		GuiRPPOTextLabel npcNameLable = new GuiRPPOTextLabel(250, "NPC Name:", npcNameGroup.getX() + 21,
				npcNameGroup.getY() + 3, Color.WHITE.getRGB(), 0.6F);
		addLabel(npcNameLable);

		GuiRPPOTextLabel npcFolderLable = new GuiRPPOTextLabel(251, "NPC Folder:", npcNameGroup.getX() + 21,
				npcNameGroup.getY() + 20, Color.WHITE.getRGB(), 0.6F);
		addLabel(npcFolderLable);

		// The name and folder text are read from rpData only when widgets are built, so a rename
		// shows up only after the screen is rebuilt.
		GuiRPPOTextLabel npcNameDisplayLable = new GuiRPPOTextLabel(250, rpData.getNpcExclusiveData().getNpcName(),
				npcNameGroup.getX() + 69, npcNameGroup.getY() + 3, Color.WHITE.getRGB(), 0.6F);
		addLabel(npcNameDisplayLable);

		GuiRPPOTextLabel npcFolderDisplayLable = new GuiRPPOTextLabel(251,
				rpData.getNpcExclusiveData().getNpcFolder(), npcNameGroup.getX() + 69, npcNameGroup.getY() + 20,
				Color.WHITE.getRGB(), 0.6F);
		addLabel(npcFolderDisplayLable);

		// The two buttons are stacked 17 apart, and their ids 1100 and 1101 are the cases handled
		// in func_146284_a.
		addButton(new GuiRPIconButton(1100, npcNameGroup.getX(), npcNameGroup.getY(), 13, 13, "Rename NPC",
				GuiResources.ICON_CURSOR));
		addButton(new GuiRPIconButton(1101, npcNameGroup.getX(), npcNameGroup.getY() + 17, 13, 13, "Switch Folders",
				GuiResources.ICON_MOVE));
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		super.func_73863_a(mouseX, mouseY, partialTicks);

		// Each row has a dark box behind the caption (x+17 to x+62) and one behind the value (x+66
		// to x+158), both 13 pixels high.
		int x1 = npcNameGroup.getX() + 17;
		int x2 = npcNameGroup.getX() + 62;
		int y1 = npcNameGroup.getY();
		int y2 = npcNameGroup.getY() + 13;

		GuiRenderHelper.drawGradientRect(x1, y1, x2, y2, 0xC0101010, 0xD0101010, 0);

		x1 = npcNameGroup.getX() + 66;
		x2 = npcNameGroup.getX() + 158;

		GuiRenderHelper.drawGradientRect(x1, y1, x2, y2, 0xC0101010, 0xD0101010, 0);

		// The outline uses x2 - 1 and y2 - 1 so the one-pixel border stays inside the value box,
		// not on its outer edge.
		func_73730_a(x1, x2 - 1, y1, 0xFFD0D0D0);
		func_73730_a(x1, x2 - 1, y2 - 1, 0xFFD0D0D0);
		func_73728_b(x1, y1, y2 - 1, 0xFFD0D0D0);
		func_73728_b(x2 - 1, y1, y2 - 1, 0xFFD0D0D0);

		// The second row starts 17 lower, level with the Switch Folders button.
		y1 = npcNameGroup.getY() + 17;
		y2 = npcNameGroup.getY() + 30;

		x1 = npcNameGroup.getX() + 17;
		x2 = npcNameGroup.getX() + 62;

		GuiRenderHelper.drawGradientRect(x1, y1, x2, y2, 0xC0101010, 0xD0101010, 0);

		x1 = npcNameGroup.getX() + 66;
		x2 = npcNameGroup.getX() + 158;

		GuiRenderHelper.drawGradientRect(x1, y1, x2, y2, 0xC0101010, 0xD0101010, 0);

		func_73730_a(x1, x2 - 1, y1, 0xFFD0D0D0);
		func_73730_a(x1, x2 - 1, y2 - 1, 0xFFD0D0D0);
		func_73728_b(x1, y1, y2 - 1, 0xFFD0D0D0);
		func_73728_b(x2 - 1, y1, y2 - 1, 0xFFD0D0D0);
	}

	@Override
	protected void func_146284_a(GuiButton button) {
		super.func_146284_a(button);
		switch (button.field_146127_k) {
		case 1100:
			// The sub-menu opens at x+13, right against the 13-pixel-wide button that opened it.
			setSubGui(new GuiNPCRename(rpData.getNpcExclusiveData().getNpcUUID(),
					rpData.getNpcExclusiveData().getNpcName(), rpData.getNpcExclusiveData().getNpcFolder(),
					npcNameGroup.getX() + 13, npcNameGroup.getY()));
			// Records which button owns the open sub-menu and marks that button active, so the
			// pair can be cleared when the sub-menu closes.
			subGUIButton = 1100;
			buttons.get(1100).setSubGUIActive(true);
			break;
		case 1101:
			List<String> moveFolderList = new ArrayList<String>();
			// The copy leaves npcFolderList untouched while the NPC's current folder is dropped,
			// so the move menu only offers other folders. Until setNPCFolderData has the server's
			// answer, npcFolderList is empty.
			moveFolderList.addAll(npcFolderList);
			// List.remove(Object) drops only the first matching entry, and it leaves the list
			// unchanged if the current folder is not in it.
			moveFolderList.remove(rpData.getNpcExclusiveData().getNpcFolder());
			setSubGui(new GuiNPCMove(rpData.getNpcExclusiveData().getNpcUUID(), rpData.getNpcExclusiveData().getNpcName(),
					rpData.getNpcExclusiveData().getNpcFolder(), moveFolderList, npcNameGroup.getX() + 13,
					npcNameGroup.getY() + 17, EnumAnchorPoint.TOP_LEFT));
			subGUIButton = 1101;
			buttons.get(1101).setSubGUIActive(true);
			break;

		default:
			break;
		}
	}

	@Override
	public void setNPCData(Vector<String> list, HashMap<String, RPNpcData> data) {
		// Only the map is kept; the key list is ignored on this screen.
		this.npcDataMap = data;
	}

	public HashMap<String, RPNpcData> getNpcDataMap() {
		return npcDataMap;
	}

	public void setNpcDataMap(HashMap<String, RPNpcData> npcDataMap) {
		this.npcDataMap = npcDataMap;
	}

	@Override
	public void setNPCFolderData(Vector<String> list) {
		this.npcFolderList = list;
	}

	@Override
	public void setNPCSelected(String npcName) {
		
	}

}
