/*
 * Streams one file to the server or to a given player as a hash packet followed by fixed-size
 * numbered segment packets, and can resend chosen segments on request. Each send or resend is
 * queued on one single-thread executor, so tasks run one at a time in submission order and a
 * resend queued after a send runs after it. The send tasks store the relative path and file type
 * in fields and record each sent index per transfer id. The resend tasks reuse those fields and
 * that record, so a send for the file must have run first.
 */
package syrizo.roleplayassist.network.datatransfer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public class FileSender {

    /**
     * Bytes per segment; a 20000-byte file gives (20000 + 8191) / 8192 = 3 segments of 8192, 8192
     * and 3616 bytes.
     */
    private static final int SEGMENT_SIZE = 8192;
    private final SimpleNetworkWrapper networkWrapper;
    private final File fileToSend;
    private final ExecutorService executorService;
    /**
     * Maps a transfer id to the indices already sent; resends use the list's size as the segment
     * total.
     */
    private final Map<String, List<Integer>> sentSegmentsMap;
    private String relativePath;
    private FileType fileType;

    public FileSender(SimpleNetworkWrapper networkWrapper, File fileToSend) {
        this.networkWrapper = networkWrapper;
        this.fileToSend = fileToSend;
        this.executorService = Executors.newSingleThreadExecutor();
        this.sentSegmentsMap = new HashMap<>();
    }

    /**
     * Returns as soon as the task is queued; I/O failures inside the task are printed, not thrown
     * to the caller.
     */
    public void sendFiletoServer(File rootFolder, FileType fileType) throws IOException {
        executorService.submit(() -> {
            try (FileInputStream fis = new FileInputStream(fileToSend)) {
                // A fresh random id ties the hash packet and every segment of this transfer
                // together on the receiver.
                String fileId = UUID.randomUUID().toString();

                Path relativePathObj = rootFolder.toPath().relativize(fileToSend.toPath());
                // The path sent is relative to rootFolder with a leading slash, e.g. root /a and
                // file /a/m/x.smd give "/m/x.smd"; the receiver appends it to its own base
                // directory.
                String relativePath = "/" + relativePathObj.toString();
                this.relativePath = relativePath;
                this.fileType = fileType;

                String shaValue = SHA256.calculateSHA256(fileToSend);
                FileSHAPacket shaPacket = new FileSHAPacket(fileId, shaValue);
                // The hash goes out before any segment so the receiver holds it when the last
                // segment completes the file.
                networkWrapper.sendToServer(shaPacket);

                long totalBytes = fileToSend.length();
                int totalSegments = (int) ((totalBytes + SEGMENT_SIZE - 1) / SEGMENT_SIZE);

                byte[] buffer = new byte[SEGMENT_SIZE];
                int segmentIndex = 0;
                int bytesRead;

                // An empty file yields no segments, so only the hash packet is sent.
                while ((bytesRead = fis.read(buffer)) > 0) {
                    // A short final read is trimmed to its length so the packet does not carry
                    // leftover bytes from the previous read.
                    byte[] actualBuffer = bytesRead < SEGMENT_SIZE ? Arrays.copyOf(buffer, bytesRead) : buffer;
                    FileSegmentPacket packet = new FileSegmentPacket(actualBuffer, segmentIndex, totalSegments, fileId, relativePath, fileType);
                    networkWrapper.sendToServer(packet);
                    sentSegmentsMap.computeIfAbsent(fileId, k -> new ArrayList<>()).add(segmentIndex);
                    segmentIndex++;
                }

            } catch (IOException ex) {
                ex.printStackTrace();
            }
        });
    }

    /**
     * Resends the listed segments of a transfer started by sendFiletoServer on this object.
     */
    public void resendSegmentsServer(String fileId, List<Integer> missingSegments) {
        executorService.submit(() -> {
            try (FileInputStream fis = new FileInputStream(fileToSend)) {
                for (Integer segmentIndex : missingSegments) {
                    // Index 2 starts at 2 * 8192 = 16384 bytes; the stream is rewound after each
                    // segment, so the skip is always measured from the start of the file.
                    long skipBytes = segmentIndex * (long) SEGMENT_SIZE;
                    fis.skip(skipBytes);

                    byte[] buffer = new byte[SEGMENT_SIZE];
                    int bytesRead = fis.read(buffer);

                    if (bytesRead > 0) {
                        byte[] actualBuffer = bytesRead < SEGMENT_SIZE ? Arrays.copyOf(buffer, bytesRead) : buffer;
                        // The total is the count of indices recorded for this id, which equals the
                        // original total once the send loop has finished; path and type are those
                        // stored by the latest send.
                        FileSegmentPacket packet = new FileSegmentPacket(actualBuffer, segmentIndex, sentSegmentsMap.get(fileId).size(), fileId, relativePath, fileType);
                        networkWrapper.sendToServer(packet);
                    }

                    // Rewinding lets the next index, in any order, be skipped to from offset zero.
                    fis.getChannel().position(0);
                }

            } catch (IOException e) {

            }
        });
    }

    /**
     * Same as sendFiletoServer, but every packet goes to one player, which is cast to
     * EntityPlayerMP and so must be a server-side player.
     */
    public void sendFiletoClient(File rootFolder, FileType fileType, EntityPlayer player) throws IOException {
        executorService.submit(() -> {
            try (FileInputStream fis = new FileInputStream(fileToSend)) {
                String fileId = UUID.randomUUID().toString();

                Path relativePathObj = rootFolder.toPath().relativize(fileToSend.toPath());
                String relativePath = "/" + relativePathObj.toString();
                this.relativePath = relativePath;
                this.fileType = fileType;

                String shaValue = SHA256.calculateSHA256(fileToSend);
                FileSHAPacket shaPacket = new FileSHAPacket(fileId, shaValue);
                networkWrapper.sendTo(shaPacket, (EntityPlayerMP) player);

                long totalBytes = fileToSend.length();
                int totalSegments = (int) ((totalBytes + SEGMENT_SIZE - 1) / SEGMENT_SIZE);

                byte[] buffer = new byte[SEGMENT_SIZE];
                int segmentIndex = 0;
                int bytesRead;

                while ((bytesRead = fis.read(buffer)) > 0) {
                    byte[] actualBuffer = bytesRead < SEGMENT_SIZE ? Arrays.copyOf(buffer, bytesRead) : buffer;
                    FileSegmentPacket packet = new FileSegmentPacket(actualBuffer, segmentIndex, totalSegments, fileId, relativePath, fileType);
                    networkWrapper.sendTo(packet, (EntityPlayerMP) player);
                    sentSegmentsMap.computeIfAbsent(fileId, k -> new ArrayList<>()).add(segmentIndex);
                    segmentIndex++;
                }

            } catch (IOException ex) {
                ex.printStackTrace();
            }
        });
    }

    /**
     * Counterpart of resendSegmentsServer that sends the segments to the given player.
     */
    public void resendSegmentsClient(String fileId, List<Integer> missingSegments, EntityPlayer player) {
        executorService.submit(() -> {
            try (FileInputStream fis = new FileInputStream(fileToSend)) {
                for (Integer segmentIndex : missingSegments) {
                    long skipBytes = segmentIndex * (long) SEGMENT_SIZE;
                    fis.skip(skipBytes);

                    byte[] buffer = new byte[SEGMENT_SIZE];
                    int bytesRead = fis.read(buffer);

                    if (bytesRead > 0) {
                        byte[] actualBuffer = bytesRead < SEGMENT_SIZE ? Arrays.copyOf(buffer, bytesRead) : buffer;
                        FileSegmentPacket packet = new FileSegmentPacket(actualBuffer, segmentIndex, sentSegmentsMap.get(fileId).size(), fileId, relativePath, fileType);
                        networkWrapper.sendTo(packet, (EntityPlayerMP) player);
                    }

                    fis.getChannel().position(0);
                }

            } catch (IOException e) {

            }
        });
    }

    // Termina il servizio di esecuzione quando non è più necessario
    public void shutdown() {
        // Tasks already queued still run; new submissions are rejected afterwards.
        executorService.shutdown();
    }
}
