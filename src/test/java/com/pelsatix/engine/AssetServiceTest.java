/*
 * Writes JSON files into a temporary folder, encrypted the way the resolver reads them. It checks
 * that __include paths resolve against the including file's folder and that each file decrypts
 * with its own key. A second test loads a model asset by two node ids and checks that the one
 * found is kept.
 */
package com.pelsatix.engine;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Files.FileType;
import com.pelsatix.engine.node.Node;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AssetServiceTest {
    /**
     * Target that loadJsonInto fills by field name: the nested part and int array come from
     * included files.
     */
    public static class Doc {
        public String name;
        public Doc part;
        public int[] tags;
    }

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Each file is encrypted with the seed XOR-ed with its own file name's hash, the same seed the
     * resolver is given. A file can only be read under its own name.
     */
    void write(String path, String text) throws Exception {
        File file = new File(dir.getRoot(), path);
        file.getParentFile().mkdirs();
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        // The cipher transforms the array in place from offset 0, so the bytes written are the
        // encrypted form.
        new XorStreamCipher().transform(data, 0, data, 0, data.length, 0, -1189817034 ^ file.getName().hashCode());
        Files.write(file.toPath(), data);
    }

    @Test
    public void includesResolveRelativeToTheIncludingFileAndEachFileIsReadWithItsOwnSeed() throws Exception {
        write("levels/main.json", "{\"name\": \"main\", \"part\": __include(\"sub/part.json\")}");
        write("levels/sub/part.json", "{\"name\": \"part\", \"tags\": __include(\"tags.json\")}");
        write("levels/sub/tags.json", "[1, 2]");
        // Decoy: if an include resolved from the levels folder instead of sub, the tags would be
        // [9] and the length check would fail.
        write("levels/tags.json", "[9]");
        // Gdx.files is replaced by a lambda that builds plain FileHandles, so absolute temp paths
        // reach the resolver unchanged.
        Gdx.files = (path, type) -> new com.badlogic.gdx.files.FileHandle(path, type);

        AssetService assets = new AssetService(new Node(), false, new EncryptingFileResolver(FileType.Absolute, -1189817034));
        Doc doc = assets.loadJsonInto(new Doc(), dir.getRoot() + "/levels/main.json");
        assertEquals("main", doc.name);
        assertEquals("part", doc.part.name);
        assertEquals(2, doc.part.tags.length);
        assertEquals(2, doc.part.tags[1]);
    }

    @Test
    public void aModelOfSeveralIdsKeepsTheFoundNodesWhenOneIsMissing() {
        Gdx.files = (path, type) -> new com.badlogic.gdx.files.FileHandle(path, type);
        AssetService assets = new AssetService(new Node(), false, new EncryptingFileResolver(FileType.Absolute, -1189817034));
        // The file comes from the build's target/assets, so this test needs the packed assets
        // present.
        ModelAsset model = assets.createLoaderWithParams(new Node(), new File("target/assets/themes/hero.g3db").getAbsolutePath(), null);
        while (assets.isLoading()) ;
        // Asks for nodes "hero" and "cape"; one node is expected, so a missing id drops only that
        // node.
        assertEquals(1, model.loadModelOrNull(true, "hero", "cape").nodes.size);
    }
}
