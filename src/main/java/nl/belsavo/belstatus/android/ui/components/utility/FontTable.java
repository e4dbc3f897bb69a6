/*
 * Resolves font names and Font constants to Typeface objects through a single shared instance.
 * Custom fonts are loaded from the fonts/ folder in the assets and cached per Font, which needs
 * setContext to have been called first. Without a context, or for AndroidDefault, a system default
 * typeface is returned, bold for TitleDemi. The string overload maps fixed system names to default
 * typefaces and title names to the two custom fonts; any other name is matched against each font's
 * filename without its extension.
 */
package nl.belsavo.belstatus.android.ui.components.utility;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontTable {

    // ---------------------------------------------------------------------------------------------
    // Enumeration
    // ---------------------------------------------------------------------------------------------

    @SuppressWarnings("unused")
    public static enum Font {
        /**
         * The ids are what fromId matches on; AndroidDefault is excluded from asset loading by
         * getTypeface.
         */
        AndroidDefault(0, ""),
        TitleNormal(1, "FoundrySans-Normal.otf"),
        TitleDemi(2, "FoundrySans-Demi.otf");

        private int id;
        private String filename;

        Font(int id, String filename) {
            this.id = id;
            this.filename = filename;
        }

        public int toId() {
            return id;
        }

        public String toFilename() {
            return filename;
        }

        /**
         * Returns AndroidDefault for any id not listed, e.g. fromId(7).
         */
        public static Font fromId(int findId) {
            if (Font.values() != null) {
                for (Font checkFont : Font.values()) {
                    if (checkFont.toId() == findId) {
                        return checkFont;
                    }
                }
            }
            return AndroidDefault;
        }
    }


    // ---------------------------------------------------------------------------------------------
    // Variables
    // ---------------------------------------------------------------------------------------------

    private Context context;
    /**
     * Gains one entry per custom Font on its first successful load; only non-null results are
     * stored.
     */
    private Map<Font, Typeface> loadedTypefaces = new HashMap<>();
    /**
     * The one shared instance, created at class load; setContext must be called on it before
     * custom fonts can load.
     */
    public static FontTable instance = new FontTable();


    // ---------------------------------------------------------------------------------------------
    // Open access
    // ---------------------------------------------------------------------------------------------

    private FontTable() {
        // Only one instance can be used
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Typeface getTypeface(Font font) {
        if (font != null && font != Font.AndroidDefault && context != null) {
            Typeface existingTypeface = loadedTypefaces.get(font);
            if (existingTypeface != null) {
                return existingTypeface;
            }
            Typeface loadedTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + font.toFilename());
            if (loadedTypeface != null) {
                loadedTypefaces.put(font, loadedTypeface);
                return loadedTypeface;
            }
        }
        // Reached for a null font, for AndroidDefault, without a context, or when loading gives
        // null; TitleDemi keeps a bold weight here.
        int style = Typeface.NORMAL;
        if (font == Font.TitleDemi) {
            style = Typeface.BOLD;
        }

        return Typeface.create(Typeface.DEFAULT, style);
    }

    public Typeface getTypeface(String fontName) {
        Font resultFont = Font.AndroidDefault;
        if (fontName != null) {
            if (fontName.equals("normal") ||
                    fontName.equals("systemNormal") ||
                    fontName.equals("system")) {
                return Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            }
            if (fontName.equals("italics") ||
                    fontName.equals("systemItalics")) {
                return Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
            }
            if (fontName.equals("bold") ||
                    fontName.equals("systemBold")) {
                return Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
            }
            if (fontName.equals("boldItalics") ||
                    fontName.equals("systemBoldItalics")) {
                return Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
            }
            // Italic title names return the same custom fonts as their upright names; no italic
            // style is applied.
            if (fontName.equals("titleNormal") ||
                    fontName.equals("titleItalics")) {
                return getTypeface(Font.TitleNormal);
            }
            if (fontName.equals("titleBold") ||
                    fontName.equals("titleBoldItalics")) {
                return getTypeface(Font.TitleDemi);
            }
            // A later match overwrites an earlier one; e.g. "FoundrySans-Demi" has ".otf" stripped
            // from the filename, matches and resolves to TitleDemi.
            for (Font checkFont : Font.values()) {
                String checkFontFile = checkFont.toFilename().replace(".otf", "").replace(".ttf", "");
                if (checkFontFile.equals(fontName)) {
                    resultFont = checkFont;
                }
            }
        }
        // Names that match nothing resolve to AndroidDefault, which gives the normal system
        // typeface.
        return getTypeface(resultFont);
    }
}
