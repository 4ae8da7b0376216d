// Stand-in for Minecraft 1.12.2's net.minecraft.network.PacketBuffer (host class; see README).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/** A ByteBuf that hands every call to the buffer it wraps (same bytes, same indices). */
public class PacketBuffer extends ByteBuf {

	/**
	 * Unlike Minecraft's PacketBuffer, this one adds none of the varint, string, NBT or item stack
	 * read and write helpers, and only forwards ByteBuf calls.
	 */
	private final ByteBuf buf;

	public PacketBuffer(ByteBuf wrapped) {
		this.buf = wrapped;
	}

	@Override
	public boolean equals(Object a0) {
		return this.buf.equals(a0);
	}

	@Override
	public String toString(int a0, int a1, java.nio.charset.Charset a2) {
		return this.buf.toString(a0, a1, a2);
	}

	@Override
	public String toString(java.nio.charset.Charset a0) {
		return this.buf.toString(a0);
	}

	@Override
	public String toString() {
		return this.buf.toString();
	}

	@Override
	public int hashCode() {
		return this.buf.hashCode();
	}

	@Override
	public int compareTo(io.netty.buffer.ByteBuf a0) {
		return this.buf.compareTo(a0);
	}

	@Override
	public int indexOf(int a0, int a1, byte a2) {
		return this.buf.indexOf(a0, a1, a2);
	}

	@Override
	public boolean getBoolean(int a0) {
		return this.buf.getBoolean(a0);
	}

	@Override
	public byte getByte(int a0) {
		return this.buf.getByte(a0);
	}

	@Override
	public short getShort(int a0) {
		return this.buf.getShort(a0);
	}

	@Override
	public char getChar(int a0) {
		return this.buf.getChar(a0);
	}

	@Override
	public int getInt(int a0) {
		return this.buf.getInt(a0);
	}

	@Override
	public long getLong(int a0) {
		return this.buf.getLong(a0);
	}

	@Override
	public float getFloat(int a0) {
		return this.buf.getFloat(a0);
	}

	@Override
	public double getDouble(int a0) {
		return this.buf.getDouble(a0);
	}

	@Override
	public io.netty.buffer.ByteBuf clear() {
		return this.buf.clear();
	}

	@Override
	public io.netty.buffer.ByteBuf getBytes(int a0, io.netty.buffer.ByteBuf a1, int a2) {
		return this.buf.getBytes(a0, a1, a2);
	}

	@Override
	public io.netty.buffer.ByteBuf getBytes(int a0, io.netty.buffer.ByteBuf a1, int a2, int a3) {
		return this.buf.getBytes(a0, a1, a2, a3);
	}

	@Override
	public io.netty.buffer.ByteBuf getBytes(int a0, io.netty.buffer.ByteBuf a1) {
		return this.buf.getBytes(a0, a1);
	}

	@Override
	public int getBytes(int a0, java.nio.channels.FileChannel a1, long a2, int a3) throws java.io.IOException {
		return this.buf.getBytes(a0, a1, a2, a3);
	}

	@Override
	public int getBytes(int a0, java.nio.channels.GatheringByteChannel a1, int a2) throws java.io.IOException {
		return this.buf.getBytes(a0, a1, a2);
	}

	@Override
	public io.netty.buffer.ByteBuf getBytes(int a0, java.io.OutputStream a1, int a2) throws java.io.IOException {
		return this.buf.getBytes(a0, a1, a2);
	}

	@Override
	public io.netty.buffer.ByteBuf getBytes(int a0, java.nio.ByteBuffer a1) {
		return this.buf.getBytes(a0, a1);
	}

	@Override
	public io.netty.buffer.ByteBuf getBytes(int a0, byte[] a1, int a2, int a3) {
		return this.buf.getBytes(a0, a1, a2, a3);
	}

	@Override
	public io.netty.buffer.ByteBuf getBytes(int a0, byte[] a1) {
		return this.buf.getBytes(a0, a1);
	}

	@Override
	public boolean isDirect() {
		return this.buf.isDirect();
	}

