package syrizo.roleplayassist.commands;

import syrizo.roleplayassist.RoleplayAssist;
import syrizo.roleplayassist.util.WH_Player;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

/**
 * Toggles a saved location per player: the first use stores it and goes to the warehouse set by
 * /setWHTP, the next use returns there and
 * forgets it.
 */
public class CommandWHTP extends CommandInterface {
    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        // Any sender that is not a player, such as the console, is ignored silently.
        if (!(sender instanceof EntityPlayerMP)) {
            return;
        }

        EntityPlayerMP player = (EntityPlayerMP) sender;
        WH_Player stored = null;
        
        // Entries are matched by the player's UUID, so a relogged or respawned player still matches. If several match, the last one wins.
        for (WH_Player whPlayer : RoleplayAssist.whPlayers) {
            if (whPlayer.player.func_110124_au().equals(player.func_110124_au())) {
                stored = whPlayer;
            }
        }

        // Toggle: return to the stored position if one exists, otherwise store the current one
        if (stored != null) {
            player.field_70125_A = stored.pitch;
            player.field_70177_z = stored.yaw;
            player.func_70634_a(stored.playerPOS.func_177958_n(), stored.playerPOS.func_177956_o(), stored.playerPOS.func_177952_p());
            // The entry is removed so the next use stores a fresh position.
            RoleplayAssist.whPlayers.remove(stored);
        } else {
            RoleplayAssist.whPlayers.add(new WH_Player(player, player.func_180425_c(), player.field_70125_A, player.field_70177_z));
            if (RoleplayAssist.whPosition != null) {
                player.func_70634_a(RoleplayAssist.whPosition.func_177958_n(), RoleplayAssist.whPosition.func_177956_o(), RoleplayAssist.whPosition.func_177952_p());
            }
        }
    }

    @Override
    public String func_71517_b() {
        return "WHTP";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/WHTP";
    }
}
