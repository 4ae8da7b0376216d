package syrizo.roleplayassist.commands;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class CommandSetWHTP extends CommandInterface {
    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        // Any sender that is not a player is ignored without a message.
        if (!(sender instanceof EntityPlayerMP)) {
            return;
        }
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
