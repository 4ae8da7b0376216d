/*
 * Holds shared static state for file reception, each map keyed by file id: open temp-file streams,
 * received segment indices and the expected SHA values.
 */
package syrizo.roleplayassist.network.datatransfer;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

public class FileController {

	public static final Map<String, FileOutputStream> fileStreams = new HashMap<>();
	public static final Map<String, TreeSet<Integer>> receivedSegmentCounts = new HashMap<>();
	public static final Map<String, String> receivedSHAValues = new HashMap<>();
	
}
