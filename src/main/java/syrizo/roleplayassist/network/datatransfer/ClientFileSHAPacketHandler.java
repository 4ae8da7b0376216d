/*
 * Stores the SHA value the server sends for each file id, which the receiver compares once the
 * last segment arrives. A later packet with the same id replaces the stored value.
 */
package syrizo.roleplayassist.network.datatransfer;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class ClientFileSHAPacketHandler implements IMessageHandler<FileSHAPacket, IMessage> {
	
	@Override
	public IMessage onMessage(FileSHAPacket message, MessageContext ctx) {
		
		FileController.receivedSHAValues.put(message.getFileId(), message.getShaValue());
		
		return null;
	}

}
