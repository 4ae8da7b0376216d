/*
 * Confirmation sub-window that, on confirm, sends an NPC_DELETE packet carrying the NPC's UUID as
 * a string and then closes the whole screen.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.sub.templates.GuiSubConfirm;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.client.Client;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.NBTTagCompound;

public class GuiNPCDelete extends GuiSubConfirm {
    private UUID npcUUID;

    public GuiNPCDelete(UUID npcUUID, int x, int y, EnumAnchorPoint anchor) {
        super(x, y, "Are you sure you want to delete this NPC? This action cannot be undone.", anchor);
        this.npcUUID = npcUUID;
    }

    @Override
    public Boolean onConfirm(){
        NBTTagCompound compound = new NBTTagCompound();
        compound.func_74778_a("UUID", npcUUID.toString());
        Client.sendData(EnumPackets.NPC_DELETE, compound);
        Minecraft.func_71410_x().func_147108_a(null);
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
