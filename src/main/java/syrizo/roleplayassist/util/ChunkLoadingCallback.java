/*
 * Restores forced chunks when Forge hands back saved chunk-loading tickets for a world: each
 * ticket's mod data is logged, and any chunk coordinates stored in it are forced again under that
 * same ticket.
 */
package syrizo.roleplayassist.util;

import java.util.List;

import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeChunkManager;

public class ChunkLoadingCallback implements ForgeChunkManager.LoadingCallback {
    @Override
    public void ticketsLoaded(List<ForgeChunkManager.Ticket> tickets, World world) {
        System.out.println("[RPNPC] ChunkLoadingCallback triggered. Tickets found: " + tickets.size());
        for (ForgeChunkManager.Ticket ticket : tickets) {
            System.out.println("[RPNPC] Ticket modData: " + ticket.getModData());
            if (ticket.getModData().func_74764_b("NPC_UUID")) {
                System.out.println("[RPNPC] Ticket UUID: " + ticket.getModData().func_74779_i("NPC_UUID"));
            }
            // Both keys must be present; a ticket with only one coordinate, or with just an
            // NPC_UUID, is logged but forces no chunk.
            if (ticket.getModData().func_74764_b("chunkX") && ticket.getModData().func_74764_b("chunkZ")) {
                int x = ticket.getModData().func_74762_e("chunkX");
                int z = ticket.getModData().func_74762_e("chunkZ");
                ForgeChunkManager.forceChunk(ticket, new ChunkPos(x, z));
                System.out.println("Forced chunk from ticket: " + x + ", " + z);
            }
        }
    }

}
