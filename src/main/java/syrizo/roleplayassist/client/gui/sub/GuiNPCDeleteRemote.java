/*
 * The same delete confirmation as GuiNPCDelete, except that the screen stays open unless the
 * deleted NPC is the one currently being edited.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.EnumMenuType;
import syrizo.roleplayassist.client.gui.GuiManageNPCs;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubConfirm;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.client.Client;
import syrizo.roleplayassist.network.client.ClientNPCController;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.NBTTagCompound;

public class GuiNPCDeleteRemote extends GuiSubConfirm {
    private UUID npcUUID;

    public GuiNPCDeleteRemote(UUID npcUUID, int x, int y, EnumAnchorPoint anchor) {
        super(x, y, "Are you sure you want to delete this NPC? This action cannot be undone.", anchor);
        this.npcUUID = npcUUID;
    }

    @Override
    public Boolean onConfirm(){
        NBTTagCompound compound = new NBTTagCompound();
        compound.func_74778_a("UUID", npcUUID.toString());
        Client.sendData(EnumPackets.NPC_DELETE, compound);

        // Before returning, a GuiManageNPCs parent is told via setNPCSelectedAbove to move its
        // selection, using the deleted UUID.
        if(parent instanceof GuiManageNPCs) {
            ((GuiManageNPCs)parent).setNPCSelectedAbove(npcUUID);
        }
        // The whole screen closes only when the parent is on NPC_MENU and the deleted UUID matches
        // the NPC being edited, so deleting any other NPC leaves the menu open.
        if(parent.getMenuType() == EnumMenuType.NPC_MENU && npcUUID.equals(ClientNPCController.getCurrentlyEditingNpcData().getNpcExclusiveData().getNpcUUID())) {
            Minecraft.func_71410_x().func_147108_a(null);
        }
        return true;
    }

    @Override
    public final void close() {
        if(parent != null) {
            parent.closeSubGui(this);
        } else {
            this.displayGuiScreen(null);
            field_146297_k.func_71381_h();
        }
        save();
    }
}
