/*
 * Rebuilds files on the client from FileSegmentPacket pieces. Each segment is appended to a
 * "_temp" file through an output stream that FileController keeps per file id, and the segment's
 * index is recorded. When the last segment arrives, the stream is closed and the temp file's
 * SHA-256 is compared with the value ClientFileSHAPacketHandler stored for that id. On a match the
 * temp file replaces the target file. On a mismatch the temp file is deleted and the file is
 * requested again. For SMD files, each completed file is reported to ResourceControllerSMD, which
 * may trigger a reload of the model list.
 */
package syrizo.roleplayassist.network.datatransfer;

import syrizo.roleplayassist.RoleplayAssist;
import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.ResourceControllerSMD;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.client.Client;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.TreeSet;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class ClientFileReceiverHandler implements IMessageHandler<FileSegmentPacket, IMessage> {
	
	@Override
	public IMessage onMessage(FileSegmentPacket message, MessageContext ctx) {
		try {
			// This is true only when the last segment has arrived and the SHA matched.
			if(receiveSegment(message, ctx)) {
				switch(message.getFileType()) {
					case SMD:
						// The SMD list is reloaded once the model's last file has arrived.
						if(ResourceControllerSMD.finishLoadingFile(message.getCompleteFolderPath()))
							ClientProxy.resourceControllerSMD.loadSMDs();
						break;
					default:
						break;
				
				}
			}
				
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returning null sends no reply message.
		return null;
    }
	public Boolean receiveSegment(FileSegmentPacket message, MessageContext ctx) throws IOException {
		String fileId = message.getFileId();
		// The final path is the mod directory plus the path from the packet, and the temp file
		// sits beside it with a "_temp" suffix.
		String tempFilePath = RoleplayAssist.getDir() + message.getCompleteFolderPath() + "_temp";
		File fileTemp = new File(tempFilePath);
		// Both the temp path and the final path must resolve under the mod directory. If not, an
		// IOException is thrown, onMessage catches it, and the segment is dropped.
		requireInsideDir(fileTemp);
		requireInsideDir(new File(RoleplayAssist.getDir() + message.getCompleteFolderPath()));
		
		String directoryPath = fileTemp.getParent();
		File dir = new File(directoryPath);
		if(!dir.exists())
			dir.mkdirs();
		// The first segment for an id creates the temp file, replacing any old one, and later
		// segments append through the same stream. Bytes are written in arrival order, and
		// segmentIndex is used only to detect completion.
		if (!FileController.fileStreams.containsKey(fileId)) {
            FileOutputStream fos = new FileOutputStream(fileTemp);
            fos.write(message.getData());
            FileController.fileStreams.put(fileId, fos);
        } else {
            FileOutputStream fos = FileController.fileStreams.get(fileId);
            fos.write(message.getData());
            fos.flush();
        }
		
		TreeSet<Integer> receivedSegments = FileController.receivedSegmentCounts.getOrDefault(fileId, new TreeSet<>());
        receivedSegments.add(message.getSegmentIndex());
        FileController.receivedSegmentCounts.put(fileId, receivedSegments);
        
        // closeStream also clears the recorded indices, so a later transfer with the same id
        // starts fresh.
        if(isLastSegment(message)) {
            closeStream(fileId);
            
            String shaValue = SHA256.calculateSHA256(fileTemp);
            
            // If no SHA has been stored for this id, the lookup gives null and the mismatch branch
            // runs.
            if(shaValue.equals(FileController.receivedSHAValues.get(fileId))) {
            	System.out.println("CLIENT - SHA values are the same, set final file and delete temp : " + tempFilePath);
            	
            	try {
                	File fileOld = new File(RoleplayAssist.getDir() + message.getCompleteFolderPath() + "_old");
                	File file = new File(RoleplayAssist.getDir() + message.getCompleteFolderPath());
                	
                	
        			// The existing target is moved to "_old" and deleted before the temp file is
        			// renamed into place. None of the renameTo results are checked.
        			if(fileOld.exists()) fileOld.delete();
        			file.renameTo(fileOld);
        			if(fileOld.exists()) fileOld.delete();
        			
                	fileTemp.renameTo(file);
                	if(fileTemp.exists()) fileTemp.delete();
            	}catch(Exception e) {
            		e.printStackTrace();
            	}
            	
            	return true;
            	
            }else {
            	System.out.println("SERVER - SHA values are different. Delete file and request again...");

				System.out.println("SERVER SHA = " + FileController.receivedSHAValues.get(fileId));
				System.out.println("CLIENT SHA = " + SHA256.calculateSHA256(fileTemp));
				
				// The temp file is removed so that the re-request starts from a new file.
				if(fileTemp.exists()) fileTemp.delete();
				
				// ask the server to send the file again
				Client.sendData(EnumPackets.FILE_REQUEST, message.getCompleteFolderPath());
            }
        }
        
        // The result is false for every segment except a verified last one.
        return false;
	}
	
	public boolean isLastSegment(FileSegmentPacket message) {
        String fileId = message.getFileId();
        TreeSet<Integer> receivedSegments = FileController.receivedSegmentCounts.get(fileId);
        if(receivedSegments != null) {
            // last() is the highest index received, so completion is declared as soon as index
            // total-1 arrives. For example, with 3 segments, receiving 0 and then 2 returns true
            // while index 1 is still missing.
            return receivedSegments.last() == message.getTotalSegments() - 1;
        }
        return false;
    }
	
	private static void requireInsideDir(File file) throws IOException {
		// Both paths are made canonical, so ".." parts are resolved before the parent chain is
		// walked up. For example, "models/../../x" resolves outside the base directory and throws.
		File base = new File(String.valueOf(RoleplayAssist.getDir())).getCanonicalFile();
		for(File f = file.getCanonicalFile().getParentFile(); f != null; f = f.getParentFile()) {
			if(f.equals(base)) return;
		}
		throw new IOException("File path outside of the mod directory: " + file.getPath());
	}
	
	private void closeStream(String fileId) throws IOException {
        FileOutputStream fos = FileController.fileStreams.remove(fileId);
        if (fos != null) {
            fos.close();
        }
        // Removing the indices as well leaves no state for this id in FileController except its
        // SHA value.
        FileController.receivedSegmentCounts.remove(fileId);
    }
	
}