	@Override
	public boolean hasArray() {
		return this.buf.hasArray();
	}

	@Override
	public byte[] array() {
		return this.buf.array();
	}

	@Override
	public int arrayOffset() {
		return this.buf.arrayOffset();
	}

	@Override
	public io.netty.buffer.ByteBuf writeInt(int a0) {
		return this.buf.writeInt(a0);
	}

	@Override
	public int readInt() {
		return this.buf.readInt();
	}

	@Override
	public io.netty.buffer.ByteBuf setBoolean(int a0, boolean a1) {
		return this.buf.setBoolean(a0, a1);
	}

	@Override
	public io.netty.buffer.ByteBuf setByte(int a0, int a1) {
		return this.buf.setByte(a0, a1);
	}

	@Override
	public io.netty.buffer.ByteBuf setChar(int a0, int a1) {
		return this.buf.setChar(a0, a1);
	}

	@Override
	public io.netty.buffer.ByteBuf setShort(int a0, int a1) {
		return this.buf.setShort(a0, a1);
	}

	@Override
	public io.netty.buffer.ByteBuf setInt(int a0, int a1) {
		return this.buf.setInt(a0, a1);
	}

	@Override
	public io.netty.buffer.ByteBuf setLong(int a0, long a1) {
		return this.buf.setLong(a0, a1);
	}

	@Override
	public io.netty.buffer.ByteBuf setFloat(int a0, float a1) {
		return this.buf.setFloat(a0, a1);
	}

	@Override
	public io.netty.buffer.ByteBuf setDouble(int a0, double a1) {
		return this.buf.setDouble(a0, a1);
	}

	@Override
	public io.netty.buffer.ByteBuf copy() {
		return this.buf.copy();
	}

	@Override
	public io.netty.buffer.ByteBuf copy(int a0, int a1) {
		return this.buf.copy(a0, a1);
	}

	@Override
	public io.netty.buffer.ByteBuf unwrap() {
		return this.buf.unwrap();
	}

	@Override
	public io.netty.buffer.ByteBuf capacity(int a0) {
		return this.buf.capacity(a0);
	}

	@Override
	public int capacity() {
		return this.buf.capacity();
	}

	@Override
	public boolean isReadOnly() {
		return this.buf.isReadOnly();
	}

	@Override
	public io.netty.buffer.ByteBuf slice() {
		return this.buf.slice();
	}

	@Override
	public io.netty.buffer.ByteBuf slice(int a0, int a1) {
		return this.buf.slice(a0, a1);
	}

	@Override
	public io.netty.buffer.ByteBuf duplicate() {
		return this.buf.duplicate();
	}

	@Override
	public io.netty.buffer.ByteBuf order(java.nio.ByteOrder a0) {
		return this.buf.order(a0);
	}

	@Override
	public java.nio.ByteOrder order() {
		return this.buf.order();
	}

	@Override
	public io.netty.buffer.ByteBuf readBytes(int a0) {
		return this.buf.readBytes(a0);
	}

	@Override
	public io.netty.buffer.ByteBuf readBytes(io.netty.buffer.ByteBuf a0) {
		return this.buf.readBytes(a0);
	}

	@Override
	public io.netty.buffer.ByteBuf readBytes(io.netty.buffer.ByteBuf a0, int a1, int a2) {
		return this.buf.readBytes(a0, a1, a2);
	}

	@Override
	public io.netty.buffer.ByteBuf readBytes(byte[] a0) {
		return this.buf.readBytes(a0);
	}

	@Override
	public io.netty.buffer.ByteBuf readBytes(byte[] a0, int a1, int a2) {
		return this.buf.readBytes(a0, a1, a2);
	}

	@Override
	public io.netty.buffer.ByteBuf readBytes(java.nio.ByteBuffer a0) {
		return this.buf.readBytes(a0);
	}

	@Override
	public io.netty.buffer.ByteBuf readBytes(io.netty.buffer.ByteBuf a0, int a1) {
		return this.buf.readBytes(a0, a1);
	}

	@Override
	public int readBytes(java.nio.channels.GatheringByteChannel a0, int a1) throws java.io.IOException {
		return this.buf.readBytes(a0, a1);
	}

