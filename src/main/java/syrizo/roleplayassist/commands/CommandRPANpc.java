/*
 * Edits an existing NPC's appearance and pose data from a command, addressed by folder and name.
 * The execute method looks the NPC up in ServerNPCController's map and passes the words after the
 * subcommand to one handler: url, preset, editbody, animation, rotation or shadow. Each handler
 * checks its words, changes npc.rpNpcData, syncs the NPC and replies with a colored chat line
 * built by sendSuccess or sendError. Depending on the handler, bad input either throws a usage or
 * command exception or only sends a red message. Tab completion suggests subcommands, body parts,
 * edit types, booleans and animation names by word position.
 */
package syrizo.roleplayassist.commands;

import syrizo.roleplayassist.client.model.animation.EnumPoseAnimation;
import syrizo.roleplayassist.common.data.BodyPartData;
import syrizo.roleplayassist.common.data.PresetContainer;
import syrizo.roleplayassist.common.data.RPNpcData;
import syrizo.roleplayassist.common.data.RPNpcPath;
import syrizo.roleplayassist.common.enums.EnumBodyParts;
import syrizo.roleplayassist.entities.EntityRPNpc;
import syrizo.roleplayassist.network.server.ServerNPCController;
import syrizo.roleplayassist.network.server.ServerPresetController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

public class CommandRPANpc extends CommandInterface {
    @Override
    public String func_71517_b() {
        return "rpanpc";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/rpanpc <folder> <name> <url|preset|editbody|animation|rotation|shadow> ...";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // Three words are the minimum: folder, name and subcommand. Each handler then checks its
        // own remaining words.
        if (args.length < 3) {
            throw new WrongUsageException(func_71518_a(sender));
        }

        String folder = args[0];
        String name = args[1];
        // The path takes the name first and the folder second, and it is the key into the server's
        // NPC map.
        RPNpcPath path = new RPNpcPath(name, folder);

        EntityRPNpc npc = ServerNPCController.getNpcs().get(path);
        // A missing NPC only gets a red chat line and returns normally instead of throwing, so no
        // usage text is shown.
        if (npc == null) {
            sendError(sender, path, "not found.");
            return;
        }

        // Lowercasing lets "URL" and "url" reach the same case.
        String subcommand = args[2].toLowerCase();
        // Drops the first three words so each handler indexes its own arguments from zero. For
        // /rpanpc town bob rotation 90 the handler sees ["90"], and an empty array when nothing
        // follows.
        String[] subArgs = Arrays.copyOfRange(args, 3, args.length);

        switch (subcommand) {
            case "url":
                executeURL(npc, sender, path, subArgs);
                break;
            case "preset":
                executePreset(npc, sender, path, subArgs);
                break;
            case "editbody":
                executeEditBody(npc, sender, path, subArgs);
                break;
            case "animation":
                executeAnimation(npc, sender, path, subArgs);
                break;
            case "rotation":
                executeRotation(npc, sender, path, subArgs);
                break;
            case "shadow":
                executeShadow(npc, sender, path, subArgs);
                break;
            default:
                throw new WrongUsageException(func_71518_a(sender));
        }
    }

    private void executeShadow(EntityRPNpc npc, ICommandSender sender, RPNpcPath path, String[] args) throws CommandException {
        // Exactly one word is accepted. Any other word than true or false (in any case) is
        // reported in red without throwing and leaves the data untouched.
        if (args.length != 1) {
            throw new WrongUsageException("/rpanpc <folder> <name> shadow <true|false>");
        }

        boolean shadow;
        if (args[0].equalsIgnoreCase("true")) {
            shadow = true;
        } else if (args[0].equalsIgnoreCase("false")) {
            shadow = false;
        } else {
            sendError(sender, path, "shadow must be true or false");
            return;
        }

        npc.rpNpcData.setShadow(shadow);

        // The data is changed first and then synced. A player sender goes through
        // ensureTrackingAndSync with itself, while console or command-block senders fall back to
        // syncNpcDataToClient. Each handler repeats this order after its change.
        if (sender instanceof EntityPlayerMP) {
            ServerNPCController.ensureTrackingAndSync(npc, (EntityPlayerMP) sender);
        } else {
            npc.syncNpcDataToClient();
        }

        sendSuccess(sender, path, "shadow set to " + shadow);
    }

    private void executeURL(EntityRPNpc npc, ICommandSender sender, RPNpcPath path, String[] args) throws CommandException {
        if (args.length < 1) {
            throw new WrongUsageException("/rpanpc <folder> <name> url <url|clear>");
        }

        // Words are joined with single spaces, so a URL split by spaces is rebuilt. Only a lone
        // "clear" (in any case) empties the skin URL, while "clear x" is stored as text.
        String url = String.join(" ", args);
        if (url.equalsIgnoreCase("clear")) {
            url = "";
        }
        
        // Every occurrence of dl=0 becomes raw=1, so a URL ending in ?dl=0 ends in ?raw=1. An
        // empty URL passes through unchanged.
        npc.rpNpcData.setSkinURL(url.replaceAll("dl=0", "raw=1"));

        if (sender instanceof EntityPlayerMP) {
            ServerNPCController.ensureTrackingAndSync(npc, (EntityPlayerMP) sender);
        } else {
            npc.syncNpcDataToClient();
        }
        sendSuccess(sender, path, "skin URL updated.");
    }

