/*
 * Wraps a libGDX AssetManager built on the supplied resolver, adds a loader for .spk sound packs,
 * and offers JSON loading to the rest of the engine. JSON files are read through the same resolver
 * and have their __include directives replaced, recursively, by the text of sibling files. The
 * result is then parsed either into a generic value or into an existing object. The instance
 * registers itself as a component of the root element when constructed and disposes the asset
 * manager when that component is disposed.
 */
package com.pelsatix.engine;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.ModelLoader;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.pelsatix.engine.audio.SoundBank;
import com.pelsatix.engine.audio.SoundPackLoader;
import com.pelsatix.engine.node.AssetElement;
import com.pelsatix.engine.node.Component;
import com.pelsatix.engine.node.ComponentHost;
import com.pelsatix.engine.node.Disposable;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Asset loader that also reads JSON documents, resolving __include("...") directives
 */
public final class AssetService implements Component, Disposable {
    private final Json json;

    /**
     * The lazy .+? stops at the first closing quote and parenthesis, so two includes on one line
     * match separately.
     */
    private final Pattern includePattern = Pattern.compile("__include\\(\"(.+?)\"\\)");

    //region Properties
    public final FileHandleResolver fileResolver;

    final AssetManager assetManager;

    /**
     * Must be polled repeatedly, since each call also advances loading by one update step; the
     * call on which the last asset finishes still returns true, and false is seen on the next one.
     */
    public boolean isLoading() {
        // Progress below 1 counts as loading. The value is read before assetManager.update() is called.
        boolean result = assetManager.getProgress() < 1;

        assetManager.update();

        return result;
    }

    public float getProgress() {
        return assetManager.getProgress();
    }

    public TextureAtlasAsset createLoader(ComponentHost root, String path) {
        return new TextureAtlasAsset(this, root, path, null);
    }

    public ModelAsset createLoaderWithParams(ComponentHost root, String path, ModelLoader.ModelParameters params) {
        // A null argument falls back to defaultTextureParameters().
        if (params == null)
            params = defaultTextureParameters();

        return new ModelAsset(this, root, path, params);
    }

    public SoundAsset createTemplateLoader(ComponentHost root, String path) {
        return new SoundAsset(this, root, path, null);
    }

    public ModelLoader.ModelParameters defaultTextureParameters() {
        ModelLoader.ModelParameters params = new ModelLoader.ModelParameters();
        // Mipmaps are generated because the MipMapLinearNearest minification filter samples them;
        // RGB565 stores 16 bits per pixel with no alpha channel.
        params.textureParameter.genMipMaps = true;
        params.textureParameter.format = com.badlogic.gdx.graphics.Pixmap.Format.RGB565;
        params.textureParameter.minFilter = com.badlogic.gdx.graphics.Texture.TextureFilter.MipMapLinearNearest;
        params.textureParameter.magFilter = com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;
        return params;
    }
    //endregion Properties

    //region Constructor
    public AssetService(AssetElement root, boolean isDebug, FileHandleResolver fileResolver) {
        root.addComponent(this);

        this.fileResolver = fileResolver;

        json = new Json();
        json.setOutputType(JsonWriter.OutputType.json);
        // With unknown fields not ignored, readFields throws on a JSON key that has no matching
        // field in the target class.
        json.setIgnoreUnknownFields(false);

        assetManager = new AssetManager(fileResolver);
        // Files ending in .spk load as SoundBank through SoundPackLoader, which shares the
        // manager's resolver.
        assetManager.setLoader(SoundBank.class, ".spk", new SoundPackLoader(fileResolver));
        // In libGDX, logger level 3 is DEBUG and 0 is NONE, so loading is logged only when isDebug
        // is set.
        assetManager.getLogger().setLevel(isDebug ? 3 : 0);
    }
    //endregion Constructor

    //region Json
    public Object loadJson(String path) {
        FileHandle file = fileResolver.resolve(path);
        // Includes are inlined before parsing, so the parser sees one combined document.
        String data = resolveIncludes(file);
        return parseJson(data);
    }

    public Object parseJson(String data) {
        // Passing a null class leaves the shape of the result to the document and the library's
        // defaults.
        return json.fromJson((Class) null, data);
    }

    public <T> T loadJsonInto(T $this, String path) {
        FileHandle file = fileResolver.resolve(path);
        String data = resolveIncludes(file);
        return parseJsonInto($this, data);
    }

    /**
     * Objects of type Json.Serializable read themselves. For ObjectMap, ArrayMap and Map, each top-level child becomes an
     * entry keyed by child.name(). Anything else is filled by json.readFields.
     */
    public <T> T parseJsonInto(T $this, String data) {
        // Does not expand __include directives itself; loadJsonInto expands them before calling
        // it.
        JsonValue jsonData = new JsonReader().parse(data);
        if ($this instanceof Json.Serializable)
            ((Json.Serializable)$this).read(json, jsonData);
        else if ($this instanceof ObjectMap) {
            ObjectMap map = (ObjectMap)$this;
            for (JsonValue child = jsonData.child; child != null; child = child.next)
                map.put(child.name(), json.readValue((Class)null, null, child));
        } else if ($this instanceof ArrayMap) {
            ArrayMap map = (ArrayMap)$this;
            for (JsonValue child = jsonData.child; child != null; child = child.next)
                map.put(child.name(), json.readValue((Class)null, null, child));
        } else if ($this instanceof Map) {
            Map map = (Map) $this;
            for (JsonValue child = jsonData.child; child != null; child = child.next)
                map.put(child.name(), json.readValue((Class)null, null, child));
        } else
            json.readFields($this, jsonData);

        // Returns the same object it was given, filled in place.
        return $this;
    }

    public String toJson(Object $this) {
        // Written as standard JSON with quoted names, per the output type set in the constructor.
        return json.toJson($this);
    }

    private String resolveIncludes(FileHandle file) {
        // Trimming drops the surrounding whitespace of an included file when it is spliced into
        // another.
        String data = file.readString().trim();
        Matcher matcher = includePattern.matcher(data);
        StringBuffer output = new StringBuffer();

        while (matcher.find()) {
            // Each include is replaced by the resolved text of the referenced file, taken literally
            matcher.appendReplacement(output, Matcher.quoteReplacement(resolveIncludes(file.sibling(matcher.group(1)))));
        }

        matcher.appendTail(output);
        return output.toString();
    }
    //endregion Json

    //region Dispose
    @Override
    public void disposeComponent() {
        // Disposes the manager, which releases the assets it loaded.
        assetManager.dispose();
    }
    //endregion Dispose
}
