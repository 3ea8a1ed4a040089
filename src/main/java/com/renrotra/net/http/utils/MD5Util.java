/*
 * Produces lowercase hexadecimal MD5 digests of files and strings. File hashing streams through
 * one shared static digest created when the class loads, and digest() resets it, so each call
 * starts fresh. String hashing creates a new MessageDigest on every call. The combining helpers
 * nest Md5 calls, so they hash the 32-character hex text of earlier digests rather than raw bytes.
 */
package com.renrotra.net.http.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
	public static String PASS_KEY = "IS8b9zvn";
	protected static char hexDigits[] = { '0', '1', '2', '3', '4', '5',
										'6', '7', '8', '9', 'a', 'b',
										'c', 'd', 'e', 'f' };
	protected static MessageDigest messagedigest = null;
	static {
	  try {
	     messagedigest = MessageDigest.getInstance("MD5");
	  } catch (NoSuchAlgorithmException nsaex) {
	     nsaex.printStackTrace();
	  }
	}
	/**
	* 计算文件的MD5值
	*/
	public static String getFileMD5String(File file) throws IOException {
	  InputStream fis;
	  fis = new FileInputStream(file);
	  byte[] buffer = new byte[1024];
	  int numRead = 0;
	  // read returns -1 at end of stream, which ends the loop. Each chunk feeds the shared digest,
	  // and digest() below both finishes the digest and resets it.
	  while ((numRead = fis.read(buffer)) > 0) {
	     messagedigest.update(buffer, 0, numRead);
	  }
	  fis.close();
	  return bufferToHex(messagedigest.digest());
	}
	private static String bufferToHex(byte bytes[]) {
	  return bufferToHex(bytes, 0, bytes.length);
	}
	private static String bufferToHex(byte bytes[], int m, int n) {
	  StringBuffer stringbuffer = new StringBuffer(2 * n);
	  // n is a count, not an end index. k = m + n is the exclusive end, so bufferToHex(b, 2, 3)
	  // converts b[2] through b[4].
	  int k = m + n;
	  for (int l = m; l < k; l++) {
	     appendHexPair(bytes[l], stringbuffer);
	  }
	  return stringbuffer.toString();
	}
	private static void appendHexPair(byte bt, StringBuffer stringbuffer) {
	  // Masking before the shift removes sign extension. Byte 0xA7 widens to int -89, & 0xf0 gives
	  // 0xA0, and >> 4 gives 10, which maps to 'a'. The low nibble 7 maps to '7'.
	  char c0 = hexDigits[(bt & 0xf0) >> 4];// 取字节中高 4 位的数字转换
	  char c1 = hexDigits[bt & 0xf];// 取字节中低 4 位的数字转换
	  stringbuffer.append(c0);
	  stringbuffer.append(c1);
	}
	public static void main(String[] args) throws IOException {
		String file = getFileMD5String(new File("E:/test/crm_account_YYYY_MM_DD.txt"));
		System.out.println("md5:" + file);
	}
	public static String MD5(String s,String s1,String s2) {
		// Hashes two 32-character hex digests joined with raw s2, so swapping the arguments
		// changes the result. MD52 does the same without s2.
		return Md5(Md5(s) + Md5(s1) + s2) ;
	}
	public static String MD52(String s,String s1) {
		return Md5(Md5(s) + Md5(s1));
	}
	public static String TwiceMD5(String s) {
		return Md5(Md5(s));
	}
	public static String Md5Password(String s) {
		// Appends PASS_KEY before hashing, so the result differs from Md5(s). Changing PASS_KEY
		// changes every output.
		return Md5(s + PASS_KEY);
	}
	public static String Md5(String inStr) {
		StringBuffer hexValue = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(inStr.getBytes("UTF-8"));
			byte[] md5Bytes = md.digest();
			hexValue = new StringBuffer("");
			for (int i = 0; i < md5Bytes.length; i++) {
				// Masking with 0xff makes negative bytes positive, and the padding keeps exactly
				// two characters per byte. For example, byte 0x0a gives val 10, written as 0a, and
				// byte -1 gives ff.
				int val = ((int) md5Bytes[i]) & 0xff; if (val < 16) {
				hexValue.append("0");
			}
			hexValue.append(Integer.toHexString(val));
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	return hexValue.toString();
	}
}