    private void executePreset(EntityRPNpc npc, ICommandSender sender, RPNpcPath path, String[] args) throws CommandException {
        if (args.length < 2) {
            throw new WrongUsageException("/rpanpc <folder> <name> preset <preset-folder> <preset-name>");
        }

        // The preset is looked up by one "folder/name" key, and any words after the second are
        // ignored.
        String fullKey = args[0] + "/" + args[1];
        PresetContainer preset = ServerPresetController.getPreset(fullKey);

        if (preset == null) {
            sendError(sender, path, "preset '" + fullKey + "' not found.");
            return;
        }

        // The preset is serialized and read back into the NPC's data, so whatever fields the
        // preset tag carries replace the NPC's current ones.
        npc.rpNpcData.readFromNBT(preset.writeToNBT());

        if (sender instanceof EntityPlayerMP) {
            ServerNPCController.ensureTrackingAndSync(npc, (EntityPlayerMP) sender);
        } else {
            npc.syncNpcDataToClient();
        }
        sendSuccess(sender, path, "preset '" + fullKey + "' applied.");
    }

    private void executeEditBody(EntityRPNpc npc, ICommandSender sender, RPNpcPath path, String[] args) throws CommandException {
        if (args.length < 3) {
            throw new WrongUsageException("/rpanpc <folder> <name> editbody <part> <type> <value>");
        }

        // The part name is uppercased before lookup while tab completion offers lowercase names,
        // so either case works. An unknown part throws instead of sending a message.
        String partName = args[0].toUpperCase();
        String type = args[1].toLowerCase();
        EnumBodyParts part = EnumBodyParts.FromName(partName);
        
        if (part == null) {
            throw new CommandException("Invalid body part: " + args[0]);
        }

        RPNpcData data = npc.rpNpcData;
        BodyPartData partData = data.getPartBodyData(part);
        // The lock branch is taken before any number parsing, because its value is a boolean.
        if (type.equals("lock")) {
            // This also rejects more than three words.
            if (args.length != 3) {
                throw new WrongUsageException("/rpa <player> editbody <part> lock <true|false>");
            }
            
            boolean lock;
            if (args[2].equalsIgnoreCase("true")) {
                lock = true;
            } else if (args[2].equalsIgnoreCase("false")) {
                lock = false;
            } else {
                // Unlike shadow, a bad boolean here throws.
                throw new CommandException("Lock must be true or false");
            }
            partData.setLock(lock);
            
            if (sender instanceof EntityPlayerMP) {
                ServerNPCController.ensureTrackingAndSync(npc, (EntityPlayerMP) sender);
            } else {
                npc.syncNpcDataToClient();
            }
            sendSuccess(sender, path, "body updated lock set: " + part.name + " = " + lock);
            return;
        }

        // From here the third word must be a number. It is parsed before the type is checked, so
        // an unknown type with a non-numeric value reports "Invalid number" rather than "invalid
        // type".
        if (args.length != 3) {
            throw new WrongUsageException("/rpa <player> editbody <part> <type> <value>");
        }

        float value;
        try {
            value = Float.parseFloat(args[2]);
        } catch (NumberFormatException e) {
            throw new CommandException("Invalid number: " + args[2]);
        }
        // Rotations are typed in degrees and stored as radians, so 90 becomes about 1.5708.
        // Translations and scales take the raw value.
        float radians = (float) Math.toRadians(value);
        switch (type) {
            case "xrot": partData.setXRot(radians); break;
            case "yrot": partData.setYRot(radians); break;
            case "zrot": partData.setZRot(radians); break;
            case "xtrans": partData.setXTrans(value); break;
            case "ytrans": partData.setYTrans(value); break;
            case "ztrans": partData.setZTrans(value); break;
            case "xscale": partData.setXScale(value); break;
            case "yscale": partData.setYScale(value); break;
            case "zscale": partData.setZScale(value); break;
            case "masterscale": partData.masterScale(value); break;
            default:
                // An unknown type leaves the part unchanged and skips the sync.
                sendError(sender, path, "invalid type: " + type);
                return;
        }

        if (sender instanceof EntityPlayerMP) {
            ServerNPCController.ensureTrackingAndSync(npc, (EntityPlayerMP) sender);
        } else {
            npc.syncNpcDataToClient();
        }
        // The message shows the typed degrees, not the radians, and adds a degree sign only for
        // the three rot types.
        sendSuccess(sender, path, "body updated: " + part.name + " " + type + " = " + value + (type.endsWith("rot") ? "°" : ""));
    }

