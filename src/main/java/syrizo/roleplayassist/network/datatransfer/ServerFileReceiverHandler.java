/*
 * Passes each incoming file segment to the shared receiver. When a transfer finishes with a
 * matching hash, it runs the follow-up for the file's type; only SMD has one, which hands the
 * file's path to ServerSMDController.
 */
package syrizo.roleplayassist.network.datatransfer;

import syrizo.roleplayassist.network.server.ServerSMDController;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class ServerFileReceiverHandler implements IMessageHandler<FileSegmentPacket, IMessage> {
    @Override
    public IMessage onMessage(FileSegmentPacket message, MessageContext ctx) {
        ServerFileReceiver fileReceiver = ServerFileReceiver.getInstance();
        // Boolean.TRUE.equals also treats the null returned after a write failure as not finished.
        if (Boolean.TRUE.equals(fileReceiver.onMessageCheck(message, ctx))) {
            switch (message.getFileType()) {
                case SMD:
                    // SMD load
                    ServerSMDController.finishLoadingFile(message.getCompleteFolderPath());
                    break;
                case BLOCKBENCH:
                    break;
                case OBJ:
                    break;
            }
        }
        return null;
    }
}
