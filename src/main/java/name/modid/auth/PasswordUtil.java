package name.modid.auth;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Salted one-way password hashes (PBKDF2). Salt and hash are Base64 text, which never holds ':',
 * so they fit AuthManager's uuid:salt:hash lines.
 */
public class PasswordUtil {

    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * The iteration count is not stored with the salt and hash. Changing it makes every existing
     * hash fail to verify.
     */
    private static final int ITERATIONS = 65536;

    public static String generateSalt() {
        // 16 random bytes encode to 24 Base64 characters, the last two being '=' padding.
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        return Base64.getEncoder().encodeToString(salt);
    }

    public static String hash(String password, String salt) {
        // 256 is the key length in bits, so the hash is 32 bytes, or 44 Base64 characters. A salt
        // that is not valid Base64 throws here, before the try.
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), Base64.getDecoder().decode(salt), ITERATIONS, 256);
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            return Base64.getEncoder().encodeToString(hash);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            throw new IllegalStateException("PBKDF2 is not available", e);
        } finally {
            // Wipes the spec's copy of the password characters, also when derivation throws.
            spec.clearPassword();
        }
    }

    /**
     * Recomputes the hash with the stored salt and compares in constant time.
     */
    public static boolean verify(String password, String salt, String hash) {
        // This compares the Base64 text, not decoded bytes. The time isEqual takes does not depend
        // on where the first difference lies.
        return MessageDigest.isEqual(hash(password, salt).getBytes(StandardCharsets.UTF_8),
                hash.getBytes(StandardCharsets.UTF_8));
    }
}
