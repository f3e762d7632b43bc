/*
 * Resolves paths with Gdx.files for one fixed file type and wraps most handles in
 * EncryptedFileHandle. That handle decrypts reads with the cipher registered for the file's
 * extension and a seed mixed from key and the file name. Extensions with no registered cipher are
 * still wrapped but read unchanged, and mp3 handles are returned unwrapped.
 */
package com.pelsatix.engine;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * A file resolver that wraps resolved files so that they are decrypted with a cipher
 * chosen by extension and a seed derived from {@link #key}
 */
public class EncryptingFileResolver implements FileHandleResolver {
    final int key;
    final Files.FileType fileType;

    final ObjectMap<String, StreamCipher> ciphersByExtension;

    public EncryptingFileResolver(Files.FileType type, int key) {
        fileType = type;
        this.key = key;
        ciphersByExtension = new ObjectMap<>();

        // One XorStreamCipher instance serves every listed extension; its transform keeps no state
        // between calls.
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
    public FileHandle resolve(String path) {
        FileHandle handle;
        switch (fileType) {
            case Classpath:
                handle = com.badlogic.gdx.Gdx.files.classpath(path);
                break;
            case Internal:
                handle = com.badlogic.gdx.Gdx.files.internal(path);
                break;
            case External:
                handle = com.badlogic.gdx.Gdx.files.external(path);
                break;
            case Absolute:
                handle = com.badlogic.gdx.Gdx.files.absolute(path);
                break;
            case Local:
                handle = com.badlogic.gdx.Gdx.files.local(path);
                break;
            default:
                throw new UnsupportedOperationException("Unsupported file handle type: " + fileType.toString());
        }

        // Lower-casing lets "PNG" and "png" find the same cipher.
        String ext = handle.extension().toLowerCase();
        StreamCipher cipher = ciphersByExtension.get(ext);

        switch (ext) {
            case "mp3":
                // mp3 handles are never wrapped; registering a cipher for mp3 makes every mp3
                // lookup throw instead.
                if (cipher != null)
                    throw new UnsupportedOperationException("Can not encrypt mp3 files");
                break;

            default:
                // Mixing in the hash of handle.name() gives each file its own seed, so equal contents
                // produce different stored bytes.
                int seed = key ^ handle.name().hashCode();
                // name() has no directory part, so the seed depends only on the file name:
                // "a/x.png" and "b/x.png" get the same seed.
                handle = new EncryptedFileHandle(this, handle, cipher, seed);
                break;
        }

        return handle;
    }
}
