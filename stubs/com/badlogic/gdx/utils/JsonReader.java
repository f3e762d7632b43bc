// Stand-in for libGDX's JsonReader: standard JSON into a u tree.
package com.badlogic.gdx.utils;

public class JsonReader {
    private String s;
    private int pos;

    /**
     * Only standard JSON is accepted here: comments, unquoted names or unquoted strings throw,
     * while libGDX's JsonReader also reads its relaxed minimal format.
     */
    public JsonValue parse(String json) {
        s = json;
        pos = 0;
        JsonValue root = value();
        skip();
        if (pos < s.length()) throw error("unexpected text");
        return root;
    }

    private RuntimeException error(String what) {
        return new GdxRuntimeException("Error parsing JSON (" + what + ") at offset " + pos);
    }

    private void skip() {
        while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++;
    }

    private char next() {
        skip();
        if (pos >= s.length()) throw error("unexpected end");
        return s.charAt(pos);
    }

    private JsonValue value() {
        JsonValue v = new JsonValue();
        char ch = next();
        if (ch == '{' || ch == '[') {
            pos++;
            v.kind = ch == '{' ? 'o' : 'a';
            char close = ch == '{' ? '}' : ']';
            JsonValue last = null;
            if (next() == close) pos++;
            else for (;;) {
                String name = null;
                if (v.kind == 'o') {
                    if (next() != '"') throw error("name expected");
                    name = string();
                    if (next() != ':') throw error("':' expected");
                    pos++;
                }
                JsonValue child = value();
                child.name = name;
                if (last == null) v.child = child;
                else last.next = child;
                last = child;
                ch = next();
                pos++;
                if (ch == close) break;
                if (ch != ',') throw error("',' or '" + close + "' expected");
            }
            return v;
        }
        v.kind = 'v';
        if (ch == '"') v.value = string();
        else if (s.startsWith("true", pos)) v.value = literal(4, Boolean.TRUE);
        else if (s.startsWith("false", pos)) v.value = literal(5, Boolean.FALSE);
        else if (s.startsWith("null", pos)) v.value = literal(4, null);
        else {
            int start = pos;
            while (pos < s.length() && "+-0123456789.eE".indexOf(s.charAt(pos)) >= 0) pos++;
            String n = s.substring(start, pos);
            try {
                v.value = n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
            } catch (NumberFormatException e) {
                pos = start;
                throw error("value expected");
            }
        }
        return v;
    }

    private Object literal(int length, Object value) {
        pos += length;
        return value;
    }

    private String string() {
        StringBuilder b = new StringBuilder();
        pos++;
        for (;;) {
            if (pos >= s.length()) throw error("unterminated string");
            char ch = s.charAt(pos++);
            if (ch == '"') return b.toString();
            if (ch != '\\') {
                b.append(ch);
                continue;
            }
            ch = s.charAt(pos++);
            switch (ch) {
                case 'b': b.append('\b'); break;
                case 'f': b.append('\f'); break;
                case 'n': b.append('\n'); break;
                case 'r': b.append('\r'); break;
                case 't': b.append('\t'); break;
                case 'u': b.append((char) Integer.parseInt(s.substring(pos, pos += 4), 16)); break;
                default: b.append(ch);
            }
        }
    }
}
