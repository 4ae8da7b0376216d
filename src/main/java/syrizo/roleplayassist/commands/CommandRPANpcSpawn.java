/*
 * Creates a new NPC at typed coordinates and facing, optionally starting from a stored preset, and
 * registers it under a folder and name. Input is checked in order (word count, name lengths,
 * numbers, duplicate path, preset existence), so each rejection happens before an entity is built.
 * The NPC's data is then filled, put into the entity's synced data, recorded in
 * ServerNPCController's NPC map and folder list, spawned into the sender's world and synced once
 * more. Tab completion fills in folders, the player's own position and yaw, and preset folders and
 * names.
 */
package syrizo.roleplayassist.commands;

import syrizo.roleplayassist.common.data.PresetContainer;
import syrizo.roleplayassist.common.data.RPNpcExclusiveData;
import syrizo.roleplayassist.common.data.RPNpcPath;
import syrizo.roleplayassist.entities.EntityRPNpc;
import syrizo.roleplayassist.network.server.ServerNPCController;
import syrizo.roleplayassist.network.server.ServerPresetController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.WorldServer;

public class CommandRPANpcSpawn extends CommandBase {
    @Override
    public String func_71517_b() {
        return "rpanpcspawn";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/rpanpcspawn <folder> <name> <x> <y> <z> <rot> [presetFolder] [presetName]";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // Six words are needed: folder, name, three coordinates and the rotation.
        if (args.length < 6) {
            throw new WrongUsageException(func_71518_a(sender));
        }

        String folder = args[0];
        String name = args[1];

        // Both lengths are checked before any number is parsed, and 20 characters is still
        // allowed.
        if (folder.length() > 20) {
            throw new CommandException("Folder name cannot be more than 20 characters.");
        }
        if (name.length() > 20) {
            throw new CommandException("NPC name cannot be more than 20 characters.");
        }

        double x, y, z;
        float yaw;
        try {
            x = Double.parseDouble(args[2]);
            y = Double.parseDouble(args[3]);
            z = Double.parseDouble(args[4]);
            yaw = Float.parseFloat(args[5]);
        } catch (NumberFormatException e) {
            // A bad value in any of the four positions gives this same message.
            throw new CommandException("Invalid coordinates or rotation value.");
        }
        
        // A negative yaw is raised by a single 360, so -90 becomes 270 but -400 only reaches -40.
        // Values of 360 or more are kept.
        if (yaw < 0) {
            yaw += 360;
        }

        RPNpcPath path = new RPNpcPath(name, folder);

        // The duplicate check comes before the preset lookup and entity creation, so a rejected
        // command spawns nothing.
        if (ServerNPCController.getNpcs().containsKey(path)) {
            throw new CommandException("An NPC with that name already exists in this folder.");
        }

        PresetContainer preset = null;
        // The preset is read only when both words are present. A lone seventh word is ignored, as
        // are any words past the eighth.
        if (args.length >= 8) {
            String presetFolder = args[6];
            String presetName = args[7];
            preset = ServerPresetController.getPreset(presetFolder + "/" + presetName);
            if (preset == null) {
                throw new CommandException("Preset '" + presetFolder + "/" + presetName + "' not found.");
            }
        }

        WorldServer world = (WorldServer) sender.func_130014_f_();
        EntityRPNpc npc = new EntityRPNpc(world);
        // Both angle arguments are zero; the requested facing is kept in the NPC metadata rotation
        // instead.
        npc.func_70012_b(x, y, z, 0, 0);

        if (preset != null) {
            npc.rpNpcData.readFromNBT(preset.writeToNBT());
        }

        // The preset is applied first, then the rotation and exclusive data. This way the typed
        // yaw, name, folder and start position override anything the preset tag carried.
        npc.rpNpcData.getNpcMetaData().setRotation(yaw);

        RPNpcExclusiveData ex = npc.rpNpcData.getNpcExclusiveData();
        ex.setNpcName(name);
        ex.setNpcFolder(folder);
        ex.setInitialPosition(x, y, z);

        // The filled data is written into the entity's SYNCED_NPC_DATA entry, and the entry is
        // flagged so it is sent out.
        NBTTagCompound syncTag = npc.rpNpcData.writeToNBT();
        npc.func_184212_Q().func_187227_b(EntityRPNpc.SYNCED_NPC_DATA, syncTag);
        npc.func_184212_Q().func_187217_b(EntityRPNpc.SYNCED_NPC_DATA);

        // The NPC is registered in the map before it enters the world.
        ServerNPCController.getNpcs().put(path, npc);

        // The contains check keeps each folder in the list only once.
        if (!ServerNPCController.getFolders().contains(folder)) {
            ServerNPCController.getFolders().add(folder);
        }

        world.func_72838_d(npc);

        npc.syncNpcDataToClient();

        sender.func_145747_a(new TextComponentString("Spawned NPC [" + folder + "/" + name + "] at " + x + ", " + y + ", " + z + " with rot " + yaw + "°")
                .func_150255_a(new Style().func_150238_a(TextFormatting.GREEN)));
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos pos) {
        if (!(sender instanceof EntityPlayerMP)) return Collections.emptyList();
        EntityPlayerMP player = (EntityPlayerMP) sender;

        switch (args.length) {
            case 1:
                return func_175762_a(args, ServerNPCController.getFolders());
            case 2:
                return Collections.emptyList();
            case 3:
                // Locale.ROOT always prints a '.' decimal point, which Double.parseDouble in the
                // execute step accepts.
                return Collections.singletonList(String.format(Locale.ROOT, "%.3f", player.field_70165_t));
            case 4:
                return Collections.singletonList(String.format(Locale.ROOT, "%.3f", player.field_70163_u));
            case 5:
                return Collections.singletonList(String.format(Locale.ROOT, "%.3f", player.field_70161_v));
            case 6:
                // The yaw is normalized the same way as in execution, so the suggested value
                // matches what would be stored.
                float yaw = player.field_70177_z;
                if (yaw < 0) yaw += 360;
                return Collections.singletonList(String.format(Locale.ROOT, "%.2f", yaw));
            
            case 7:
                return func_175762_a(args, ServerPresetController.getFolders());
            case 8:
                String presetFolder = args[6];
                List<String> matching = new ArrayList<>();
                for (String fullKey : ServerPresetController.getAllPresetKeys()) {
                    // Matching on the trailing slash keeps folder "town" from picking up keys
                    // under "town2". For example, "town/guard" yields "guard".
                    if (fullKey.startsWith(presetFolder + "/")) {
                        String presetName = fullKey.substring(presetFolder.length() + 1);
                        matching.add(presetName);
                    }
                }
                return func_175762_a(args, matching);

            default:
                return Collections.emptyList();
        }
    }
}
