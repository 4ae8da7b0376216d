// Stand-in for Forge 1.12.2's net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler (host class; see README).
package net.minecraftforge.fml.common.network.simpleimpl;

public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {
	REPLY onMessage(REQ message, MessageContext ctx);
}
