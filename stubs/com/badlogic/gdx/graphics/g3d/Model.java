// Stand-in for libGDX's Model: nodes and animations read from a .g3db (UBJSON G3DJ) file.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g3d.model.Animation;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Model {
    public final List<Node> nodes = new ArrayList<>();
    public final List<Animation> animations = new ArrayList<>();

    /**
     * libGDX's Model has no constructor taking a file; G3dModelLoader builds it. Here the .g3db
     * file is parsed directly, and only node transforms, vertex positions per mesh part, and
     * animation ids and durations are kept, with no Mesh or Material objects.
     */
    public Model(FileHandle file) {
        Object root;
        try (InputStream in = file.read()) {
            DataInputStream din = new DataInputStream(new BufferedInputStream(in));
            root = value(din, din.readByte());
        } catch (IOException e) {
            throw new GdxRuntimeException("Couldn't load model " + file, e);
        }
        Map<String, Object> json = map(root);
        Map<String, float[]> parts = new HashMap<>();
        for (Object m : list(json.get("meshes"))) {
            Map<String, Object> mesh = map(m);
            int size = 0;
            for (Object attribute : list(mesh.get("attributes")))
                size += attributeSize(String.valueOf(attribute));
            List<Object> vertices = list(mesh.get("vertices"));
            for (Object p : list(mesh.get("parts"))) {
                Map<String, Object> part = map(p);
                List<Object> indices = list(part.get("indices"));
                float[] positions = new float[indices.size() * 3];
                for (int i = 0; i < indices.size(); i++)
                    for (int c = 0; c < 3; c++)
                        positions[i * 3 + c] = ((Number) vertices.get(((Number) indices.get(i)).intValue() * size + c)).floatValue();
                parts.put(String.valueOf(part.get("id")), positions);
            }
        }
        for (Object n : list(json.get("nodes")))
            nodes.add(node(map(n), parts));
        for (Object a : list(json.get("animations"))) {
            Map<String, Object> anim = map(a);
            Animation animation = new Animation();
            animation.id = String.valueOf(anim.get("id"));
            for (Object b : list(anim.get("bones")))
                for (Object k : list(map(b).get("keyframes")))
                    animation.duration = Math.max(animation.duration, ((Number) map(k).get("keytime")).floatValue() / 1000f);
            animations.add(animation);
        }
    }

    private static int attributeSize(String name) {
        if (name.equals("COLORPACKED")) return 1;
        if (name.equals("COLOR")) return 4;
        if (name.startsWith("TEXCOORD") || name.startsWith("BLENDWEIGHT")) return 2;
        return 3;
    }

    private static Node node(Map<String, Object> json, Map<String, float[]> parts) {
        Node node = new Node();
        node.id = String.valueOf(json.get("id"));
        float[] t = floats(json.get("translation")), r = floats(json.get("rotation")), s = floats(json.get("scale"));
        if (t != null) node.translation.set(t[0], t[1], t[2]);
        if (r != null) System.arraycopy(r, 0, node.rotation, 0, 4);
        if (s != null) node.scale.set(s[0], s[1], s[2]);
        for (Object p : list(json.get("parts"))) {
            float[] positions = parts.get(String.valueOf(map(p).get("meshpartid")));
            if (positions != null) node.parts.add(positions);
        }
        for (Object c : list(json.get("children")))
            node.children.add(node(map(c), parts));
        return node;
    }

    private static float[] floats(Object o) {
        if (o == null) return null;
        List<Object> l = list(o);
        float[] f = new float[l.size()];
        for (int i = 0; i < f.length; i++)
            f[i] = ((Number) l.get(i)).floatValue();
        return f;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    /** Reads one UBJSON value whose type marker has been read. */
    private static Object value(DataInputStream in, byte type) throws IOException {
        switch (type) {
            case 'Z':
                return null;
            case 'T':
                return true;
            case 'F':
                return false;
            case 'i':
                return (long) in.readByte();
            case 'U':
            case 'C':
                return (long) in.readUnsignedByte();
            case 'I':
                return (long) in.readShort();
            case 'l':
                return (long) in.readInt();
            case 'L':
                return in.readLong();
            case 'd':
                return in.readFloat();
            case 'D':
                return in.readDouble();
            case 'S':
            case 'H':
                return string(in, in.readByte());
            case '[': {
                List<Object> list = new ArrayList<>();
                container(in, list, null);
                return list;
            }
            case '{': {
                Map<String, Object> map = new LinkedHashMap<>();
                container(in, null, map);
                return map;
            }
            default:
                throw new IOException("Unknown UBJSON marker " + (char) type);
        }
    }

    /** Reads a string's bytes after its length marker. */
    private static String string(DataInputStream in, byte lengthType) throws IOException {
        if (lengthType == 'S') lengthType = in.readByte();
        byte[] bytes = new byte[((Number) value(in, lengthType)).intValue()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Reads array items (list) or object entries (map), typed/counted or up to the closing marker. */
    private static void container(DataInputStream in, List<Object> list, Map<String, Object> map) throws IOException {
        byte type = 0, first = in.readByte();
        long count = -1;
        if (first == '$') {
            type = in.readByte();
            first = in.readByte();
        }
        if (first == '#') {
            count = ((Number) value(in, in.readByte())).longValue();
            first = 0;
        }
        for (long i = 0; count < 0 || i < count; i++) {
            byte marker = type;
            if (map != null || type == 0) {
                marker = first != 0 ? first : in.readByte();
                first = 0;
                while (marker == 'N')
                    marker = in.readByte();
                if (count < 0 && (marker == ']' || marker == '}')) return;
            }
            if (map != null) map.put(string(in, marker), value(in, type != 0 ? type : in.readByte()));
            else list.add(value(in, marker));
        }
    }
}
