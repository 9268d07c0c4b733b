package com.pelletia.cviccpr.util;

import com.pelletia.cviccpr.util.strategy.HardInfoInLINUX;
import com.pelletia.cviccpr.util.strategy.HardInfoStrategy;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.List;

/**
 * A signature is the Base64 text of DES (ECB, PKCS5 padding) cipher bytes of the UTF-8 items.
 */
public class DesUtils {

	/**
	 * The DES key made from the first eight bytes of the seed.
	 */
	public static SecretKey createKey(String seed) {
		try {
			return SecretKeyFactory.getInstance("DES")
					.generateSecret(new DESKeySpec(seed.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("Can't make a DES key", e);
		}
	}

	/**
	 * The text the signature holds; throws IllegalArgumentException when it does not decrypt.
	 */
	public static String decrypt(String text, SecretKey key) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			throw new IllegalArgumentException("The signature does not decrypt", e);
		}
	}

	/**
	 * This machine's MAC addresses.
	 */
	public static List getSysInfo() {
		HardInfoStrategy strategy = new HardInfoInLINUX();
		return strategy.getHardInfo();
	}
}
