/*
 * Receives file segments and appends each to a "_temp" file under the mod directory. When the
 * count of segments for a transfer reaches its total, it checks the file's SHA-256 against the
 * hash stored for that transfer id. On a match the temp file replaces the target file; otherwise
 * the temp file is deleted and the whole file is requested again. One lazily created shared
 * instance holds the open streams, counts and hashes, so the hash handler and the segment handlers
 * see the same state.
 */
package syrizo.roleplayassist.network.datatransfer;

import syrizo.roleplayassist.RoleplayAssist;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.server.Server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class ServerFileReceiver implements IMessageHandler<FileSegmentPacket, IMessage> {

    private static ServerFileReceiver instance;
    
    /**
     * Open output stream per transfer id, kept from the first segment until the last.
     */
    private final Map<String, FileOutputStream> fileStreams;
    /**
     * Segments written so far per transfer id; removed together with the stream when the transfer
     * completes.
     */
    private final Map<String, Integer> segmentCounts;
    /**
     * Expected hash per transfer id, filled by setReceivedSHA from the hash packet.
     */
    private final Map<String, String> receivedSHAValues;

    // Costruttore privato per impedire l'istanziazione esterna
    private ServerFileReceiver() {
        this.fileStreams = new HashMap<>();
        this.segmentCounts = new HashMap<>();
        this.receivedSHAValues = new HashMap<>();
    }

    /**
     * Shared instance so every handler works on the same maps.
     */
    public static ServerFileReceiver getInstance() {
        if (instance == null) {
            instance = new ServerFileReceiver();
        }
        return instance;
    }

    /**
     * True only while a transfer is open and its count equals the packet's total; completion
     * removes the count, so afterwards this returns false.
     */
    public boolean isLastSegment(FileSegmentPacket message) {
        String fileId = message.getFileId();
        Integer currentSegmentCount = segmentCounts.get(fileId);

        if (currentSegmentCount != null) {
            return currentSegmentCount == message.getTotalSegments();
        }
        return false;
    }

    public String getFileName(FileSegmentPacket message) {
        return message.getCompleteFolderPath();
    }

    @Override
    public IMessage onMessage(FileSegmentPacket message, MessageContext ctx) {
        try {
            receiveSegment(message, ctx);
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns true only when a transfer completed and its hash matched, false otherwise, and null
     * if writing failed.
     */
    public Boolean onMessageCheck(FileSegmentPacket message, MessageContext ctx) {
        try {
            return receiveSegment(message, ctx);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Boolean receiveSegment(FileSegmentPacket message, MessageContext ctx) throws IOException {
        String fileId = message.getFileId();
        // The path check runs before any directory or file is created, so a rejected path leaves
        // nothing on disk.
        checkRelativePath(message.getCompleteFolderPath());
        String tempFilePath = RoleplayAssist.getDir() + message.getCompleteFolderPath() + "_temp";
        File fileTemp = new File(tempFilePath);

        String directoryPath = fileTemp.getParent();
        File dir = new File(directoryPath);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The first segment seen for an id creates or truncates the temp file; later segments
        // append through the kept stream.
        if (!fileStreams.containsKey(fileId)) {
            FileOutputStream fos = new FileOutputStream(fileTemp);
            fos.write(message.getData());

            fileStreams.put(fileId, fos);
            segmentCounts.put(fileId, 1);
        } else {
            FileOutputStream fos = fileStreams.get(fileId);
            fos.write(message.getData());

            segmentCounts.put(fileId, segmentCounts.get(fileId) + 1);
            fos.flush();
        }

        // With a total of 3, the third write sets the count to 3 and completes the transfer; a
        // total of 0 is never reached, because the first write already sets the count to 1.
        if (isLastSegment(fileId, message.getTotalSegments())) {
            closeStream(fileId);

            String shaValue = SHA256.calculateSHA256(fileTemp);
            // If no hash was stored for this id, the comparison is against null and the mismatch
            // branch runs.
            if(shaValue.equals(receivedSHAValues.get(fileId))) {

                System.out.println("SERVER - SHA values are the same, set final file and delete temp : " + tempFilePath);

                try {
                    File fileOld = new File(RoleplayAssist.getDir() + message.getCompleteFolderPath() + "_old");
                    File file = new File(RoleplayAssist.getDir() + message.getCompleteFolderPath());

                    // The current file is moved aside to "_old" and that copy is deleted, so the
                    // temp file is renamed onto a path with nothing in its way.
                    if(fileOld.exists()) fileOld.delete();

                    file.renameTo(fileOld);

                    if(fileOld.exists()) fileOld.delete();

                    fileTemp.renameTo(file);

                    if(fileTemp.exists()) fileTemp.delete();

                } catch (Exception e) {e.printStackTrace();}

                return true;
            } else {

                System.out.println("SERVER - SHA values are different. Delete file and request again: " + tempFilePath);
                System.out.println("CLIENT SHA = " + receivedSHAValues.get(fileId));
                System.out.println("SERVER SHA = " + SHA256.calculateSHA256(fileTemp));

                File file = new File(RoleplayAssist.getDir() + message.getCompleteFolderPath() + "_temp");
                if (file.exists()) file.delete();

                // Asks the player who sent the segment to send the file at the same path again.
                Server.sendData(ctx.getServerHandler().field_147369_b, EnumPackets.FILE_REQUEST,
                        message.getCompleteFolderPath());
            }
        }

        return false;
    }

    private boolean isLastSegment(String fileId, int totalSegments) {
        return segmentCounts.get(fileId) == totalSegments;
    }

    private static void checkRelativePath(String relativePath) throws IOException {
        if (relativePath == null) {
            throw new IOException("Missing file path");
        }
        for (String part : relativePath.split("[/\\\\]")) {
            String trimmed = part.trim();
            // Each part split on "/" or "\" is trimmed; a part such as "..", "..." or " .. " is
            // refused, while names like "..a" or "." pass.
            if (trimmed.startsWith("..") && trimmed.replace(".", "").trim().isEmpty()) {
                throw new IOException("Invalid file path: " + relativePath);
            }
        }
    }

    /**
     * Closing the stream and dropping the count ends the transfer, so a later segment with the
     * same id starts a new temp file.
     */
    private void closeStream(String fileId) throws IOException {
        FileOutputStream fos = fileStreams.remove(fileId);
        if (fos != null) {
            fos.close();
        }
        segmentCounts.remove(fileId);
    }

    /**
     * Closes every open stream and forgets their counts; stored hashes are kept.
     */
    public void closeStreams() {
        for (Map.Entry<String, FileOutputStream> entry : fileStreams.entrySet()) {
            try {
                entry.getValue().close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        fileStreams.clear();
        segmentCounts.clear();
    }

    /**
     * Must run before the last segment of the transfer is handled, or the hash check fails.
     */
    public void setReceivedSHA(String fileId, String shaValue) {
        receivedSHAValues.put(fileId, shaValue);
    }
}
