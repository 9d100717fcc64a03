// Stand-in (host side, Robolectric) for the native functions of
// com.calbetor.animapp.provider.Bdjfldjfkjsoiuer. The values are this stand-in's own, made here
// from fixed labels; they are not the app's hidden values. Each is given in the form the provider
// reads it in: tialKey and accessKey raw (Base64 of an AES key and IV), getInfo AES-encrypted with
// them, the others Base64-encoded once more.
package shadows;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.calbetor.animapp.provider.Bdjfldjfkjsoiuer$Companion", isInAndroidSdk = false)
public class ShadowKeyProvider {
    /** The x-st header value that getInfo yields on the host. */
    public static final String ST_HEADER = "host-stand-in";

    private static final byte[] KEY = digest("stand-in secondary key");
    private static final byte[] IV = Arrays.copyOf(digest("stand-in iv"), 16);

    // getInfo: AES/CBC of ST_HEADER with tialKey and accessKey
    @Implementation
    protected String jaljfdlksjaf() {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return base64(cipher.doFinal(ST_HEADER.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // tialKey
    @Implementation
    protected String jdsafljsdf() {
        return base64(KEY);
    }

    // accessKey
    @Implementation
    protected String jdsklfjsdlf() {
        return base64(IV);
    }

    // tryKey
    @Implementation
    protected String hyrfdesdfxKdey() {
        return base64(base64(digest("stand-in primary key")).getBytes(StandardCharsets.UTF_8));
    }

    // getDeAPI
    @Implementation
    protected String vidyuyuAccess() {
        return base64(base64(digest("stand-in history key")).getBytes(StandardCharsets.UTF_8));
    }

    // downApi
    @Implementation
    protected String tFmdbjfkd() {
        return base64("stand-in".getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] digest(String label) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(label.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
