// Stand-in for libGDX's AssetManager.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Logger;
import com.badlogic.gdx.utils.Disposable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads synchronously inside update(), one queued asset per call, with reference counts. Loaders: one registered
 * for the type and suffix; a silent Sound; otherwise the type's public constructor T(FileHandle) with the resolved file.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class AssetManager {
    private final FileHandleResolver resolver;
    private final Logger logger = new Logger();
    private final HashMap<Class, LinkedHashMap<String, SynchronousAssetLoader>> loaders = new HashMap<>();
    private final ArrayList<AssetDescriptor> queue = new ArrayList<>();
    private final ArrayList<AssetLoaderParameters> queueParams = new ArrayList<>();
    private final HashMap<String, Loaded> assets = new HashMap<>();
    private int toLoad, loaded;

    private static class Loaded {
        Class type;
        Object asset;
        Array<AssetDescriptor> dependencies;
        int references = 1;
    }

    public AssetManager(FileHandleResolver resolver) {
        this.resolver = resolver;
    }

    public <T, P extends AssetLoaderParameters<T>> void setLoader(Class<T> type, String suffix, SynchronousAssetLoader<T, P> loader) {
        loaders.computeIfAbsent(type, k -> new LinkedHashMap<>()).put(suffix, loader);
    }

    public Logger getLogger() {
        return logger;
    }

    /** Queues the asset; each call needs one unload. */
    public void load(String fileName, Class type, AssetLoaderParameters parameters) {
        Loaded done = assets.get(fileName);
        // Only loaded assets are checked for a clashing type; libGDX also throws when the queue
        // holds the name with another type.
        if (done != null && done.type != type)
            throw new GdxRuntimeException("Asset '" + fileName + "' already loaded with type " + done.type.getName());
        if (queue.isEmpty()) toLoad = loaded = 0;
        toLoad++;
        queue.add(new AssetDescriptor(fileName, type));
        queueParams.add(parameters);
    }

    /** Loads the next queued asset; true when the queue is empty. */
    public boolean update() {
        if (!queue.isEmpty()) {
            AssetDescriptor next = queue.remove(0);
            loadNow(next.fileName, next.type, queueParams.remove(0));
            loaded++;
        }
        return queue.isEmpty();
    }

    public void finishLoading() {
        while (!update()) {
        }
    }

    public float getProgress() {
        return toLoad == 0 ? 1 : Math.min(1, loaded / (float) toLoad);
    }

    private void loadNow(String fileName, Class type, AssetLoaderParameters parameters) {
        Loaded done = assets.get(fileName);
        if (done != null) {
            done.references++;
            if (done.dependencies != null) for (AssetDescriptor d : done.dependencies) loadNow(d.fileName, d.type, null);
            return;
        }
        Loaded entry = new Loaded();
        entry.type = type;
        try {
            SynchronousAssetLoader loader = loader(type, fileName);
            if (loader != null) {
                FileHandle file = loader.resolve(fileName);
                entry.dependencies = loader.getDependencies(fileName, file, parameters);
                if (entry.dependencies != null) for (AssetDescriptor d : entry.dependencies) loadNow(d.fileName, d.type, null);
                entry.asset = loader.load(this, fileName, file, parameters);
            } else {
                // libGDX throws for a type without a registered loader; here any type with a
                // public FileHandle constructor loads.
                FileHandle file = resolver.resolve(fileName);
                if (type == Sound.class) {
                    if (!file.exists()) throw new GdxRuntimeException("File not found: " + fileName);
                    entry.asset = new Sound() {
                        public long play(float volume) {
                            return 0;
                        }

                        public void dispose() {
                        }
                    };
                } else {
                    entry.asset = type.getConstructor(FileHandle.class).newInstance(file);
                }
            }
        } catch (InvocationTargetException e) {
            throw new GdxRuntimeException("Couldn't load asset: " + fileName, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new GdxRuntimeException("No loader for type: " + type.getName(), e);
        } catch (RuntimeException e) {
            throw new GdxRuntimeException("Couldn't load asset: " + fileName, e);
        }
        assets.put(fileName, entry);
    }

    private SynchronousAssetLoader loader(Class type, String fileName) {
        Map<String, SynchronousAssetLoader> byType = loaders.get(type);
        if (byType != null)
            for (Map.Entry<String, SynchronousAssetLoader> e : byType.entrySet())
                if (e.getKey() == null || fileName.endsWith(e.getKey())) return e.getValue();
        return null;
    }

    public boolean isLoaded(String fileName, Class type) {
        Loaded entry = assets.get(fileName);
        return entry != null && entry.type == type;
    }

    public <T> T get(String fileName, Class<T> type) {
        Loaded entry = assets.get(fileName);
        if (entry == null || entry.type != type) throw new GdxRuntimeException("Asset not loaded: " + fileName);
        return (T) entry.asset;
    }

    /** Drops one reference (or one queued load); disposes the asset and its dependencies at none. */
    public void unload(String fileName) {
        for (int n = 0; n < queue.size(); n++) {
            if (queue.get(n).fileName.equals(fileName)) {
                queue.remove(n);
                queueParams.remove(n);
                toLoad--;
                return;
            }
        }
        Loaded entry = assets.get(fileName);
        if (entry == null) throw new GdxRuntimeException("Asset not loaded: " + fileName);
        if (--entry.references <= 0) {
            assets.remove(fileName);
            if (entry.asset instanceof Disposable) ((Disposable) entry.asset).dispose();
        }
        if (entry.dependencies != null)
            for (AssetDescriptor d : entry.dependencies) if (assets.containsKey(d.fileName)) unload(d.fileName);
    }

    /** Unloads everything */
    public void dispose() {
        queue.clear();
        queueParams.clear();
        for (Loaded entry : assets.values()) if (entry.asset instanceof Disposable) ((Disposable) entry.asset).dispose();
        assets.clear();
        toLoad = loaded = 0;
    }
}
