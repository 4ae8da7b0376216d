// Stand-in for Minecraft 1.12.2's net.minecraft.nbt.CompressedStreamTools (host class; see README).
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Reads and writes a root compound: type byte 10, an empty name, then the compound. */
public class CompressedStreamTools {

	/** readCompressed: gzip, closes the stream. */
	public static NBTTagCompound func_74796_a(InputStream is) throws IOException {
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(is)))) {
			return readRoot(in);
		}
	}

	/** writeCompressed: gzip, closes the stream. */
	public static void func_74799_a(NBTTagCompound compound, OutputStream os) throws IOException {
		try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(os)))) {
			writeRoot(compound, out);
		}
	}

	/** write: uncompressed, to a file. */
	public static void func_74795_b(NBTTagCompound compound, File file) throws IOException {
		try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
			writeRoot(compound, out);
		}
	}

	/** read: uncompressed, from a file; null when the file does not exist. */
	public static NBTTagCompound func_74797_a(File file) throws IOException {
		if (!file.exists()) {
			return null;
		}
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
			return readRoot(in);
		}
	}

	static void writeRoot(NBTTagCompound compound, DataOutput out) throws IOException {
		out.writeByte(compound.func_74732_a());
		out.writeUTF("");
		compound.write(out);
	}

	static NBTTagCompound readRoot(DataInput in) throws IOException {
		if (in.readByte() != 10) {
			throw new IOException("Root tag must be a named compound tag");
		}
		in.readUTF();
		NBTTagCompound compound = new NBTTagCompound();
		compound.read(in);
		return compound;
	}
}
