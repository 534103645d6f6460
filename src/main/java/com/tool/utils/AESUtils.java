/*
 * Encrypts and decrypts strings with AES in CBC mode. Both directions derive the same 256-bit key
 * by hashing the seed with SHA-256 on each call. encrypt prepends a fresh 16-byte IV to the
 * ciphertext, and decrypt splits the decoded bytes back apart at offset 16.
 */
package com.tool.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES 加解密, 密钥由 Utils.getAESSeed() 生成, 密文为 Base64(IV + 数据) */
public class AESUtils {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	private static SecretKeySpec getKey() throws Exception {
		byte[] key = MessageDigest.getInstance("SHA-256").digest(Utils.getAESSeed().getBytes("UTF-8"));
		return new SecretKeySpec(key, "AES");
	}

	public static String encrypt(String clearText) throws Exception {
		byte[] iv = new byte[16];
		// A new random IV on each call, so encrypting the same text twice gives different output.
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, getKey(), new IvParameterSpec(iv));
		byte[] data = cipher.doFinal(clearText.getBytes("UTF-8"));
		byte[] out = new byte[iv.length + data.length];
		System.arraycopy(iv, 0, out, 0, iv.length);
		System.arraycopy(data, 0, out, iv.length, data.length);
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	public static String decrypt(String encrypted) throws Exception {
		if (TextUtils.isEmpty(encrypted)) {
			// Null or empty input is returned unchanged instead of being decrypted.
			return encrypted;
		}
		byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, getKey(), new IvParameterSpec(in, 0, 16));
		// The first 16 decoded bytes are the IV and the rest is ciphertext. Decoded input shorter
		// than 16 bytes makes these offsets invalid and throws.
		return new String(cipher.doFinal(in, 16, in.length - 16), "UTF-8");
	}
}
