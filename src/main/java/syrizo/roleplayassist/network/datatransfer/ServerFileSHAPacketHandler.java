/*
 * Stores the expected SHA-256 from each hash packet in the shared receiver under its transfer id,
 * for the check made when that transfer's last segment arrives.
 */
package syrizo.roleplayassist.network.datatransfer;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class ServerFileSHAPacketHandler implements IMessageHandler<FileSHAPacket, IMessage> {
    @Override
    public IMessage onMessage(FileSHAPacket message, MessageContext ctx) {
        ServerFileReceiver serverFileReceiver = ServerFileReceiver.getInstance();
        serverFileReceiver.setReceivedSHA(message.getFileId(), message.getShaValue());
        return null;
    }
}
