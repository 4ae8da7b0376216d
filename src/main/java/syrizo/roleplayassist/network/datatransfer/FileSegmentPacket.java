/*
 * Carries one piece of a file transfer: the payload bytes, the segment's index, the total segment
 * count, the file id, a path relative to the mod directory, and the file type. The wire order is
 * id, path, index, total, data and type ordinal. Each string and the data are prefixed with an int
 * length, and toBytes and fromBytes must keep this same order.
 */
package syrizo.roleplayassist.network.datatransfer;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public class FileSegmentPacket implements IMessage {
    private byte[] data;
    private int segmentIndex;
    private int totalSegments;
    private String fileId;
    private String completeFolderPath;
    private FileType fileType;
	
	/**
	 * The no-argument constructor lets the network layer create an instance before fromBytes fills
	 * it.
	 */
	public FileSegmentPacket() {}
	
	public FileSegmentPacket(byte[] data, int segmentIndex, int totalSegments, String fileId, String completeFolderPath, FileType fileType) {
		this.data = data;
		this.segmentIndex = segmentIndex;
		this.totalSegments = totalSegments;
		this.fileId = fileId;
		this.completeFolderPath = completeFolderPath;
		this.fileType = fileType;
	}
	

	@Override
	public void toBytes(ByteBuf buf) {
		byte[] fileIdBytes = fileId.getBytes();
		buf.writeInt(fileIdBytes.length);
		buf.writeBytes(fileIdBytes);
		
		byte[] folderPathBytes = completeFolderPath.getBytes();
		buf.writeInt(folderPathBytes.length);
		buf.writeBytes(folderPathBytes);
		
		buf.writeInt(segmentIndex);
		buf.writeInt(totalSegments);
		
		buf.writeInt(data.length);
		buf.writeBytes(data);
		
		buf.writeInt(fileType.ordinal());
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		int fileIdLength = buf.readInt();
        // A length that is negative or larger than the remaining bytes throws before any array is
        // allocated. For example, a length of 5000 with 100 bytes left is rejected.
        if (fileIdLength < 0 || fileIdLength > buf.readableBytes()) throw new IndexOutOfBoundsException("Bad length " + fileIdLength);
        byte[] fileIdBytes = new byte[fileIdLength];
        buf.readBytes(fileIdBytes);
        this.fileId = new String(fileIdBytes);
        
        int folderPathLength = buf.readInt();
        if (folderPathLength < 0 || folderPathLength > buf.readableBytes()) throw new IndexOutOfBoundsException("Bad length " + folderPathLength);
        byte[] folderPathBytes = new byte[folderPathLength];
        buf.readBytes(folderPathBytes);
        this.completeFolderPath = new String(folderPathBytes);
        
        // The index and total are not checked here. The receiver treats index total-1 as the end
        // of the file.
        this.segmentIndex = buf.readInt();
        this.totalSegments = buf.readInt();
        
        int dataLength = buf.readInt();
        if (dataLength < 0 || dataLength > buf.readableBytes()) throw new IndexOutOfBoundsException("Bad length " + dataLength);
        data = new byte[dataLength];
        buf.readBytes(data);
        
        // An ordinal outside FileType.values() throws ArrayIndexOutOfBoundsException, so both ends
        // need the same FileType order.
        fileType = FileType.values()[buf.readInt()];
	}
    
	public byte[] getData() { return data; }
	public int getSegmentIndex() { return segmentIndex; }
	
	public String getFileId() { return fileId; }
	public String getCompleteFolderPath() { return completeFolderPath; }
	
	public int getTotalSegments() { return totalSegments; }
	
	public FileType getFileType() { return fileType; }
}
