package com.zzhoujay.html;

import android.text.Html.ImageGetter;
import android.text.Html.TagHandler;
import android.text.Spanned;

import org.ccil.cowan.tagsoup.HTMLSchema;
import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class Html {

    @Deprecated
    public static Spanned fromHtml(String source) {
        // Shortcut with flags 0 and no image getter or tag handler.
        return a(source, 0, null, null);
    }

    public static Spanned a(String source, int flags, ImageGetter imageGetter, TagHandler tagHandler) {
        HTMLSchema parser;
        Parser reader = new Parser();
        try {
            // The holder class builds one shared HTMLSchema on first use.
            parser = a_3.a;
            reader.setProperty("http://www.ccil.org/~cowan/tagsoup/properties/schema", parser);
        } catch (SAXNotRecognizedException e) {
            // SAX setup errors are rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        } catch (SAXNotSupportedException e) {
            throw new RuntimeException(e);
        }
        // A new Parser is made on every call; only the schema is shared.
        return new b_2(source, imageGetter, tagHandler, reader, flags).a();

    }

    private static class a_3 {
        private static final HTMLSchema a = new HTMLSchema();
    }
}
