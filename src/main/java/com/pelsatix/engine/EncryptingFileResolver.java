package com.pelsatix.engine;

import com.badlogic.gdx.a.a.h;
import com.badlogic.gdx.c.a;
import com.badlogic.gdx.f;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * A file resolver that wraps resolved files so that they are decrypted with a cipher
 * chosen by extension and a seed derived from {@link #key}
 */
public class EncryptingFileResolver implements h {
    final int key;
    final f fileType;

    final ObjectMap<String, StreamCipher> ciphersByExtension;

    public EncryptingFileResolver(f type, int key) {
        fileType = type;
        this.key = key;
        ciphersByExtension = new ObjectMap<>();

        // One instance serves all extensions because XorStreamCipher has no fields.
        XorStreamCipher cipher = new XorStreamCipher();
        ciphersByExtension.put("json", cipher);
        ciphersByExtension.put("txt", cipher);
        ciphersByExtension.put("jpg", cipher);
        ciphersByExtension.put("png", cipher);
        ciphersByExtension.put("g3db", cipher);

        ciphersByExtension.put("spk", cipher);
        ciphersByExtension.put("ttf", cipher);
    }

    @Override
    public a a(String path) {
        a handle;
        // The handle is created with the configured fileType; any other type throws.
        switch (fileType) {
            case Classpath:
                handle = com.badlogic.gdx.g.e.a(path);
                break;
            case Internal:
                handle = com.badlogic.gdx.g.e.b(path);
                break;
            case External:
                handle = com.badlogic.gdx.g.e.c(path);
                break;
            case Absolute:
                handle = com.badlogic.gdx.g.e.d(path);
                break;
            case Local:
                handle = com.badlogic.gdx.g.e.e(path);
                break;
            default:
                throw new UnsupportedOperationException("Unsupported file handle type: " + fileType.toString());
        }

        String ext = handle.h().toLowerCase();
        StreamCipher cipher = ciphersByExtension.get(ext);

        // mp3 handles are returned unwrapped, and registering a cipher for mp3 throws. Every other
        // extension is wrapped even without a cipher, and in that case the bytes pass through
        // unchanged.
        switch (ext) {
            case "mp3":
                if (cipher != null)
                    throw new UnsupportedOperationException("Can not encrypt mp3 files");
                break;

            default:
                // Mixing in the hash of handle.g() gives each file its own seed, so equal contents
                // produce different stored bytes.
                int seed = key ^ handle.g().hashCode();
                handle = new EncryptedFileHandle(this, handle, cipher, seed);
                break;
        }

        return handle;
    }
}