	@Override
	public io.netty.buffer.ByteBuf readBytes(java.io.OutputStream a0, int a1) throws java.io.IOException {
		return this.buf.readBytes(a0, a1);
	}

	@Override
	public int readBytes(java.nio.channels.FileChannel a0, long a1, int a2) throws java.io.IOException {
		return this.buf.readBytes(a0, a1, a2);
	}

	@Override
	public io.netty.buffer.ByteBuf writeBytes(byte[] a0, int a1, int a2) {
		return this.buf.writeBytes(a0, a1, a2);
	}

	@Override
	public io.netty.buffer.ByteBuf writeBytes(java.nio.ByteBuffer a0) {
		return this.buf.writeBytes(a0);
	}

	@Override
	public int writeBytes(java.io.InputStream a0, int a1) throws java.io.IOException {
		return this.buf.writeBytes(a0, a1);
	}

	@Override
	public int writeBytes(java.nio.channels.FileChannel a0, long a1, int a2) throws java.io.IOException {
		return this.buf.writeBytes(a0, a1, a2);
	}

	@Override
	public int writeBytes(java.nio.channels.ScatteringByteChannel a0, int a1) throws java.io.IOException {
		return this.buf.writeBytes(a0, a1);
	}

	@Override
	public io.netty.buffer.ByteBuf writeBytes(io.netty.buffer.ByteBuf a0) {
		return this.buf.writeBytes(a0);
	}

	@Override
	public io.netty.buffer.ByteBuf writeBytes(io.netty.buffer.ByteBuf a0, int a1) {
		return this.buf.writeBytes(a0, a1);
	}

	@Override
	public io.netty.buffer.ByteBuf writeBytes(io.netty.buffer.ByteBuf a0, int a1, int a2) {
		return this.buf.writeBytes(a0, a1, a2);
	}

	@Override
	public io.netty.buffer.ByteBuf writeBytes(byte[] a0) {
		return this.buf.writeBytes(a0);
	}

	@Override
	public io.netty.buffer.ByteBuf writeChar(int a0) {
		return this.buf.writeChar(a0);
	}

	@Override
	public char readChar() {
		return this.buf.readChar();
	}

	@Override
	public io.netty.buffer.ByteBuf writeFloat(float a0) {
		return this.buf.writeFloat(a0);
	}

	@Override
	public float readFloat() {
		return this.buf.readFloat();
	}

	@Override
	public io.netty.buffer.ByteBuf skipBytes(int a0) {
		return this.buf.skipBytes(a0);
	}

	@Override
	public boolean readBoolean() {
		return this.buf.readBoolean();
	}

	@Override
	public byte readByte() {
		return this.buf.readByte();
	}

	@Override
	public short readUnsignedByte() {
		return this.buf.readUnsignedByte();
	}

	@Override
	public short readShort() {
		return this.buf.readShort();
	}

	@Override
	public int readUnsignedShort() {
		return this.buf.readUnsignedShort();
	}

	@Override
	public long readLong() {
		return this.buf.readLong();
	}

	@Override
	public double readDouble() {
		return this.buf.readDouble();
	}

	@Override
	public io.netty.buffer.ByteBuf writeBoolean(boolean a0) {
		return this.buf.writeBoolean(a0);
	}

	@Override
	public io.netty.buffer.ByteBuf writeByte(int a0) {
		return this.buf.writeByte(a0);
	}

	@Override
	public io.netty.buffer.ByteBuf writeShort(int a0) {
		return this.buf.writeShort(a0);
	}

	@Override
	public io.netty.buffer.ByteBuf writeLong(long a0) {
		return this.buf.writeLong(a0);
	}

	@Override
	public io.netty.buffer.ByteBuf writeDouble(double a0) {
		return this.buf.writeDouble(a0);
	}

	@Override
	public boolean isReadable(int a0) {
		return this.buf.isReadable(a0);
	}

	@Override
	public boolean isReadable() {
		return this.buf.isReadable();
	}

