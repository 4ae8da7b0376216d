/*
 * Manages NPCs through two side-by-side scroll lists, one of folders and one of the NPCs in the
 * selected folder, plus a model preview and action buttons for the selected NPC. initPacket asks
 * for fresh lists, and the replies come in through setNPCFolderData and setNPCData. setNPCData
 * keeps only the keys of the selected folder and sorts them case-insensitively. NPC data is looked
 * up in npcDataMap by the key folder + "/" + name. Each action button opens a sub-menu under
 * itself and records its id in subGUIButton, so subGuiClosed can clear that button and rebuild the
 * widgets through func_73866_w_.
 */
package syrizo.roleplayassist.client.gui;

import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.ResourceControllerURL;
import syrizo.roleplayassist.client.gui.buttons.GuiRPButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPIconButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPTextButton;
import syrizo.roleplayassist.client.gui.labels.GuiRPPOBoldTextLabel;
import syrizo.roleplayassist.client.gui.lists.GuiRPScroll;
import syrizo.roleplayassist.client.gui.lists.GuiRPScrollableList;
import syrizo.roleplayassist.client.gui.lists.IScrollableListListener;
import syrizo.roleplayassist.client.gui.sliders.GuiRPSlider;
import syrizo.roleplayassist.client.gui.sliders.ISliderListener;
import syrizo.roleplayassist.client.gui.sub.EnumAnchorPoint;
import syrizo.roleplayassist.client.gui.sub.GuiNPCDeleteRemote;
import syrizo.roleplayassist.client.gui.sub.GuiNPCFolderCreate;
import syrizo.roleplayassist.client.gui.sub.GuiNPCFolderDelete;
import syrizo.roleplayassist.client.gui.sub.GuiNPCFolderRename;
import syrizo.roleplayassist.client.gui.sub.GuiNPCMove;
import syrizo.roleplayassist.client.gui.sub.GuiNPCRename;
import syrizo.roleplayassist.client.gui.sub.GuiNPCTeleport;
import syrizo.roleplayassist.client.gui.sub.ISubGuiListener;
import syrizo.roleplayassist.client.gui.sub.templates.GuiLoading;
import syrizo.roleplayassist.client.gui.util.GuiRenderHelper;
import syrizo.roleplayassist.client.gui.util.GuiResources;
import syrizo.roleplayassist.common.data.RPBipedData;
import syrizo.roleplayassist.common.data.RPNpcData;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.common.enums.EnumKeybindPose;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.client.Client;
import syrizo.roleplayassist.network.client.IScrollNPCData;
import syrizo.roleplayassist.util.RoleplayAssistEntityUtil;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;

/**
 * Character Data Menu for NPCs
 */
