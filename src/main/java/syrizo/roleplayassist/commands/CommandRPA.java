/*
 * Handles the rpa server command. The first argument is tried as a player name, and only an op
 * sender is redirected to that player; otherwise the sender must itself be a player and the first
 * argument is the subcommand. The remaining arguments go to one handler per subcommand, and each
 * handler checks its own argument count. Most handlers update the target's RPPlayerData, save it
 * and send the whole NBT to the target through Server.sendAssociatedData, while speed goes
 * straight to PlayerSpeedUtil. Tab completion follows the same shift, with every position one
 * later for ops.
 */
package syrizo.roleplayassist.commands;

import syrizo.roleplayassist.common.data.BodyPartData;
import syrizo.roleplayassist.common.data.PresetContainer;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.common.enums.EnumBodyParts;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.server.Server;
import syrizo.roleplayassist.network.server.ServerPresetController;
import syrizo.roleplayassist.util.PlayerSpeedUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.PlayerNotFoundException;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;

public class CommandRPA extends CommandInterface {
    @Override
    public String func_71517_b() { return "rpa"; }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/rpa <player> <url|preset|speed|editbody> ...";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length == 0) {
            throw new WrongUsageException(func_71518_a(sender));
        }

        EntityPlayer player = null;
        EntityPlayer possiblePlayer = null;

        // Attempt to parse player if first arg
        try {
            // Only PlayerNotFoundException is swallowed, so a first argument that names no player,
            // such as "url", falls through to the non-op branch.
            possiblePlayer = func_184888_a(server, sender, args[0]);
        } catch (PlayerNotFoundException ignored) {}

        String subcommand;
        String[] subArgs;
        // An op whose first argument matches a player always targets that player; for example
        // "/rpa Steve speed 5" gives subcommand "speed" and subArgs ["5"]. For a non-op player the
        // same input reads "steve" as the subcommand and ends in the usage error.
        if (possiblePlayer != null && isPlayerOp(sender)) {
            player = possiblePlayer;
            if (args.length < 2) throw new WrongUsageException(func_71518_a(sender));
            subcommand = args[1].toLowerCase();
            subArgs = Arrays.copyOfRange(args, 2, args.length);
        } else if (sender instanceof EntityPlayer) {
            player = (EntityPlayer) sender;
            subcommand = args[0].toLowerCase();
            subArgs = Arrays.copyOfRange(args, 1, args.length);
        } else {
            throw new PlayerNotFoundException("Could not find target player.");
        }

        switch (subcommand) {
            case "url" -> executeURL(player, sender, subArgs);
            case "preset" -> executePreset(player, sender, subArgs);
            case "speed" -> executeSpeed(player, sender, subArgs);
            case "editbody" -> executeEditBody(player, sender, subArgs);
            case "camoffset" -> executeCamOffset(player, sender, subArgs);
            case "shadow" -> executeShadow(player, sender, subArgs);
            default -> throw new WrongUsageException(func_71518_a(sender));
        }
    }

    private void executeURL(EntityPlayer player, ICommandSender sender, String[] args) throws CommandException {
        if (args.length == 0) throw new WrongUsageException("/rpa <player> url <url|clear>");

        // The arguments are rejoined with spaces so a URL split by the parser arrives whole;
        // "clear" in any letter case becomes the empty string.
        String url = String.join(" ", args);
        if (url.equalsIgnoreCase("clear")) url = "";

        RPPlayerData data = RPPlayerData.get(player);
        // Every "dl=0" is replaced with "raw=1" before storing, so "file.png?dl=0" is saved as
        // "file.png?raw=1".
        data.setSkinURL(url.replaceAll("dl=0", "raw=1"));
        data.save();

        Server.sendAssociatedData(player, EnumPackets.SEND_PLAYER_PRESET_DATA, player.func_110124_au(), data.writeToNBT());
    }

    private void executePreset(EntityPlayer player, ICommandSender sender, String[] args) throws CommandException {
        if (args.length < 2) throw new WrongUsageException("/rpa <player> preset <folder> <preset>");

        String folder = args[0];
        String presetName = args[1];
        // Preset keys are the folder and the name joined by a slash, the same shape that tab
        // completion splits apart; arguments after the second are ignored.
        String fullKey = folder + "/" + presetName;

        PresetContainer preset = ServerPresetController.getPreset(fullKey);
        if (preset == null) {
            throw new WrongUsageException("/rpa preset " + fullKey + " does not exist");
        }

        RPPlayerData data = RPPlayerData.get(player);
        // The preset's NBT is read over the player's data, then saved and sent, and the preset's
        // speed is also applied on the server side.
        data.readFromNBT(preset.writeToNBT());
        data.save();
        Server.sendAssociatedData(player, EnumPackets.SEND_PLAYER_PRESET_DATA, player.func_110124_au(), data.writeToNBT());
        PlayerSpeedUtil.setServerSpeed(player, data.getPlayerMetaData().getSpeed());
    }


    private void executeSpeed(EntityPlayer player, ICommandSender sender, String[] args) throws CommandException {
        if (args.length != 1) {
            throw new WrongUsageException("/rpa <player> speed <value 0-100>");
        }

        // The range check is inclusive, so both 0 and 100 are accepted, and the value is not
        // stored in RPPlayerData by this handler.
        double speed = Double.parseDouble(args[0]);
        if (speed < 0 || speed > 100) {
            throw new CommandException("Speed must be between 0 and 100.");
        }

        PlayerSpeedUtil.setServerSpeed(player, speed);
        sender.func_145747_a(new TextComponentString("Set speed of " + player.func_70005_c_() + " to " + speed));
    }

    private void executeEditBody(EntityPlayer player, ICommandSender sender, String[] args) throws CommandException {
        if (args.length < 3) {
            throw new WrongUsageException("/rpa <player> editbody <part> <type> <value>");
        }

        // The part is upper-cased before EnumBodyParts.FromName looks it up, while the type is
        // lower-cased to match the switch cases below.
        String partName = args[0].toUpperCase();
        String type = args[1].toLowerCase();

        EnumBodyParts part = EnumBodyParts.FromName(partName);
        if (part == null) {
            throw new CommandException("Invalid body part: " + args[0]);
        }

        RPPlayerData data = RPPlayerData.get(player);
        BodyPartData partData = data.getPartBodyData(part);

        // lock is handled before any number parsing because its value is a boolean, not a float.
        if (type.equals("lock")) {
            if (args.length != 3) throw new WrongUsageException("/rpa <player> editbody <part> lock <true|false>");
            boolean lock;
            if (args[2].equalsIgnoreCase("true")) lock = true;
            else if (args[2].equalsIgnoreCase("false")) lock = false;
            else throw new CommandException("Lock must be true or false");

            partData.setLock(lock);
            data.save();

            Server.sendAssociatedData(player, EnumPackets.SEND_PLAYER_PRESET_DATA, player.func_110124_au(), data.writeToNBT());
            sender.func_145747_a(new TextComponentString("Body part lock set: " + part.name + " = " + lock));
            return;
        }

        if (args.length != 3) {
            throw new WrongUsageException("/rpa <player> editbody <part> <type> <value>");
        }

        float value;
        try {
            value = Float.parseFloat(args[2]);
        } catch (NumberFormatException e) {
            throw new CommandException("Invalid number: " + args[2]);
        }

        // Degrees are converted once but used only by the three rotation types; 90 becomes about
        // 1.5708 radians, while translations and scales take the raw value.
        float radians = (float) Math.toRadians(value);

        switch (type) {
            case "xrot" -> partData.setXRot(radians);
            case "yrot" -> partData.setYRot(radians);
            case "zrot" -> partData.setZRot(radians);
            case "xtrans" -> partData.setXTrans(value);
            case "ytrans" -> partData.setYTrans(value);
            case "ztrans" -> partData.setZTrans(value);
            case "xscale" -> partData.setXScale(value);
            case "yscale" -> partData.setYScale(value);
            case "zscale" -> partData.setZScale(value);
            case "masterscale" -> partData.masterScale(value);
            default -> throw new CommandException("Invalid type: " + type);
        }

        // Saving and sending happen only for a known type, since the default case throws before
        // this point.
        data.save();

        Server.sendAssociatedData(player, EnumPackets.SEND_PLAYER_PRESET_DATA, player.func_110124_au(), data.writeToNBT());
        // The message reports the degrees the user typed, not the stored radians, and adds " deg"
        // only for types ending in "rot".
        sender.func_145747_a(new TextComponentString("Body part updated: " + part.name + " " + type + " = " + value + (type.endsWith("rot") ? " deg" : "")));
    }

    private void executeCamOffset(EntityPlayer player, ICommandSender sender, String[] args) throws CommandException {
        if (args.length != 1) {
            throw new WrongUsageException("/rpa <player> camoffset <float>");
        }

        float offset;
        try {
            offset = Float.parseFloat(args[0]);
        } catch (NumberFormatException e) {
            throw new CommandException("Invalid offset: " + args[0]);
        }

        RPPlayerData data = RPPlayerData.get(player);
        // Any parsable float is accepted, including negative ones, since no range check is made.
        data.getPlayerMetaData().setCameraOffset(offset);
        data.save();

        Server.sendAssociatedData(player, EnumPackets.SEND_PLAYER_PRESET_DATA, player.func_110124_au(), data.writeToNBT());
        sender.func_145747_a(new TextComponentString("Set camera offset to " + offset));
    }

    private void executeShadow(EntityPlayer player, ICommandSender sender, String[] args) throws CommandException {
        if (args.length != 1) {
            throw new WrongUsageException("/rpa <player> shadow <true|false>");
        }

        // Only "true" or "false", in any letter case, is accepted; any other word throws before
        // the data is touched.
        boolean enabled;
        if (args[0].equalsIgnoreCase("true")) {
            enabled = true;
        } else if (args[0].equalsIgnoreCase("false")) {
            enabled = false;
        } else {
            throw new CommandException("Invalid value: " + args[0] + ". Use true or false.");
        }

        RPPlayerData data = RPPlayerData.get(player);
        data.setShadow(enabled);
        data.save();

        Server.sendAssociatedData(player, EnumPackets.SEND_PLAYER_PRESET_DATA, player.func_110124_au(), data.writeToNBT());
        sender.func_145747_a(new TextComponentString("Shadow set to " + enabled));
    }


    /**
     * Suggestions depend on isOp: an op's args[0] is the player slot, so every check below looks
     * one index further than for a non-op.
     */
    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos pos) {
        boolean isOp = isPlayerOp(sender);

        if (args.length == 1 && isOp) {
            // Suggest player names
            return func_71530_a(args, server.func_71213_z());
        }

        // These names cover every subcommand the switch in the execute method dispatches on.
        if ((args.length == 2 && isOp) || (args.length == 1 && !isOp)) {
            // After player name OR suggest first subcommand directly if not OP
            return func_175762_a(args, Arrays.asList("url", "preset", "speed", "editbody", "camoffset", "shadow"));
        }

        // --- Preset subcommand ---
        if ((args.length == 3 && isOp && args[1].equalsIgnoreCase("preset")) ||
                (args.length == 2 && !isOp && args[0].equalsIgnoreCase("preset"))) {

            return func_175762_a(args, ServerPresetController.getFolders());
        }


        if ((args.length == 4 && isOp && args[1].equalsIgnoreCase("preset")) ||
                (args.length == 3 && !isOp && args[0].equalsIgnoreCase("preset"))) {

            // The folder is the argument just before the one being completed; only keys that start
            // with that folder plus a slash are kept, with the prefix stripped, so folder "npc"
            // and key "npc/guard" give "guard".
            String folder = isOp ? args[2] : args[1];
            List<String> presetsInFolder = new ArrayList<>();

            for (String fullKey : ServerPresetController.getAllPresetKeys()) {
                if (fullKey.startsWith(folder + "/")) {
                    String nameOnly = fullKey.substring(folder.length() + 1);
                    presetsInFolder.add(nameOnly);
                }
            }

            return func_175762_a(args, presetsInFolder);
        }

        // --- Editbody subcommand ---
        // After "editbody", suggest part names
        if ((args.length == 3 && isOp && args[1].equalsIgnoreCase("editbody")) ||
                (args.length == 2 && !isOp && args[0].equalsIgnoreCase("editbody"))) {

            // The suggestions are lower-case, which is harmless because executeEditBody
            // upper-cases the part before lookup.
            return func_175762_a(args, Arrays.asList(
                    "head", "torso", "armleft", "armright", "legleft", "legright", "body"
            ));
        }

        // After part name, suggest type (xrot, yrot, etc.)
        if ((args.length == 4 && isOp && args[1].equalsIgnoreCase("editbody")) ||
                (args.length == 3 && !isOp && args[0].equalsIgnoreCase("editbody"))) {

            return func_175762_a(args, Arrays.asList(
                    "xrot", "yrot", "zrot", "xtrans", "ytrans", "ztrans", "xscale", "yscale", "zscale", "masterscale", "lock"
            ));
        }

        // After type = "lock", suggest true/false
        if ((args.length == 5 && isOp && args[1].equalsIgnoreCase("editbody") && args[3].equalsIgnoreCase("lock")) ||
                (args.length == 4 && !isOp && args[0].equalsIgnoreCase("editbody") && args[2].equalsIgnoreCase("lock"))) {

            // This is reached only when the type argument is "lock", in any letter case; other
            // types get no value suggestions.
            return func_175762_a(args, Arrays.asList("true", "false"));
        }
        // --- Shadow subcommand: true | false ---
        if ((args.length == 3 && isOp && args[1].equalsIgnoreCase("shadow")) ||
                (args.length == 2 && !isOp && args[0].equalsIgnoreCase("shadow"))) {

            return func_175762_a(args, Arrays.asList("true", "false"));
        }


        // Any other position, including numeric values and argument counts past those handled
        // above, gets no suggestions.
        return Collections.emptyList();
    }
}