	@Override
	public boolean isWritable() {
		return this.buf.isWritable();
	}

	@Override
	public boolean isWritable(int a0) {
		return this.buf.isWritable(a0);
	}

	@Override
	public io.netty.buffer.ByteBuf setIndex(int a0, int a1) {
		return this.buf.setIndex(a0, a1);
	}

	@Override
	public int maxCapacity() {
		return this.buf.maxCapacity();
	}

	@Override
	public io.netty.buffer.ByteBufAllocator alloc() {
		return this.buf.alloc();
	}

	@Override
	public io.netty.buffer.ByteBuf asReadOnly() {
		return this.buf.asReadOnly();
	}

	@Override
	public int readerIndex() {
		return this.buf.readerIndex();
	}

	@Override
	public io.netty.buffer.ByteBuf readerIndex(int a0) {
		return this.buf.readerIndex(a0);
	}

	@Override
	public int writerIndex() {
		return this.buf.writerIndex();
	}

	@Override
	public io.netty.buffer.ByteBuf writerIndex(int a0) {
		return this.buf.writerIndex(a0);
	}

	@Override
	public int readableBytes() {
		return this.buf.readableBytes();
	}

	@Override
	public int writableBytes() {
		return this.buf.writableBytes();
	}

	@Override
	public int maxWritableBytes() {
		return this.buf.maxWritableBytes();
	}

	@Override
	public io.netty.buffer.ByteBuf markReaderIndex() {
		return this.buf.markReaderIndex();
	}

	@Override
	public io.netty.buffer.ByteBuf resetReaderIndex() {
		return this.buf.resetReaderIndex();
	}

	@Override
	public io.netty.buffer.ByteBuf markWriterIndex() {
		return this.buf.markWriterIndex();
	}

	@Override
	public io.netty.buffer.ByteBuf resetWriterIndex() {
		return this.buf.resetWriterIndex();
	}

	@Override
	public io.netty.buffer.ByteBuf discardReadBytes() {
		return this.buf.discardReadBytes();
	}

	@Override
	public io.netty.buffer.ByteBuf discardSomeReadBytes() {
		return this.buf.discardSomeReadBytes();
	}

	@Override
	public io.netty.buffer.ByteBuf ensureWritable(int a0) {
		return this.buf.ensureWritable(a0);
	}

	@Override
	public int ensureWritable(int a0, boolean a1) {
		return this.buf.ensureWritable(a0, a1);
	}

	@Override
	public short getUnsignedByte(int a0) {
		return this.buf.getUnsignedByte(a0);
	}

	@Override
	public short getShortLE(int a0) {
		return this.buf.getShortLE(a0);
	}

	@Override
	public int getUnsignedShort(int a0) {
		return this.buf.getUnsignedShort(a0);
	}

	@Override
	public int getUnsignedShortLE(int a0) {
		return this.buf.getUnsignedShortLE(a0);
	}

	@Override
	public int getMedium(int a0) {
		return this.buf.getMedium(a0);
	}

	@Override
	public int getMediumLE(int a0) {
		return this.buf.getMediumLE(a0);
	}

	@Override
	public int getUnsignedMedium(int a0) {
		return this.buf.getUnsignedMedium(a0);
	}

	@Override
	public int getUnsignedMediumLE(int a0) {
		return this.buf.getUnsignedMediumLE(a0);
	}

	@Override
	public int getIntLE(int a0) {
		return this.buf.getIntLE(a0);
	}

	@Override
	public long getUnsignedInt(int a0) {
		return this.buf.getUnsignedInt(a0);
	}

	@Override
	public long getUnsignedIntLE(int a0) {
		return this.buf.getUnsignedIntLE(a0);
	}

	@Override
	public long getLongLE(int a0) {
		return this.buf.getLongLE(a0);
	}

	@Override
	public CharSequence getCharSequence(int a0, int a1, java.nio.charset.Charset a2) {
		return this.buf.getCharSequence(a0, a1, a2);
	}

	@Override
	public io.netty.buffer.ByteBuf setShortLE(int a0, int a1) {
		return this.buf.setShortLE(a0, a1);
	}

