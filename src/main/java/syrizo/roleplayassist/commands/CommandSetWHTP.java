/*
 * Sets the warehouse destination shared through RoleplayAssist.whPosition, which /WHTP reads, from
 * three typed coordinates.
 */
package syrizo.roleplayassist.commands;

import syrizo.roleplayassist.RoleplayAssist;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;

public class CommandSetWHTP extends CommandInterface {
    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // Senders that are not players are ignored silently, without a usage message.
        if (!(sender instanceof EntityPlayerMP)) {
            return;
        }
        if (args.length != 3) {
            throw new WrongUsageException(func_71518_a(sender));
        }
        try {
            // BlockPos floors each double, so 10.7 becomes 10 and -0.5 becomes -1. The chat reply
            // echoes the typed text, not the floored values.
            RoleplayAssist.whPosition = new BlockPos(Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2]));
        } catch (NumberFormatException e) {
            throw new CommandException("Invalid coordinates.");
        }
        sender.func_145747_a(new TextComponentString("Warehouse set to " + args[0] + ", " + args[1] + ", " + args[2]));
    }

    @Override
    public String func_71517_b() {
        return "setWHTP";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/setWHTP <x> <y> <z>";
    }
}
