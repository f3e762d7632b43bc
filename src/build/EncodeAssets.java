/*
 * Prepares the assets for packaging. main first empties the output tree. It then copies each
 * regular file under the source tree to the same relative path in the output, turning .g3dj model
 * JSON into binary UBJSON on the way, and finally adds one font file. Every file passes through
 * write, which XORs the bytes in place with XorStreamCipher when the extension is in CIPHERED,
 * seeding it with KEY mixed with the file name's hash. The JSON reader and the UBJSON writer share
 * the static text and pos cursor, so only one toUbjson call may run at a time.
 */
import com.pelsatix.engine.XorStreamCipher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Build step: copies the asset sources (args[0]) to args[1], turning each .g3dj into a .g3db (UBJSON),
 * adds the DejaVu font, and writes every file whose extension EncryptingFileResolver registers through
 * the game's XorStreamCipher, seeded as the resolver seeds it. Other files (.lvl, .mp3) stay as they are.
 */
public class EncodeAssets {
    /**
     * Extensions are compared in lower case, taking the text after the last dot; a name with no
     * dot is compared whole, because lastIndexOf returns -1 and substring then starts at 0.
     */
    static final Set<String> CIPHERED = Set.of("json", "txt", "jpg", "png", "g3db", "spk", "ttf");
    static final int KEY = -1189817034;

    public static void main(String[] args) throws IOException {
        // args[0] is the source tree and args[1] the output tree; if either is missing, this
        // throws ArrayIndexOutOfBoundsException.
        Path src = Paths.get(args[0]), out = Paths.get(args[1]);
        if (Files.exists(out)) {
            try (Stream<Path> old = Files.walk(out)) {
                // Reverse order lists children before their parents, so each directory is already
                // empty when it is deleted; the output root is deleted too, and write recreates
                // it.
                for (Path p : (Iterable<Path>) old.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
            }
        }
        try (Stream<Path> files = Files.walk(src)) {
            // Directories are skipped here; write creates each one as needed from the target's
            // parent.
            for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // The relative path is resolved as a string, so the output keeps the source's
                // subdirectory layout.
                Path target = out.resolve(src.relativize(p).toString());
                byte[] data = Files.readAllBytes(p);
                if (p.toString().endsWith(".g3dj")) {
                    // Only the trailing extension is swapped, so models/ship.g3dj becomes
                    // models/ship.g3db; the new name is also the one write tests against CIPHERED.
                    target = target.resolveSibling(target.getFileName().toString().replaceAll("\\.g3dj$", ".g3db"));
                    data = toUbjson(new String(data, StandardCharsets.UTF_8));
                }
                write(target, data);
            }
        }
        // The font is read from a fixed system location, so the build fails with IOException where
        // that file is absent; its ttf extension means it is ciphered like the rest.
        write(out.resolve("fonts/DejaVuSans.ttf"), Files.readAllBytes(Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf")));
    }

    static void write(Path target, byte[] data) throws IOException {
        String name = target.getFileName().toString();
        if (CIPHERED.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase())) {
            // Source and destination are the same array, so data is overwritten in place; because
            // the seed depends on the final file name, the same bytes written under another name
            // get a different stream.
            new XorStreamCipher().transform(data, 0, data, 0, data.length, 0, KEY ^ name.hashCode());
        }
        // Creates any missing directories, including the output root deleted at the start.
        Files.createDirectories(target.getParent());
        Files.write(target, data);
    }

    // A small JSON reader: objects become LinkedHashMaps, arrays Lists, numbers Long or Double.
    static String text;
    /**
     * Index of the next unread character in text; value and string move it past whatever they
     * consume.
     */
    static int pos;

    static byte[] toUbjson(String json) throws IOException {
        text = json;
        pos = 0;
        // The document must be a single value; any text after it is never read.
        Object root = value();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The root has no key, so a top-level array of numbers is written as floats.
        writeValue(new DataOutputStream(bytes), null, root);
        return bytes.toByteArray();
    }

    /**
     * Skips whitespace and returns the next character without consuming it; reading past the end
     * throws StringIndexOutOfBoundsException, so the input must be complete JSON.
     */
    static char next() {
        while (Character.isWhitespace(text.charAt(pos))) pos++;
        return text.charAt(pos);
    }

    static Object value() {
        char c = next();
        if (c == '{') {
            Map<String, Object> map = new LinkedHashMap<>();
            pos++;
            while (next() != '}') {
                String key = string();
                next();
                // next only skips the whitespace before the colon; the colon itself is stepped
                // over without being checked.
                pos++; // ':'
                map.put(key, value());
                // The comma is optional, so both a missing comma and a trailing comma are
                // accepted.
                if (next() == ',') pos++;
            }
            pos++;
            return map;
        }
        if (c == '[') {
            List<Object> list = new ArrayList<>();
            pos++;
            while (next() != ']') {
                list.add(value());
                if (next() == ',') pos++;
            }
            pos++;
            return list;
        }
        if (c == '"') return string();
        // Literals are matched as prefixes only; the character after the word is not checked.
        if (text.startsWith("true", pos)) { pos += 4; return Boolean.TRUE; }
        if (text.startsWith("false", pos)) { pos += 5; return Boolean.FALSE; }
        if (text.startsWith("null", pos)) { pos += 4; return null; }
        int start = pos;
        while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) pos++;
        String number = text.substring(start, pos);
        // Plain integers become Long, and anything with a fraction or exponent becomes Double: 12
        // gives Long 12 and 1.5e2 gives Double 150.0.
        return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
    }