	@Override
	public io.netty.buffer.ByteBuf setMedium(int a0, int a1) {
		return this.buf.setMedium(a0, a1);
	}

	@Override
	public io.netty.buffer.ByteBuf setMediumLE(int a0, int a1) {
		return this.buf.setMediumLE(a0, a1);
	}

	@Override
	public io.netty.buffer.ByteBuf setIntLE(int a0, int a1) {
		return this.buf.setIntLE(a0, a1);
	}

	@Override
	public io.netty.buffer.ByteBuf setLongLE(int a0, long a1) {
		return this.buf.setLongLE(a0, a1);
	}

	@Override
	public io.netty.buffer.ByteBuf setBytes(int a0, byte[] a1, int a2, int a3) {
		return this.buf.setBytes(a0, a1, a2, a3);
	}

	@Override
	public io.netty.buffer.ByteBuf setBytes(int a0, java.nio.ByteBuffer a1) {
		return this.buf.setBytes(a0, a1);
	}

	@Override
	public io.netty.buffer.ByteBuf setBytes(int a0, io.netty.buffer.ByteBuf a1, int a2, int a3) {
		return this.buf.setBytes(a0, a1, a2, a3);
	}

	@Override
	public io.netty.buffer.ByteBuf setBytes(int a0, io.netty.buffer.ByteBuf a1, int a2) {
		return this.buf.setBytes(a0, a1, a2);
	}

	@Override
	public io.netty.buffer.ByteBuf setBytes(int a0, io.netty.buffer.ByteBuf a1) {
		return this.buf.setBytes(a0, a1);
	}

	@Override
	public int setBytes(int a0, java.nio.channels.FileChannel a1, long a2, int a3) throws java.io.IOException {
		return this.buf.setBytes(a0, a1, a2, a3);
	}

	@Override
	public io.netty.buffer.ByteBuf setBytes(int a0, byte[] a1) {
		return this.buf.setBytes(a0, a1);
	}

	@Override
	public int setBytes(int a0, java.io.InputStream a1, int a2) throws java.io.IOException {
		return this.buf.setBytes(a0, a1, a2);
	}

	@Override
	public int setBytes(int a0, java.nio.channels.ScatteringByteChannel a1, int a2) throws java.io.IOException {
		return this.buf.setBytes(a0, a1, a2);
	}

	@Override
	public io.netty.buffer.ByteBuf setZero(int a0, int a1) {
		return this.buf.setZero(a0, a1);
	}

	@Override
	public int setCharSequence(int a0, CharSequence a1, java.nio.charset.Charset a2) {
		return this.buf.setCharSequence(a0, a1, a2);
	}

	@Override
	public short readShortLE() {
		return this.buf.readShortLE();
	}

	@Override
	public int readUnsignedShortLE() {
		return this.buf.readUnsignedShortLE();
	}

	@Override
	public int readMedium() {
		return this.buf.readMedium();
	}

	@Override
	public int readMediumLE() {
		return this.buf.readMediumLE();
	}

	@Override
	public int readUnsignedMedium() {
		return this.buf.readUnsignedMedium();
	}

	@Override
	public int readUnsignedMediumLE() {
		return this.buf.readUnsignedMediumLE();
	}

	@Override
	public int readIntLE() {
		return this.buf.readIntLE();
	}

	@Override
	public long readUnsignedInt() {
		return this.buf.readUnsignedInt();
	}

	@Override
	public long readUnsignedIntLE() {
		return this.buf.readUnsignedIntLE();
	}

	@Override
	public long readLongLE() {
		return this.buf.readLongLE();
	}

	@Override
	public io.netty.buffer.ByteBuf readSlice(int a0) {
		return this.buf.readSlice(a0);
	}

	@Override
	public io.netty.buffer.ByteBuf readRetainedSlice(int a0) {
		return this.buf.readRetainedSlice(a0);
	}

	@Override
	public CharSequence readCharSequence(int a0, java.nio.charset.Charset a1) {
		return this.buf.readCharSequence(a0, a1);
	}