    private void executeAnimation(EntityRPNpc npc, ICommandSender sender, RPNpcPath path, String[] args) throws CommandException {
        if (args.length < 1) {
            throw new WrongUsageException("/rpanpc <folder> <name> animation <name>");
        }

        // Only the first word is used, and any string is stored. Only tab completion draws names
        // from EnumPoseAnimation.
        String animName = args[0];
        npc.rpNpcData.getNpcMetaData().setPoseAnimation(animName);

        if (sender instanceof EntityPlayerMP) {
            ServerNPCController.ensureTrackingAndSync(npc, (EntityPlayerMP) sender);
        } else {
            npc.syncNpcDataToClient();
        }
        
        sendSuccess(sender, path, "animation set to '" + animName + "'");
    }

    private void executeRotation(EntityRPNpc npc, ICommandSender sender, RPNpcPath path, String[] args) throws CommandException {
        if (args.length < 1) {
            throw new WrongUsageException("/rpanpc <folder> <name> rotation <value>");
        }

        try {
            // The value is stored as typed, with no wrapping of negatives as the spawn command
            // does.
            float rot = Float.parseFloat(args[0]);
            npc.rpNpcData.getNpcMetaData().setRotation(rot);

            // The sync and success message run only after a successful parse. A bad number falls
            // to the catch and sends a red message instead.
            if (sender instanceof EntityPlayerMP) {
                ServerNPCController.ensureTrackingAndSync(npc, (EntityPlayerMP) sender);
            } else {
                npc.syncNpcDataToClient();
            }
            sendSuccess(sender, path, "rotation updated: " + rot + "°");
        } catch (NumberFormatException e) {
            sendError(sender, path, "invalid rotation: " + args[0]);
        }
    }

    /**
     * Builds one chat line: a white [folder/name] prefix with the message attached as a green
     * sibling. sendError below differs only in using red.
     */
    private void sendSuccess(ICommandSender sender, RPNpcPath path, String message) {
        TextComponentString prefix = new TextComponentString("[" + path.getFolder() + "/" + path.getName() + "] ");
        prefix.func_150255_a(new Style().func_150238_a(TextFormatting.WHITE));
        
        TextComponentString suffix = new TextComponentString(message);
        suffix.func_150255_a(new Style().func_150238_a(TextFormatting.GREEN));
        
        prefix.func_150257_a(suffix);
        sender.func_145747_a(prefix);
    }

    private void sendError(ICommandSender sender, RPNpcPath path, String message) {
        TextComponentString prefix = new TextComponentString("[" + path.getFolder() + "/" + path.getName() + "] ");
        prefix.func_150255_a(new Style().func_150238_a(TextFormatting.WHITE));
        
        TextComponentString suffix = new TextComponentString(message);
        suffix.func_150255_a(new Style().func_150238_a(TextFormatting.RED));
        
        prefix.func_150257_a(suffix);
        sender.func_145747_a(prefix);
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos pos) {
        // args counts the word being typed, so length 3 means the subcommand word is being
        // entered. func_175762_a narrows each list to the entries that start with that partial
        // word.
        if (args.length == 3) {
            return func_175762_a(args, Arrays.asList("url", "preset", "editbody", "animation", "rotation", "shadow"));
        }
        
        if (args.length == 4 && args[2].equalsIgnoreCase("editbody")) {
            // Part names are offered in lowercase, and executeEditBody uppercases them before
            // lookup.
            return func_175762_a(args, Arrays.asList("head", "torso", "armleft", "armright", "legleft", "legright", "body"));
        }
        if (args.length == 5 && args[2].equalsIgnoreCase("editbody")) {
            return func_175762_a(args, Arrays.asList("xrot", "yrot", "zrot", "xtrans", "ytrans", "ztrans", "xscale", "yscale", "zscale", "masterscale", "lock"));
        }
        // Boolean suggestions appear only once the fifth word is lock.
        if (args.length == 6 && args[2].equalsIgnoreCase("editbody") && args[4].equalsIgnoreCase("lock")) {
            return func_175762_a(args, Arrays.asList("true", "false"));
        }
        if (args.length == 4 && args[2].equalsIgnoreCase("shadow")) {
            return func_175762_a(args, Arrays.asList("true", "false"));
        }

        if (args.length == 4 && args[2].equalsIgnoreCase("animation")) {
            List<String> animations = new ArrayList<>();
            for (EnumPoseAnimation anim : EnumPoseAnimation.values()) {
                animations.add(anim.getAnimationName());
            }
            return func_175762_a(args, animations);
        }

        // The folder and name positions, and any other position, get no suggestions.
        return Collections.emptyList();
    }
}
