/*
 * Pairs a path relative to the mod directory with that file's SHA-256 hash, which is read from
 * disk on construction and again on each setFileName call.
 */
package syrizo.roleplayassist.common.data;

import syrizo.roleplayassist.RoleplayAssist;
import syrizo.roleplayassist.network.datatransfer.SHA256;

import java.io.File;
import java.io.IOException;

/**
 * Basic to provide file information including SHA-256 values
 */
public class FileInfoBasic {

	private String fileName;
	private String sha256;
	
	public FileInfoBasic(String fileLocation) throws IOException{
		this.fileName = fileLocation;
		File file = new File(RoleplayAssist.getDir() + fileLocation);
		this.sha256 = SHA256.calculateSHA256(file);
	}
	
	public void setFileName(String fileLocation) throws IOException{
		// fileName is assigned before hashing, so if hashing throws, the new name stays paired
		// with the old hash.
		this.fileName = fileLocation;
		File file = new File(RoleplayAssist.getDir() + fileLocation);
		this.sha256 = SHA256.calculateSHA256(file);
	}
	
	public String getFileName() {
		return this.fileName;
	}
	
	public String getSHA256() {
		return this.sha256;
	}
}
