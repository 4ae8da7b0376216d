package syrizo.roleplayassist.util;

import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.server.Server;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

public class PlayerSpeedUtil {

    /**
     * A unique UUID used for identifying the speed attribute modifier on the player.
     */
    private static final UUID SPEED_MODIFIER_UUID = UUID.fromString("a776e2b1-cfaf-47e4-9438-37a9f8366f20");

    /**
     * The default flying speed in Minecraft, used as a base for client-side speed adjustments.
     */
    private static final float DEFAULT_FLY_SPEED = 0.05f;

    /**
     * Sets the server-side speed of the specified player as a multiple of the default speed.
     *
     * <p>
     * This method adjusts the player's movement speed by modifying the attribute modifiers.
     * The speed factor is clamped between 0 (no movement) and 500.
     * </p>
     *
     * @param player    The player whose speed is to be set.
     * @param factor    The desired speed factor. Values between 0 and 500 are allowed.
     */
    public static void setServerSpeed(EntityPlayer player, double factor) {
        // The factor is clamped to 0..500 before use, and the clamped value is also what the
        // client receives.
        factor = Math.max(0, Math.min(factor, 500));
        // Operation 2 scales the final speed by (1 + amount), so amount = factor - 1. A factor of
        // 1.0 leaves speed unchanged, 2.0 doubles it and 0 stops movement.
        double multiplier = factor - 1.0;

        // An existing modifier with this UUID is removed first because a second modifier with the
        // same UUID is rejected.
        if (player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111127_a(SPEED_MODIFIER_UUID) != null) { player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_188479_b(SPEED_MODIFIER_UUID); }
        AttributeModifier modifier = new AttributeModifier(SPEED_MODIFIER_UUID, "Server Speed Modifier", multiplier, 2);
        player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111121_a(modifier);
        player.func_71016_p();

        // player must be an EntityPlayerMP, otherwise this cast throws.
        Server.sendData((EntityPlayerMP)player, EnumPackets.PLAYER_SPEED, factor);
    }

    /**
     * Sets the client-side speed of the specified player as a multiple of the default flying speed.
     *
     * <p>
     * This method adjusts the player's flying speed. The speed factor is clamped between
     * 0 (no movement) and 500.
     * </p>
     *
     * @param player    The player whose speed is to be set.
     * @param factor    The desired speed factor. Values between 0 and 500 are allowed.
     */
    public static void setClientSpeed(EntityPlayer player, double factor) {
        factor = Math.max(0, Math.min(factor, 500));
        // For example, a factor of 2 gives 0.05 * 2 = 0.1.
        float flySpeed = DEFAULT_FLY_SPEED * (float) factor;

        player.field_71075_bZ.func_75092_a(flySpeed);
        player.func_71016_p();
        // After the immediate set, the same value is queued five more times through the client
        // Minecraft instance.
        for (int i = 1; i <= 5; i++) {
            Minecraft.func_71410_x().func_152344_a(() -> {
                player.field_71075_bZ.func_75092_a(flySpeed);
                player.func_71016_p();
            });
        }
    }
}
