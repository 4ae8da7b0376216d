package syrizo.roleplayassist.network.datatransfer.packets;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public class FileSegmentRequestPacket implements IMessage {
    private int segmentNumber;
    private String fileId;

    public FileSegmentRequestPacket() {
        // Default constructor for instantiation
    }

    public FileSegmentRequestPacket(byte[] data, int segmentIndex, String fileId) {
        this.segmentNumber = segmentIndex;
        this.fileId = fileId;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // Write the fileId to the buffer
        byte[] fileIdBytes = fileId.getBytes();
        buf.writeInt(fileIdBytes.length);
        buf.writeBytes(fileIdBytes);

        // Write the segment number to the buffer
        buf.writeInt(segmentNumber);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Read the fileId from the buffer
        int fileIdLength = buf.readInt();
        byte[] fileIdBytes = new byte[fileIdLength];
        buf.readBytes(fileIdBytes);
        fileId = new String(fileIdBytes);

        // Read the segment number from the buffer
        segmentNumber = buf.readInt();
    }

    public int getSegmentIndex() {
        return segmentNumber;
    }

    public String getFileId() {
        return fileId;
    }
}
