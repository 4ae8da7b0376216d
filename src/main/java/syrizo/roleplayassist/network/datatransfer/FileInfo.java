/*
 * Names one file that the client requests by name, with a loaded flag that starts false.
 */
package syrizo.roleplayassist.network.datatransfer;

public class FileInfo {
	
	private String filename;
	private boolean loaded;
	
	public FileInfo(String filename) {
		this.filename = filename;
		this.loaded = false;
	}
	
	public String getName() {
		return this.filename;
	}
	
	public Boolean getLoaded() {
		return this.loaded;
	}
	
	public void setLoaded(Boolean isLoaded) {
		this.loaded = isLoaded;
	}
}
