/*
 * Provides translated strings for the languages listed in lang.json under basePath and falls back
 * to the default language's table for missing keys. The constructor fills langsAndCountries and
 * defaultLang from lang.json through AssetService, since libGDX Json skips transient fields, and
 * loads the default table. translations, language and messageFormat stay null until setLanguage
 * runs, so it must be called before get, format or cycleLanguage. Each language change also sets
 * the JVM default Locale, rebuilds the set of characters the current texts use and notifies the
 * listener.
 */
package com.pelsatix.engine;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectSet;
import com.badlogic.gdx.utils.OrderedMap;
import com.pelsatix.core.MainGame;

import java.text.MessageFormat;
import java.util.Locale;

public final class Localizer implements Jsonable {
    private transient ObjectMap<String, String> translations;
    private transient ObjectMap<String, String> defaultTranslations;

    /**
     * Maps each language code to its country code in lang.json order; that order decides the
     * fallback language and the cycling sequence.
     */
    private OrderedMap<String, String> langsAndCountries;
    private String defaultLang;
    private transient final Refreshable listener;
    private transient final String basePath;
    private transient String language, characters;
    private transient MessageFormat messageFormat;

    public Localizer(String basePath, Refreshable listener) {
        this.basePath = basePath;
        MainGame.assets.loadJsonInto(this, basePath + "lang.json");

        if (defaultLang == null) {
            // With no defaultLang in lang.json, the first listed language becomes the default; an
            // empty list makes first() throw.
            defaultLang = langsAndCountries.orderedKeys().first();
        }
        defaultTranslations = loadTranslations(defaultLang);

        this.listener = listener;
    }

    //region Language
    private String resolveLanguage(String language) {
        // Falls back from the requested code to the system locale's language, then to the first
        // listed one: asking for "xx" on a German system when "en" and "de" are listed yields
        // "de".
        if (language == null || !langsAndCountries.containsKey(language)) {
                language = Locale.getDefault().getLanguage();
                if (language == null || !langsAndCountries.containsKey(language)) {
                    language = langsAndCountries.orderedKeys().first();
                }
        }

        return language;
    }

    private ObjectMap<String, String> loadTranslations(String lang) {
        // Language "en" with basePath "lang/" reads lang/lang_en.json into a fresh map of string
        // entries.
        return MainGame.assets.loadJsonInto(new ObjectMap<String, String>(), basePath + "lang_" + lang + ".json");
    }

    public String getCharacters() {
        return characters;
    }

    public void setLanguage(String language) {
        this.language = resolveLanguage(language);

        // For the default language the same map object is reused, which lets get and format detect
        // that case by identity and skip a second lookup.
        translations = defaultLang.equals(this.language) ? defaultTranslations : loadTranslations(this.language);

        Locale.setDefault(new Locale(this.language, langsAndCountries.get(this.language)));
        // Created after Locale.setDefault, so it formats numbers and dates for the newly chosen
        // locale.
        messageFormat = new MessageFormat("");
        // Must follow the translations assignment, since the set is built from the active table.
        characters = buildCharacterSet();
        MainGame.logger.log("Set language: " + this.language + "-" + langsAndCountries.get(this.language));
        MainGame.logger.log("Characters achievements: " + characters);

        if (MainGame.debug)
            checkTranslations();

        if (listener != null)
            listener.refresh();
    }

    public String cycleLanguage() {
        // A language that is not found gives -1 + 1 = 0 and restarts at the first; with three
        // languages, index 2 steps to 3 and wraps to 0.
        int currentIndex = langsAndCountries.orderedKeys().indexOf(language, false) + 1;
        if (currentIndex >= langsAndCountries.size)
            currentIndex = 0;
        setLanguage(langsAndCountries.orderedKeys().get(currentIndex));
        return language;
    }
    //endregion Language

    //region Localization
    public String get(String key) {
        String result = translations.get(key);
        if (result == null) {
            if (translations != defaultTranslations) {
                result = defaultTranslations.get(key);

                if (result != null)
                    return result;
            }

            // A key absent from both tables is logged and returned in brackets, so "title" gives
            // "[title]" and the gap shows on screen.
            MainGame.logger.logNonFatal(new MissingKeyException("No key: [" + key + "], language: " + language));
            result = "[" + key + "]";
        }

        return result;
    }

    public String format(String key, Object... args) {
        try {
            String result = translations.get(key);
            if (result != null) {
                // messageFormat is shared and given a new pattern on each call, so calls must not
                // overlap.
                messageFormat.applyPattern(result);
                return messageFormat.format(args);
            } else {
                if (translations != defaultTranslations) {
                    result = defaultTranslations.get(key);

                    if (result != null) {
                        messageFormat.applyPattern(result);
                        return messageFormat.format(args);
                    }
                }
            }
        } catch (Throwable error) {
            // A malformed pattern or an unusable argument lands here and yields the bracketed key,
            // as a missing key does.
            MainGame.logger.logNonFatal(new MissingKeyException("Formatting problem for key: [" + key + "]"));
            return "[" + key + "]";
        }

        MainGame.logger.logNonFatal(new MissingKeyException("No key: [" + key + "], language: " + language));
        return "[" + key + "]";
    }
    //endregion Localization

    //region Util
    private String buildCharacterSet() {
        ObjectSet<Character> characters = new ObjectSet<>();
        String value;
        // Collects every character of the active table, then of the default entries the active
        // table lacks, which together are the texts get can return.
        for (String text : translations.values()) {
            value = text;
            for (int i = value.length(); (i--) > 0;) {
                characters.add(value.charAt(i));
            }
        }

        for (ObjectMap.Entry<String, String> entry : defaultTranslations) {
            if (!translations.containsKey(entry.key)) {
                value = entry.value;
                for (int i = value.length(); (i--) > 0;) {
                    characters.add(value.charAt(i));
                }
            }
        }

        // Iterates a copy, since removing from the set while iterating it can skip entries.
        for (Character character : characters.iterator().toArray()) {
            if (!isPrintable(character))
                characters.remove(character);
        }

        Array<Character> values = characters.iterator().toArray();
        // Sorted by char value, so texts "ba" and "ab" both give "ab".
        values.sort();
        return values.toString("");
    }

    private boolean isPrintable(char c) {
        // Rejects control characters, the U+FFFF noncharacter, characters with no Unicode block
        // and the Specials block.
        Character.UnicodeBlock block = Character.UnicodeBlock.of( c );
        return (!Character.isISOControl(c)) &&
                c != '\uffff' &&
                block != null &&
                block != Character.UnicodeBlock.SPECIALS;
    }

    private void checkTranslations() {
        MainGame.logger.log("Translation check for language: " + language);

        // Keys found only in the active table are reported as wrong and keys found only in the
        // default as missing; for the default language neither loop reports anything.
        for (String key : translations.keys()) {
            if (!defaultTranslations.containsKey(key))
                MainGame.logger.log("Translation WRONG key: " + key);
        }

        for (String key : defaultTranslations.keys()) {
            if (!translations.containsKey(key))
                MainGame.logger.log("Translation missing key: " + key);
        }

        MainGame.logger.log("Translation check finished");
    }
    //endregion Util
}