	@Override
	public io.netty.buffer.ByteBuf writeShortLE(int a0) {
		return this.buf.writeShortLE(a0);
	}

	@Override
	public io.netty.buffer.ByteBuf writeMedium(int a0) {
		return this.buf.writeMedium(a0);
	}

	@Override
	public io.netty.buffer.ByteBuf writeMediumLE(int a0) {
		return this.buf.writeMediumLE(a0);
	}

	@Override
	public io.netty.buffer.ByteBuf writeIntLE(int a0) {
		return this.buf.writeIntLE(a0);
	}

	@Override
	public io.netty.buffer.ByteBuf writeLongLE(long a0) {
		return this.buf.writeLongLE(a0);
	}

	@Override
	public io.netty.buffer.ByteBuf writeZero(int a0) {
		return this.buf.writeZero(a0);
	}

	@Override
	public int writeCharSequence(CharSequence a0, java.nio.charset.Charset a1) {
		return this.buf.writeCharSequence(a0, a1);
	}

	@Override
	public int bytesBefore(byte a0) {
		return this.buf.bytesBefore(a0);
	}

	@Override
	public int bytesBefore(int a0, byte a1) {
		return this.buf.bytesBefore(a0, a1);
	}

	@Override
	public int bytesBefore(int a0, int a1, byte a2) {
		return this.buf.bytesBefore(a0, a1, a2);
	}

	@Override
	public int forEachByte(int a0, int a1, io.netty.util.ByteProcessor a2) {
		return this.buf.forEachByte(a0, a1, a2);
	}

	@Override
	public int forEachByte(io.netty.util.ByteProcessor a0) {
		return this.buf.forEachByte(a0);
	}

	@Override
	public int forEachByteDesc(io.netty.util.ByteProcessor a0) {
		return this.buf.forEachByteDesc(a0);
	}

	@Override
	public int forEachByteDesc(int a0, int a1, io.netty.util.ByteProcessor a2) {
		return this.buf.forEachByteDesc(a0, a1, a2);
	}

	@Override
	public io.netty.buffer.ByteBuf retainedSlice(int a0, int a1) {
		return this.buf.retainedSlice(a0, a1);
	}

	@Override
	public io.netty.buffer.ByteBuf retainedSlice() {
		return this.buf.retainedSlice();
	}

	@Override
	public io.netty.buffer.ByteBuf retainedDuplicate() {
		return this.buf.retainedDuplicate();
	}

	@Override
	public int nioBufferCount() {
		return this.buf.nioBufferCount();
	}

	@Override
	public java.nio.ByteBuffer nioBuffer(int a0, int a1) {
		return this.buf.nioBuffer(a0, a1);
	}

	@Override
	public java.nio.ByteBuffer nioBuffer() {
		return this.buf.nioBuffer();
	}

	@Override
	public java.nio.ByteBuffer internalNioBuffer(int a0, int a1) {
		return this.buf.internalNioBuffer(a0, a1);
	}

	@Override
	public java.nio.ByteBuffer[] nioBuffers(int a0, int a1) {
		return this.buf.nioBuffers(a0, a1);
	}

	@Override
	public java.nio.ByteBuffer[] nioBuffers() {
		return this.buf.nioBuffers();
	}

	@Override
	public boolean hasMemoryAddress() {
		return this.buf.hasMemoryAddress();
	}

	@Override
	public long memoryAddress() {
		return this.buf.memoryAddress();
	}

	@Override
	public io.netty.buffer.ByteBuf retain() {
		return this.buf.retain();
	}

	@Override
	public io.netty.buffer.ByteBuf retain(int a0) {
		return this.buf.retain(a0);
	}

	@Override
	public io.netty.buffer.ByteBuf touch() {
		return this.buf.touch();
	}

	@Override
	public io.netty.buffer.ByteBuf touch(Object a0) {
		return this.buf.touch(a0);
	}
	@Override
	public int refCnt() {
		return this.buf.refCnt();
	}

	@Override
	public boolean release() {
		return this.buf.release();
	}

	@Override
	public boolean release(int a0) {
		return this.buf.release(a0);
	}
}
