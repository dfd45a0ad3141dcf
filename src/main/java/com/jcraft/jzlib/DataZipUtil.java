/*
 * Compresses and decompresses whole byte arrays in memory through ZOutputStream and ZInputStream,
 * and each method returns null if an IOException is raised.
 */
package com.jcraft.jzlib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DataZipUtil {

	/**
	 * level is handed unchanged to ZOutputStream, and data must not be null, because write reads
	 * its length.
	 */
	public static byte[] zip(byte[] data, int level) {
		byte[] output = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ZOutputStream outputStream = new ZOutputStream(bos, level);
			DataOutputStream dos = new DataOutputStream(outputStream);
			dos.write(data);
			dos.flush(); // 将缓冲区中的数据全部写出
			// Closing the ZOutputStream writes out the rest of the compressed data, so bos holds
			// the full result only after this call.
			outputStream.close();
			output = bos.toByteArray();
			bos.close();
		} catch (IOException e) {

		}
		return output;
	}

	public static byte[] unZip(byte[] data) {
		byte[] output = null;
		try {
			ByteArrayInputStream bi = new ByteArrayInputStream(data);
			ZInputStream zi = new ZInputStream(bi);
			byte[] buf = new byte[1024];
			int num = -1;
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			// Reads in 1024-byte chunks until read returns -1 at the end of the decompressed data.
			while ((num = zi.read(buf, 0, buf.length)) != -1) {
				bo.write(buf, 0, num);
			}
			output = bo.toByteArray();
			bo.flush();
			bo.close();
			zi.close();
			bi.close();
		} catch (IOException e) {

		}
		return output;
	}

}