public class GuiManageNPCs<T extends RPBipedData> extends GuiCharacterWindow<T>
		implements IScrollNPCData, IScrollableListListener, ISubGuiListener, ISliderListener {

	/**
	 * Id of the button whose sub-menu is open; 0 until one opens, and subGuiClosed guards against
	 * finding no button for it.
	 */
	protected int subGUIButton;

	/**
	 * The empty string means no folder is selected; folder delete and rename do nothing then.
	 */
	private String folderSelected;

	/**
	 * Holds the NPC name without its folder prefix, so lookups rebuild the key as folderSelected +
	 * "/" + npcSelected.
	 */
	private String npcSelected;

	private GuiRPPOBoldTextLabel folderLabel;

	private GuiRPPOBoldTextLabel npcLabel;

	private ArrayList<GuiRPButton> folderButtons;

	/**
	 * renderNpcModelPreview shows or hides every button in this list on each frame.
	 */
	private ArrayList<GuiRPButton> npcButtons;

	/**
	 * Keyed "folder/name", the same form as the keys passed to setNPCData.
	 */
	private HashMap<String, RPNpcData> npcDataMap;

	/**
	 * The folder scroll has id 0 and the NPC scroll has id 1; customScrollClicked switches on
	 * these ids.
	 */
	public GuiRPScrollableList folderScroll;

	public GuiRPScrollableList npcScroll;
	
	/**
	 * Set to false by the Close button (1010) and back to true when an NPC is clicked, which hides
	 * the preview and the NPC buttons without dropping the selection.
	 */
	private Boolean npcMenuVisible;

	private ScaledResolution scaledResolution;

	public GuiManageNPCs() {
		super();
		this.closeOnEsc = true;
		this.folderSelected = "";
		this.npcSelected = "";
		this.npcDataMap = new HashMap<String, RPNpcData>();
		this.npcButtons = new ArrayList<GuiRPButton>();
		// Both scroll lists are created once here, so their items and selection survive each
		// func_73866_w_ rebuild, which only adds them again.
		this.folderScroll = new GuiRPScrollableList(this, 0, 22, 43, 68, 150);
		this.npcScroll = new GuiRPScrollableList(this, 1, 95, 43, 68, 150);
		this.npcMenuVisible = true;
		this.subGUIButton = 0;
	}

	@Override
	public void initPacket() {
		// The folder list reply goes to setNPCFolderData and the NPC reply goes to setNPCData.
		Client.sendData(EnumPackets.REFRESH_NPC_LISTS);
	}

	@Override
	public void func_73866_w_() {
		super.func_73866_w_();

		this.scaledResolution = new ScaledResolution(Minecraft.func_71410_x());

		if (this.rpData instanceof RPPlayerData) {
			((RPPlayerData) this.rpData).getPlayerMetaData().setKeybindPose(EnumKeybindPose.NONE);
		}

		// The selection is applied again on every rebuild, because clicks and sub-menu closes call
		// func_73866_w_.
		this.folderScroll.setSelected(this.folderSelected);
		this.npcScroll.setSelected(this.npcSelected);

		this.addScroll(folderScroll);
		this.addScroll(npcScroll);

		// Centres each heading over its list. The folder list starts at x 22 and is 68 wide, so
		// its centre is 22 + 34 = 56; the NPC list starts at 95, so its centre is 129. Half the
		// text width at scale 0.8 is subtracted from that centre.
		this.folderLabel = new GuiRPPOBoldTextLabel(100, "Folders",
				56F - ClientProxy.POBoldFont.getStringWidth("Folders", 0.8F) / 2F, 31, Color.WHITE.getRGB(), 0.8F);
		this.npcLabel = new GuiRPPOBoldTextLabel(101, "NPCs",
				129F - ClientProxy.POBoldFont.getStringWidth("NPCs", 0.8F) / 2F, 31, Color.WHITE.getRGB(), 0.8F);

		this.addLabel(folderLabel);
		this.addLabel(npcLabel);

		this.folderButtons = new ArrayList<GuiRPButton>();
		// The folder buttons form a column at x 5, 17 pixels apart from y 43 down to y 94.
		this.folderButtons.add(new GuiRPIconButton(1003, 5, 94, 13, 13, "Rename Folder", GuiResources.ICON_CURSOR));
		this.folderButtons.add(new GuiRPIconButton(1002, 5, 77, 13, 13, "Delete Folder", GuiResources.ICON_MINUS));
		this.folderButtons.add(new GuiRPIconButton(1001, 5, 60, 13, 13, "New Folder", GuiResources.ICON_PLUS));
		this.folderButtons.add(new GuiRPIconButton(1000, 5, 43, 13, 13, "Refresh", GuiResources.ICON_REFRESH));
		this.addButtons(folderButtons);

		this.npcButtons = new ArrayList<GuiRPButton>();

		// The icon buttons form a row at y 43, 17 pixels apart from x 168, and the Edit button
		// sits under the preview box, which ends at y 173.
		this.npcButtons.add(new GuiRPTextButton(1015, 168, 178, 81, 15, "Edit", ""));
		this.npcButtons.add(new GuiRPIconButton(1014, 236, 43, 13, 13, "Move NPC", GuiResources.ICON_MOVE));
		this.npcButtons.add(new GuiRPIconButton(1013, 219, 43, 13, 13, "Teleport to NPC", GuiResources.ICON_TELEPORT));
		this.npcButtons.add(new GuiRPIconButton(1012, 202, 43, 13, 13, "Rename NPC", GuiResources.ICON_CURSOR));
		this.npcButtons.add(new GuiRPIconButton(1011, 185, 43, 13, 13, "Delete NPC", GuiResources.ICON_MINUS));
		this.npcButtons.add(new GuiRPIconButton(1010, 168, 43, 13, 13, "Close", GuiResources.ICON_LEFT));

		this.addButtons(npcButtons);

		this.folderScroll.setTopItem("New");
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		// The resolution is recreated on each frame so the scissor maths follows the current
		// window size and GUI scale.
		this.scaledResolution = new ScaledResolution(Minecraft.func_71410_x());
		func_146276_q_();
		renderNpcModelPreview();
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}

	public void renderNpcModelPreview() {

		// The NPC buttons show only when an NPC is selected and the menu has not been closed.
		boolean isVisible = !getNPCSelected().isEmpty() && this.npcMenuVisible;

		for (GuiRPButton button : this.npcButtons) {
			button.field_146125_m = isVisible;
		}

		if (!getNPCSelected().isEmpty() && this.npcMenuVisible) {

			// The pushed matrix lifts the panel, background and model in z steps of 200, 10 and
			// 20. The final -230 undoes all three before the pop.
			GlStateManager.func_179094_E();

			GlStateManager.func_179109_b(0.0F, 0.0F, 200.0F);

			GuiRenderHelper.drawGradientRect(168, 60, 249, 173, 0xC0101010, 0xD0101010, 0);
			Minecraft.func_71410_x().field_71446_o.func_110577_a(GuiResources.MODEL_BG_1);

			GlStateManager.func_179109_b(0.0f, 0.0f, 10F);

			int textureWidth = 256;
			int textureHeight = 256;

			GuiRenderHelper.drawTexture(173, 65, 71, 103, 0, 0, textureWidth, textureHeight, field_73735_i);

			GlStateManager.func_179109_b(0.0f, 0.0f, 20F);

			// If the key is missing, for example before setNPCData has arrived, only the panel and
			// its background are drawn.
			RPNpcData displayModelRPData = npcDataMap.get(folderSelected + "/" + getNPCSelected());

			if (displayModelRPData != null) {
				// The selected NPC's data reaches the shared preview data through an NBT write and
				// read, not by sharing the object.
				ResourceControllerURL.guiNPCData.readFromNBT(displayModelRPData.writeToNBT());
				RoleplayAssistEntityUtil.Copy(field_146297_k.field_71439_g, ClientProxy.guiMenuEntity);

				// The scissor is in window pixels, measured from the bottom edge: the bottom of
				// the box is at GUI y 168 (65 + 103). With scale 2 and a scaled height of 240,
				// scissorY = 480 - 336 = 144.
				int scaleFactor = scaledResolution.func_78325_e();
				int scissorX = 173 * scaleFactor;
				int scissorY = scaledResolution.func_78328_b() * scaleFactor - (168 * scaleFactor);
				drawNpcWithBounds(ClientProxy.guiMenuEntity, 208.5F, 159F, 0.74F, scissorX, scissorY, 71 * scaleFactor,
						103 * scaleFactor, 0.5F);
			}

			GlStateManager.func_179109_b(0.0F, 0.0F, -230F);

			GlStateManager.func_179121_F();
		}
	}

	@Override
	public void customScrollClicked(int mouseX, int mouseY, int mouseButton, GuiRPScroll scroll) {

		switch (scroll.id) {
		case 0:
			// A folder click acts only when the folder changes. It clears the NPC selection,
			// rewinds the NPC list and asks for the lists again, so setNPCData filters them by the
			// new folder.
			if (!folderSelected.equals(scroll.getSelected())) {
				this.folderSelected = scroll.getSelected();
				this.setNpcSelected("");
				this.npcScroll.resetScroll();
				this.initPacket();
			}
			break;
		case 1:
			this.setNpcSelected(scroll.getSelected());
			this.npcMenuVisible = true;
			break;
		}
		// Rebuilds the widgets so the new selection is applied to both lists.
		func_73866_w_();
	}

	@Override
	protected void func_146284_a(GuiButton button) {
		super.func_146284_a(button);
		switch (button.field_146127_k) {
		case 1000:
			this.initPacket();
			setSubGui(new GuiLoading(500));
			break;
		case 1001:
			setSubGui(new GuiNPCFolderCreate(18, 60));
			subGUIButton = 1001;
			buttons.get(1001).setSubGUIActive(true);
			break;
		case 1002:
			// Delete and rename need a selected folder and otherwise do nothing.
			if (!folderSelected.isEmpty()) {
				setSubGui(new GuiNPCFolderDelete(folderSelected, 18, 77));
				subGUIButton = 1002;
				buttons.get(1002).setSubGUIActive(true);
			}
			break;
		case 1003:
			if (!folderSelected.isEmpty()) {
				setSubGui(new GuiNPCFolderRename(folderSelected, 18, 94));
				subGUIButton = 1003;
				buttons.get(1003).setSubGUIActive(true);
			}
			break;
		case 1010:
			this.npcMenuVisible = false;
			break;
		case 1011:
			if (!this.npcSelected.isEmpty()) {
				// Delete, rename, teleport and move each need the selected key to resolve to data
				// with a UUID. Without one, no sub-menu opens, but the button is still recorded
				// and marked active.
				RPNpcData selectedNpcData = npcDataMap.get(folderSelected + "/" + getNPCSelected());
				if (selectedNpcData != null && selectedNpcData.getNpcExclusiveData().getNpcUUID() != null) {
					// 185 is the Delete NPC button's x, and 56 is just below the button row
					// (43 + 13). Rename, teleport and move open under their own buttons the same
					// way, at 202, 219 and 236.
					setSubGui(new GuiNPCDeleteRemote(selectedNpcData.getNpcExclusiveData().getNpcUUID(), 185, 56,
							EnumAnchorPoint.TOP_LEFT));
				}
				subGUIButton = 1011;
				buttons.get(1011).setSubGUIActive(true);
			}
			break;
		case 1012:
			if (!this.npcSelected.isEmpty()) {
				RPNpcData selectedNpcData = npcDataMap.get(folderSelected + "/" + getNPCSelected());
				if (selectedNpcData != null && selectedNpcData.getNpcExclusiveData().getNpcUUID() != null) {
					setSubGui(new GuiNPCRename(selectedNpcData.getNpcExclusiveData().getNpcUUID(), getNPCSelected(),
							folderSelected, 202, 56));
				}
				subGUIButton = 1012;
				buttons.get(1012).setSubGUIActive(true);
			}
			break;
		case 1013:
			if (!this.npcSelected.isEmpty()) {
				RPNpcData selectedNpcData = npcDataMap.get(folderSelected + "/" + getNPCSelected());
				if (selectedNpcData != null && selectedNpcData.getNpcExclusiveData().getNpcUUID() != null) {
					setSubGui(new GuiNPCTeleport(selectedNpcData.getNpcExclusiveData().getNpcUUID(), getNPCSelected(), 219, 56));
				}
				subGUIButton = 1013;
				buttons.get(1013).setSubGUIActive(true);
			}
			break;
		case 1014:
			if (!this.npcSelected.isEmpty()) {
				List<String> moveFolderList = new ArrayList<String>();
				// The move choices are every folder in the folder list except the current one.
				moveFolderList.addAll(getFolderScroll().getList());
				moveFolderList.remove(folderSelected);
				RPNpcData selectedNpcData = npcDataMap.get(folderSelected + "/" + getNPCSelected());
				if (selectedNpcData != null && selectedNpcData.getNpcExclusiveData().getNpcUUID() != null) {
					setSubGui(new GuiNPCMove(selectedNpcData.getNpcExclusiveData().getNpcUUID(), getNPCSelected(), folderSelected,
							moveFolderList, 236, 56, EnumAnchorPoint.TOP_LEFT));
				}
				subGUIButton = 1014;
				buttons.get(1014).setSubGUIActive(true);
			}
			break;
		case 1015:
			// If the current data is NPC data it is saved first, and then an edit request is sent
			// with the selected NPC's UUID.
			RPNpcData selectedNpcData = npcDataMap.get(folderSelected + "/" + getNPCSelected());
			if (selectedNpcData != null && selectedNpcData.getNpcExclusiveData().getNpcUUID() != null) {
				if (this.rpData instanceof RPNpcData) save();
				Client.sendData(EnumPackets.NPC_EDIT_FROM_MENU, selectedNpcData.getNpcExclusiveData().getNpcUUID());
			}
			break;
		}
	}

	@Override
	public void func_146281_b() {

		if (npcDataMap.size() == 0) {
			return;
		}

	}

	@Override
	public void subGuiClosed(GuiRPAssistInterface subgui) {
		if (this.buttons.get(subGUIButton) != null) {
			this.buttons.get(subGUIButton).setSubGUIActive(false);
		}
		func_73866_w_();
	}

	@Override
	public void setNPCSelected(String npcName) {

	}

	@Override
	public void mouseDragged(GuiRPSlider slider) {
		super.mouseDragged(slider);
	}

	@Override
	public void mousePressed(GuiRPSlider slider) {

	}

	@Override
	public void mouseReleased(GuiRPSlider slider) {

	}

	@Override
	public void setNPCFolderData(Vector<String> list) {
		// Sorts the caller's vector in place, ignoring case, before showing it.
		Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
		this.getFolderScroll().setItemList(list);
	}

	/**
	 * @return the npcSelected
	 */
	public String getNPCSelected() {
		return npcSelected;
	}

	/**
	 * @param npcName the npcSelected to set
	 */
	public void setNpcSelected(String npcName) {
		this.npcSelected = npcName;
	}

	/**
	 * Picks the NPC to select next when the NPC with the given UUID leaves the current folder. It
	 * finds that NPC's key under folderSelected, strips the prefix, and selects the entry above
	 * it; for the first entry it selects the one below, and for a single entry it clears the
	 * selection. With [A, B, C], B gives A and A gives B. If the name is not in the list, index is
	 * -1, so with two or more entries get(0) is chosen.
	 */
	public void setNPCSelectedAbove(UUID npcUUID) {
		List<String> npcList = this.npcScroll.getList();
		String targetKey = null;

		for (Map.Entry<String, RPNpcData> entry : npcDataMap.entrySet()) {
			RPNpcData data = entry.getValue();
			if (data != null && data.getNpcExclusiveData().getNpcUUID() != null
					&& data.getNpcExclusiveData().getNpcUUID().equals(npcUUID)) {
				String fullKey = entry.getKey();
				if (fullKey.startsWith(folderSelected + "/")) {
					targetKey = fullKey.substring(folderSelected.length() + 1);
					break;
				}
			}
		}

		if (targetKey == null) {
			this.npcSelected = "";
			return;
		}

		int index = npcList.indexOf(targetKey);

		if (index > 0) {
			this.npcSelected = npcList.get(index - 1);
		} else if (npcList.size() >= 2) {
			this.npcSelected = npcList.get(index + 1);
		} else {
			this.npcSelected = "";
		}
	}

	/**
	 * @return the folderSelected
	 */
	public String getFolderSelected() {
		return folderSelected;
	}

	/**
	 * @param folderSelected the folderSelected to set
	 */
	public void setFolderSelected(String folderSelected) {
		this.folderSelected = folderSelected;
	}

	public void setFolderSelectedAbove(String folderName) {
		List<String> folderList = this.folderScroll.getList();
		int index = folderList.indexOf(folderName);

		// Moves to the folder above only when one exists; for the first entry or a name not in the
		// list, the selection stays as it was.
		if (index > 0) {
			String previousFolder = folderList.get(index - 1);
			this.folderSelected = previousFolder;
		}
	}

	/**
	 * @return the folderScroll
	 */
	public GuiRPScrollableList getFolderScroll() {
		return folderScroll;
	}

	/**
	 * @return the npcScroll
	 */
	public GuiRPScrollableList getNpcScroll() {
		return npcScroll;
	}

	/**
	 * @return the npcDataMap
	 */
	public HashMap<String, RPNpcData> getNpcDataMap() {
		return npcDataMap;
	}

	@Override
	public void setNPCData(Vector<String> list, HashMap<String, RPNpcData> data) {
		Collections.sort(list, String.CASE_INSENSITIVE_ORDER);

		this.npcDataMap = data;

		Vector<String> npcNames = new Vector<String>();

		if (!folderSelected.isEmpty()) {
			for (String npcKey : list) {
				// Each key must contain "/" and is split at the first one: "Town/Guard" goes to
				// folder "Town" with the name "Guard". A key without "/" makes substring(0, -1)
				// throw.
				if (npcKey.substring(0, npcKey.indexOf("/")).equals(folderSelected)) {
					npcNames.add(npcKey.substring(npcKey.indexOf("/") + 1, npcKey.length()));
				}
			}
		}
		// With no matches the NPC list is emptied. Otherwise the previous NPC is selected again,
		// as long as one was set.
		if (npcNames.size() > 0) {
			this.npcScroll.setItemList(npcNames);
			if (!this.npcSelected.isEmpty()) {
				this.npcScroll.setSelected(this.npcSelected);
			}
		} else {
			this.npcScroll.clearListItems();
		}
	}

}
