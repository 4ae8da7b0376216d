/*
 * Carries a file id and its SHA value. Each string is written as an int byte count followed by the
 * bytes from getBytes in the platform default charset. fromBytes reads the fields back in the same
 * order and decodes them with the same charset.
 */
package syrizo.roleplayassist.network.datatransfer;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public class FileSHAPacket implements IMessage {
	
	private String fileId;
	private String shaValue;
	
	/**
	 * The no-argument constructor lets the network layer create an instance before fromBytes fills
	 * it.
	 */
	public FileSHAPacket() {}
	
	public FileSHAPacket(String fileId, String shaValue) {
		this.fileId = fileId;
		this.shaValue = shaValue;
	}

	@Override
	public void toBytes(ByteBuf buf) {
		byte[] fileIdBytes = fileId.getBytes();
		byte[] shaValueBytes = shaValue.getBytes();
		
		buf.writeInt(fileIdBytes.length);
		buf.writeBytes(fileIdBytes);
		
		buf.writeInt(shaValueBytes.length);
		buf.writeBytes(shaValueBytes);
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		int fileIdLength = buf.readInt();
        byte[] fileIdBytes = new byte[fileIdLength];
        buf.readBytes(fileIdBytes);
        this.fileId = new String(fileIdBytes);
        
        int shaValueLength = buf.readInt();
        byte[] shaValueBytes = new byte[shaValueLength];
        buf.readBytes(shaValueBytes);
        this.shaValue = new String(shaValueBytes);
	}
	
	public String getFileId() { return fileId; }
	public String getShaValue() { return shaValue; }

}