    static String string() {
        StringBuilder s = new StringBuilder();
        pos++;
        // Starts just after the opening quote and stops at the first unescaped quote, leaving pos
        // one past it.
        for (char c; (c = text.charAt(pos++)) != '"'; ) {
            if (c == '\\') {
                c = text.charAt(pos++);
                // A u escape takes exactly four hex digits as one UTF-16 unit, and n and t map to
                // newline and tab; any other escaped character is appended as it stands.
                if (c == 'u') { c = (char) Integer.parseInt(text.substring(pos, pos + 4), 16); pos += 4; }
                else if (c == 'n') c = '\n';
                else if (c == 't') c = '\t';
            }
            s.append(c);
        }
        return s.toString();
    }

    // UBJSON (Draft 12, big-endian) as libGDX's binary G3D: object keys without the 'S' marker,
    // number arrays as strongly typed containers (shorts for indices and version, else floats).
    static void writeValue(DataOutputStream o, String key, Object v) throws IOException {
        if (v instanceof Map) {
            // Each entry is written as a key (a length and bytes with no 'S' marker) followed by
            // its value; the key is passed down so typed arrays can depend on it.
            o.writeByte('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                writeString(o, (String) e.getKey());
                writeValue(o, (String) e.getKey(), e.getValue());
            }
            o.writeByte('}');
        } else if (v instanceof List) {
            List<?> list = (List<?>) v;
            // Only non-empty arrays of numbers use the typed, counted form; an empty array takes
            // the plain branch and is written as '[' then ']'.
            if (!list.isEmpty() && list.stream().allMatch(x -> x instanceof Number)) {
                // The field name of the enclosing object picks the element type, and nested plain
                // arrays pass the same key on to their children.
                boolean shorts = "indices".equals(key) || "version".equals(key);
                o.writeByte('[');
                o.writeByte('$');
                o.writeByte(shorts ? 'I' : 'd');
                o.writeByte('#');
                // A counted container has no closing ']'; the count tells the reader where it
                // ends.
                writeInt(o, list.size());
                for (Object x : list) {
                    // writeShort keeps only the low 16 bits of each value.
                    if (shorts) o.writeShort(((Number) x).intValue());
                    else o.writeFloat(((Number) x).floatValue());
                }
            } else {
                o.writeByte('[');
                for (Object x : list) writeValue(o, key, x);
                o.writeByte(']');
            }
        } else if (v instanceof String) {
            o.writeByte('S');
            writeString(o, (String) v);
        } else if (v instanceof Long && !"keytime".equals(key)) {
            writeInt(o, (Long) v);
        } else if (v instanceof Number) {
            o.writeByte('d');
            // Doubles are narrowed to 32-bit floats, which keep about seven significant digits.
            o.writeFloat(((Number) v).floatValue());
        } else if (v instanceof Boolean) {
            o.writeByte((Boolean) v ? 'T' : 'F');
        } else {
            // Of the values the reader produces, only null reaches this branch.
            o.writeByte('Z');
        }
    }

    static void writeString(DataOutputStream o, String s) throws IOException {
        // The length is the UTF-8 byte count, not the char count, so a string made of one accented
        // letter such as é has length 2.
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        writeInt(o, b.length);
        o.write(b);
    }

    static void writeInt(DataOutputStream o, long n) throws IOException {
        // Picks the smallest signed marker that holds n: 100 gives 'i' and one byte, 300 gives 'I'
        // and two, 70000 gives 'l' and four, and larger values give 'L' and eight.
        if (n >= Byte.MIN_VALUE && n <= Byte.MAX_VALUE) { o.writeByte('i'); o.writeByte((int) n); }
        else if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE) { o.writeByte('I'); o.writeShort((int) n); }
        else if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) { o.writeByte('l'); o.writeInt((int) n); }
        else { o.writeByte('L'); o.writeLong(n); }
    }
}
