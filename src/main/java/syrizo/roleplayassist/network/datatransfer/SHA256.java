/*
 * Hashes a whole file with SHA-256 and returns the 32 digest bytes as a 64-character lower-case
 * hex string.
 */
package syrizo.roleplayassist.network.datatransfer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA256 {

	/**
	 * Lower case hex SHA-256 of the file's contents.
	 */
	public static String calculateSHA256(File file) throws IOException {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			// The checked NoSuchAlgorithmException is wrapped, so callers handle only IOException.
			throw new IOException(e);
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : digest.digest(Files.readAllBytes(file.toPath()))) {
			// %02x pads to two digits and prints a negative byte unsigned: 10 gives "0a" and -1
			// gives "ff".
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
